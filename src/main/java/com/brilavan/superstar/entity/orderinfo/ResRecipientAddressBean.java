/*
 * Holds the delivery address of an order as an int id plus name, phone and a single address
 * string. Both ResRecordsBeanOrder and the order inside ResRecordsBeanAfterService use it.
 */
package com.brilavan.superstar.entity.orderinfo;

/**
 * 订单的收货地址
 */
public class ResRecipientAddressBean {

    private int id;
    private String name;
    private String phone;
    /**
     * The whole address is one string, with no separate parts.
     */
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
