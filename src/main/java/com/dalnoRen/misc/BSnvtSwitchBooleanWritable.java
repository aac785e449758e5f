package com.dalnoRen.misc;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.control.util.BOverride;
import javax.baja.lonworks.proxy.BLonEnumProxyExt;
import javax.baja.lonworks.proxy.BLonFloatProxyExt;
import javax.baja.lonworks.proxy.BLonPointFolder;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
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
import javax.baja.sys.NoSuchSlotException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.UnitDatabase;
import javax.baja.util.BWsAnnotation;
import javax.baja.util.BWsTextBlock;

////////////////////////////////////////////////////////////////
// BSnvtSwitchBooleanWritable
////////////////////////////////////////////////////////////////
public class BSnvtSwitchBooleanWritable extends BLonPointFolder
{

/////////////////////////////////////////////////////////////////
// Property
/////////////////////////////////////////////////////////////////

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////
  // Property "icon"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>icon</code> property.
   * @see #getIcon
   * @see #setIcon
   */

  public BIcon getIcon() { return (BIcon)get(icon); }
  public void setIcon(BIcon v) { set(icon,v,null); }
  public static final Property icon = newProperty(4, BIcon.make("module://kitDalnoRen/com/dalnoRen/icons/lonBoolean.png"), null);

  //////////////////////////////////////////////////////////////
  // Property "facets"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>facets</code> property.
   * @see #getFacets
   * @see #setFacets
   */

  public BFacets getFacets() { return (BFacets)get(facets); }
  public void setFacets(final BFacets v) { set(facets,v,null); }
  public static final Property facets = newProperty(0, BFacets.makeBoolean(), null);

  //////////////////////////////////////////////////////////////
  // Property "levelText"
  //////////////////////////////////////////////////////////////

  private static int[] ords = { 1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20 }; 
  /**
   * Tags pair with the ords array by position, so ordinal n shows the nth tag for actLevel.
   * Reordering or shortening either array shifts every level label, including those for ordinals
   * 18, 19 and 20 used by fbChange.
   */
  private static String[] tags = { "Acil$20Durum$20Sabit","L2","L3","L4","L5","L6","L7","Sabit",
				   "L9","L10","L11","L12","L13","L14","L15","L16","default","Otomatik","$21$2dSabit$2d$21","$21$2dOtom$2d$21" };

  /**
   * Slot for the <code>levelText</code> property.
   * @see #getLevelText
   * @see #setLevelText
   */

  public BFacets getLevelText() { return (BFacets)get(levelText); }
  public void setLevelText(final BFacets v) { set(levelText,v,null); }
  public static final Property levelText = newProperty(0, BFacets.makeEnum(BEnumRange.make(ords,tags)), null);

  //////////////////////////////////////////////////////////////
  // Property "out"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>out</code> property.
   * @see #getOut
   * @see #setOut
   */

  public BStatusBoolean getOut() { return (BStatusBoolean)get(out); }
  public void setOut(BStatusBoolean v) { set(out,v,null); }
  public static final Property out = newProperty(267, new BStatusBoolean(), null);

  //////////////////////////////////////////////////////////////
  // Property "in1"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>in1</code> property.
   * @see #getIn1
   * @see #setIn1
   */

  public BStatusBoolean getIn1() { return (BStatusBoolean)get(in1); }
  public void setIn1(BStatusBoolean v) { set(in1,v,null); }
  public static final Property in1 = newProperty(1, new BStatusBoolean(false, BStatus.nullStatus), null);

  //////////////////////////////////////////////////////////////
  // Property "in2"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>in2</code> property.
   * @see #getIn2
   * @see #setIn2
   */
   
  public BStatusBoolean getIn2() { return (BStatusBoolean)get(in2); }
  public void setIn2(BStatusBoolean v) { set(in2,v,null); }
  public static final Property in2 = newProperty(2, new BStatusBoolean(false, BStatus.nullStatus), null);

  //////////////////////////////////////////////////////////////
  // Property "in3"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>in3</code> property.
   * @see #getIn3
   * @see #setIn3
   */

  public BStatusBoolean getIn3() { return (BStatusBoolean)get(in3); }
  public void setIn3(BStatusBoolean v) { set(in3,v,null); }
  public static final Property in3 = newProperty(2, new BStatusBoolean(false, BStatus.nullStatus), null);
  
  //////////////////////////////////////////////////////////////
  // Property "in4"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>in4</code> property.
   * @see #getIn4
   * @see #setIn4
   */

  public BStatusBoolean getIn4() { return (BStatusBoolean)get(in4); }
  public void setIn4(BStatusBoolean v) { set(in4,v,null); }
  public static final Property in4 = newProperty(2, new BStatusBoolean(false, BStatus.nullStatus), null);

