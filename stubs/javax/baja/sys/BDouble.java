// Stand-in for the Niagara station (not the real javax.baja API): a double value.
package javax.baja.sys;

public final class BDouble extends BValue
{
  public static final BDouble DEFAULT = new BDouble(0);

  public static BDouble make(double value) { return new BDouble(value); }

  private BDouble(double value) { this.value = value; }

  public double getDouble() { return value; }
  public float getFloat() { return (float)value; }
  public String toString() { return String.valueOf(value); }

  private final double value;
}
