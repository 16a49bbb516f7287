/*
 * Carries two user ids as strings, userId and agentUser, with no checks; both stay null until set.
 */
package com.brilavan.superstar.entity;

/**
 * 商城接口的用户参数
 */
public class RequestUserBean {

    private String userId;
    private String agentUser;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAgentUser() {
        return agentUser;
    }

    public void setAgentUser(String agentUser) {
        this.agentUser = agentUser;
    }
}