  //////////////////////////////////////////////////////////////
  // Property "in5"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>in5</code> property.
   * @see #getIn5
   * @see #setIn5
   */

  public BStatusBoolean getIn5() { return (BStatusBoolean)get(in5); }
  public void setIn5(BStatusBoolean v) { set(in5,v,null); }
  public static final Property in5 = newProperty(2, new BStatusBoolean(false, BStatus.nullStatus), null);

  //////////////////////////////////////////////////////////////
  // Property "in6"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>in6</code> property.
   * @see #getIn6
   * @see #setIn6
   */

  public BStatusBoolean getIn6() { return (BStatusBoolean)get(in6); }
  public void setIn6(BStatusBoolean v) { set(in6,v,null); }
  public static final Property in6 = newProperty(2, new BStatusBoolean(false, BStatus.nullStatus), null);

  //////////////////////////////////////////////////////////////
  // Property "in7"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>in7</code> property.
   * @see #getIn7
   * @see #setIn7
   */

  public BStatusBoolean getIn7() { return (BStatusBoolean)get(in7); }
  public void setIn7(BStatusBoolean v) { set(in7,v,null); }
  public static final Property in7 = newProperty(2, new BStatusBoolean(false, BStatus.nullStatus), null);

  //////////////////////////////////////////////////////////////
  // Property "in8"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>in8</code> property.
   * @see #getIn8
   * @see #setIn8
   */

  public BStatusBoolean getIn8() { return (BStatusBoolean)get(in8); }
  public void setIn8(BStatusBoolean v) { set(in8,v,null); }
  public static final Property in8 = newProperty(1, new BStatusBoolean(false, BStatus.nullStatus), null);
  
  //////////////////////////////////////////////////////////////
  // Property "in9"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>in9</code> property.
   * @see #getIn9
   * @see #setIn9
   */

  public BStatusBoolean getIn9() { return (BStatusBoolean)get(in9); }
  public void setIn9(BStatusBoolean v) { set(in9,v,null); }
  public static final Property in9 = newProperty(2, new BStatusBoolean(false, BStatus.nullStatus), null);
  
  //////////////////////////////////////////////////////////////
  // Property "in10"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>in10</code> property.
   * @see #getIn10
   * @see #setIn10
   */

  public BStatusBoolean getIn10() { return (BStatusBoolean)get(in10); }
  public void setIn10(BStatusBoolean v) { set(in10,v,null); }
  public static final Property in10 = newProperty(2, new BStatusBoolean(false, BStatus.nullStatus), null);  

  //////////////////////////////////////////////////////////////
  // Property "in11"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>in11</code> property.
   * @see #getIn11
   * @see #setIn11
   */

  public BStatusBoolean getIn11() { return (BStatusBoolean)get(in11); }
  public void setIn11(BStatusBoolean v) { set(in11,v,null); }
  public static final Property in11 = newProperty(2, new BStatusBoolean(false, BStatus.nullStatus), null);
  
  //////////////////////////////////////////////////////////////
  // Property "in12"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>in12</code> property.
   * @see #getIn12
   * @see #setIn12
   */

  public BStatusBoolean getIn12() { return (BStatusBoolean)get(in12); }
  public void setIn12(BStatusBoolean v) { set(in12,v,null); }
  public static final Property in12 = newProperty(2, new BStatusBoolean(false, BStatus.nullStatus), null);

  //////////////////////////////////////////////////////////////
  // Property "in13"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>in13</code> property.
   * @see #getIn13
   * @see #setIn13
   */

  public BStatusBoolean getIn13() { return (BStatusBoolean)get(in13); }
  public void setIn13(BStatusBoolean v) { set(in13,v,null); }
  public static final Property in13 = newProperty(2, new BStatusBoolean(false, BStatus.nullStatus), null);

  //////////////////////////////////////////////////////////////
  // Property "in14"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>in14</code> property.
   * @see #getIn14
   * @see #setIn14
   */

  public BStatusBoolean getIn14() { return (BStatusBoolean)get(in14); }
  public void setIn14(BStatusBoolean v) { set(in14,v,null); }
  public static final Property in14 = newProperty(2, new BStatusBoolean(false, BStatus.nullStatus), null);
  
  //////////////////////////////////////////////////////////////
  // Property "in15"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>in15</code> property.
   * @see #getIn15
   * @see #setIn15
   */

  public BStatusBoolean getIn15() { return (BStatusBoolean)get(in15); }
  public void setIn15(BStatusBoolean v) { set(in15,v,null); }
  public static final Property in15 = newProperty(2, new BStatusBoolean(false, BStatus.nullStatus), null);

