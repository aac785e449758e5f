// Stand-in for the Niagara station (not the real javax.baja API): an enum value known by its ordinal.
package javax.baja.sys;

public final class BDynamicEnum extends BEnum
{
  public static BDynamicEnum make(int ordinal) { return new BDynamicEnum(ordinal); }

  private BDynamicEnum(int ordinal) { this.ordinal = ordinal; }

  public int getOrdinal() { return ordinal; }
  public String toString() { return String.valueOf(ordinal); }

  private final int ordinal;
}
