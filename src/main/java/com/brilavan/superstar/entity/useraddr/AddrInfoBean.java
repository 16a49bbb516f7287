package com.brilavan.superstar.entity.useraddr;

/**
 * 收货地址
 */
public class AddrInfoBean {

    private int id;
    private String name;
    private String phone;
    private String address;
    /**
     * 是否为默认地址
     */
    private boolean defAddr;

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

    public boolean isDefAddr() {
        return defAddr;
    }

    public void setDefAddr(boolean defAddr) {
        this.defAddr = defAddr;
    }
}
