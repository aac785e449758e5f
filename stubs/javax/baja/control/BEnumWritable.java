// Stand-in for the Niagara station (not the real javax.baja API): a writable enum point; a write
// puts the value on out with status ok.
package javax.baja.control;

import javax.baja.status.BStatusEnum;
import javax.baja.sys.BEnum;

public class BEnumWritable extends BEnumPoint
{
  public void set(BEnum v) { setOut(new BStatusEnum(v)); }
}
