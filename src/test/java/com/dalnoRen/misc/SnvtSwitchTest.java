/*
 * JUnit tests for the numeric and boolean SNVT_switch writable folders, each holding nviValue and
 * nviState command points and nvoFbValue and nvoFbState feedback points. station() starts a folder
 * inside a fresh station. device() then plays the LonWorks node, passing the written nvi value and
 * state ordinal to report(), which sets them on the nvo points, so tests call it after a write to
 * close the loop. level() reads the winning priority from actLevel, written() the state ordinal
 * last sent on nviState, and ext() a point's Lon proxy extension. The timed-override tests sleep,
 * so they depend on wall-clock time.
 */
package com.dalnoRen.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.baja.agent.AgentInfo;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.util.BNumericOverride;
import javax.baja.control.util.BOverride;
import javax.baja.lonworks.proxy.BLonEnumProxyExt;
import javax.baja.lonworks.proxy.BLonFloatProxyExt;
import javax.baja.lonworks.proxy.BLonProxyExt;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.util.BWsTextBlock;

import org.junit.Test;

public class SnvtSwitchTest
{
  /**
   * Returns the station rather than the folder so tests can stop and start it again.
   */
  static BComponent station(BComponent folder) throws Exception
  {
    BComponent station = new BComponent();
    station.add("folder", folder);
    station.start();
    return station;
  }

  /** The LonWorks node follows its command: the nvo points report what the nvi points hold. */
  static void device(BComponent folder)
  {
    // Only the value and the state ordinal cross over; report() wraps them in new status values
    // rather than copying the nvi statuses.
    report(folder, ((BNumericPoint)folder.get("nviValue")).getOut().getValue(),
           ((BEnumPoint)folder.get("nviState")).getOut().getValue().getOrdinal());
  }

  /**
   * Writes straight onto the feedback points, so a test can report a device answer that differs
   * from the command, such as 30 with state 1 or 100 with state 0.
   */
  static void report(BComponent folder, double value, int state)
  {
    ((BNumericPoint)folder.get("nvoFbValue")).setOut(new BStatusNumeric(value));
    ((BEnumPoint)folder.get("nvoFbState")).setOut(new BStatusEnum(BDynamicEnum.make(state)));
  }

  /**
   * The ordinal is the level: the number of the winning input (in3 gives 3, in10 gives 10), 17 for
   * the fallback, and 18 to 20 in the feedback cases below.
   */
  static int level(BComponent folder) { return ((BStatusEnum)folder.get("actLevel")).getValue().getOrdinal(); }

  /**
   * In these tests 1 is written for a non-zero or true value, 0 for zero or false, and -1 when
   * every input and the fallback are null.
   */
  static int written(BComponent folder) { return ((BEnumPoint)folder.get("nviState")).getOut().getValue().getOrdinal(); }

  /**
   * The cast throws ClassCastException if the point still holds the plain-component default rather
   * than a Lon proxy extension.
   */
  static BLonProxyExt ext(BComponent folder, String point) { return (BLonProxyExt)((BControlPoint)folder.get(point)).getProxyExt(); }

  /**
   * A fresh pair on each call, since each test adds the folders to its own station.
   */
  static BComponent[] folders() { return new BComponent[] { new BSnvtSwitchNumericWritable(), new BSnvtSwitchBooleanWritable() }; }

  @Test
  public void startSetsUpProxiesLayoutLinksAndMakesTheFirstWrite() throws Exception
  {
    for (BComponent folder : folders())
    {
      // A proxy set before start must survive: start keeps this configured extension on nviValue
      // and fills the others in, aimed at the default names ending in 12.
      BLonFloatProxyExt configured = new BLonFloatProxyExt();
      configured.setTargetComp("configured");
      ((BControlPoint)folder.get("nviValue")).setProxyExt(configured);
      BComponent station = station(folder);

      assertSame(configured, ext(folder, "nviValue"));
      assertTrue(ext(folder, "nviState") instanceof BLonEnumProxyExt);
      assertEquals("nviUOValue12/state", ext(folder, "nviState").getTargetComp() + "/" + ext(folder, "nviState").getTargetName());
      assertTrue(ext(folder, "nvoFbValue") instanceof BLonFloatProxyExt);
      assertEquals("nvoUOFeedback12/value", ext(folder, "nvoFbValue").getTargetComp() + "/" + ext(folder, "nvoFbValue").getTargetName());
      assertEquals("nvoUOFeedback12/state", ext(folder, "nvoFbState").getTargetComp() + "/" + ext(folder, "nvoFbState").getTargetName());
      // Start must also give nvoFbValue a max facet of 100.0 and nviState a range facet.
      assertEquals(100.0, ((BControlPoint)folder.get("nvoFbValue")).getFacets().get("max"));
      assertNotNull(((BControlPoint)folder.get("nviState")).getFacets().get("range"));

      // The wsAnnotation strings are compared exactly, so any change to the folder's layout values
      // must be mirrored here.
      assertEquals("1,11,19,7", ((BWsTextBlock)folder.get("textBlock1")).getWsAnnotation().toString());
      assertEquals("1,11,19,21", ((BWsTextBlock)folder.get("textBlock2")).getWsAnnotation().toString());
      assertEquals("2,19,8,6", ((BComponent)folder.get("nviState")).get("wsAnnotation").toString());
      assertEquals("11,26,8,4", ((BComponent)folder.get("nvoFbValue")).get("wsAnnotation").toString());

      // Nothing is set, so the first write is state NUL; the links bring the device's answer back.
      assertEquals(-1, written(folder));
      // device() copies the NUL write back, and the links carry it into fbState, which then reads
      // -1.
      device(folder);
      assertEquals(-1, ((BStatusEnum)folder.get("fbState")).getValue().getOrdinal());

      // A restart keeps the one link of each name and the layout.
      Object link = folder.get("fbValueLink");
      station.stop();
      station.start();
      assertSame(link, folder.get("fbValueLink"));
      assertEquals("2,19,8,6", ((BComponent)folder.get("nviState")).get("wsAnnotation").toString());
    }
  }

