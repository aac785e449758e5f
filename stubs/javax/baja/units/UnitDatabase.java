// Stand-in for the Niagara station (not the real javax.baja API): hands out units by name.
package javax.baja.units;

public final class UnitDatabase
{
  public static BUnit getUnit(String name) { return new BUnit(name); }
}
