// Stand-in for the Niagara LonWorks driver (not the real javax.baja API): a proxy extension aimed
// at a network variable (targetComp) and its field (targetName) on the device.
package javax.baja.lonworks.proxy;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;

public abstract class BLonProxyExt extends BComponent
{
  public static final Property targetComp = newProperty(0, "", null);
  public String getTargetComp() { return getString(targetComp); }
  public void setTargetComp(String v) { setString(targetComp, v, null); }

  public static final Property targetName = newProperty(0, "", null);
  public String getTargetName() { return getString(targetName); }
  public void setTargetName(String v) { setString(targetName, v, null); }

  public static final Property deviceFacets = newProperty(0, BFacets.NULL, null);
  public void setDeviceFacets(BFacets v) { set(deviceFacets, v, null); }
}