  //////////////////////////////////////////////////////////////
  // Property "in16"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>in16</code> property.
   * @see #getIn16
   * @see #setIn16
   */

  public BStatusBoolean getIn16() { return (BStatusBoolean)get(in16); }
  public void setIn16(BStatusBoolean v) { set(in16,v,null); }
  public static final Property in16 = newProperty(10, new BStatusBoolean(false, BStatus.nullStatus), null);

  //////////////////////////////////////////////////////////////
  // Property "fallback"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>fallback</code> property.
   * @see #getFallback
   * @see #setFallback
   */

  public BStatusBoolean getFallback() { return (BStatusBoolean)get(fallback); }
  public void setFallback(BStatusBoolean v) { set(fallback,v,null); }
  public static final Property fallback = newProperty(0, new BStatusBoolean(false, BStatus.nullStatus), null);

  //////////////////////////////////////////////////////////////
  // Property "overrideExpiration"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>overrideExpiration</code> property.
   * @see #getOverrideExpiration
   * @see #setOverrideExpiration
   */

  public BAbsTime getOverrideExpiration() { return (BAbsTime)get(overrideExpiration); }
  public void setOverrideExpiration(BAbsTime v) { set(overrideExpiration,v,null); }
  public static final Property overrideExpiration = newProperty(257, BAbsTime.NULL, null);

  //////////////////////////////////////////////////////////////
  // Property "actLevel"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>actLevel</code> property.
   * @see #getActLevel
   * @see #setActLevel
   */

  public BStatusEnum getActLevel() { return (BStatusEnum)get(actLevel); }
  public void setActLevel(final BStatusEnum v) { set(actLevel,v,null); }
  public static final Property actLevel = newProperty(3, new BStatusEnum(), null);

  //////////////////////////////////////////////////////////////
  // Property "wrValue"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>wrValue</code> property.
   * @see #getWrValue
   * @see #setWrValue
   */

  public BStatusBoolean getWrValue() { return (BStatusBoolean)get(wrValue); }
  public void setWrValue(BStatusBoolean v) { set(wrValue,v,null); }
  public static final Property wrValue = newProperty(259, new BStatusBoolean(), null);

  //////////////////////////////////////////////////////////////
  // Property "fbValue"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>fbValue</code> property.
   * @see #getFbValue
   * @see #setFbValue
   */

  public BStatusNumeric getFbValue() { return (BStatusNumeric)get(fbValue); }
  public void setFbValue(BStatusNumeric v) { set(fbValue,v,null); }
  public static final Property fbValue = newProperty(2, new BStatusNumeric(), null);

  //////////////////////////////////////////////////////////////
  // Property "fbState"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>fbState</code> property.
   * @see #getFbState
   * @see #setFbState
   */

  public BStatusEnum getFbState() { return (BStatusEnum)get(fbState); }
  public void setFbState(BStatusEnum v) { set(fbState,v,null); }
  public static final Property fbState = newProperty(2, new BStatusEnum(), null);

  //////////////////////////////////////////////////////////////
  // Property "targetCompSuffix"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>targetCompSuffix</code> property.
   * @see #getTargetCompSuffix
   * @see #setTargetCompSuffix
   */

  public String getTargetCompSuffix() { return getString(targetCompSuffix); }
  public void setTargetCompSuffix(String v) { setString(targetCompSuffix,v,null); }
  /**
   * Appended to both the nvi and nvo names to form each proxy's target component.
   */
  public static final Property targetCompSuffix = newProperty(0, "12", null);

  //////////////////////////////////////////////////////////////
  // Property "nviTargetCompString"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>nviTargetCompString</code> property.
   * @see #getNviTargetCompString
   * @see #setNviTargetCompString
   */

  public String getNviTargetCompString() { return getString(nviTargetCompString); }
  public void setNviTargetCompString(String v) { setString(nviTargetCompString,v,null); }
  public static final Property nviTargetCompString = newProperty(4, "nviUOValue", null);

  //////////////////////////////////////////////////////////////
  // Property "nvoTargetCompString"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>nvoTargetCompString</code> property.
   * @see #getNvoTargetCompString
   * @see #setNvoTargetCompString
   */

  public String getNvoTargetCompString() { return getString(nvoTargetCompString); }
  public void setNvoTargetCompString(String v) { setString(nvoTargetCompString,v,null); }
  public static final Property nvoTargetCompString = newProperty(4, "nvoUOFeedback", null);

//////////////////////////////////////////////////////////////
  // Action "execute"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>execute</code> action.
   * @see #execute()
   */

  public void execute() { invoke(execute, null, null); }
  public static final Action execute = newAction(20, null);

  //////////////////////////////////////////////////////////////
  // Action "emergencyActive"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>emergencyActive</code> action.
   * @see #emergencyActive()
   */

