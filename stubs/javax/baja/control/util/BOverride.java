// Stand-in for the Niagara station (not the real javax.baja API): an override's duration; zero
// means no expiry.
package javax.baja.control.util;

import javax.baja.sys.BComplex;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;

public class BOverride extends BComplex
{
  public static final Property duration = newProperty(0, BRelTime.make(0), null);
  public BRelTime getDuration() { return (BRelTime)get(duration); }

  public BOverride() {}
  public BOverride(BRelTime d) { set(duration, d, null); }
}
