/*
 * Models a video-list reply as a two-level tree: the response holds a list of directory beans,
 * each directory holds a list of item beans, and each item may carry a charging-mode bean with
 * price, role and free-time values. Directory and item beans declare the same field names, but the
 * types differ: a directory keeps picUrl, chargingMode and playTimes as untyped Objects and has a
 * typed item list, while an item types those three and leaves its own videoItems as Object, so
 * typing stops below one level. Nothing here validates or links the levels; each accessor only
 * reads or writes its field.
 */
package com.brilavan.superstar.entity.videoinfo;

import com.brilavan.superstar.entity.BaseResponseEntity;

import java.util.List;

public class PortraitVideo_GetVideoList extends BaseResponseEntity {


    /**
     * When filled by Gson, a missing key leaves this null rather than an empty list, so iteration
     * needs a null check.
     */
    private List<VideoDirecotoriesBean> videoDirecotories;

    public List<VideoDirecotoriesBean> getVideoDirecotories() {
        return videoDirecotories;
    }

    public void setVideoDirecotories(List<VideoDirecotoriesBean> videoDirecotories) {
        this.videoDirecotories = videoDirecotories;
    }

    /**
     * Most fields are typed Object, so they take whatever JSON value arrives: under Gson's default
     * handling a string becomes a String, a number a Double, a boolean a Boolean, an object a Map
     * and an array a List. For example a playCount of 12 reads back as Double 12.0, so callers
     * must check the runtime type and cast before using it.
     */
    public static class VideoDirecotoriesBean {

        /**
         * app_key, sign and time are plain data fields; nothing in these beans computes or checks
         * them, and the item bean repeats them.
         */
        private String app_key;
        private String sign;
        /**
         * An int, so under Gson a JSON number beyond 2147483647 makes parsing fail rather than
         * wrap.
         */
        private int time;
        /**
         * user_meta, parentID and user_id are Objects, so their runtime type follows the JSON
         * value; under Gson a numeric id such as 1234 comes back as Double 1234.0, and ids beyond
         * 2^53 lose precision.
         */
        private Object user_meta;
        private Object parentID;
        private Object picUrl;
        private String title;
        private Object user_id;
        /**
         * videoType is an int on both levels, so it is one of the few directory fields that can be
         * compared without casts.
         */
        private int videoType;
        private Object directory;
        private Object charging;
        private Object dirType;
        private Object playCount;
        private Object videoCount;
        private Object subDirCount;
        /**
         * The id is kept as a String, unlike the long videoitemid in VideoItemInfo and
         * GetVideoInfo.VideoInfoBean; Long.parseLong throws NumberFormatException for null or
         * non-numeric text such as "12a".
         */
        private String videoItemID;
        private Object videoExt;
        /**
         * A primitive int, so a missing key reads as 0 and cannot be told from a zero-length
         * value.
         */
        private int videoDuration;
        /**
         * Untyped here, whereas VideoItemsBean types the same key as ChargingModeBean; a
         * directory's charging mode therefore arrives as a Map of raw values, with numbers as
         * Doubles under Gson.
         */
        private Object chargingMode;
        private String note;
        private Object imgExt;
        private Object merchantSchedule;
        private Object playTimes;
        /**
         * Holds the directory's items; each VideoItemsBean inside is typed down to its
         * ChargingModeBean.
         */
        private List<VideoItemsBean> videoItems;

