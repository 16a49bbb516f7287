/*
 * Entry types for the guard ranking. DataBean pairs two PersonBean values, the user and the star,
 * with a count, and PersonBean holds a name and a picture URL. The fields have getters only; no
 * setter or constructor here assigns them.
 */
package com.brilavan.superstar.entity.videoinfo;

/**
 * 守护榜：每一项是一位守护者（user）、他守护的明星（star）和最新的守护数
 */
public class PortraitVideo_GetShouHuSort {

    public static class DataBean {
        /**
         * A string, not a number, so parse it before comparing or sorting.
         */
        private String newCount;
        private PersonBean star;
        private PersonBean user;

        public String getNewCount() {
            return newCount;
        }

        public PersonBean getStar() {
            return star;
        }

        public PersonBean getUser() {
            return user;
        }
    }

    public static class PersonBean {
        private String name;
        private String picUrl;

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
