// Stand-in for the Niagara station (not the real javax.baja API): display facets as name/value pairs.
package javax.baja.sys;

import java.util.HashMap;
import java.util.Map;

import javax.baja.units.BUnit;

public final class BFacets extends BValue
{
  public static final BFacets NULL = new BFacets();

  public static BFacets makeEnum(BEnumRange range) { return new BFacets("range", range); }

  public static BFacets makeNumeric(BUnit units, int precision, double min, double max)
  {
    // This stub stores boxed Java numbers, where Niagara's facets hold BInteger and BDouble
    // values.
    return new BFacets("units", units, "precision", precision, "min", min, "max", max);
  }

  public static BFacets makeBoolean() { return makeBoolean("true", "false"); }

  public static BFacets makeBoolean(String trueText, String falseText)
  {
    return new BFacets("trueText", trueText, "falseText", falseText);
  }

  private BFacets(Object... pairs)
  {
    for (int i = 0; i < pairs.length; i += 2) map.put((String)pairs[i], pairs[i + 1]);
  }

  public Object get(String name) { return map.get(name); }

  private final Map<String, Object> map = new HashMap<String, Object>();
}