        public String getApp_key() {
            return app_key;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public Object getUser_meta() {
            return user_meta;
        }

        public void setUser_meta(Object user_meta) {
            this.user_meta = user_meta;
        }

        public Object getParentID() {
            return parentID;
        }

        public void setParentID(Object parentID) {
            this.parentID = parentID;
        }

        public Object getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(Object picUrl) {
            this.picUrl = picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getUser_id() {
            return user_id;
        }

        public void setUser_id(Object user_id) {
            this.user_id = user_id;
        }

        public int getVideoType() {
            return videoType;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        public Object getDirectory() {
            return directory;
        }

        public void setDirectory(Object directory) {
            this.directory = directory;
        }

        public Object getCharging() {
            return charging;
        }

        public void setCharging(Object charging) {
            this.charging = charging;
        }

        public Object getDirType() {
            return dirType;
        }

        public void setDirType(Object dirType) {
            this.dirType = dirType;
        }

        public Object getPlayCount() {
            return playCount;
        }

        public void setPlayCount(Object playCount) {
            this.playCount = playCount;
        }

        public Object getVideoCount() {
            return videoCount;
        }

        public void setVideoCount(Object videoCount) {
            this.videoCount = videoCount;
        }

        public Object getSubDirCount() {
            return subDirCount;
        }

        public void setSubDirCount(Object subDirCount) {
            this.subDirCount = subDirCount;
        }

        public String getVideoItemID() {
            return videoItemID;
        }

        public void setVideoItemID(String videoItemID) {
            this.videoItemID = videoItemID;
        }

        public Object getVideoExt() {
            return videoExt;
        }

        public void setVideoExt(Object videoExt) {
            this.videoExt = videoExt;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }

        public Object getChargingMode() {
            return chargingMode;
        }

        public void setChargingMode(Object chargingMode) {
            this.chargingMode = chargingMode;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public Object getImgExt() {
            return imgExt;
        }

        public void setImgExt(Object imgExt) {
            this.imgExt = imgExt;
        }

        public Object getMerchantSchedule() {
            return merchantSchedule;
        }

        public void setMerchantSchedule(Object merchantSchedule) {
            this.merchantSchedule = merchantSchedule;
        }

        public Object getPlayTimes() {
            return playTimes;
        }

        public void setPlayTimes(Object playTimes) {
            this.playTimes = playTimes;
        }

        public List<VideoItemsBean> getVideoItems() {
            return videoItems;
        }

        public void setVideoItems(List<VideoItemsBean> videoItems) {
            this.videoItems = videoItems;
        }

        /**
         * Shares every field name with the enclosing directory bean, so one JSON shape fits both,
         * but here picUrl is a String, chargingMode a ChargingModeBean and playTimes an int; under
         * Gson a JSON object in picUrl or non-numeric playTimes makes parsing fail.
         */
        public static class VideoItemsBean {

            private String app_key;
            private String sign;
            private int time;
            private Object user_meta;
            private Object parentID;
            private String picUrl;
            private String title;
            private Object user_id;
            private int videoType;
            private Object directory;
            private Object charging;
            private Object dirType;
            private Object playCount;
            private Object videoCount;
            private Object subDirCount;
            private String videoItemID;
            private Object videoExt;
            private int videoDuration;
            /**
             * Null when the item JSON has no chargingMode key or sends null; check it before
             * reading price, role or freeTime.
             */
            private ChargingModeBean chargingMode;
            private String note;
            private Object imgExt;
            private Object merchantSchedule;
            /**
             * Left untyped, so any nested list under an item is not turned into VideoItemsBean
             * objects; under Gson it arrives as a List of Maps.
             */
            private Object videoItems;
            /**
             * An int here but an Object in the directory bean; a missing key reads as 0.
             */
            private int playTimes;

            public String getApp_key() {
                return app_key;
            }

            public void setApp_key(String app_key) {
                this.app_key = app_key;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public Object getUser_meta() {
                return user_meta;
            }

            public void setUser_meta(Object user_meta) {
                this.user_meta = user_meta;
            }

            public Object getParentID() {
                return parentID;
            }

            public void setParentID(Object parentID) {
                this.parentID = parentID;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Object getUser_id() {
                return user_id;
            }

            public void setUser_id(Object user_id) {
                this.user_id = user_id;
            }

            public int getVideoType() {
                return videoType;
            }

            public void setVideoType(int videoType) {
                this.videoType = videoType;
            }

            public Object getDirectory() {
                return directory;
            }

            public void setDirectory(Object directory) {
                this.directory = directory;
            }

            public Object getCharging() {
                return charging;
            }

            public void setCharging(Object charging) {
                this.charging = charging;
            }

            public Object getDirType() {
                return dirType;
            }

            public void setDirType(Object dirType) {
                this.dirType = dirType;
            }

            public Object getPlayCount() {
                return playCount;
            }

            public void setPlayCount(Object playCount) {
                this.playCount = playCount;
            }

            public Object getVideoCount() {
                return videoCount;
            }

            public void setVideoCount(Object videoCount) {
                this.videoCount = videoCount;
            }

            public Object getSubDirCount() {
                return subDirCount;
            }

            public void setSubDirCount(Object subDirCount) {
                this.subDirCount = subDirCount;
            }

            public String getVideoItemID() {
                return videoItemID;
            }

            public void setVideoItemID(String videoItemID) {
                this.videoItemID = videoItemID;
            }

            public Object getVideoExt() {
                return videoExt;
            }

            public void setVideoExt(Object videoExt) {
                this.videoExt = videoExt;
            }

            public int getVideoDuration() {
                return videoDuration;
            }

            public void setVideoDuration(int videoDuration) {
                this.videoDuration = videoDuration;
            }

            public ChargingModeBean getChargingMode() {
                return chargingMode;
            }

            public void setChargingMode(ChargingModeBean chargingMode) {
                this.chargingMode = chargingMode;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public Object getImgExt() {
                return imgExt;
            }

            public void setImgExt(Object imgExt) {
                this.imgExt = imgExt;
            }

            public Object getMerchantSchedule() {
                return merchantSchedule;
            }

            public void setMerchantSchedule(Object merchantSchedule) {
                this.merchantSchedule = merchantSchedule;
            }

            public Object getVideoItems() {
                return videoItems;
            }

            public void setVideoItems(Object videoItems) {
                this.videoItems = videoItems;
            }

            public int getPlayTimes() {
                return playTimes;
            }

            public void setPlayTimes(int playTimes) {
                this.playTimes = playTimes;
            }

            /**
             * Three primitives with only Java's defaults, so a charging mode sent as {} yields
             * price 0.0, role 0 and freeTime 0, which cannot be told from explicit zeros.
             */
            public static class ChargingModeBean {

                /**
                 * A double, so decimal prices are held as binary approximations: 0.1 + 0.2 gives
                 * 0.30000000000000004, and display or comparison needs rounding or BigDecimal.
                 */
                private double price;
                private int role;
                private int freeTime;

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getRole() {
                    return role;
                }

                public void setRole(int role) {
                    this.role = role;
                }

                public int getFreeTime() {
                    return freeTime;
                }

                public void setFreeTime(int freeTime) {
                    this.freeTime = freeTime;
                }
            }
        }
    }
}
