// Stand-in for the Niagara station (not the real javax.baja API): an icon named by its ord.
package javax.baja.sys;

public final class BIcon extends BValue
{
  public static BIcon make(String ord) { return new BIcon(ord); }

  /** One of the station's standard icons. */
  public static BIcon std(String name) { return new BIcon("module://icons/x16/" + name); }

  private BIcon(String ord) { this.ord = ord; }

  public String toString() { return ord; }

  private final String ord;
}
