// Stand-in for the Niagara wire sheet (not the real javax.baja API): a position and size on the
// wire sheet.
package javax.baja.util;

import javax.baja.sys.BValue;

public final class BWsAnnotation extends BValue
{
  public static BWsAnnotation make(int x, int y, int width, int height)
  {
    return new BWsAnnotation(x + "," + y + "," + width + "," + height);
  }

  private BWsAnnotation(String text) { this.text = text; }

  public String toString() { return text; }

  private final String text;
}
