/*
 * Bus event that pairs a UI command code, one of the constants below, with a boolean argument for
 * that command.
 */
package com.brilavan.superstar.media.bus;

/**
 * 事件分发-界面控制
 */

public class UIControlEvent {
    /**
     *  用来切换显示
     */
    public static final int DANMAKU = 1;
    public static final int VOTE = 2;
    public static final int GIFT = 3;
    public static final int PK = 4;

    /**
     * QUIT sits apart from the display codes 1 to 4.
     */
    public static final int QUIT = 10;

    public int cmd;
    public boolean param;

    public UIControlEvent(int cmd, boolean param) {
        this.cmd = cmd;
        this.param = param;
    }
}
