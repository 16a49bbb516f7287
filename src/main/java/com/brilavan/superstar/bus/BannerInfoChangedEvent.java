/*
 * BannerInfoCache posts one of these on the bus after each successful banner fetch.
 */
package com.brilavan.superstar.bus;

import com.brilavan.superstar.content.item.BannerInfo;

import java.util.List;

public class BannerInfoChangedEvent {
  public List<BannerInfo> banners;

  public BannerInfoChangedEvent(List<BannerInfo> banners) {
    this.banners = banners;
  }
}
