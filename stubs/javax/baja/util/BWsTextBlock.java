// Stand-in for the Niagara wire sheet (not the real javax.baja API): a block of text on the wire
// sheet.
package javax.baja.util;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public class BWsTextBlock extends BComponent
{
  /**
   * Font and background are plain strings in this stub, where Niagara's text block uses font and
   * brush values.
   */
  public static final Property font = newProperty(0, "", null);
  public void setFont(String v) { setString(font, v, null); }

  public static final Property text = newProperty(0, "", null);
  public void setText(String v) { setString(text, v, null); }

  public static final Property background = newProperty(0, "", null);
  public void setBackground(String v) { setString(background, v, null); }

  public static final Property border = newProperty(0, BBoolean.FALSE, null);
  public void setBorder(boolean v) { set(border, BBoolean.make(v), null); }

  public static final Property selectable = newProperty(0, BBoolean.TRUE, null);
  public void setSelectable(boolean v) { set(selectable, BBoolean.make(v), null); }

  public static final Property wsAnnotation = newProperty(0, BWsAnnotation.make(0, 0, 0, 0), null);
  public BWsAnnotation getWsAnnotation() { return (BWsAnnotation)get(wsAnnotation); }
  public void setWsAnnotation(BWsAnnotation v) { set(wsAnnotation, v, null); }
}
