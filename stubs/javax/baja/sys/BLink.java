// Stand-in for the Niagara station (not the real javax.baja API): a link from a source
// component's slot to the slot of the same name on the component that holds the link.
package javax.baja.sys;

public final class BLink extends BValue
{
  BLink(BComponent source, String sourceSlot, Slot targetSlot)
  {
    this.source = source;
    this.sourceSlot = sourceSlot;
    this.targetSlot = targetSlot;
  }

  final BComponent source;
  final String sourceSlot;
  final Slot targetSlot;
  BComponent target;
}
