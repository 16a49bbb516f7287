/*
 * Holds a reply's status string alone, with a getter and setter.
 */
package com.brilavan.superstar.entity;

/**
 * 接口返回的公共部分：status 为 "ok" 表示成功
 */
public class BaseResponseEntity {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
