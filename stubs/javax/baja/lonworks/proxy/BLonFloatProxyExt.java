// Stand-in for the Niagara LonWorks driver (not the real javax.baja API): a proxy for a float field.
package javax.baja.lonworks.proxy;

public class BLonFloatProxyExt extends BLonProxyExt
{
}
