// Stand-in for the Niagara station (not the real javax.baja API): a double with a status.
package javax.baja.status;

import javax.baja.sys.BDouble;
import javax.baja.sys.Property;

public class BStatusNumeric extends BStatusValue
{
  public static final Property value = newProperty(0, BDouble.DEFAULT, null);
  public double getValue() { return ((BDouble)get(value)).getDouble(); }
  public void setValue(double v) { set(value, BDouble.make(v), null); }

  public BStatusNumeric() {}
  public BStatusNumeric(double v) { setValue(v); }
  public BStatusNumeric(double v, BStatus s) { setValue(v); setStatus(s); }
}
