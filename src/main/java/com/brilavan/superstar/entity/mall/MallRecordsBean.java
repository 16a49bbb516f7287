package com.brilavan.superstar.entity.mall;

/**
 * 商城列表的一项：商品和它所属的艺人（代理）
 */
public class MallRecordsBean {

    private String agentUser;
    private MallGoodsBean goods;

    public String getAgentUser() {
        return agentUser;
    }

    public void setAgentUser(String agentUser) {
        this.agentUser = agentUser;
    }

    public MallGoodsBean getGoods() {
        return goods;
    }

    public void setGoods(MallGoodsBean goods) {
        this.goods = goods;
    }
}
