package com.dalnoRen.misc;

import static org.junit.Assert.assertEquals;

import com.dalnoRen.enums.BFanSpeedEnum;

import javax.baja.lonworks.enums.BLonStateEnum;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.BComponent;

import org.junit.Test;

public class FcuFanTest
{
  static BStatusEnum cmd(int ordinal) { return new BStatusEnum(BFanSpeedEnum.make(ordinal)); }

  @Test
  public void fcuFanCommandWritesOutValueAndState() throws Exception
  {
    BComponent station = new BComponent();
    BFcuFan fan = new BFcuFan();
    station.add("fan", fan);
    station.start();
    fan.setUserCmd(cmd(BFanSpeedEnum.MED));
    assertEquals(67.0, fan.getOutValue().getValue(), 0);
    assertEquals(BLonStateEnum.stOn, fan.getOutState().getValue());
    fan.setUserCmd(cmd(BFanSpeedEnum.HI));
    assertEquals(100.0, fan.getOutValue().getValue(), 0);
  }
}