  public void emergencyActive() { invoke(emergencyActive, null, null); }
  public static final Action emergencyActive = newAction(4, null);

  //////////////////////////////////////////////////////////////
  // Action "emergencyInactive"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>emergencyInactive</code> action.
   * @see #emergencyInactive()
   */

  public void emergencyInactive() { invoke(emergencyInactive, null, null); }
  public static final Action emergencyInactive = newAction(4, null);

  //////////////////////////////////////////////////////////////
  // Action "emergencyAuto"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>emergencyAuto</code> action.
   * @see #emergencyAuto()
   */

  public void emergencyAuto() { invoke(emergencyAuto, null, null); }
  public static final Action emergencyAuto = newAction(4, null);

  //////////////////////////////////////////////////////////////
  // Action "active"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>active</code> action.
   * @see #active(BOverride arg)
   */

  public void active(final BOverride arg) { invoke(active, arg, null); }
  public static final Action active = newAction(256, new BOverride(), null);

  //////////////////////////////////////////////////////////////
  // Action "inactive"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>inactive</code> action.
   * @see #inactive(BOverride arg)
   */

  public void inactive(final BOverride arg) { invoke(inactive, arg, null); }
  public static final Action inactive = newAction(256, new BOverride(), null);

  //////////////////////////////////////////////////////////////
  // Action "auto"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>auto</code> action.
   * @see #auto()
   */

  public void auto() { invoke(auto, null, null); }
  public static final Action auto = newAction(256, null);

  //////////////////////////////////////////////////////////////
  // Action "set"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>set</code> action.
   * @see #set(BBoolean arg)
   */

  public void set(final BBoolean arg) { invoke(set, arg, null); }
  public static final Action set = newAction(260, BBoolean.FALSE, null);

  //////////////////////////////////////////////////////////////
  // Property "nviValue"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>nviValue</code> property.
   * @see #getNviValue
   * @see #setNviValue
   */

  public BNumericWritable getNviValue() { return (BNumericWritable)get(nviValue); }
  public void setNviValue(BNumericWritable v) { set(nviValue,v,null); }
  public static final Property nviValue = newProperty(1, new BNumericWritable(), null);

  //////////////////////////////////////////////////////////////
  // Property "nviState"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>nviState</code> property.
   * @see #getNviState
   * @see #setNviState
   */

  public BEnumWritable getNviState() { return (BEnumWritable)get(nviState); }
  public void setNviState(BEnumWritable v) { set(nviState,v,null); }
  public static final Property nviState = newProperty(1, new BEnumWritable(), null);

  //////////////////////////////////////////////////////////////
  // Property "nvoFbValue"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>nvoFbValue</code> property.
   * @see #getNvoFbValue
   * @see #setNvoFbValue
   */

  public BNumericPoint getNvoFbValue() { return (BNumericPoint)get(nvoFbValue); }
  public void setNvoFbValue(BNumericPoint v) { set(nvoFbValue,v,null); }
  public static final Property nvoFbValue = newProperty(0, new BNumericPoint(), null);

  //////////////////////////////////////////////////////////////
  // Property "nvoFbState"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>nvoFbState</code> property.
   * @see #getNvoFbState
   * @see #setNvoFbState
   */

  public BEnumPoint getNvoFbState() { return (BEnumPoint)get(nvoFbState); }
  public void setNvoFbState(BEnumPoint v) { set(nvoFbState,v,null); }
  public static final Property nvoFbState = newProperty(1, new BEnumPoint(), null);

  //////////////////////////////////////////////////////////////
  // Property "textBlock1"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>textBlock1</code> property.
   * @see #getTextBlock1
   * @see #setTextBlock1
   */

  public BWsTextBlock getTextBlock1() { return (BWsTextBlock)get(textBlock1); }
  public void setTextBlock1(BWsTextBlock v) { set(textBlock1,v,null); }
  public static final Property textBlock1 = newProperty(1, new BWsTextBlock(), null);

  //////////////////////////////////////////////////////////////
  // Property "textBlock2"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>textBlock2</code> property.
   * @see #getTextBlock2
   * @see #setTextBlock2
   */

