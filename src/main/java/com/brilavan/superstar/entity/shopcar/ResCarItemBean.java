package com.brilavan.superstar.entity.shopcar;

import java.util.List;

/**
 * 购物车里一个店铺（艺人）的商品
 */
public class ResCarItemBean {

    private String agentUser;
    private String agentUserName;
    private List<ResCartGoodsItemsBean> cartItems;
    /**
     * 是否选中，只在本地使用
     */
    private boolean checked;

    public String getAgentUser() {
        return agentUser;
    }

    public void setAgentUser(String agentUser) {
        this.agentUser = agentUser;
    }

    public String getAgentUserName() {
        return agentUserName;
    }

    public void setAgentUserName(String agentUserName) {
        this.agentUserName = agentUserName;
    }

    public List<ResCartGoodsItemsBean> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<ResCartGoodsItemsBean> cartItems) {
        this.cartItems = cartItems;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
