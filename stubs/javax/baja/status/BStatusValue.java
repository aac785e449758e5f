// Stand-in for the Niagara station (not the real javax.baja API): a value with a status, shown as
// "value {status}".
package javax.baja.status;

import javax.baja.sys.BComplex;
import javax.baja.sys.Property;

public abstract class BStatusValue extends BComplex
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public void setStatusOverridden(boolean overridden) { setStatus(getStatus().withOverridden(overridden)); }

  public String toString() { return get("value") + " " + getStatus(); }
}
