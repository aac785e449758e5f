// Stand-in for the Niagara station (not the real javax.baja API): an enum whose constants are the
// static fields of its class; a constant's tag is its field's name.
package javax.baja.sys;

public abstract class BFrozenEnum extends BEnum
{
  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  public abstract Type getType();

  public int getOrdinal() { return ordinal; }
  public BEnumRange getRange() { return BEnumRange.make(getType()); }
  public String toString() { return getRange().getTag(ordinal); }

  private final int ordinal;
}
