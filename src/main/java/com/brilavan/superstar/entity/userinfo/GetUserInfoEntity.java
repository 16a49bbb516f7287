/*
 * Profile data for a user, wrapped in a data object. UserDataBean carries the identity, display
 * fields, counters and timestamps. Several values that read as numbers, such as age and funs, are
 * kept as strings, so callers parse them if they need numbers. Every field is a plain
 * getter/setter pair with no checks.
 */
package com.brilavan.superstar.entity.userinfo;

/**
 * 用户信息（/user/getUser）
 */
public class GetUserInfoEntity {

    /**
     * Null when the response has no data object, so check it before reading any profile field.
     */
    private UserDataBean data;

    public UserDataBean getData() {
        return data;
    }

    public void setData(UserDataBean data) {
        this.data = data;
    }

    public static class UserDataBean {

        /**
         * A long here, while the phone-binding response gives user_id as an int.
         */
        private long userId;
        private String userPhone;
        private String nickname;
        private String picUrl;
        /**
         * Kept as a string; it is neither parsed nor validated here.
         */
        private String age;
        /**
         * 0 女，1 男，2 未知
         */
        private int sex;
        private String location;
        /**
         * A string like age, so a count must be parsed by the caller.
         */
        private String funs;
        /**
         * An int count, which reads 0 both when the field is absent and when it is truly zero.
         */
        private int giftCount;
        /**
         * Stored as a raw int; no codes for it are defined here.
         */
        private int thirdPartyType;
        /**
         * A long whose unit is not stated here, unlike the two times below.
         */
        private long vipValidity;
        /**
         * 注册时间（毫秒）
         */
        private long createTime;
        /**
         * 最后登录时间（毫秒）
         */
        private long lastLoginTime;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getFuns() {
            return funs;
        }

        public void setFuns(String funs) {
            this.funs = funs;
        }

        public int getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(int giftCount) {
            this.giftCount = giftCount;
        }

        public int getThirdPartyType() {
            return thirdPartyType;
        }

        public void setThirdPartyType(int thirdPartyType) {
            this.thirdPartyType = thirdPartyType;
        }

        public long getVipValidity() {
            return vipValidity;
        }

        public void setVipValidity(long vipValidity) {
            this.vipValidity = vipValidity;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(long lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }
    }
}
