/*
 * Describes one VIP purchase option: the months bought, a sale id, and the price and discount as
 * text.
 */
package com.brilavan.superstar.content.item;

public class VipInfo extends ContentBase {
    public int buy_count;
    public long sale_id ;
    public String price;
    public String discount;
}
