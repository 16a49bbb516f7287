package com.brilavan.superstar.entity.star;

import java.util.List;

/**
 * 艺人信息的返回（/user/getStars），也用作关注接口的返回
 */
public class StarHomeInfo {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private StarDataBean star;

        public StarDataBean getStar() {
            return star;
        }

        public void setStar(StarDataBean star) {
            this.star = star;
        }
    }
}