  public BWsTextBlock getTextBlock2() { return (BWsTextBlock)get(textBlock2); }
  public void setTextBlock2(BWsTextBlock v) { set(textBlock2,v,null); }
  public static final Property textBlock2 = newProperty(1, new BWsTextBlock(), null);

  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSnvtSwitchBooleanWritable.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Overriding getAgents to put the PropertySheet topmost in the
   * list and the LonWorks point manager at the bottom.
   */
  @Override
  public AgentList getAgents(Context cx)
  {
    // Reorders the agents returned by the superclass in place. Agent types not named here keep
    // their relative order.
    AgentList list = super.getAgents(cx);
    AgentInfo[] infos = list.list();
    for (int i=0; i<infos.length; i++)
    {
      String s=infos[i].getAgentType().toString();
      if (s.equals("lonworks:LonPointManager"))
        list.toBottom(infos[i]);
      else if (s.equals("workbench:PropertySheet"))
        list.toTop(infos[i]);
    }
    return list;
  }

/////////////////////////////////////////////////////////////////
// BProperty facets
/////////////////////////////////////////////////////////////////

  @Override
  public BFacets getSlotFacets(Slot slot) {
    // Every slot whose name starts with "in", plus out and fallback, shows the shared boolean
    // facets, so changing facets relabels all of them together.
    if (slot == out || slot.getName().startsWith("in") || slot == fallback)
      return getFacets();
    else if (slot == actLevel)
      return getLevelText();
    else
      return super.getSlotFacets(slot);
  }

/////////////////////////////////////////////////////////////////
// Layout
/////////////////////////////////////////////////////////////////
    private void position(BComponent comp,int x,int y,int w,int h)
{
	// Any existing annotation is removed first so that add() does not collide with a slot of the
	// same name.
	BWsAnnotation oldWAnnot = (BWsAnnotation)comp.get("wsAnnotation");
    if (oldWAnnot!=null)
    	comp.remove("wsAnnotation");
    
    BWsAnnotation newWAnnot = BWsAnnotation.make(x, y, w, h);
  	comp.add("wsAnnotation",newWAnnot);
}

/////////////////////////////////////////////////////////////////
// StartStop
/////////////////////////////////////////////////////////////////
  public void started() throws Exception
  {
	BNumericWritable nviVal = getNviValue();
	BEnumWritable nviStt = getNviState();
	BNumericPoint nvoVal = getNvoFbValue();
	BEnumPoint nvoStt = getNvoFbState();
	
	// These local arrays shadow the static ords and tags. Ordinals -1, 0 and 1 line up with
	// STATE_NUL, STATE_OFF and STATE_ON.
	int[] ords = {-1,0,1};
	String[] tags = {"stateNul","stateOff","stateOn" };
	BFacets enumfacets = BFacets.makeEnum(BEnumRange.make(ords, tags));
    // Percent, 1 decimal, range 0 to 100, matching the 0 or 100 written by doExecute.
    BFacets numfacets = BFacets.makeNumeric(UnitDatabase.getUnit("percent"), 1, 0, 100);
	nviVal.setFacets(numfacets);
  	nviStt.setFacets(enumfacets);
    nvoVal.setFacets(numfacets);
  	nvoStt.setFacets(enumfacets);
  	
	BWsTextBlock tb = this.getTextBlock1();
	tb.setFont("10pt Arial"); /* emphasize text */
	tb.setText("Asagidaki dort LonProxy komponenti gereklidir:\n" +
			"- mevcut linklerini bozmayin,\n" +
			"- yeni link yapmayin.\n" +
			"Alarm ya da history gibi bir extension\n" +
			"kullanilacaksa ust komponentin out cikisini\n" +
			"bir BooleanWritable'a linkleyerek kullanin.");
	tb.setBackground("#ffc0c0c0");
	// The text blocks are repositioned and restyled on every start, so edits made in the wire
	// sheet do not survive a restart.
	tb.setWsAnnotation(BWsAnnotation.make(1,  11, 19, 7));
	tb.setSelectable(false);
	
	BWsTextBlock tb2 = this.getTextBlock2();
	tb2.setBorder(true);
	tb2.setSelectable(false);
	tb2.setWsAnnotation(BWsAnnotation.make(1, 11, 19, 21));

	position(nviStt,2,19,8,6);
	position(nviVal,11,19,8,6);
	position(nvoStt,2,26,8,4);
	position(nvoVal,11,26,8,4);

	// link the feedback points to the fbValue/fbState slots
	if (! linkExists("fbValueLink") )
	{
		// The link slot name is the guard against duplicate links on every start. Removing or
		// renaming the slot makes the next start add a new link.
		BLink link = makeLink(nvoVal,BNumericWritable.out,BSnvtSwitchNumericWritable.fbValue,null);
		add("fbValueLink",link,4);
	}
	if (!linkExists("fbStateLink"))
	{
		BLink link = makeLink(nvoStt,BNumericWritable.out,BSnvtSwitchNumericWritable.fbState,null);
		add("fbStateLink",link,4);
	}
	
	// define proxy extensions
    if ( ! (nviVal.getProxyExt() instanceof BLonFloatProxyExt) )		// Check if it is already defined
    {
    	BLonFloatProxyExt x = new BLonFloatProxyExt();
    	x.setTargetComp(getNviTargetCompString()+getTargetCompSuffix());
    	x.setTargetName("value");
    	x.setDeviceFacets(numfacets);
    	nviVal.setProxyExt(x);
    }
    if ( ! (nviStt.getProxyExt() instanceof BLonEnumProxyExt) )		// Check if it is already defined
    {
    	BLonEnumProxyExt x = new BLonEnumProxyExt();
    	x.setTargetComp(getNviTargetCompString()+getTargetCompSuffix());
    	x.setTargetName("state");
    	x.setDeviceFacets(enumfacets);
    	nviStt.setProxyExt(x);
    }
    if ( ! (nvoVal.getProxyExt() instanceof BLonFloatProxyExt) )		// Check if it is already defined
    {
    	BLonFloatProxyExt x = new BLonFloatProxyExt();
  		x.setTargetComp(getNvoTargetCompString()+getTargetCompSuffix());
    	x.setTargetName("value");
    	x.setDeviceFacets(numfacets);
    	nvoVal.setProxyExt(x);
    }
    if ( ! (nvoStt.getProxyExt() instanceof BLonEnumProxyExt) )		// Check if it is already defined
    {
    	BLonEnumProxyExt x = new BLonEnumProxyExt();
  		x.setTargetComp(getNvoTargetCompString()+getTargetCompSuffix());
    	x.setTargetName("state");
    	x.setDeviceFacets(enumfacets);
    	nvoStt.setProxyExt(x);
    }
    
    // Start timers for Override services
    BAbsTime overrideExpiration = getOverrideExpiration();
    // Restores a timed override across a restart. Nothing is rescheduled when no expiration is
    // stored; one that passed while the station was stopped ends the override now.
    if ( overrideExpiration.getMillis() != 0 )
    {
    	BAbsTime now = BAbsTime.now();
    	if ( overrideExpiration.isAfter(now) ) // still active: assure timer
    	{
   			// Remaining time from now to the stored expiration; for example, an expiration 90 s
   			// ahead schedules auto after 90 s.
   			BRelTime duration = now.delta(overrideExpiration);
   			// Cancels any earlier ticket so only one pending auto remains.
   			if ( overrideTimer != null )
    		{
    			overrideTimer.cancel();
    		}
    		overrideTimer = Clock.schedule(this, duration, auto, null);
    	}
    	else auto(); // expired while stopped
    }
    // Runs last, so proxies, links and facets exist before the first write, and the non-persisted
    // state fields are filled.
    execute();
  }
    
