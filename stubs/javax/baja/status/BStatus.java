// Stand-in for the Niagara station (not the real javax.baja API): the status flags of a value.
package javax.baja.status;

import javax.baja.sys.BValue;

public final class BStatus extends BValue
{
  /**
   * Only null and overridden here; Niagara's status also flags fault, down, alarm, stale.
   */
  private static final int NULL = 1;
  private static final int OVERRIDDEN = 2;

  public static final BStatus ok = new BStatus(0);
  public static final BStatus nullStatus = new BStatus(NULL);

  private BStatus(int bits) { this.bits = bits; }

  public boolean isNull() { return (bits & NULL) != 0; }
  public boolean isOverridden() { return (bits & OVERRIDDEN) != 0; }

  BStatus withOverridden(boolean overridden)
  {
    return new BStatus(overridden ? (bits | OVERRIDDEN) : (bits & ~OVERRIDDEN));
  }

  public String toString()
  {
    if (bits == 0) return "{ok}";
    if (bits == NULL) return "{null}";
    return isNull() ? "{null,overridden}" : "{overridden}";
  }

  private final int bits;
}
