/*
 * Defines a frozen enum of five fan speeds, OFF=0 through AUTO=4, with one shared instance per
 * ordinal. The int constants let switch statements in the fan components match ordinals directly,
 * and both make methods look values up through the range of the FanSpeedOff instance.
 */
package com.dalnoRen.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *@use this enum is for FCU fan speed
 */
public final class BFanSpeedEnum
  extends BFrozenEnum
{
public static final int  OFF  = 0;
public static final int  LOW  = 1;
public static final int  MED  = 2;
public static final int  HI   = 3;
public static final int AUTO  = 4;

/**
 *OFF=0
 *LOW=1
 *MED=2
 *HI =3
 *AUTO=4
 */


 
  public static final BFanSpeedEnum FanSpeedOff    = new BFanSpeedEnum(OFF);
  public static final BFanSpeedEnum FanSpeedLow  = new BFanSpeedEnum(LOW);
  public static final BFanSpeedEnum FanSpeedMed  = new BFanSpeedEnum(MED);
  public static final BFanSpeedEnum FanSpeedHi  = new BFanSpeedEnum(HI);
  public static final BFanSpeedEnum FanSpeedAuto  = new BFanSpeedEnum(AUTO);

  
  /**
   * make(2) returns the FanSpeedMed instance; the cast holds because the range belongs to this
   * type.
   */
  public static BFanSpeedEnum make(int ordinal) { return (BFanSpeedEnum)FanSpeedOff.getRange().get(ordinal, false); }
  public static BFanSpeedEnum make(String tag){return(BFanSpeedEnum)FanSpeedOff.getRange().get(tag); }

  
  public Type getType(){
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BFanSpeedEnum.class);
  
  private BFanSpeedEnum(final int ordinal){
    super(ordinal);
  }



 }