  public void stopped() throws Exception
  {
	  // Cancelling the ticket stops a pending auto from firing on a stopped component. The stored
	  // expiration is kept so that started() can restore the timer.
	  if ( overrideTimer != null )
	  {
		overrideTimer.cancel();
		overrideTimer=null;
	  }
  }

/////////////////////////////////////////////////////////////////
// Events
/////////////////////////////////////////////////////////////////
  
  public void changed(final Property prop, final Context cx)
  {
	if (isRunning())
    {
      // isFrozen limits this to the static in1..in16 and fallback properties. A dynamic slot whose
      // name starts with "in" does not trigger execute. fbValue and fbState arrive through the
      // feedback links added in started().
      if ( prop.isFrozen() && 
    		  (prop.getName().startsWith("in") || prop==fallback) )
    	execute();
      if ( prop==fbValue || prop==fbState )
    	  fbChange();
      // Changing the name or suffix slots re-targets all four proxy extensions at once.
      if ( prop==targetCompSuffix || prop==nviTargetCompString || prop==nvoTargetCompString )
    	  nvChange();
    }
  }

/////////////////////////////////////////////////////////////////
// Actions
/////////////////////////////////////////////////////////////////

  boolean writeValue;
  /**
   * These fields are not slots, so they are not persisted. After a restart they hold Java defaults
   * until started() calls execute(). fbChange() compares feedback against them, so doExecute must
   * set them before calling fbChange().
   */
  int writeState;
  int activeLevel;

  /**
   * These values must match the ordinals of the enum range built in started() (-1, 0, 1). The
   * values 18, 19 and 20 are ordinals of the levelText range used for actLevel.
   */
  private static int STATE_NUL = -1;
  private static int STATE_OFF = 0;
  private static int STATE_ON = 1;
  /**
   * AUTO is ordinal 18, the "Otomatik" tag of levelText, as in BSnvtSwitchNumericWritable.
   */
  private static int AUTO = 18;
  private static int MISMATCH_FIXED = 19;
  private static int MISMATCH_AUTO = 20;

