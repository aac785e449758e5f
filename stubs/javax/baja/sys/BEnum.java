// Stand-in for the Niagara station (not the real javax.baja API): an enum value.
package javax.baja.sys;

public abstract class BEnum extends BValue
{
  public abstract int getOrdinal();
}
