/*
 * Holds one int page number; a page that was never set reads as 0, which is the first page.
 */
package com.brilavan.superstar.entity.orderinfo;

/**
 * 分页参数，页码从 0 开始
 */
public class PageBean {

    private int no;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }
}