  @Test
  public void numericWritesTheFirstNonNullInput() throws Exception
  {
    BSnvtSwitchNumericWritable folder = new BSnvtSwitchNumericWritable();
    station(folder);
    // in10 at 40 is the only non-null input, so 40 goes to wrValue and nviValue with state 1.
    folder.setIn10(new BStatusNumeric(40));
    assertEquals(40.0, folder.getWrValue().getValue(), 0);
    assertEquals(40.0, folder.getNviValue().getOut().getValue(), 0);
    assertEquals(1, written(folder));
    // in3 outranks in10 even with value 0; the zero is written with state 0 and the level becomes
    // 3.
    folder.setIn3(new BStatusNumeric(0));
    device(folder);
    assertEquals(3, level(folder));
    assertEquals(0, written(folder));
    // A null-status input is skipped, so the level falls back to 10.
    folder.setIn3(new BStatusNumeric(0, BStatus.nullStatus));
    device(folder);
    assertEquals(10, level(folder));
    // With every input null, the fallback 20 is written and the level reads 17.
    folder.setIn10(new BStatusNumeric(0, BStatus.nullStatus));
    folder.setFallback(new BStatusNumeric(20));
    device(folder);
    assertEquals(17, level(folder));
    assertEquals(20.0, folder.getNviValue().getOut().getValue(), 0);
    // A null fallback leaves nothing to write: wrValue reads 0.0 and the state goes to -1.
    folder.setFallback(new BStatusNumeric(5, BStatus.nullStatus));
    assertEquals(0.0, folder.getWrValue().getValue(), 0);
    assertEquals(-1, written(folder));
  }

  @Test
  public void booleanWritesTheFirstNonNullInput() throws Exception
  {
    BSnvtSwitchBooleanWritable folder = new BSnvtSwitchBooleanWritable();
    station(folder);
    // A true input is written as value 100.0 with state 1, a false one as 0.0 with state 0.
    folder.setIn9(new BStatusBoolean(true));
    assertTrue(folder.getWrValue().getValue());
    assertEquals(100.0, folder.getNviValue().getOut().getValue(), 0);
    assertEquals(1, written(folder));
    folder.setIn3(new BStatusBoolean(false));
    device(folder);
    assertEquals(3, level(folder));
    assertEquals(0.0, folder.getNviValue().getOut().getValue(), 0);
    assertEquals(0, written(folder));
    folder.setIn3(new BStatusBoolean(false, BStatus.nullStatus));
    folder.setIn9(new BStatusBoolean(false, BStatus.nullStatus));
    folder.setFallback(new BStatusBoolean(true));
    device(folder);
    assertEquals(17, level(folder));
    // As on the numeric folder, a null fallback gives wrValue false and state -1.
    folder.setFallback(new BStatusBoolean(true, BStatus.nullStatus));
    assertFalse(folder.getWrValue().getValue());
    assertEquals(-1, written(folder));
  }

