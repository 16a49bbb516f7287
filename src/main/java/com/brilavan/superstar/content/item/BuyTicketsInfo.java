/*
 * Holds one coupon offer, with its id, name, price and separate discount prices for VIP and
 * regular users. A package of further offers can nest in tickets, and the object serialises
 * through ContentBase.
 */
package com.brilavan.superstar.content.item;

import java.util.List;

public class BuyTicketsInfo extends ContentBase {
    public int sale_id = 23456; //优惠券id
    public String title; //优惠券名称
    public String price; //优惠券价格
    public int buy_count = 5;
    public String vip_discount = "6.66"; //VIP折扣价格
    public String user_discount = "6.66"; //普通用户折扣价格
    public List<BuyTicketsInfo> tickets; //套票信息
    public boolean vip; //vip标志
}
