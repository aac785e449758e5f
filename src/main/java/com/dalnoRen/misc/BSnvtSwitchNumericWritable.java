/*
 * Drives one Lon output through a priority switch. doExecute scans sixteen inputs and then a
 * fallback, takes the first with non-null status, and writes it with an on/off/null state to two
 * writable proxy points. Two feedback proxy points are linked into fbValue and fbState, and
 * fbChange copies the value to out and sets actLevel to the winning level only when the feedback
 * agrees with what was written. started installs the proxy extensions and links that later calls
 * use, and resumes a pending timed override. Actions write in1, in8 or fallback, and changed
 * reruns the scan on those changes.
 */
package com.dalnoRen.misc;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.control.util.BNumericOverride;
import javax.baja.lonworks.proxy.BLonEnumProxyExt;
import javax.baja.lonworks.proxy.BLonFloatProxyExt;
import javax.baja.lonworks.proxy.BLonPointFolder;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BLink;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.UnitDatabase;
import javax.baja.util.BWsAnnotation;
import javax.baja.util.BWsTextBlock;

/**
 * Lon point folder that selects the highest-priority non-null input, writes it
 * to the device through four Lon proxy points and reports the feedback.
 */
public class BSnvtSwitchNumericWritable extends BLonPointFolder {

    /* Icon */
    public static final Property icon = newProperty(
    4, BIcon.make("module://kitDalnoRen/com/dalnoRen/icons/lonNumeric.png"), null
    );
    /**
     * Icon shown for this folder in the tree and on the wire sheet.
     */
    public BIcon getIcon() { return (BIcon)get(icon); }
    public void setIcon(BIcon v) { set(icon, v, null); }

    /* Facets */
    public static final Property facets = newProperty(
    0, BFacets.makeNumeric(UnitDatabase.getUnit("percent"), 1, 0, 100), null
    );
    /**
     * Shared numeric facets: getSlotFacets returns these for out, fbValue, fallback and every slot
     * whose name starts with "in".
     */
    public BFacets getFacets() { return (BFacets)get(facets); }
    public void setFacets(BFacets v) { set(facets, v, null); }

    /* Level */
    public static final Property levelText = newProperty(0,
    BFacets.makeEnum(
    BEnumRange.make(
    new int[]    {  1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 },
    new String[] {"Acil$20Durum$20Sabit", "L2", "L3", "L4", "L5", "L6", "L7", "Sabit", "L9", 
                  "L10", "L11", "L12", "L13", "L14", "L15", "L16", "default", "Otomatik" , 
                  "$21$2dSabit$2d$21", "$21$2dOtom$2d$21" }
    ))
    , null
    );
    /**
     * One tag per actLevel ordinal 1 to 20. Ordinals 1 to 16 are the inputs, 17 the fallback, 18
     * AUTO, and 19 and 20 the two mismatch results from fbChange.
     */
    public BFacets getLevelText() { return (BFacets)get(levelText); }
    public void setLevelText(BFacets v) { set(levelText, v, null); }

    /* Out */
    public static final Property out = newProperty(267, new BStatusNumeric(), null);
    /**
     * Not written by doExecute. fbChange replaces it with a copy of the device feedback, so out
     * shows what the device reports rather than what was requested.
     */
    public BStatusNumeric getOut() { return (BStatusNumeric)get(out); }
    public void setOut(BStatusNumeric v) { set(out, v, null); }

