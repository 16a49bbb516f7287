/*
 * Holds one push-message row for greenDAO: a nullable Long id that stays null until JPushInfoDao
 * stores the row id after insert, and two int columns that cannot be null.
 */
package com.brilavan.superstar.db.greendao;

/**
 * 极光推送消息，表 JPUSH_INFO。infoType 取 JPushInfoReceiver 的 INFO_TYPE_* 值，infoStatus 为消息状态。
 */
public class JPushInfo {

    /**
     * Null means the row has not been inserted yet.
     */
    private Long id;
    private int infoType;
    private int infoStatus;

    public JPushInfo() {
    }

    public JPushInfo(Long id, int infoType, int infoStatus) {
        this.id = id;
        this.infoType = infoType;
        this.infoStatus = infoStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getInfoStatus() {
        return infoStatus;
    }

    public void setInfoStatus(int infoStatus) {
        this.infoStatus = infoStatus;
    }
}
