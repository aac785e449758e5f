// Stand-in for the Niagara station (not the real javax.baja API): base of every slot value.
package javax.baja.sys;

public abstract class BValue
{
  /** A simple value is immutable and is its own copy; a complex one copies its slots. */
  public BValue newCopy() { return this; }
}