    /* Priority inputs: in1 is the emergency level, in8 the operator override level */
    public static final Property in1    = newProperty(1, new BStatusNumeric(0.0,BStatus.nullStatus), null);
    /**
     * An input with null status is skipped by the scan. A value with any other status wins over
     * every lower-numbered-priority input below it.
     */
    public BStatusNumeric getIn1() { return (BStatusNumeric)get(in1); }
    public void setIn1(BStatusNumeric v) { set(in1, v, null); }
    public static final Property in2    = newProperty(2, new BStatusNumeric(0.0,BStatus.nullStatus), null);
    public BStatusNumeric getIn2() { return (BStatusNumeric)get(in2); }
    public void setIn2(BStatusNumeric v) { set(in2, v, null); }
    public static final Property in3    = newProperty(2, new BStatusNumeric(0.0,BStatus.nullStatus), null);
    public BStatusNumeric getIn3() { return (BStatusNumeric)get(in3); }
    public void setIn3(BStatusNumeric v) { set(in3, v, null); }
    public static final Property in4    = newProperty(2, new BStatusNumeric(0.0,BStatus.nullStatus), null);
    public BStatusNumeric getIn4() { return (BStatusNumeric)get(in4); }
    public void setIn4(BStatusNumeric v) { set(in4, v, null); }
    public static final Property in5    = newProperty(2, new BStatusNumeric(0.0,BStatus.nullStatus), null);
    public BStatusNumeric getIn5() { return (BStatusNumeric)get(in5); }
    public void setIn5(BStatusNumeric v) { set(in5, v, null); }
    public static final Property in6    = newProperty(2, new BStatusNumeric(0.0,BStatus.nullStatus), null);
    public BStatusNumeric getIn6() { return (BStatusNumeric)get(in6); }
    public void setIn6(BStatusNumeric v) { set(in6, v, null); }
    public static final Property in7    = newProperty(2, new BStatusNumeric(0.0,BStatus.nullStatus), null);
    public BStatusNumeric getIn7() { return (BStatusNumeric)get(in7); }
    public void setIn7(BStatusNumeric v) { set(in7, v, null); }
    public static final Property in8    = newProperty(1, new BStatusNumeric(0.0,BStatus.nullStatus), null);
    public BStatusNumeric getIn8() { return (BStatusNumeric)get(in8); }
    public void setIn8(BStatusNumeric v) { set(in8, v, null); }
    public static final Property in9    = newProperty(2, new BStatusNumeric(0.0,BStatus.nullStatus), null);
    public BStatusNumeric getIn9() { return (BStatusNumeric)get(in9); }
    public void setIn9(BStatusNumeric v) { set(in9, v, null); }
    public static final Property in10    = newProperty(2, new BStatusNumeric(0.0,BStatus.nullStatus), null);
    public BStatusNumeric getIn10() { return (BStatusNumeric)get(in10); }
    public void setIn10(BStatusNumeric v) { set(in10, v, null); }
    public static final Property in11    = newProperty(2, new BStatusNumeric(0.0,BStatus.nullStatus), null);
    public BStatusNumeric getIn11() { return (BStatusNumeric)get(in11); }
    public void setIn11(BStatusNumeric v) { set(in11, v, null); }
    public static final Property in12    = newProperty(2, new BStatusNumeric(0.0,BStatus.nullStatus), null);
    public BStatusNumeric getIn12() { return (BStatusNumeric)get(in12); }
    public void setIn12(BStatusNumeric v) { set(in12, v, null); }
    public static final Property in13    = newProperty(2, new BStatusNumeric(0.0,BStatus.nullStatus), null);
    public BStatusNumeric getIn13() { return (BStatusNumeric)get(in13); }
    public void setIn13(BStatusNumeric v) { set(in13, v, null); }
    public static final Property in14    = newProperty(2, new BStatusNumeric(0.0,BStatus.nullStatus), null);
    public BStatusNumeric getIn14() { return (BStatusNumeric)get(in14); }
    public void setIn14(BStatusNumeric v) { set(in14, v, null); }
    public static final Property in15    = newProperty(2, new BStatusNumeric(0.0,BStatus.nullStatus), null);
    public BStatusNumeric getIn15() { return (BStatusNumeric)get(in15); }
    public void setIn15(BStatusNumeric v) { set(in15, v, null); }
    /**
     * in16 is the last regular level, ordinal 16. Only the fallback and the AUTO default come
     * after it.
     */
    public static final Property in16    = newProperty(10, new BStatusNumeric(0.0,BStatus.nullStatus), null);
    public BStatusNumeric getIn16() { return (BStatusNumeric)get(in16); }
    public void setIn16(BStatusNumeric v) { set(in16, v, null); }
    /**
     * Scanned after in16 as level 17. The set action writes it, so it acts as the lowest
     * non-default level.
     */
    public static final Property fallback = newProperty(0 , new BStatusNumeric(0.0,BStatus.nullStatus), null);
    public BStatusNumeric getFallback() { return (BStatusNumeric)get(fallback); }
    public void setFallback(BStatusNumeric v) { set(fallback, v, null); }

