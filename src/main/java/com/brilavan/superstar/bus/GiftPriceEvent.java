package com.brilavan.superstar.bus;

/**
 * The price of the gift set (getGiftSetInfo); empty values when it could not be fetched.
 */
public class GiftPriceEvent {
  public int saleId;
  public String title;
  public String price;
  public int buyNum;
  public String discount;

  public GiftPriceEvent(int saleId, String title, String price, int buyNum, String discount) {
    this.saleId = saleId;
    this.title = title;
    this.price = price;
    this.buyNum = buyNum;
    this.discount = discount;
  }
}
