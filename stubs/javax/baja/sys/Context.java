// Stand-in for the Niagara station (not the real javax.baja API): the context handed to calls.
package javax.baja.sys;

public interface Context
{
}
