/*
 * Holds a VipInfo list, stored as the same object the constructor receives.
 */
package com.brilavan.superstar.bus;

import com.brilavan.superstar.content.item.VipInfo;

import java.util.List;

public class VipInfoChangeEvent {
  public List<VipInfo> vipInfos;

  public VipInfoChangeEvent(List<VipInfo> vipInfos) {
    this.vipInfos = vipInfos;
  }
}
