/*
 * Models the image upload grant as nested beans. token.data holds three temporary OSS credential
 * strings, bucket names the target, and dict and urlDict each hold up to three strings under the
 * keys "0", "1" and "2", so one grant covers at most three images. A key missing from the reply
 * leaves its field null, and a caller reaches the key id as getToken().getData().getAccessKeyId().
 */
package com.brilavan.superstar.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 图片上传授权（/policyImage）：阿里云 OSS 临时凭证、bucket、对象名和图片地址
 * Gson 解析，字段名即 JSON 键名。
 */
public class ImageUpLoadShouQuan {

    /**
     * The credentials sit two levels down, inside TokenBean.data.
     */
    private TokenBean token;
    private String bucket;
    /**
     * 上传用的对象名，按图片序号 "0"、"1"、"2" 排列
     */
    private DictBean dict;
    /**
     * 上传后的图片地址，序号与 dict 相同
     */
    private DictBean urlDict;

    public TokenBean getToken() {
        return token;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public DictBean getDict() {
        return dict;
    }

    public void setDict(DictBean dict) {
        this.dict = dict;
    }

    public DictBean getUrlDict() {
        return urlDict;
    }

    public void setUrlDict(DictBean urlDict) {
        this.urlDict = urlDict;
    }

    public static class TokenBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * The three strings are meant to be used together as one temporary credential set.
         */
        public static class DataBean {

            private String accessKeyId;
            private String accessKeySecret;
            private String securityToken;

            public String getAccessKeyId() {
                return accessKeyId;
            }

            public void setAccessKeyId(String accessKeyId) {
                this.accessKeyId = accessKeyId;
            }

            public String getAccessKeySecret() {
                return accessKeySecret;
            }

            public void setAccessKeySecret(String accessKeySecret) {
                this.accessKeySecret = accessKeySecret;
            }

            public String getSecurityToken() {
                return securityToken;
            }

            public void setSecurityToken(String securityToken) {
                this.securityToken = securityToken;
            }
        }
    }

    public static class DictBean {

        @SerializedName("0")
        private String value0;
        @SerializedName("1")
        private String value1;
        @SerializedName("2")
        private String value2;

        /**
         * Index 0 here matches index 0 of the other DictBean, the object name of an image lining
         * up with its address.
         */
        public String getValue0() {
            return value0;
        }

        public void setValue0(String value0) {
            this.value0 = value0;
        }

        public String getValue1() {
            return value1;
        }

        public void setValue1(String value1) {
            this.value1 = value1;
        }

        public String getValue2() {
            return value2;
        }

        public void setValue2(String value2) {
            this.value2 = value2;
        }
    }
}
