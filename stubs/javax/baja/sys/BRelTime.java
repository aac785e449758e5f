// Stand-in for the Niagara station (not the real javax.baja API): a duration in milliseconds.
package javax.baja.sys;

public final class BRelTime extends BValue
{
  public static BRelTime make(long millis) { return new BRelTime(millis); }

  private BRelTime(long millis) { this.millis = millis; }

  public long getMillis() { return millis; }

  private final long millis;
}
