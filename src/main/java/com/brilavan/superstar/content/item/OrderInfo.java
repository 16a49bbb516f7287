/*
 * Carries one pay-screen order between Android components as a Parcel. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so a field added or moved must
 * change both methods together.
 */
package com.brilavan.superstar.content.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An order of the pay screen: order_type 0 live tickets, 1 VIP, 2 gift set; pay_type 1 Alipay,
 * 2 WeChat, 3 other. Sent as "order_info" of getCharge.
 */
public class OrderInfo extends ContentBase implements Parcelable {
    public int order_type;
    public int buy_count;
    /**
     * Kept as a string and starts as "0" until a price is set.
     */
    public String amount_price = "0";
    public double discount = 10.0;
    public int pay_type;
    public long sale_id;
    public long user_id;
    public String client_ip;

    public OrderInfo() {
    }

    /**
     * Reads int, int, String, double, int, long, long, String, matching writeToParcel.
     */
    protected OrderInfo(Parcel in) {
        order_type = in.readInt();
        buy_count = in.readInt();
        amount_price = in.readString();
        discount = in.readDouble();
        pay_type = in.readInt();
        sale_id = in.readLong();
        user_id = in.readLong();
        client_ip = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order_type);
        dest.writeInt(buy_count);
        dest.writeString(amount_price);
        dest.writeDouble(discount);
        dest.writeInt(pay_type);
        dest.writeLong(sale_id);
        dest.writeLong(user_id);
        dest.writeString(client_ip);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild an OrderInfo from a parcel.
     */
    public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
