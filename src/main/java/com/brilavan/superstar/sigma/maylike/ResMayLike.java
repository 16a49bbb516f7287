package com.brilavan.superstar.sigma.maylike;

import com.brilavan.superstar.entity.star.StarDataBean;

import java.util.List;

/**
 * 猜你喜欢的艺人列表
 */
public class ResMayLike {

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
        private boolean isFollowed;

        public StarDataBean getStar() {
            return star;
        }

        public void setStar(StarDataBean star) {
            this.star = star;
        }

        public boolean isIsFollowed() {
            return isFollowed;
        }

        public void setIsFollowed(boolean isFollowed) {
            this.isFollowed = isFollowed;
        }
    }
}
