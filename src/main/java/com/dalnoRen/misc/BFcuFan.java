/*
 * Drives a fan coil fan from a speed command and reports its feedback. When userCmd changes, or
 * once at start, usercommand maps the selected speed to a percentage on outValue and a LON state
 * on outState. When FbState or FbValue changes, feedbackcov mirrors the feedback onto those same
 * two outputs and derives the running, off, speed and auto flags plus a fanSpeed enum, so
 * whichever of the two ran last decides the outputs. getSlotFacets gives fanSpeed and fanAuto the
 * facets stored in fanSpeedFacets and fanAutoFacets.
 */
package com.dalnoRen.misc;

import com.dalnoRen.enums.BFanSpeedEnum;

import javax.baja.lonworks.enums.BLonStateEnum;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.UnitDatabase;

/**
 *@used to add control properties and methods
 */

public class BFcuFan
  extends BComponent
{

////////////////////////////////////////////////////
//SOURCE
/////////////////////////////////////////////////
  public static final Property userCmd = newProperty(10,new BStatusEnum(),BFacets.makeEnum(BEnumRange.make(BFanSpeedEnum.TYPE)));
  public BStatusEnum getUserCmd(){return (BStatusEnum)get(userCmd);}
  public void setUserCmd(BStatusEnum v){set(userCmd,v,null);}
  
  /**
   * Feedback state in LON terms; feedbackcov treats ordinal 0 as stopped and ordinal -1 as
   * automatic.
   */
  public static final Property FbState = newProperty(10,new BStatusEnum(),BFacets.makeEnum(BEnumRange.make(BLonStateEnum.TYPE)));
  public BStatusEnum getFbState(){return (BStatusEnum)get(FbState);}
  public void setFbState(BStatusEnum v){set(FbState,v,null);};
  
  /**
   * Feedback speed in percent, limited by its facets to 0 to 100 with one decimal place.
   */
  public static final Property FbValue = newProperty(10,new BStatusNumeric(),BFacets.makeNumeric(UnitDatabase.getUnit("percent"), 1, 0.0,100.0)); 
  public BStatusNumeric getFbValue(){return (BStatusNumeric)get(FbValue);}
  public void setFbValue(BStatusNumeric v){set(FbValue,v,null);}
  
  
///////////////////////////////////////////////
//SINK
///////////////////////////////////////////////
  public static final Property outState = newProperty(11,new BStatusEnum(),BFacets.makeEnum(BEnumRange.make(BLonStateEnum.TYPE)));
  public BStatusEnum getOutState(){return (BStatusEnum)get(outState);}
  public void setOutState(BStatusEnum v){set(outState,v,null);}
  
 
  public static final Property outValue = newProperty(11,new BStatusNumeric(),BFacets.makeNumeric(UnitDatabase.getUnit("percent"), 1, 0.0,100.0));
  public BStatusNumeric getOutValue(){return (BStatusNumeric)get(outValue);}
  public void setOutValue(BStatusNumeric v){set(outValue,v,null);}


//////////////////////////////////////////////////
//BOOLEAN E.G Fan Running,ON /OFF,LOW,Med,HI
//////////////////////////////////////////////////

  public static final Property fanRunning= newProperty(3 , new BStatusBoolean(), null); 
  public BStatusBoolean getFanRunning(){return (BStatusBoolean)get(fanRunning);}
  public void setFanRunning(BStatusBoolean v){set(fanRunning,v,null);}
  
  public static final Property fanOff= newProperty(3 , new BStatusBoolean(), null); 
  public BStatusBoolean getFanOff(){return (BStatusBoolean)get(fanOff);}
  public void setFanOff(BStatusBoolean v){set(fanOff,v,null);}
   
  public static final Property fanLow= newProperty(3 , new BStatusBoolean(), null); 
  public BStatusBoolean getFanLow(){return (BStatusBoolean)get(fanLow);}
  public void setFanLow(BStatusBoolean v){set(fanLow,v,null);}

  public static final Property fanMed= newProperty(3 , new BStatusBoolean(), null); 
  public BStatusBoolean getFanMed(){return (BStatusBoolean)get(fanMed);}
  public void setFanMed(BStatusBoolean v){set(fanMed,v,null);}

  public static final Property fanHi= newProperty(3 , new BStatusBoolean(), null); 
  public BStatusBoolean getFanHi(){return (BStatusBoolean)get(fanHi);}
  public void setFanHi(BStatusBoolean v){set(fanHi,v,null);}


/////////////////////////////////////////////////
//Read anly fanAuto Property & facet
/////////////////////////////////////////////////


  public static final Property fanAutoFacets = newProperty(0,BFacets.makeBoolean("Auto", "Fixed"), null);
  /**
   * Boolean facets shown for fanAuto through getSlotFacets, so true reads as Auto and false as
   * Fixed.
   */
  public BFacets  getFanAutoFacets(){return(BFacets)get(fanAutoFacets);}
  public void setFanAutoFacets(BFacets v){set(fanAutoFacets,v,null);}
  


  public static final Property fanAuto = newProperty(3 , new BStatusBoolean(), null); 
  public BStatusBoolean getFanAuto(){return (BStatusBoolean)get(fanAuto);}
  public void setFanAuto(BStatusBoolean v){set(fanAuto,v,null);}

//////////////////////////////////////////////////////////////////////
//Read anly FanSpeed Property & Facet
/////////////////////////////////////////////////////////////////////


  public static final Property fanSpeedFacets= newProperty(0,BFacets.makeEnum(BEnumRange.make(BFanSpeedEnum.TYPE)), null);//Enum Facet
  /**
   * Enum facets with the BFanSpeedEnum range, shown for fanSpeed so the bare ordinal that
   * feedbackcov writes displays as a speed name.
   */
  public BFacets getFanSpeedFacets(){return (BFacets)get(fanSpeedFacets);}
  public void setFanSpeedFacets(BFacets v){set(fanSpeedFacets,v,null);}

  public static final Property fanSpeed= newProperty(3 , new BStatusEnum(), null); //Enum
  public BStatusEnum getFanSpeed(){return (BStatusEnum)get(fanSpeed);}
  public void setFanSpeed(BStatusEnum v){set(fanSpeed,v,null);}

////////////////////////////////////////////////////////////////////////
 @Override
public Type getType(){return TYPE;}
 public static final Type TYPE = Sys.loadType(BFcuFan.class);
////////////////////////////////////////////////////////////////////////
/*
 *@ to overide the summary for the Read only Facets 
*/
//////////////////////////////////////////////////////////////////////////

  @Override
public BFacets getSlotFacets(Slot slot)
  {
    // fanSpeed and fanAuto are declared without facets, so theirs come from the stored facet
    // properties; the match is by identity against the static Property objects, and every other
    // slot keeps the default.
    if (slot == fanSpeed )
      return  getFanSpeedFacets();
  if (slot == fanAuto )
     return getFanAutoFacets();
    return super.getSlotFacets(slot);
  }

///////////////////////////////////////////////////////////////////////
/*
 *Invoked on all #changed# & #started#
 */
////////////////////////////////////////////////////////////////////////
@Override
  public void started(){
   // Applies the stored command once so the outputs match userCmd after start; the feedback flags
   // stay as they are until feedback next changes.
   usercommand();
  }//End of started

  @Override
public void changed(Property property ,Context context){  
    // Changes arriving before the component is running are ignored; started applies the command in
    // that case.
    if(!isRunning()) return;
    
	if(property.equals(userCmd))usercommand();
	if(property.equals(FbState) || property.equals(FbValue)) feedbackcov();


 }//End of changed
  
///////////////////////////////////////////////////////////////////////////   
  
  void feedbackcov(){
	  double val =getFbValue().getValue();
	  int stat =getFbState().getValue().getOrdinal();
	  
	  // Feedback overwrites the outputs that usercommand set, so after a feedback change outValue
	  // and outState show the feedback rather than the command.
	  getOutValue().setValue(val);
	  getOutState().setValue(getFbState().getValue());
	  // Running needs both a nonzero value and a state ordinal other than 0; value 50 with ordinal
	  // 0 gives false.
	  getFanRunning().setValue(!(val==0 || stat==0));
	  getFanOff().setValue(val==0);
	  // These three tests use exact equality, so feedback of 33, 66 or 100 sets one flag while 34
	  // or 50 sets none.
	  getFanLow().setValue((val== 33) && stat!=0);
	  getFanMed().setValue((val== 66) && stat!=0);
	  getFanHi().setValue((val==100) && stat!=0);
	  // fanAuto depends only on the state ordinal being -1, not on the value.
	  getFanAuto().setValue(stat== -1);
	  // The cast to int comes before the integer division: 32 gives 0, 50 gives 1, 66 gives 2, 99
	  // and 100 give 3; the ordinal carries no range of its own and is named through
	  // fanSpeedFacets.
	  getFanSpeed().setValue(BDynamicEnum.make((int)val/33));
  }///End of feedbackcov();
  
  void usercommand(){

	// Matches the command ordinal against the BFanSpeedEnum constants; an ordinal outside 0 to 4
	// matches no case and leaves the outputs as they were.
	switch(getUserCmd().getValue().getOrdinal())
	{
	
	case BFanSpeedEnum.OFF : { 
		// OFF writes 1.0 with the off state; AUTO below writes the same 1.0 and differs only by
		// the null state.
		getOutValue().setValue(1.0);
		getOutState().setValue(BLonStateEnum.stOff);
		}
	
	break;
	
	case BFanSpeedEnum.LOW : {
		// LOW, MED and HI write 34, 67 and 100, each with the on state.
		getOutValue().setValue(34.0);
		getOutState().setValue(BLonStateEnum.stOn);
		}
		
		break;
		
		case BFanSpeedEnum.MED : {
			getOutValue().setValue(67.0);
			getOutState().setValue(BLonStateEnum.stOn);
			}				
			break;
			
			case BFanSpeedEnum.HI : {
				getOutValue().setValue(100.0);
				getOutState().setValue(BLonStateEnum.stOn);
				}
                       
				break;
				
				case BFanSpeedEnum.AUTO : {
					getOutValue().setValue(1.0);
					getOutState().setValue(BLonStateEnum.stNul);
					}
				break;				
	}
}//End of usercommand

///////////////////////////////////////////////////////////////////////////
@Override
public String  toString(Context cx)
{
	final StringBuffer sb  = new StringBuffer();
	// The summary text is just the current outState status value.
	sb.append(getOutState());
	return sb.toString();

}

///////////////////////////////////////////////////////////////////////////
///////ICON
/////////////////////////////////////////////////////////////////////////
@Override
public BIcon getIcon(){return icon;}
  /**
   * One icon instance is shared by every BFcuFan.
   */
  private static final BIcon icon = BIcon.std("control/control.png");
}//End of public class
