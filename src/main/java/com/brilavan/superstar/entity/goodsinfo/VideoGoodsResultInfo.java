package com.brilavan.superstar.entity.goodsinfo;

/**
 * 视频商品的抢购时间
 */
public class VideoGoodsResultInfo {

    private int starttime;

    public int getStarttime() {
        return starttime;
    }

    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }
}
