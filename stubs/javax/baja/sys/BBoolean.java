// Stand-in for the Niagara station (not the real javax.baja API): a boolean value.
package javax.baja.sys;

public final class BBoolean extends BValue
{
  public static final BBoolean TRUE = new BBoolean(true);
  public static final BBoolean FALSE = new BBoolean(false);

  public static BBoolean make(boolean value) { return value ? TRUE : FALSE; }

  private BBoolean(boolean value) { this.value = value; }

  public boolean getBoolean() { return value; }
  public String toString() { return String.valueOf(value); }

  private final boolean value;
}
