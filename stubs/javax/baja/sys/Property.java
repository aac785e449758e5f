// Stand-in for the Niagara station (not the real javax.baja API): a property slot.
package javax.baja.sys;

public final class Property extends Slot
{
  Property(String name, Object defaultValue, BFacets facets, boolean frozen)
  {
    super(name, facets);
    this.defaultValue = defaultValue;
    this.frozen = frozen;
  }

  /** True for the static slots of a type, false for the dynamic slots added to one component. */
  public boolean isFrozen() { return frozen; }

  final Object defaultValue;
  private final boolean frozen;
}
