// Stand-in for the Niagara station (not the real javax.baja API): an enum point; the device's
// value arrives on out.
package javax.baja.control;

import javax.baja.status.BStatusEnum;
import javax.baja.sys.Property;

public class BEnumPoint extends BControlPoint
{
  public static final Property out = newProperty(0, new BStatusEnum(), null);
  public BStatusEnum getOut() { return (BStatusEnum)get(out); }
  public void setOut(BStatusEnum v) { set(out, v, null); }
}
