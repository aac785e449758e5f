// Stand-in for the Niagara station (not the real javax.baja API).
package javax.baja.sys;

public class NoSuchSlotException extends RuntimeException
{
  public NoSuchSlotException(String name) { super(name); }
}
