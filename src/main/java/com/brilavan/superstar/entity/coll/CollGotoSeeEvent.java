/*
 * Carries one int, selectId, which stays 0 until set.
 */
package com.brilavan.superstar.entity.coll;

/**
 * 从收藏页去看看：selectId 为主页要选中的标签（1 首页，2 发现，3 商城）
 */
public class CollGotoSeeEvent {

    private int selectId;

    public int getSelectId() {
        return selectId;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }
}