    /* Time at which the operator override ends; BAbsTime.NULL when there is none */
    public static final Property overrideExpiration  = newProperty(257, BAbsTime.NULL, null);
    /**
     * Stored as an absolute time, so a timed override survives a restart. started reads it to
     * reschedule or end the override.
     */
    public BAbsTime getOverrideExpiration() { return (BAbsTime)get(overrideExpiration); }
    public void setOverrideExpiration(BAbsTime v) { set(overrideExpiration, v, null); }

    /* Active Level */
    public static final Property actLevel   = newProperty(3, new BStatusEnum(), null);
    /**
     * Ordinal from 1 to 20 set by fbChange. It is displayed through the level texts.
     */
    public BStatusEnum getActLevel() { return (BStatusEnum)get(actLevel); }
    public void setActLevel(BStatusEnum v) { set(actLevel, v, null); }

    /* Write Value */
    public static final Property wrValue   = newProperty(259, new BStatusNumeric(), null);
    /**
     * Mirrors the value chosen by the last doExecute run. Only the value is set here, and its
     * status is left as it was.
     */
    public BStatusNumeric getWrValue() { return (BStatusNumeric)get(wrValue); }
    public void setWrValue(BStatusNumeric v) { set(wrValue, v, null); }

    /* Feedbacks */
    public static final Property fbValue  = newProperty(2, new BStatusNumeric(), null);
    /**
     * Fed by fbValueLink from the nvoFbValue point. A change here triggers fbChange through
     * changed.
     */
    public BStatusNumeric getFbValue() { return (BStatusNumeric)get(fbValue); }
    public void setFbValue(BStatusNumeric v) { set(fbValue, v, null); }
    /**
     * Fed by fbStateLink from the nvoFbState point. Its ordinal -1, 0 or 1 is compared against
     * writeState.
     */
    public static final Property fbState = newProperty(2, new BStatusEnum(), null);
    public BStatusEnum getFbState() { return (BStatusEnum)get(fbState); }
    public void setFbState(BStatusEnum v) { set(fbState, v, null); }

    /* Target Suffix */
    public static final Property targetCompSuffix       = newProperty( 0, "12", null);
    /**
     * Appended to both base names to form the proxy target components; with the defaults the
     * targets are "nviUOValue12" and "nvoUOFeedback12".
     */
    public String getTargetCompSuffix() { return getString(targetCompSuffix); }
    public void setTargetCompSuffix(String s) { setString(targetCompSuffix, s, null); }

    /* Target String */
    public static final Property nviTargetCompString    = newProperty(4, "nviUOValue", null);
    /**
     * Base name of the device input whose "value" and "state" fields the two writable proxies
     * target.
     */
    public String getNviTargetCompString() { return getString(nviTargetCompString); }
    public void setNviTargetCompString(String s) { setString(nviTargetCompString, s, null); }
    /**
     * Base name of the device output whose "value" and "state" fields the two feedback proxies
     * target.
     */
    public static final Property nvoTargetCompString    = newProperty(4, "nvoUOFeedback", null);
    public String getNvoTargetCompString() { return getString(nvoTargetCompString); }
    public void setNvoTargetCompString(String s) { setString(nvoTargetCompString, s, null); }

