// The start: does the station's part. It creates a station, adds one of each of the module's
// components, starts the station, drives each component and prints what it computed. It also plays
// the LonWorks devices: after each write it copies what the nvi points hold onto the nvo points.
import com.dalnoRen.enums.BFanSpeedEnum;
import com.dalnoRen.misc.BFcuFan;
import com.dalnoRen.misc.BFcuFan1;
import com.dalnoRen.misc.BSnvtSwitchBooleanWritable;
import com.dalnoRen.misc.BSnvtSwitchNumericWritable;

import javax.baja.control.BEnumPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.util.BNumericOverride;
import javax.baja.control.util.BOverride;
import javax.baja.lonworks.enums.BLonStateEnum;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BRelTime;

public class StationExample
{
  public static void main(String[] args) throws Exception
  {
    BComponent station = new BComponent();
    BFcuFan fan = new BFcuFan();
    BFcuFan1 fan1 = new BFcuFan1();
    BSnvtSwitchNumericWritable numeric = new BSnvtSwitchNumericWritable();
    BSnvtSwitchBooleanWritable bool = new BSnvtSwitchBooleanWritable();
    station.add("fcuFan", fan);
    station.add("fcuFan1", fan1);
    station.add("numericSwitch", numeric);
    station.add("booleanSwitch", bool);
    station.start();

    // FCU fans: a command, then the fan's feedback
    fan.setUserCmd(new BStatusEnum(BFanSpeedEnum.make("FanSpeedMed")));
    System.out.println("fcuFan  userCmd MED  -> outValue " + fan.getOutValue() + ", outState " + fan.toString(null));
    fan.setFbState(new BStatusEnum(BLonStateEnum.stOn));
    fan.setFbValue(new BStatusNumeric(66));
    System.out.println("fcuFan  feedback 66 on -> fanMed " + fan.getFanMed() + ", fanSpeed " + fan.getFanSpeed() + ", fanRunning " + fan.getFanRunning());

    fan1.setUserCmd(new BStatusEnum(BFanSpeedEnum.make(BFanSpeedEnum.HI)));
    System.out.println("fcuFan1 userCmd HI   -> outValue " + fan1.getOutValue() + ", outState " + fan1.getOutState());
    fan1.execute();
    System.out.println("fcuFan1 execute      -> outValue " + fan1.getOutValue() + " (nudged, so the device sees a change)");
    fan1.setFbState(new BStatusEnum(BLonStateEnum.stOn));
    fan1.setFbValue(new BStatusNumeric(50));
    System.out.println("fcuFan1 feedback 50 on -> fanMed " + fan1.getFanMed() + ", fanSpeed " + fan1.getFanSpeed());

    // Numeric switch: an input, an operator override, then the fallback alone
    numeric.setIn10(new BStatusNumeric(40));
    device(numeric);
    print("numericSwitch in10=40", numeric.getWrValue(), numeric.getOut(), numeric.getActLevel());
    numeric.override(new BNumericOverride(75, BRelTime.make(0)));
    device(numeric);
    print("numericSwitch override 75", numeric.getWrValue(), numeric.getOut(), numeric.getActLevel());
    numeric.auto();
    numeric.setIn10(new BStatusNumeric(0.0, BStatus.nullStatus));
    numeric.set(BDouble.make(20));
    device(numeric);
    print("numericSwitch fallback 20", numeric.getWrValue(), numeric.getOut(), numeric.getActLevel());

    // Boolean switch: the fallback, then a timed override that ends by itself
    bool.set(BBoolean.TRUE);
    device(bool);
    print("booleanSwitch fallback true", bool.getWrValue(), bool.getOut(), bool.getActLevel());
    bool.inactive(new BOverride(BRelTime.make(300)));
    device(bool);
    print("booleanSwitch inactive 300ms", bool.getWrValue(), bool.getOut(), bool.getActLevel());
    Thread.sleep(600);
    device(bool);
    print("booleanSwitch after 600ms", bool.getWrValue(), bool.getOut(), bool.getActLevel());

    station.stop();
  }

  /** The LonWorks node follows its command: the nvo points report what the nvi points hold. */
  static void device(BComponent folder)
  {
    BNumericPoint nviValue = (BNumericPoint)folder.get("nviValue");
    BEnumPoint nviState = (BEnumPoint)folder.get("nviState");
    ((BNumericPoint)folder.get("nvoFbValue")).setOut((BStatusNumeric)nviValue.getOut().newCopy());
    ((BEnumPoint)folder.get("nvoFbState")).setOut((BStatusEnum)nviState.getOut().newCopy());
  }

  static void print(String what, Object wrValue, Object out, Object actLevel)
  {
    System.out.println(what + " -> wrValue " + wrValue + ", out " + out + ", actLevel " + actLevel);
  }
}
