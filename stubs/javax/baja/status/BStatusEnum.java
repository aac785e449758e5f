// Stand-in for the Niagara station (not the real javax.baja API): an enum value with a status.
package javax.baja.status;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.Property;

public class BStatusEnum extends BStatusValue
{
  public static final Property value = newProperty(0, BDynamicEnum.make(0), null);
  public BEnum getValue() { return (BEnum)get(value); }
  public void setValue(BEnum v) { set(value, v, null); }

  public BStatusEnum() {}
  public BStatusEnum(BEnum v) { setValue(v); }
}