    /* Actions */
    public static final Action execute = newAction(20, null);
    /**
     * Runs doExecute. It is called from started and from changed, so every input change goes
     * through the same scan.
     */
    public void execute() { invoke(execute, null, null); }
    /**
     * Emergency level. The argument becomes in1 with ok status, which outranks every other input.
     */
    public static final Action emergencyOverride = newAction(4, BDouble.DEFAULT, null);
    public void emergencyOverride(BDouble arg) { invoke(emergencyOverride, arg, null); }
    /**
     * Clears in1 to null, so the scan falls through to the next non-null level.
     */
    public static final Action emergencyAuto = newAction(4, null);
    public void emergencyAuto() { invoke(emergencyAuto, null, null); }
    /**
     * Timed operator override on in8. A positive duration schedules the auto action to end it.
     */
    public static final Action override     = newAction(256, new BNumericOverride(), null);
    public void override(BNumericOverride arg) { invoke(override, arg, null); }
    /**
     * Ends the operator override and any pending timer.
     */
    public static final Action auto         = newAction(256, null);
    public void auto() { invoke(auto, null, null); }
    /**
     * Writes the fallback value, level 17.
     */
    public static final Action set          = newAction(260, BDouble.DEFAULT, null);
    public void set(BDouble arg) { invoke(set, arg, null); }

    /* Lon proxy points */
    public static final Property nviValue = newProperty(1, new BNumericWritable(), null );
    /**
     * Writable proxy for the device value. doExecute writes the chosen value here.
     */
    public BNumericWritable getNviValue() { return (BNumericWritable)get(nviValue); }
    public void setNviValue(BNumericWritable v) { set(nviValue, v, null); }
    /**
     * Writable proxy for the device state, written with ordinal -1, 0 or 1.
     */
    public static final Property nviState = newProperty(1, new BEnumWritable(), null );
    public BEnumWritable getNviState() { return (BEnumWritable)get(nviState); }
    public void setNviState(BEnumWritable v) { set(nviState, v, null); }
    /**
     * Read-only proxy for the device value feedback, linked into fbValue.
     */
    public static final Property nvoFbValue = newProperty(0, new BNumericPoint(), null );
    public BNumericPoint getNvoFbValue() { return (BNumericPoint)get(nvoFbValue); }
    public void setNvoFbValue(BNumericPoint v) { set(nvoFbValue, v, null); }
    /**
     * Read-only proxy for the device state feedback, linked into fbState.
     */
    public static final Property nvoFbState = newProperty(1, new BEnumPoint(), null );
    public BEnumPoint getNvoFbState() { return (BEnumPoint)get(nvoFbState); }
    public void setNvoFbState(BEnumPoint v) { set(nvoFbState, v, null); }

    /* Text blocks */
    public static final Property textBlock1  = newProperty(1, new BWsTextBlock(), null);
    /**
     * Note block whose text, font, colour and placement started sets on every start.
     */
    public BWsTextBlock getTextBlock1() { return (BWsTextBlock)get(textBlock1); }
    public void setTextBlock1(BWsTextBlock v) { set(textBlock1, v, null); }
    /**
     * Bordered frame placed behind the four proxy points by started.
     */
    public static final Property textBlock2  = newProperty(1, new BWsTextBlock(), null);
    public BWsTextBlock getTextBlock2() { return (BWsTextBlock)get(textBlock2); }
    public void setTextBlock2(BWsTextBlock v) { set(textBlock2, v, null); }

