// Stand-in for the Niagara station (not the real javax.baja API): an action slot.
package javax.baja.sys;

public final class Action extends Slot
{
  Action(BValue defaultArg, BFacets facets)
  {
    super(null, facets);
    this.defaultArg = defaultArg;
  }

  final BValue defaultArg;
}