  @Test
  public void numericFeedbackSetsOutAndTheActiveLevel() throws Exception
  {
    BSnvtSwitchNumericWritable folder = new BSnvtSwitchNumericWritable();
    station(folder);
    // Before any input, the NUL write comes back and the level reads 18 rather than the fallback's
    // 17.
    device(folder);
    assertEquals(18, level(folder));
    folder.setIn10(new BStatusNumeric(40));
    device(folder);
    assertEquals(10, level(folder));
    assertEquals("40.0 {ok}", folder.getOut().toString());
    // The device reports 30 with state 1 against a command of 40; out follows the device and the
    // level reads 19, and state -1 with value 40 then reads 20.
    report(folder, 30, 1);
    assertEquals(30.0, folder.getOut().getValue(), 0);
    assertEquals(19, level(folder));
    report(folder, 40, -1);
    assertEquals(20, level(folder));
    // A zero-duration override writes through in8, so the level reads 8 and out's status is marked
    // overridden.
    folder.override(new BNumericOverride(75, BRelTime.make(0)));
    device(folder);
    assertEquals(8, level(folder));
    assertTrue(folder.getOut().getStatus().isOverridden());
  }

  @Test
  public void booleanFeedbackSetsOutAndTheActiveLevel() throws Exception
  {
    BSnvtSwitchBooleanWritable folder = new BSnvtSwitchBooleanWritable();
    station(folder);
    // Nothing written and the device in NUL reads as AUTO, not as the fallback level.
    device(folder);
    assertEquals(18, level(folder));
    folder.setIn5(new BStatusBoolean(true));
    device(folder);
    assertEquals(5, level(folder));
    assertEquals("true {ok}", folder.getOut().toString());
    // Value 100 with state 0 reads as false, so the boolean out follows the state here, and the
    // level reads 19.
    report(folder, 100, 0);
    assertFalse(folder.getOut().getValue());
    assertEquals(19, level(folder));
    report(folder, 100, -1);
    assertEquals(20, level(folder));
    // emergencyActive sets in1, the top level, so out is true and marked overridden.
    folder.emergencyActive();
    device(folder);
    assertEquals(1, level(folder));
    assertTrue(folder.getOut().getValue() && folder.getOut().getStatus().isOverridden());
  }

  @Test
  public void numericActionsSetTheirInputsAndTheOverrideEndsOnTime() throws Exception
  {
    BSnvtSwitchNumericWritable folder = new BSnvtSwitchNumericWritable();
    BComponent station = station(folder);
    // emergencyOverride, emergencyAuto and set act on in1, clear in1 and set the fallback
    // respectively.
    folder.emergencyOverride(BDouble.make(55.5));
    assertEquals("55.5 {ok}", folder.getIn1().toString());
    folder.emergencyAuto();
    assertTrue(folder.getIn1().getStatus().isNull());
    folder.set(BDouble.make(20));
    assertEquals("20.0 {ok}", folder.getFallback().toString());

    folder.override(new BNumericOverride(75, BRelTime.make(0)));
    // Duration 0 sets no expiry, so overrideExpiration stays at millis 0.
    assertEquals(0, folder.getOverrideExpiration().getMillis());
    // The expiry is counted from the clock when the override is made, so it is at least before
    // plus 300.
    long before = Clock.millis();
    folder.override(new BNumericOverride(60, BRelTime.make(300)));
    assertEquals("60.0 {ok}", folder.getIn8().toString());
    assertTrue(folder.getOverrideExpiration().getMillis() >= before + 300);
    // 700 ms gives the 300 ms timer room to fire; afterwards in8 is null and the expiration is
    // back to 0.
    Thread.sleep(700);
    assertTrue(folder.getIn8().getStatus().isNull());
    assertEquals(0, folder.getOverrideExpiration().getMillis());

    // A restart resumes the timer for the time left.
    folder.override(new BNumericOverride(60, BRelTime.make(400)));
    // Stopping and starting mid-override must rearm the timer for the time left; 800 ms covers the
    // whole 400 ms duration.
    station.stop();
    station.start();
    Thread.sleep(800);
    assertTrue(folder.getIn8().getStatus().isNull());

    // An override that expires while the station is stopped ends at the restart.
    folder.override(new BNumericOverride(60, BRelTime.make(300)));
    station.stop();
    Thread.sleep(500);
    station.start();
    // No sleep follows start, so the expired override must be cleared while the station starts.
    assertTrue(folder.getIn8().getStatus().isNull());
    assertEquals(0, folder.getOverrideExpiration().getMillis());
  }

