/*
 * JUnit tests for the two fan-coil components and the fan-speed enum they share. Most tests put a
 * fan in a freshly started station through started(). They then drive it by setting userCmd, or by
 * feeding the fbState and fbValue slots through feedback(), and read the out and fan-flag
 * properties back. Commands are built by cmd() from a speed ordinal; the first test fixes the
 * order 0 to 4 as off, low, med, hi, auto. One test adds the fan to a station by hand, so the
 * command can be set before the station starts.
 */
package com.dalnoRen.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalnoRen.enums.BFanSpeedEnum;

import javax.baja.lonworks.enums.BLonStateEnum;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;

import org.junit.Test;

public class FcuFanTest
{
  /**
   * Looks up the fan speed constant for an ordinal and wraps it in a status enum; the out-of-range
   * check builds its ordinal with BDynamicEnum instead, since the fan enum has no constant for it.
   */
  static BStatusEnum cmd(int ordinal) { return new BStatusEnum(BFanSpeedEnum.make(ordinal)); }

  /**
   * Adds the fan to a new station and starts that station before handing the fan back, so whatever
   * the fan does on start has already happened when the test begins; the generic type lets callers
   * keep the concrete fan class.
   */
  static <T extends BComponent> T started(T fan) throws Exception
  {
    BComponent station = new BComponent();
    station.add("fan", fan);
    station.start();
    return fan;
  }

  /**
   * Each fan class declares its own FbState and FbValue properties, so the instanceof test picks
   * the matching pair; anything that is not a BFcuFan is treated as a BFcuFan1.
   */
  static void feedback(BComponent fan, double value, BLonStateEnum state)
  {
    boolean first = fan instanceof BFcuFan;
    fan.set(first ? BFcuFan.FbState : BFcuFan1.FbState, new BStatusEnum(state), null);
    fan.set(first ? BFcuFan.FbValue : BFcuFan1.FbValue, new BStatusNumeric(value), null);
  }

  @Test
  public void fanSpeedEnumMakesTheSharedConstantsOfTheFanFacetsRange() throws Exception
  {
    BFanSpeedEnum[] all = { BFanSpeedEnum.FanSpeedOff, BFanSpeedEnum.FanSpeedLow, BFanSpeedEnum.FanSpeedMed,
                            BFanSpeedEnum.FanSpeedHi, BFanSpeedEnum.FanSpeedAuto };
    BFcuFan fan = new BFcuFan();
    // Reads the range facet on userCmd here and the one in fanSpeedFacets below; assertSame then
    // demands one shared instance per ordinal from make(i), both ranges and the named constants,
    // not merely equal ones.
    BEnumRange cmdRange = (BEnumRange)fan.getSlotFacets(BFcuFan.userCmd).get("range");
    BEnumRange speedRange = (BEnumRange)fan.getFanSpeedFacets().get("range");
    for (int i = 0; i < all.length; i++)
    {
      assertSame(all[i], BFanSpeedEnum.make(i));
      assertSame(all[i], cmdRange.get(i, false));
      assertSame(all[i], speedRange.get(i, false));
    }
    // Lookup by tag name must return that same HI instance too.
    assertSame(BFanSpeedEnum.FanSpeedHi, BFanSpeedEnum.make("FanSpeedHi"));
  }

  @Test
  public void fcuFanCommandWritesOutValueAndState() throws Exception
  {
    BFcuFan fan = started(new BFcuFan());
    // Expected outputs per ordinal 0 to 4: off writes 1.0 with stOff, low, med and hi write 34, 67
    // and 100 with stOn, and auto writes 1.0 with stNul.
    double[] values = { 1.0, 34.0, 67.0, 100.0, 1.0 };
    BLonStateEnum[] states = { BLonStateEnum.stOff, BLonStateEnum.stOn, BLonStateEnum.stOn, BLonStateEnum.stOn, BLonStateEnum.stNul };
    for (int i = 0; i < values.length; i++)
    {
      fan.setUserCmd(cmd(i));
      assertEquals(values[i], fan.getOutValue().getValue(), 0);
      assertSame(states[i], fan.getOutState().getValue());
    }
    // An ordinal outside 0..4 leaves both outputs as they were.
    fan.setUserCmd(cmd(BFanSpeedEnum.MED));
    // Ordinal 7 is past the fan range, so after MED the outputs must still read 67.0 and stOn.
    fan.setUserCmd(new BStatusEnum(BDynamicEnum.make(7)));
    assertEquals(67.0, fan.getOutValue().getValue(), 0);
    assertSame(BLonStateEnum.stOn, fan.getOutState().getValue());
  }

  @Test
  public void fcuFanSendsTheStoredCommandOnlyOnceStarted() throws Exception
  {
    BComponent station = new BComponent();
    BFcuFan fan = new BFcuFan();
    station.add("fan", fan);
    // The command is set while the station is stopped, so outValue keeps its 0.0 default until
    // start sends HI as 100.0.
    fan.setUserCmd(cmd(BFanSpeedEnum.HI));
    assertEquals(0.0, fan.getOutValue().getValue(), 0);
    station.start();
    assertEquals(100.0, fan.getOutValue().getValue(), 0);
  }

