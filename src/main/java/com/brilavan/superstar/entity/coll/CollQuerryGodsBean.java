/*
 * Holds a favorites reply: a status string and a list of GoodsBean, each a MallGoodsBean plus an
 * agent id string, so every mall goods field comes along with the agent.
 */
package com.brilavan.superstar.entity.coll;

import com.brilavan.superstar.entity.mall.MallGoodsBean;

import java.util.List;

/**
 * 收藏的商品列表
 */
public class CollQuerryGodsBean {

    private String status;
    /**
     * Stays null until set, so callers check it before iterating.
     */
    private List<GoodsBean> goods;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * 收藏的一件商品：商城列表里的商品加上所属的艺人
     */
    public static class GoodsBean extends MallGoodsBean {

        /**
         * 商品所属的艺人（代理）id
         */
        private String agent;

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }
    }
}
