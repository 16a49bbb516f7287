/*
 * Holds a list of ResultBean, each a goods detail from ResGoodsDetail_Sigma.ResultBean extended
 * with a shelf status string, an int start time and a hasShow flag.
 */
package com.brilavan.superstar.entity.goodsinfo;

import com.brilavan.superstar.entity.mall.ResGoodsDetail_Sigma;

import java.util.List;

/**
 * 视频下的商品（/goods/get），Gson 解析
 */
public class GetVideoGoods_Sigma {

    /**
     * Stays null until set, so callers check it before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * 视频下的一件商品：商品详情的内容，加上架状态和抢购弹出时间
     */
    public static class ResultBean extends ResGoodsDetail_Sigma.ResultBean {

        /**
         * 上架状态："OnShelf" 或 "OffShelf"
         */
        private String status;
        /**
         * 抢购弹出的播放时间（秒），0 表示不弹出
         */
        private int starttime;
        /**
         * 抢购窗口是否已经弹出过，只在本地使用
         */
        private boolean hasShow;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * An int, so an item without a start time reads as 0.
         */
        public int getStarttime() {
            return starttime;
        }

        public void setStarttime(int starttime) {
            this.starttime = starttime;
        }

        /**
         * Starts false on each new object, so a freshly built list has every flag cleared.
         */
        public boolean isHasShow() {
            return hasShow;
        }

        public void setHasShow(boolean hasShow) {
            this.hasShow = hasShow;
        }
    }
}
