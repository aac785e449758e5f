// Stand-in for the Niagara station (not the real javax.baja API): a named slot with its facets.
package javax.baja.sys;

public abstract class Slot
{
  Slot(String name, BFacets facets)
  {
    this.name = name;
    this.facets = (facets == null) ? BFacets.NULL : facets;
  }

  public String getName() { return name; }
  public BFacets getFacets() { return facets; }

  /** A frozen slot gets the name of its static field when its type is loaded. */
  String name;
  private final BFacets facets;
}
