// Stand-in for the Niagara LonWorks driver (not the real javax.baja API): a proxy for an enum field.
package javax.baja.lonworks.proxy;

public class BLonEnumProxyExt extends BLonProxyExt
{
}
