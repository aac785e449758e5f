// Stand-in for the Niagara station (not the real javax.baja API): an override with a value.
package javax.baja.control.util;

import javax.baja.sys.BDouble;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;

public class BNumericOverride extends BOverride
{
  public static final Property value = newProperty(0, BDouble.DEFAULT, null);
  public double getValue() { return ((BDouble)get(value)).getDouble(); }

  public BNumericOverride() {}
  public BNumericOverride(double v, BRelTime d) { super(d); set(value, BDouble.make(v), null); }
}
