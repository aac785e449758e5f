// Stand-in for the Niagara station (not the real javax.baja API): a control point with its facets
// and proxy extension; a plain component stands for "no proxy extension".
package javax.baja.control;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;

public abstract class BControlPoint extends BComponent
{
  public static final Property facets = newProperty(0, BFacets.NULL, null);
  public BFacets getFacets() { return (BFacets)get(facets); }
  public void setFacets(BFacets v) { set(facets, v, null); }

  public static final Property proxyExt = newProperty(0, new BComponent(), null);
  public BComponent getProxyExt() { return (BComponent)get(proxyExt); }
  public void setProxyExt(BComponent v) { set(proxyExt, v, null); }
}