  public void doExecute()
  {
    // Priority chain: the lowest-numbered input with a non-null status wins, then fallback (level
    // 17), and if none is set, level 18. Example: in3 false and in9 true both set gives writeValue
    // false and activeLevel 3. Changing the order changes which source wins.
    if(!getIn1().getStatus().isNull())
    {
      writeValue = getIn1().getValue();
      activeLevel = 1;
    }
    else if(!getIn2().getStatus().isNull())
    {
      writeValue = getIn2().getValue();
      activeLevel = 2;
    }
    else if(!getIn3().getStatus().isNull())
    {
      writeValue = getIn3().getValue();
      activeLevel = 3;
    }
    else if(!getIn4().getStatus().isNull())
    {
      writeValue = getIn4().getValue();
      activeLevel = 4;
    }
    else if(!getIn5().getStatus().isNull())
    {
      writeValue = getIn5().getValue();
      activeLevel = 5;
    }
    else if(!getIn6().getStatus().isNull())
    {
      writeValue = getIn6().getValue();
      activeLevel = 6;
    }
    else if(!getIn7().getStatus().isNull())
    {
      writeValue = getIn7().getValue();
      activeLevel = 7;
    }
    else if(!getIn8().getStatus().isNull())
    {
      writeValue = getIn8().getValue();
      activeLevel = 8;
    }
    else if(!getIn9().getStatus().isNull())
    {
      writeValue = getIn9().getValue();
      activeLevel = 9;
    }
    else if(!getIn10().getStatus().isNull())
    {
      writeValue = getIn10().getValue();
      activeLevel = 10;
    }
    else if(!getIn11().getStatus().isNull())
    {
      writeValue = getIn11().getValue();
      activeLevel = 11;
    }
    else if(!getIn12().getStatus().isNull())
    {
      writeValue = getIn12().getValue();
      activeLevel = 12;
    }
    else if(!getIn13().getStatus().isNull())
    {
      writeValue = getIn13().getValue();
      activeLevel = 13;
    }
    else if(!getIn14().getStatus().isNull())
    {
      writeValue = getIn14().getValue();
      activeLevel = 14;
    }
    else if(!getIn15().getStatus().isNull())
    {
      writeValue = getIn15().getValue();
      activeLevel = 15;
    }
    else if(!getIn16().getStatus().isNull())
    {
      writeValue = getIn16().getValue();
      activeLevel = 16;
    }
    else if(!getFallback().getStatus().isNull())
    {
      writeValue = getFallback().getValue();
      activeLevel = 17;
    }
    else
    {
      writeValue = false;
      activeLevel = AUTO;
    }
    
    // wrValue only mirrors the chosen value and is not read back by any logic here.
    getWrValue().setValue(writeValue); // only for documentation
    // writeState is ON or OFF for any real source, levels 1 to 17 including fallback, and NUL only
    // at level 18 when nothing is set. Example: all inputs null gives writeValue false, level 18,
    // nviValue 0 and nviState -1.
    writeState=(activeLevel<AUTO ? (writeValue?STATE_ON:STATE_OFF):STATE_NUL);
    
    // The boolean is written as a percentage, 100 for true and 0 for false, to match the numeric
    // facets.
    getNviValue().set(BDouble.make(writeValue?100:0));
    getNviState().set(BDynamicEnum.make(writeState));
    // Recomputes out and actLevel right away against the new write, without waiting for feedback
    // to change.
    fbChange();
  }
  
  public void fbChange()
  {
	  // Report the current State of Slot out, accounting for any conditions of the
	  //  underlying components.
	  getOut().setValue(
			  (getFbValue().getValue() >0.0 &&
					  getFbState().getValue().getOrdinal() != STATE_OFF));
	  getOut().setStatus(getFbValue().getStatus());
	  // Levels 1 and 8 are the inputs written by the emergency and override actions, so only those
	  // sources mark out as overridden.
	  getOut().setStatusOverridden(activeLevel==1 || activeLevel==8);
	  
	  // calculate Slot ActLevel as well
	  int lvl = MISMATCH_FIXED;
	  // Derives actLevel from feedback against what was written. If feedback state is NUL, the
	  // result is AUTO (18) when nothing was written, otherwise MISMATCH_AUTO (20). If feedback
	  // value and state both match what was written, the result is the winning level. Anything
	  // else is MISMATCH_FIXED (19). Example: in5 true gives writeValue true, writeState 1 and
	  // level 5; feedback 100 with state 1 yields 5, while feedback 0 yields 19.
	  int fbS = getFbState().getValue().getOrdinal();
	  if ( fbS==STATE_NUL )
	  {
		  // writeState is NUL only at level 18, so a NUL feedback state matches only when no
		  // input, fallback included, is set.
		  lvl = (writeState==STATE_NUL ? AUTO : MISMATCH_AUTO);
	  }
	  else if ( (getFbValue().getValue()>0.0 == writeValue) && (fbS==writeState) )
	  {
		  lvl = activeLevel;
	  }
	  getActLevel().setValue( BDynamicEnum.make(lvl) );
  }
  