    /* Type */
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BSnvtSwitchNumericWritable.class);

    /* Agents: property sheet first, Lon point manager last */
    public AgentList getAgents(final Context context) {
        // Reorders the agents that the superclass returns. The agent types themselves are
        // unchanged.
        AgentList l = super.getAgents(context);
        AgentInfo[] infos = l.list();
        for (int i = 0; i < infos.length; i++) {
            String agt = infos[i].getAgentType().toString();
            // The Lon point manager goes last and the property sheet first, so the property sheet
            // opens by default.
            if (agt.equals("lonworks:LonPointManager")) l.toBottom(infos[i]);
            else
                if (agt.equals("workbench:PropertySheet")) l.toTop(infos[i]);
        }
        return l;
    }

    /* Value slots use the numeric facets, the active level uses the level texts */
    @Override public BFacets getSlotFacets(Slot sub) {
        // Any slot name starting with "in" matches here, not only in1 to in16, so such slots all
        // share the numeric facets.
        if (    sub == out            ||
                sub.getName().startsWith("in")  ||
                sub == fallback                 ||
                sub == fbValue) return getFacets();
        else if (sub == actLevel)   return getLevelText();
        else return super.getSlotFacets(sub);
    }

    /**
    * Place a WsAnnotation on a component.
    * @see  BWsAnnotation
    */
    private void position(BComponent child, int x, int y, int width, int height) {
        // A missing slot yields null here, so a component with no annotation goes straight to the
        // add.
        BWsAnnotation ann = (BWsAnnotation)child.get("wsAnnotation");
        // The old annotation is removed first because add cannot reuse a slot name that already
        // exists.
        if (ann != null) child.remove("wsAnnotation");
        child.add("wsAnnotation", BWsAnnotation.make(x, y, width, height));
    }

    /* Lifecycle */
    public void started() throws Exception {
    // It is necessary to propagate the possibly new values to the device.
        BNumericWritable ni = getNviValue();
        // Facets are reapplied on every start, so edits to these points' facets do not last past a
        // restart.
        BEnumWritable ns = getNviState();
        BNumericPoint no = getNvoFbValue();
        BEnumPoint ne = getNvoFbState();
        // State facets whose ordinals -1, 0 and 1 match STATE_NUL, STATE_OFF and STATE_ON.
        BFacets fbF = BFacets.makeEnum(BEnumRange.make(new int[] {-1,0,1},new String[] {"stateNul","stateOff","stateOn"}));
        BFacets fbNF = BFacets.makeNumeric(UnitDatabase.getUnit("percent"),1, 0, 100);
        ni.setFacets(fbNF);
        ns.setFacets(fbF);
        no.setFacets(fbNF);
        ne.setFacets(fbF);
        BWsTextBlock tb = getTextBlock1();
        tb.setFont("10pt Arial");
        tb.setText("Asagidaki dort LonProxy komponenti gereklidir:\n- mevcut linklerini bozmayin,\n- yeni link yapmayin.\nAlarm ya da history gibi bir extension\nkullanilacaksa ust komponentin out cikisini\nbir NumericWritable'a linkleyerek kullanin.");
        tb.setBackground("#ffc0c0c0");
        tb.setWsAnnotation(BWsAnnotation.make(1,11,19,7));
        tb.setSelectable(false);
        BWsTextBlock tb2 = getTextBlock2();
        tb2.setBorder(true);
        tb2.setSelectable(false);
        tb2.setWsAnnotation(BWsAnnotation.make(1,11,19,21));
        // Lays the two writable points above the two feedback points, inside the frame of the
        // second text block.
        position(ns,    2,19,8,6);
        position(ni,    11,19,8,6);
        position(ne,    2,26,8,4);
        position(no,    11,26,8,4);
        // The link is added only when no slot of this name exists, so repeated starts do not stack
        // duplicate links.
        if (!linkExists("fbValueLink")) {
            BLink fbValueLink = makeLink(no, BNumericWritable.out, fbValue, null);
            add("fbValueLink", fbValueLink, 4);
        }
        if (!linkExists("fbStateLink")) {
            BLink fbStateLink = makeLink(ne, BNumericWritable.out, fbState, null);
            add("fbStateLink", fbStateLink, 4);
        }
        // A proxy extension is created only when the point lacks one of the expected type.
        // Otherwise any existing extension and its target are kept, and nvChange keeps the targets
        // current.
        if (!(ni.getProxyExt() instanceof BLonFloatProxyExt)) {
            BLonFloatProxyExt x1 = new BLonFloatProxyExt();
            // The target is the base name plus the suffix. The "value" and "state" target names
            // choose which field of that component each proxy reads or writes.
            x1.setTargetComp(getNviTargetCompString() + getTargetCompSuffix());
            x1.setTargetName("value");
            x1.setDeviceFacets(fbNF);
            ni.setProxyExt(x1);
        }
        if (!(ns.getProxyExt() instanceof BLonEnumProxyExt)) {
            BLonEnumProxyExt x2 = new BLonEnumProxyExt();
            x2.setTargetComp(getNviTargetCompString() + getTargetCompSuffix());
            x2.setTargetName("state");
            x2.setDeviceFacets(fbF);
            ns.setProxyExt(x2);
        }
        if (!(no.getProxyExt() instanceof BLonFloatProxyExt)) {
            BLonFloatProxyExt x3 = new BLonFloatProxyExt();
            x3.setTargetComp(getNvoTargetCompString() + getTargetCompSuffix());
            x3.setTargetName("value");
            x3.setDeviceFacets(fbNF);
            no.setProxyExt(x3);
        }
        if (!(ne.getProxyExt() instanceof BLonEnumProxyExt)) {
            BLonEnumProxyExt x4 = new BLonEnumProxyExt();
            x4.setTargetComp(getNvoTargetCompString() + getTargetCompSuffix());
            x4.setTargetName("state");
            x4.setDeviceFacets(fbF);
            ne.setProxyExt(x4);
        }
        // Resume a pending operator override timer
        BAbsTime abstime = getOverrideExpiration();
        // With BAbsTime.NULL stored there is no timed override to resume, and in8 is left as it
        // stands.
        if (abstime.getMillis() != 0) {
            BAbsTime now = BAbsTime.now();
            // Only an expiration still in the future gets a timer. delta gives the remaining time,
            // so the override ends at the stored instant and not a full duration after the
            // restart. One that passed while the station was stopped ends the override now.
            if (abstime.isAfter(now)) {
                BRelTime time = now.delta(abstime);
                // Any earlier ticket is cancelled first, so only one auto action stays pending.
                if (overrideTimer != null) overrideTimer.cancel();
                overrideTimer = Clock.schedule(this, time, auto, null);
            }
            else auto();
        }
        // Runs last so the first write uses the inputs as they stand after a possible auto.
        execute();
    }
    /**
     * Handle of the pending auto action. It is cancelled before it is replaced and in stopped.
     */
    private Clock.Ticket overrideTimer = null;

    /**
     * Cancels the timer so auto does not fire on a stopped component. The stored expiration stays,
     * so started can resume it.
     */
    public void stopped() throws Exception {
        if (overrideTimer != null) {
            overrideTimer.cancel();
            overrideTimer = null;
        }
    }

    /* Re-evaluates on input changes, feedback changes and target name changes */
    public void changed(Property prop, Context cx) {
        // Changes while the component is not running are ignored. started runs execute anyway once
        // it is running.
        if (isRunning()) {
            // Only frozen properties count, so dynamic slots whose names start with "in" do not
            // trigger a rescan.
            if (prop.isFrozen()) {
                if (prop.getName().startsWith("in")) {  execute(); }
                else if (prop == fallback) {            execute(); }
            }
            // Feedback arriving through the links rechecks actLevel without rewriting the device.
            if (prop == fbValue || prop == fbState) {   fbChange(); }
            // Renaming a target component repoints all four proxies through nvChange. This depends
            // on started having installed the extensions.
            if (
                prop == targetCompSuffix ||
                prop == nviTargetCompString ||
                prop == nvoTargetCompString
            ) nvChange();
        }
    }

    /* Methods & action handlers */
    public void doExecute() {
        // First non-null input wins. For example, with in1 and in2 null and in3 = 40, writeValue
        // is 40 and activeLevel is 3, whatever in4 to in16 hold.
        if (!getIn1().getStatus().isNull()) {
            writeValue  = getIn1().getValue();
            activeLevel =  1;
        }
        else if (!getIn2().getStatus().isNull()) {
            writeValue    = getIn2().getValue();
            activeLevel    = 2;
        }
        else if (!getIn3().getStatus().isNull()) {
            writeValue    = getIn3().getValue();
            activeLevel    = 3;
        }
        else if (!getIn4().getStatus().isNull()) {
            writeValue    = getIn4().getValue();
            activeLevel    = 4;
        }
        else if (!getIn5().getStatus().isNull()) {
            writeValue    = getIn5().getValue();
            activeLevel    = 5;
        }
        else if (!getIn6().getStatus().isNull()) {
            writeValue    = getIn6().getValue();
            activeLevel    = 6;
        }
        else if (!getIn7().getStatus().isNull()) {
            writeValue    = getIn7().getValue();
            activeLevel    = 7;
        }
        else if (!getIn8().getStatus().isNull()) {
            writeValue    = getIn8().getValue();
            activeLevel    = 8;
        }
        else if (!getIn9().getStatus().isNull()) {
            writeValue    = getIn9().getValue();
            activeLevel    = 9;
        }
        else if (!getIn10().getStatus().isNull()) {
            writeValue    = getIn10().getValue();
            activeLevel    = 10;
        }
        else if (!getIn11().getStatus().isNull()) {
            writeValue    = getIn11().getValue();
            activeLevel    = 11;
        }
        else if (!getIn12().getStatus().isNull()) {
            writeValue    = getIn12().getValue();
            activeLevel    = 12;
        }
        else if (!getIn13().getStatus().isNull()) {
            writeValue    = getIn13().getValue();
            activeLevel    = 13;
        }
        else if (!getIn14().getStatus().isNull()) {
            writeValue    = getIn14().getValue();
            activeLevel    = 14;
        }
        else if (!getIn15().getStatus().isNull()) {
            writeValue    = getIn15().getValue();
            activeLevel    = 15;
        }
        else if (!getIn16().getStatus().isNull()) {
            writeValue    = getIn16().getValue();
            activeLevel    = 16;
        }
        else if (!getFallback().getStatus().isNull()) {
            writeValue    = getFallback().getValue();
            activeLevel    = 17;
        }
        else {
            // With every input null, the device is sent 0 with state null, and activeLevel is AUTO
            // (18).
            writeValue    = 0;
            activeLevel    =  AUTO;
        }
    // writeValue, writeState and activeLevel are kept in fields because fbChange compares later
    // feedback against them.
    getWrValue().setValue(writeValue);
    // Any chosen level below 18 gives ON for a positive value and OFF for zero or less; AUTO gives
    // NUL. For example, in5 = 0 gives OFF, and in5 = 25 gives ON.
    writeState = (activeLevel < AUTO) ? ((writeValue > 0) ? STATE_ON : STATE_OFF) : STATE_NUL;
    // Both proxies are written on every scan, even when the value is unchanged.
    getNviValue() .set(BDouble.make(writeValue));
    getNviState() .set(BDynamicEnum.make(writeState));
    // Called right away so out and actLevel reflect the new write. Until the device replies, the
    // old feedback usually shows a mismatch.
    fbChange();
}

    /*
    Copies the feedback value to out and compares the feedback with the
    written value and state to determine the reported active level.
    */
    public void fbChange() {
        // newCopy keeps out as a separate instance from fbValue.
        setOut((BStatusNumeric)getFbValue().newCopy());
        // Out is flagged overridden only while the emergency level (1) or the operator level (8)
        // is the one chosen.
        getOut().setStatusOverridden((activeLevel == 1) || (activeLevel == 8));
        // Starts as MISMATCH_FIXED, which is kept unless one of the checks below matches.
        int lvl = MISMATCH_FIXED;
        int fbS = getFbState().getValue().getOrdinal();
        // A null feedback state is AUTO only when the write state was also null. Otherwise it is
        // MISMATCH_AUTO (20).
        if (fbS == STATE_NUL) lvl = (writeState == STATE_NUL) ? AUTO : MISMATCH_AUTO;
        else if (Math.abs(getFbValue().getValue()-writeValue) <= 1) {
            // The states must also agree. For example, writing 40 at level 3 (ON) with feedback
            // 40.5 and ON reports level 3.
            if (fbS == writeState) lvl = activeLevel;
        }
        // Only the value is set here, so actLevel keeps whatever status it already had.
        getActLevel().setValue(BDynamicEnum.make(lvl));
    }

    /**
     * The casts assume started has installed the Lon proxy extensions. Each pair shares one target
     * component: nvi for the writable points and nvo for the feedback points.
     */
    public void nvChange() {
        BLonFloatProxyExt x1 = (BLonFloatProxyExt)getNviValue().getProxyExt();
        x1.setTargetComp(getNviTargetCompString() + getTargetCompSuffix());
        BLonFloatProxyExt x2 = (BLonFloatProxyExt)getNvoFbValue().getProxyExt();
        x2.setTargetComp(getNvoTargetCompString() + getTargetCompSuffix());
        BLonEnumProxyExt x3 = (BLonEnumProxyExt)getNviState().getProxyExt();
        x3.setTargetComp(getNviTargetCompString() + getTargetCompSuffix());
        BLonEnumProxyExt x4 = (BLonEnumProxyExt)getNvoFbState().getProxyExt();
        x4.setTargetComp(getNvoTargetCompString() + getTargetCompSuffix());
    }

    /**
     * getFloat narrows the argument to float before it is stored, and the new in1 has ok status.
     */
    public void doEmergencyOverride(BDouble arg) { setIn1(new BStatusNumeric(arg.getFloat())); }
    /**
     * The null status makes the scan skip in1 from then on.
     */
    public void doEmergencyAuto() { setIn1(new BStatusNumeric(0.0,BStatus.nullStatus)); }

    /**
     * An override with a positive duration expires at now plus that duration. A zero duration
     * stores no expiration and lasts until auto is invoked.
     */
    public void doOverride(BNumericOverride arg) {
        // The earlier timer is cancelled, so a new override replaces the old expiry instead of
        // adding a second one.
        if (overrideTimer != null) overrideTimer.cancel();
        BRelTime time = arg.getDuration();
        if (time.getMillis() > 0) {
            // For example, a 30-minute duration stores Clock.millis() + 1800000 as the expiration,
            // which started can reuse after a restart.
            setOverrideExpiration(BAbsTime.make(Clock.millis() + time.getMillis()));
            overrideTimer = Clock.schedule(this, time, auto, null);
        }
        else setOverrideExpiration(BAbsTime.NULL);
        // in8 is written last. Its change then reaches doExecute through changed.
        setIn8(new BStatusNumeric(arg.getValue()));
    }
    public void doAuto() {
        // Nulling in8 lets the scan fall to the next non-null level.
        setIn8(new BStatusNumeric(0.0,BStatus.nullStatus));
        if (overrideTimer != null) overrideTimer.cancel();
        overrideTimer = null;
        // Clearing the expiration stops started from rescheduling or repeating auto on the next
        // start.
        setOverrideExpiration(BAbsTime.NULL);
    }

    /**
     * Sets the fallback with ok status, so it takes effect whenever in1 to in16 are all null.
     */
    public void doSet(BDouble arg) { setFallback(new BStatusNumeric(arg.getDouble()));    } 
    /**
     * Reports whether a slot of this name exists. Both a null result and NoSuchSlotException count
     * as absent.
     */
    public boolean linkExists(String linkName) {
        try {
            if (get(linkName)!=null) return true; else return false;
        }
        catch (javax.baja.sys.NoSuchSlotException e) { return false; }
    }

    /* Fields */
    double writeValue;
    /**
     * ON, OFF or NUL, as chosen by doExecute. It is compared in fbChange against the feedback
     * state ordinal.
     */
    int writeState;
    /**
     * Ordinal from 1 to 18 of the level that the last scan chose.
     */
    int activeLevel;
    /**
     * STATE_NUL, STATE_OFF and STATE_ON are the ordinals of the state facets built in started.
     */
    private static int STATE_NUL = -1;
    private static int STATE_OFF = 0;
    private static int STATE_ON = +1;
    /**
     * AUTO follows the fallback level (17). The two mismatch values come after it, matching the
     * last three level texts.
     */
    private static int AUTO = 18;
    private static int MISMATCH_FIXED = 19;
    private static int MISMATCH_AUTO = 20;
}
