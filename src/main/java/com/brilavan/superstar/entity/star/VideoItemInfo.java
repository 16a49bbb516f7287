/*
 * Holds one video entry as delivered in a list, with no logic beyond storage: setters assign
 * whatever they receive, without range or null checks. The id is a long and duration, type and
 * charging are ints, while the play, share and note counts are Strings, so they keep whatever text
 * the source sent and must be parsed before any arithmetic. With only primitive and String fields,
 * an instance serializes whole.
 */
package com.brilavan.superstar.entity.star;

import java.io.Serializable;

public class VideoItemInfo implements Serializable {

    /**
     * A long, so ids above Integer.MAX_VALUE (2147483647) fit; narrowing this to int elsewhere
     * would wrap such ids to negative values.
     */
    private long videoitemid;
    private String title;
    private String note;
    private String picurl;
    private String sourceurl;
    private int videoduration;
    private int videotype;
    private int charging;
    private String ext;
    private boolean isPK;
    private boolean isGuard;
    private boolean isMerchandise;
    /**
     * Counts stay as text; Integer.parseInt on a non-numeric or empty value throws
     * NumberFormatException, so any caller converting them has to handle that.
     */
    private String playCount;
    private String shareCount;
    private String noteCount;

    public long getVideoitemid() {
        return videoitemid;
    }

    public void setVideoitemid(long videoitemid) {
        this.videoitemid = videoitemid;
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

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }

    public int getVideoduration() {
        return videoduration;
    }

    public void setVideoduration(int videoduration) {
        this.videoduration = videoduration;
    }

    public int getVideotype() {
        return videotype;
    }

    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }

    public int getCharging() {
        return charging;
    }

    public void setCharging(int charging) {
        this.charging = charging;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Boolean getters keep the field's is prefix, giving names like isIsPK, so the bean property
     * name matches the field name.
     */
    public boolean isIsPK() {
        return isPK;
    }

    public void setIsPK(boolean isPK) {
        this.isPK = isPK;
    }

    public boolean isIsGuard() {
        return isGuard;
    }

    public void setIsGuard(boolean isGuard) {
        this.isGuard = isGuard;
    }

    public boolean isIsMerchandise() {
        return isMerchandise;
    }

    public void setIsMerchandise(boolean isMerchandise) {
        this.isMerchandise = isMerchandise;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public String getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(String noteCount) {
        this.noteCount = noteCount;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * Fields print in declaration order except that noteCount comes before shareCount; String
     * fields are wrapped in quotes, so a null one prints as 'null', while the primitive fields
     * always print a number or boolean.
     */
    @Override
    public String toString() {
        return "VideoItemInfo{" +
                "videoitemid=" + videoitemid +
                ", title='" + title + '\'' +
                ", note='" + note + '\'' +
                ", picurl='" + picurl + '\'' +
                ", sourceurl='" + sourceurl + '\'' +
                ", videoduration=" + videoduration +
                ", videotype=" + videotype +
                ", charging=" + charging +
                ", ext='" + ext + '\'' +
                ", isPK=" + isPK +
                ", isGuard=" + isGuard +
                ", isMerchandise=" + isMerchandise +
                ", playCount='" + playCount + '\'' +
                ", noteCount='" + noteCount + '\'' +
                ", shareCount='" + shareCount + '\'' +
                '}';
    }
}
