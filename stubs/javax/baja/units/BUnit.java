// Stand-in for the Niagara station (not the real javax.baja API): a unit of measure.
package javax.baja.units;

public final class BUnit
{
  BUnit(String name) { this.name = name; }

  public String toString() { return name; }

  private final String name;
}