  @Test
  public void fcuFanFeedbackMirrorsAndSetsTheFanFlags() throws Exception
  {
    BFcuFan fan = started(new BFcuFan());
    // Feedback 66 with stOn is copied onto outValue and outState, sets fanRunning and fanMed,
    // clears the other flags and gives fanSpeed ordinal 2.
    feedback(fan, 66, BLonStateEnum.stOn);
    assertEquals(66.0, fan.getOutValue().getValue(), 0);
    assertSame(BLonStateEnum.stOn, fan.getOutState().getValue());
    assertTrue(fan.getFanRunning().getValue());
    assertFalse(fan.getFanOff().getValue());
    assertTrue(fan.getFanMed().getValue());
    assertFalse(fan.getFanLow().getValue() || fan.getFanHi().getValue() || fan.getFanAuto().getValue());
    assertEquals(2, fan.getFanSpeed().getValue().getOrdinal());

    // Only exactly 33, 66 and 100 set a speed flag.
    feedback(fan, 50, BLonStateEnum.stOn);
    assertFalse(fan.getFanLow().getValue() || fan.getFanMed().getValue() || fan.getFanHi().getValue());
    // Although 50 matches no speed flag, fanSpeed still reads ordinal 1.
    assertEquals(1, fan.getFanSpeed().getValue().getOrdinal());

    // A zero state stops the fan whatever the value; state -1 is auto.
    feedback(fan, 100, BLonStateEnum.stOff);
    assertFalse(fan.getFanRunning().getValue() || fan.getFanHi().getValue());
    feedback(fan, 0, BLonStateEnum.stNul);
    assertTrue(fan.getFanOff().getValue() && fan.getFanAuto().getValue());
    assertFalse(fan.getFanRunning().getValue());
  }

  @Test
  public void fcuFan1CommandNudgesARepeat() throws Exception
  {
    BFcuFan1 fan = started(new BFcuFan1());
    // started() sent OFF over the default state ordinal 0, which toggles to stOn.
    assertEquals(0.0, fan.getOutValue().getValue(), 0);
    assertSame(BLonStateEnum.stOn, fan.getOutState().getValue());
    // On BFcuFan1, execute flips outState, here from stOn to stOff.
    fan.execute();
    assertSame(BLonStateEnum.stOff, fan.getOutState().getValue());

    int[] cmds = { BFanSpeedEnum.LOW, BFanSpeedEnum.MED, BFanSpeedEnum.HI, BFanSpeedEnum.AUTO };
    // Each command writes its plain value first, then execute nudges it by one so a repeat differs
    // from the last write: 33 to 32, 66 to 65, 100 to 99, and auto's 0 up to 1.
    double[] first = { 33.0, 66.0, 100.0, 0.0 };
    double[] repeat = { 32.0, 65.0, 99.0, 1.0 };
    for (int i = 0; i < cmds.length; i++)
    {
      fan.setUserCmd(cmd(cmds[i]));
      assertEquals(first[i], fan.getOutValue().getValue(), 0);
      fan.execute();
      assertEquals(repeat[i], fan.getOutValue().getValue(), 0);
      // After execute the state reads stNul for auto and stOn for every other speed in the list.
      assertSame(cmds[i] == BFanSpeedEnum.AUTO ? BLonStateEnum.stNul : BLonStateEnum.stOn, fan.getOutState().getValue());
    }
  }

  @Test
  public void fcuFan1FeedbackUsesBandsAndLeavesTheOutputs() throws Exception
  {
    BFcuFan1 fan = started(new BFcuFan1());
    fan.setUserCmd(cmd(BFanSpeedEnum.LOW));
    feedback(fan, 50, BLonStateEnum.stOn);
    assertTrue(fan.getFanMed().getValue() && fan.getFanRunning().getValue());
    assertFalse(fan.getFanLow().getValue() || fan.getFanHi().getValue() || fan.getFanOff().getValue());
    assertEquals(1, fan.getFanSpeed().getValue().getOrdinal());
    // Unlike BFcuFan, feedback here leaves outValue at the commanded low 33.0, and 50 counts as
    // medium without an exact match.
    assertEquals(33.0, fan.getOutValue().getValue(), 0);

    // 20 falls in the low band and 100 in the high band with fanSpeed ordinal 3; stOff clears
    // running and hi even at 100.
    feedback(fan, 20, BLonStateEnum.stOn);
    assertTrue(fan.getFanLow().getValue());
    feedback(fan, 100, BLonStateEnum.stOn);
    assertTrue(fan.getFanHi().getValue());
    assertEquals(3, fan.getFanSpeed().getValue().getOrdinal());
    feedback(fan, 100, BLonStateEnum.stOff);
    assertFalse(fan.getFanRunning().getValue() || fan.getFanHi().getValue());
    feedback(fan, 0, BLonStateEnum.stNul);
    assertTrue(fan.getFanOff().getValue() && fan.getFanAuto().getValue());
  }

  @Test
  public void fansShowOutStateTheirFacetsAndTheControlIcon() throws Exception
  {
    // Both fans must render as their outState text, reuse the fanSpeedFacets and fanAutoFacets
    // objects as the slot facets, and use an icon whose path ends in control/control.png.
    BComponent[] fans = { started(new BFcuFan()), started(new BFcuFan1()) };
    for (BComponent fan : fans)
    {
      assertEquals(fan.get("outState").toString(), fan.toString(null));
      assertSame(fan.get("fanSpeedFacets"), fan.getSlotFacets(fan instanceof BFcuFan ? BFcuFan.fanSpeed : BFcuFan1.fanSpeed));
      assertSame(fan.get("fanAutoFacets"), fan.getSlotFacets(fan instanceof BFcuFan ? BFcuFan.fanAuto : BFcuFan1.fanAuto));
      assertTrue(fan.getIcon().toString().endsWith("control/control.png"));
    }
  }
}
