/*
 * Maps a video list reply onto Java objects through Gson: a status string and a list of entries.
 * Each entry splits into video details, the owner's profile and the playback URL. The nested
 * classes are static, so they can be built without an enclosing instance. JSON keys that are
 * missing leave fields at Java defaults: null for objects and 0 for numbers.
 */
package com.brilavan.superstar.entity.coll;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CollQuerryVideosBean implements Serializable {

    /**
     * Kept as the text the reply sends; no values are checked here.
     */
    private String status;

    /**
     * Null when the reply has no videos key, so callers must check it before iterating over it or
     * reading its size.
     */
    private List<VideosBean> videos;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    /**
     * One list entry. The list adapter reads its videoInfo for the picture, title, play count,
     * creation time and id.
     */
    public static class VideosBean {

        private VideoInfoBean videoInfo;

        /**
         * Null when the reply carries no owner object.
         */
        private OwnerBean owner;

        /**
         * Holds the playback address that the reply sends under the JSON key "0".
         */
        private VideoPlayUrlBean videoPlayUrl;

        public OwnerBean getOwner() {
            return owner;
        }

        public void setOwner(OwnerBean owner) {
            this.owner = owner;
        }

        public VideoInfoBean getVideoInfo() {
            return videoInfo;
        }

        public void setVideoInfo(VideoInfoBean videoInfo) {
            this.videoInfo = videoInfo;
        }

        public VideoPlayUrlBean getVideoPlayUrl() {
            return videoPlayUrl;
        }

        public void setVideoPlayUrl(VideoPlayUrlBean videoPlayUrl) {
            this.videoPlayUrl = videoPlayUrl;
        }

        /**
         * The owner's profile. Every field is a String, so numeric values such as user_id arrive
         * as text and must be parsed before any arithmetic.
         */
        public static class OwnerBean {
            private String funs;
            private String user_id;
            private String nickname;
            private String pic_url;
            /**
             * Stays as the raw text of the reply; nothing here maps it to a boolean.
             */
            private String followed;

            public String getFuns() {
                return funs;
            }

            public void setFuns(String funs) {
                this.funs = funs;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getFollowed() {
                return followed;
            }

            public void setFollowed(String followed) {
                this.followed = followed;
            }
        }

        /**
         * Video details. The int fields only accept values that fit in 32 bits: Gson reads them
         * with nextInt, so a number such as 3000000000 fails the parse. The ids and createat are
         * long and take larger values.
         */
        public static class VideoInfoBean {
            /**
             * The list adapter appends an empty string to this id to get the argument for the
             * player screen, so 1024 becomes "1024".
             */
            private long videoitemid;
            private String dircode;
            private int nextcode;
            private int pushUserId;
            private int owerUserId;
            private String title;
            private String note;
            private int videotype;
            /**
             * The list adapter loads this picture with Glide when it is non-null and otherwise
             * shows its default video picture.
             */
            private String picurl;
            private int charging;
            private long parentid;
            private int videoduration;
            private String ext;
            private int dirtype;
            private int videocount;
            private int subdircount;
            private int status;
            /**
             * Shown in the list with a "次" suffix, so 120 becomes "120次".
             */
            private int playcount;
            private int notecount;
            private int sharecount;
            private int likecount;
            /**
             * The list adapter passes this unchanged to DateFormatUtil.toShortTime to build the
             * row's time text.
             */
            private long createat;
            private int weight;
            private String nextChildDirCode;

            public long getVideoitemid() {
                return videoitemid;
            }

            public void setVideoitemid(long videoitemid) {
                this.videoitemid = videoitemid;
            }

            public String getDircode() {
                return dircode;
            }

            public void setDircode(String dircode) {
                this.dircode = dircode;
            }

            public int getNextcode() {
                return nextcode;
            }

            public void setNextcode(int nextcode) {
                this.nextcode = nextcode;
            }

            public int getPushUserId() {
                return pushUserId;
            }

            public void setPushUserId(int pushUserId) {
                this.pushUserId = pushUserId;
            }

            public int getOwerUserId() {
                return owerUserId;
            }

            public void setOwerUserId(int owerUserId) {
                this.owerUserId = owerUserId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public int getVideotype() {
                return videotype;
            }

            public void setVideotype(int videotype) {
                this.videotype = videotype;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public int getCharging() {
                return charging;
            }

            public void setCharging(int charging) {
                this.charging = charging;
            }

            public long getParentid() {
                return parentid;
            }

            public void setParentid(long parentid) {
                this.parentid = parentid;
            }

            public int getVideoduration() {
                return videoduration;
            }

            public void setVideoduration(int videoduration) {
                this.videoduration = videoduration;
            }

            public String getExt() {
                return ext;
            }

            public void setExt(String ext) {
                this.ext = ext;
            }

            public int getDirtype() {
                return dirtype;
            }

            public void setDirtype(int dirtype) {
                this.dirtype = dirtype;
            }

            public int getVideocount() {
                return videocount;
            }

            public void setVideocount(int videocount) {
                this.videocount = videocount;
            }

            public int getSubdircount() {
                return subdircount;
            }

            public void setSubdircount(int subdircount) {
                this.subdircount = subdircount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getPlaycount() {
                return playcount;
            }

            public void setPlaycount(int playcount) {
                this.playcount = playcount;
            }

            public int getNotecount() {
                return notecount;
            }

            public void setNotecount(int notecount) {
                this.notecount = notecount;
            }

            public int getSharecount() {
                return sharecount;
            }

            public void setSharecount(int sharecount) {
                this.sharecount = sharecount;
            }

            public int getLikecount() {
                return likecount;
            }

            public void setLikecount(int likecount) {
                this.likecount = likecount;
            }

            public long getCreateat() {
                return createat;
            }

            public void setCreateat(long createat) {
                this.createat = createat;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public String getNextChildDirCode() {
                return nextChildDirCode;
            }

            public void setNextChildDirCode(String nextChildDirCode) {
                this.nextChildDirCode = nextChildDirCode;
            }
        }

        /**
         * The JSON key "0" is not a legal Java name, so SerializedName maps it onto value0.
         */
        public static class VideoPlayUrlBean {
            @SerializedName("0")
            private String value0;

            /**
             * Returns null when the reply has no "0" key.
             */
            public String getValue0() {
                return value0;
            }

            public void setValue0(String value0) {
                this.value0 = value0;
            }
        }
    }
}
