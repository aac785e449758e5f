// Stand-in for the Niagara station (not the real javax.baja API): loads types. A module class
// takes its name from the module's module-include.xml and is refused when it is not declared there.
package javax.baja.sys;

import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Sys
{
  public static synchronized Type loadType(Class<?> cls)
  {
    BComplex.frozenSlots(cls);
    if (cls.getName().startsWith("javax.baja.")) return new Type("baja", cls.getSimpleName().substring(1), cls);
    String[] declared = declaredTypes().get(cls.getName());
    if (declared == null) throw new IllegalStateException("Type not declared in module-include.xml: " + cls.getName());
    return new Type(declared[0], declared[1], cls);
  }

  /** Class name to {module, type name}, from every module-include.xml on the class path. */
  private static Map<String, String[]> declaredTypes()
  {
    if (types != null) return types;
    types = new HashMap<String, String[]>();
    try
    {
      Enumeration<URL> urls = Sys.class.getClassLoader().getResources("module-include.xml");
      while (urls.hasMoreElements())
      {
        URL url = urls.nextElement();
        Element module = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url.toString()).getDocumentElement();
        NodeList list = module.getElementsByTagName("type");
        for (int i = 0; i < list.getLength(); i++)
        {
          Element t = (Element)list.item(i);
          types.put(t.getAttribute("class"), new String[] { module.getAttribute("name"), t.getAttribute("name") });
        }
      }
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot read module-include.xml", e);
    }
    return types;
  }

  private static Map<String, String[]> types;
}
