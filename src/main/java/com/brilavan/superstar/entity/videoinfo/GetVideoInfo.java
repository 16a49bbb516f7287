/*
 * Models the reply for a single video, extending BaseResponseEntity with a follow flag, the
 * owner's profile, the video's metadata and its play addresses keyed by variant. Gson maps JSON
 * keys to field names, and the @SerializedName annotations override that where a key is not a
 * legal Java identifier or differs from the field. Each part lives in a static nested bean, so it
 * can be created without an enclosing GetVideoInfo instance. A part absent from the JSON stays
 * null, so callers must check owner, videoInfo and videoPlayUrl before reading them.
 */
package com.brilavan.superstar.entity.videoinfo;

import com.google.gson.annotations.SerializedName;
import com.brilavan.superstar.entity.BaseResponseEntity;

public class GetVideoInfo extends BaseResponseEntity {

    /**
     * Gson takes the JSON key from the field name, isFollowd as spelled; the accessors isFollowd()
     * and setFollowd() instead expose a bean property named followd, so tools working through bean
     * properties see a different name than the JSON key.
     */
    private boolean isFollowd;
    private OwnerBean owner;
    private VideoInfoBean videoInfo;
    private VideoPlayUrlBean videoPlayUrl;


    /**
     * Returns false when the key is absent, because a primitive boolean defaults to false.
     */
    public boolean isFollowd() {
        return isFollowd;
    }

    public void setFollowd(boolean isFollowd) {
        this.isFollowd = isFollowd;
    }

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
     * Owner counts and the user id arrive as Strings, not numbers, so they are kept exactly as
     * received and must be parsed before any comparison or arithmetic.
     */
    public static class OwnerBean {

        private String followed;
        private String funs;
        private String nickname;
        private String pic_url;
        private String user_id;

        public String getFollowed() {
            return followed;
        }

        public void setFollowed(String followed) {
            this.followed = followed;
        }

        public String getFuns() {
            return funs;
        }

        public void setFuns(String funs) {
            this.funs = funs;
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

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Primitive fields stay 0 when their key is missing, so a 0 here cannot be told apart from an
     * absent value; parentid, videoitemid and createat are longs, while owerUserId and pushUserId
     * are ints, so a user id above 2147483647 would not fit.
     */
    public static class VideoInfoBean {

        private int charging;
        private String dircode;
        private int dirtype;
        private String ext;
        private int likecount;
        private String nextChildDirCode;
        private int nextcode;
        private String note;
        private int notecount;
        private int owerUserId;
        private long parentid;
        private String picurl;
        /**
         * Counts here are ints, unlike the String counts in OwnerBean and VideoItemInfo; under
         * Gson a quoted numeric value such as "12" still reads as 12, but non-numeric text makes
         * parsing fail.
         */
        private int playcount;
        private int pushUserId;
        private int sharecount;
        /**
         * The JSON key status is bound to statusX; renaming the Java field keeps the mapping,
         * while changing the annotation string changes which key is read.
         */
        @SerializedName("status")
        private int statusX;
        private int subdircount;
        private String title;
        private int videocount;
        private int videoduration;
        private long videoitemid;
        private int videotype;
        private long createat;

        public int getCharging() {
            return charging;
        }

        public void setCharging(int charging) {
            this.charging = charging;
        }

        public String getDircode() {
            return dircode;
        }

        public void setDircode(String dircode) {
            this.dircode = dircode;
        }

        public int getDirtype() {
            return dirtype;
        }

        public void setDirtype(int dirtype) {
            this.dirtype = dirtype;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public int getLikecount() {
            return likecount;
        }

        public void setLikecount(int likecount) {
            this.likecount = likecount;
        }

        public String getNextChildDirCode() {
            return nextChildDirCode;
        }

        public void setNextChildDirCode(String nextChildDirCode) {
            this.nextChildDirCode = nextChildDirCode;
        }

        public int getNextcode() {
            return nextcode;
        }

        public void setNextcode(int nextcode) {
            this.nextcode = nextcode;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getNotecount() {
            return notecount;
        }

        public void setNotecount(int notecount) {
            this.notecount = notecount;
        }

        public int getOwerUserId() {
            return owerUserId;
        }

        public void setOwerUserId(int owerUserId) {
            this.owerUserId = owerUserId;
        }

        public long getParentid() {
            return parentid;
        }

        public void setParentid(long parentid) {
            this.parentid = parentid;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getPlaycount() {
            return playcount;
        }

        public void setPlaycount(int playcount) {
            this.playcount = playcount;
        }

        public int getPushUserId() {
            return pushUserId;
        }

        public void setPushUserId(int pushUserId) {
            this.pushUserId = pushUserId;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public int getSubdircount() {
            return subdircount;
        }

        public void setSubdircount(int subdircount) {
            this.subdircount = subdircount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getVideocount() {
            return videocount;
        }

        public void setVideocount(int videocount) {
            this.videocount = videocount;
        }

        public int getVideoduration() {
            return videoduration;
        }

        public void setVideoduration(int videoduration) {
            this.videoduration = videoduration;
        }

        public long getVideoitemid() {
            return videoitemid;
        }

        public void setVideoitemid(long videoitemid) {
            this.videoitemid = videoitemid;
        }

        public int getVideotype() {
            return videotype;
        }

        public void setVideotype(int videotype) {
            this.videotype = videotype;
        }

        public long getCreateat() {
            return createat;
        }

        public void setCreateat(long createat) {
            this.createat = createat;
        }
    }

    public static class VideoPlayUrlBean {
        @SerializedName("0")
        private String value0;
        @SerializedName("20")
        private String value20;
        @SerializedName("220")
        private String value220;

        public String getValue0() {
            return value0;
        }

        public void setValue0(String value0) {
            this.value0 = value0;
        }

        public String getValue20() {
            return value20;
        }

        public void setValue20(String value20) {
            this.value20 = value20;
        }

        public String getValue220() {
            return value220;
        }

        public void setValue220(String value220) {
            this.value220 = value220;
        }
    }
}