  public void nvChange()
  {
	  // The casts hold only while each proxy extension is the type installed by started(). Target
	  // names are built as name plus suffix, for example "nviUOValue" + "12" gives "nviUOValue12".
	  BLonFloatProxyExt x1 = (BLonFloatProxyExt)(getNviValue().getProxyExt());
	  x1.setTargetComp(getNviTargetCompString()+getTargetCompSuffix());
	  BLonFloatProxyExt x2 = (BLonFloatProxyExt)(getNvoFbValue().getProxyExt());
	  x2.setTargetComp(getNvoTargetCompString()+getTargetCompSuffix());
	  BLonEnumProxyExt x3 = (BLonEnumProxyExt)(getNviState().getProxyExt());
	  x3.setTargetComp(getNviTargetCompString()+getTargetCompSuffix());
	  BLonEnumProxyExt x4 = (BLonEnumProxyExt)(getNvoFbState().getProxyExt());
	  x4.setTargetComp(getNvoTargetCompString()+getTargetCompSuffix());
  }

 
//EMERGENCY actions
  
  public void doEmergencyActive()
  {
  	// in1 is the highest priority, so this wins over every other input and marks out as
  	// overridden.
  	setIn1(new BStatusBoolean(true));
  }
    
  public void doEmergencyInactive()
  {
  	setIn1(new BStatusBoolean(false));
  }
  
  public void doEmergencyAuto()
  {
  	// A null status on in1 releases the emergency level.
  	setIn1(new BStatusBoolean(false, BStatus.nullStatus));
  }
    
//Override services
 
  public void doActive(final BOverride arg)
  {
      // Any previous timer is cancelled before a new one is scheduled, so a second override
      // replaces the first rather than racing it.
      if ( overrideTimer != null )
      {
  		overrideTimer.cancel();
      }
      BRelTime duration = arg.getDuration();
      // A positive duration schedules auto and stores the end time, for example 30 min gives
      // Clock.millis() + 1,800,000. A zero or negative duration leaves the override in place until
      // auto is invoked.
      if ( duration.getMillis() > 0 )
      {
          setOverrideExpiration(BAbsTime.make(Clock.millis()+duration.getMillis()));
    	  overrideTimer = Clock.schedule(this, duration, auto, null);
      }
      else
      {
          setOverrideExpiration(BAbsTime.NULL);
      }
  	// in8 is written after the timer setup; through changed() this re-runs execute at level 8
  	// unless in1..in7 is set.
  	setIn8(new BStatusBoolean(true));
  }
  
  /**
   * Same timing rules as doActive, but it forces in8 to false.
   */
  public void doInactive(final BOverride arg)
  {
      if ( overrideTimer != null )
      {
		overrideTimer.cancel();
      }
      BRelTime duration = arg.getDuration();
      if ( duration.getMillis() > 0 )
      {
          setOverrideExpiration(BAbsTime.make(Clock.millis()+duration.getMillis()));
    	  overrideTimer = Clock.schedule(this, duration, auto, null);
      }
      else
      {
          setOverrideExpiration(BAbsTime.NULL);
      }
  	  setIn8(new BStatusBoolean(false));
  }
  
  public void doAuto()
  {
	  // Null status on in8 releases level 8, so control falls to the next non-null input.
	  setIn8(new BStatusBoolean(false, BStatus.nullStatus));
	  if ( overrideTimer != null )
	  {
		overrideTimer.cancel();
	  }
	  overrideTimer = null;
      // Clearing the expiration keeps started() from rescheduling a timer after a restart.
      setOverrideExpiration(BAbsTime.NULL);
  }
   
  public void doSet(final BBoolean arg)
  {
	  // The wrapper gets a non-null status, so fallback takes part in the priority chain at level
	  // 17.
	  setFallback(new BStatusBoolean(arg.getBoolean()));
	  // nothing to do here: execute() will be called upon Freeze of fallback Slot
  }
  
///////////////////////////////////////////////////////////////
// Utilities
/////////////////////////////////////////////////////////////////

  private Clock.Ticket overrideTimer = null;

  public boolean linkExists(String slotname)
  {
    try
    {
      // Only a slot with that name counts; a missing slot raises NoSuchSlotException, which is
      // reported as false.
      if (get(slotname)!=null)
        return true;
      else
        return false;
    }
    catch (NoSuchSlotException e)
    {
      return false;
    }
  }
}
