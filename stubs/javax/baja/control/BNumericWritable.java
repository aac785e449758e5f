// Stand-in for the Niagara station (not the real javax.baja API): a writable numeric point; a
// write puts the value on out with status ok.
package javax.baja.control;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BDouble;

public class BNumericWritable extends BNumericPoint
{
  public void set(BDouble v) { setOut(new BStatusNumeric(v.getDouble())); }
}