  @Test
  public void booleanActionsSetTheirInputsAndTheOverrideEndsOnTime() throws Exception
  {
    BSnvtSwitchBooleanWritable folder = new BSnvtSwitchBooleanWritable();
    BComponent station = station(folder);
    folder.emergencyActive();
    assertEquals("true {ok}", folder.getIn1().toString());
    folder.emergencyInactive();
    assertEquals("false {ok}", folder.getIn1().toString());
    folder.emergencyAuto();
    assertTrue(folder.getIn1().getStatus().isNull());
    folder.set(BBoolean.TRUE);
    assertEquals("true {ok}", folder.getFallback().toString());

    // inactive writes false to in8 with no expiry for duration 0, and auto clears in8.
    folder.inactive(new BOverride(BRelTime.make(0)));
    assertEquals("false {ok}", folder.getIn8().toString());
    assertEquals(0, folder.getOverrideExpiration().getMillis());
    folder.auto();
    assertTrue(folder.getIn8().getStatus().isNull());
    folder.active(new BOverride(BRelTime.make(300)));
    assertEquals("true {ok}", folder.getIn8().toString());
    Thread.sleep(700);
    assertTrue(folder.getIn8().getStatus().isNull());

    folder.inactive(new BOverride(BRelTime.make(400)));
    station.stop();
    station.start();
    Thread.sleep(800);
    assertTrue(folder.getIn8().getStatus().isNull());
    assertEquals(0, folder.getOverrideExpiration().getMillis());

    folder.active(new BOverride(BRelTime.make(300)));
    station.stop();
    Thread.sleep(500);
    station.start();
    assertTrue(folder.getIn8().getStatus().isNull());
    assertEquals(0, folder.getOverrideExpiration().getMillis());
  }

  @Test
  public void changingTheTargetNamesReaimsAllFourProxies() throws Exception
  {
    BSnvtSwitchNumericWritable numeric = new BSnvtSwitchNumericWritable();
    BSnvtSwitchBooleanWritable bool = new BSnvtSwitchBooleanWritable();
    station(numeric);
    station(bool);
    // Setting the suffix and the two name strings must re-aim all four proxies: nvi points to
    // nviA7, nvo points to nvoB7, each name followed by the suffix.
    numeric.setTargetCompSuffix("7");
    numeric.setNviTargetCompString("nviA");
    numeric.setNvoTargetCompString("nvoB");
    bool.setTargetCompSuffix("7");
    bool.setNviTargetCompString("nviA");
    bool.setNvoTargetCompString("nvoB");
    for (BComponent folder : new BComponent[] { numeric, bool })
    {
      assertEquals("nviA7", ext(folder, "nviValue").getTargetComp());
      assertEquals("nviA7", ext(folder, "nviState").getTargetComp());
      assertEquals("nvoB7", ext(folder, "nvoFbValue").getTargetComp());
      assertEquals("nvoB7", ext(folder, "nvoFbState").getTargetComp());
    }
  }

  @Test
  public void workbenchShowsThePropertySheetFirstFacetsAndIcon() throws Exception
  {
    BSnvtSwitchNumericWritable numeric = new BSnvtSwitchNumericWritable();
    BSnvtSwitchBooleanWritable bool = new BSnvtSwitchBooleanWritable();
    for (BComponent folder : new BComponent[] { numeric, bool })
    {
      // The property sheet must head the agent list and the Lon point manager must end it.
      AgentInfo[] agents = folder.getAgents(null).list();
      assertEquals("workbench:PropertySheet", agents[0].getAgentType().toString());
      assertEquals("lonworks:LonPointManager", agents[agents.length - 1].getAgentType().toString());
    }
    // assertSame checks that these slots reuse the folder's own facets object, while actLevel
    // reuses levelText.
    assertSame(numeric.getFacets(), numeric.getSlotFacets(BSnvtSwitchNumericWritable.out));
    assertSame(numeric.getFacets(), numeric.getSlotFacets(BSnvtSwitchNumericWritable.in12));
    assertSame(numeric.getFacets(), numeric.getSlotFacets(BSnvtSwitchNumericWritable.fallback));
    assertSame(numeric.getFacets(), numeric.getSlotFacets(BSnvtSwitchNumericWritable.fbValue));
    assertSame(numeric.getLevelText(), numeric.getSlotFacets(BSnvtSwitchNumericWritable.actLevel));
    assertSame(bool.getFacets(), bool.getSlotFacets(BSnvtSwitchBooleanWritable.out));
    assertSame(bool.getFacets(), bool.getSlotFacets(BSnvtSwitchBooleanWritable.in12));
    assertSame(bool.getFacets(), bool.getSlotFacets(BSnvtSwitchBooleanWritable.fallback));
    assertSame(bool.getLevelText(), bool.getSlotFacets(BSnvtSwitchBooleanWritable.actLevel));

    // Each icon is an ord under the kitDalnoRen module, and the image must also exist as a
    // class-path resource at the matching path.
    String ord = "module://kitDalnoRen/com/dalnoRen/icons/";
    assertEquals(ord + "lonNumeric.png", numeric.getIcon().toString());
    assertEquals(ord + "lonBoolean.png", bool.getIcon().toString());
    assertNotNull(getClass().getResource("/com/dalnoRen/icons/lonNumeric.png"));
    assertNotNull(getClass().getResource("/com/dalnoRen/icons/lonBoolean.png"));
  }
}
