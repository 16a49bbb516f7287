/*
 * Plain data holder for one menu entry: an int resource id and a title, filled by the two-argument
 * constructor or the setters.
 */
package com.brilavan.superstar.widget.popopwindow;

/**
 * 播放页右上角弹出菜单的一项：图标和文字
 */
public class PopopBean {

    private int srcId;
    private String title;

    public PopopBean() {
    }

    public PopopBean(int srcId, String title) {
        this.srcId = srcId;
        this.title = title;
    }

    public int getSrcId() {
        return srcId;
    }

    public void setSrcId(int srcId) {
        this.srcId = srcId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
