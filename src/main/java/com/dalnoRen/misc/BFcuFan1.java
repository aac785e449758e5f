/*
 * Drives a fan coil fan from a speed command, like BFcuFan but with different behaviour in both
 * directions. usercommand, run on start, on each userCmd change and on each execute action, writes
 * a percentage and LON state to outValue and outState, picking an alternate value when the output
 * already holds the target. feedbackcov, run when FbState or FbValue changes, only derives the
 * status flags and the fanSpeed enum from the feedback, using speed bands rather than exact
 * values, and leaves the outputs to the command.
 */
package com.dalnoRen.misc;

import com.dalnoRen.enums.BFanSpeedEnum;

import javax.baja.lonworks.enums.BLonStateEnum;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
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
 *@use to add control properties and methods
 */

public class BFcuFan1
  extends BComponent
{

////////////////////////////////////////////////////
//SOURCE
/////////////////////////////////////////////////
public static final Action execute  = newAction(16, null);
/**
 * Invoking the action runs doExecute, which reapplies the current command without userCmd having
 * to change.
 */
public void execute()                {invoke(execute,null,null);}
  
  public static final Property userCmd = newProperty(10,new BStatusEnum(),BFacets.makeEnum(BEnumRange.make(BFanSpeedEnum.TYPE)));
  /**
   * Only the ordinal of the command is used, matched against the BFanSpeedEnum constants; an
   * ordinal outside 0 to 4 changes nothing.
   */
  public BStatusEnum getUserCmd(){return (BStatusEnum)get(userCmd);}
  public void setUserCmd(BStatusEnum v){set(userCmd,v,null);}
  
  public static final Property FbState = newProperty(10,new BStatusEnum(),BFacets.makeEnum(BEnumRange.make(BLonStateEnum.TYPE)));
  /**
   * feedbackcov treats state ordinal 0 as stopped and ordinal -1 as automatic.
   */
  public BStatusEnum getFbState(){return (BStatusEnum)get(FbState);}
  public void setFbState(BStatusEnum v){set(FbState,v,null);};
  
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
   * Enum facets with the BFanSpeedEnum range, used so the bare ordinal written to fanSpeed
   * displays as a speed name.
   */
  public BFacets getFanSpeedFacets(){return (BFacets)get(fanSpeedFacets);}
  public void setFanSpeedFacets(BFacets v){set(fanSpeedFacets,v,null);}

  public static final Property fanSpeed= newProperty(3 , new BStatusEnum(), null); //Enum
  public BStatusEnum getFanSpeed(){return (BStatusEnum)get(fanSpeed);}
  public void setFanSpeed(BStatusEnum v){set(fanSpeed,v,null);}

////////////////////////////////////////////////////////////////////////
 @Override
public Type getType(){return TYPE;}
 public static final Type TYPE = Sys.loadType(BFcuFan1.class);
////////////////////////////////////////////////////////////////////////
/*
 *@ to overide the summary for the Read only Facets 
*/
//////////////////////////////////////////////////////////////////////////

  @Override
public BFacets getSlotFacets(Slot slot)
  {
    // fanSpeed and fanAuto are declared without facets, so the stored facet properties supply
    // them; all other slots keep the default.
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
   // Applies the stored command once at start; because of the alternate values in usercommand this
   // can also move outValue by one step when it already holds the target.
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
	  
	  // Running needs a nonzero value and a state ordinal other than 0.
	  getFanRunning().setValue(!(val == 0 || stat == 0));
	  getFanOff().setValue(val == 0);
	  // The bands are closed at the top: 20 and 33 set fanLow, 34 and 66 set fanMed, 67 and 100
	  // set fanHi; 0, negatives and values over 100 set none, and state ordinal 0 clears all
	  // three.
	  getFanLow().setValue((val > 0 && val <=33 ) && stat != 0);
	  getFanMed().setValue((val > 33 && val <=66) && stat != 0);
	  getFanHi().setValue((val > 66 && val <=100) && stat != 0);
	  // Depends only on the state ordinal being -1, not on the value.
	  getFanAuto().setValue(stat == -1);  

	  // Casts to int, then divides by 32: 31 gives 0, 33 gives 1, 65 gives 2, 96 and 100 give 3;
	  // the ordinal is named through fanSpeedFacets.
	  getFanSpeed().setValue(BDynamicEnum.make((int)val/32));
  }///End of feedbackcov();
  
  void usercommand(){

   // The current output is read before the switch so each case can tell whether it already holds
   // its target.
   final double val      =getOutValue().getValue();

   // Each command nudges the output if it already holds the target value, so a change is always sent
   switch(getUserCmd().getValue().getOrdinal())
  {
  
  
  case BFanSpeedEnum.OFF : { 
	         getOutValue().setValue(0.0);
		     // The value is always 0.0 here, so any change comes from the state: a current ordinal
		     // of 0 is replaced by stOn and any other ordinal by stOff.
		     getOutState().setValue(getOutState().getValue().getOrdinal() == 0 ? BLonStateEnum.stOn : BLonStateEnum.stOff);
		   }		  
		 break;
		
  case BFanSpeedEnum.LOW : { 
	         // 33 and its alternate 32 both fall in the low band of feedbackcov, as MED's 66 and
	         // 65 both fall in the medium band.
	         getOutValue().setValue(val == 33 ? 32.0 : 33.0);
		     getOutState().setValue(BLonStateEnum.stOn);	   
		   }		  
		 break;
		
  case BFanSpeedEnum.MED : {
	         getOutValue().setValue(val == 66 ? 65.0 : 66.0);
			 getOutState().setValue(BLonStateEnum.stOn);   
			}				
		break;
			
  case BFanSpeedEnum.HI : {
	        // At 100 a repeat writes 99.0, which stays in the 0-100 range and in the HI band.
	        getOutValue().setValue(val == 100 ? 99.0 : 100.0);
			getOutState().setValue(BLonStateEnum.stOn);
		    }
                       
			break;
				
  case BFanSpeedEnum.AUTO : {
	         // An output of 0 gives 1.0 and any other value gives 0.0, always with the null state.
	         getOutValue().setValue(val == 0 ? 1.0 : 0.0);
	         getOutState().setValue(BLonStateEnum.stNul);
		   }
		   break;				
  }
}//End of usercommand

/**
 * Action handler for execute; for LOW, MED, HI and AUTO each invocation writes an outValue
 * different from the one held.
 */
public void doExecute() { usercommand();}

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
   * One icon instance is shared by every BFcuFan1.
   */
  private static final BIcon icon = BIcon.std("control/control.png");
}//End of public class
