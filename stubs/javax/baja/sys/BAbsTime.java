// Stand-in for the Niagara station (not the real javax.baja API): an instant in milliseconds;
// NULL has 0 millis.
package javax.baja.sys;

public final class BAbsTime extends BValue
{
  public static final BAbsTime NULL = new BAbsTime(0);

  public static BAbsTime make(long millis) { return new BAbsTime(millis); }
  public static BAbsTime now() { return new BAbsTime(Clock.millis()); }

  private BAbsTime(long millis) { this.millis = millis; }

  public long getMillis() { return millis; }
  public boolean isAfter(BAbsTime t) { return millis > t.millis; }

  /** The time from this instant to the given one. */
  public BRelTime delta(BAbsTime t) { return BRelTime.make(t.millis - millis); }

  private final long millis;
}
