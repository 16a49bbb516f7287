/*
 * Bus command for the video player: cmd holds one of the CMD_ constants and param an integer
 * argument whose use depends on the command. The codes are not contiguous (1, 2, 10 to 14, 90), so
 * they cannot be treated as an index range.
 */
package com.brilavan.superstar.media.bus;

/**
 * 事件分发-设置视频
 */
public class SetVideoCmdEvent {

    public static final int CMD_SWITCH_RESOLUTION = 1;          // 切换分辨率
    public static final int CMD_SWITCH_PLAYER = 2;              // 切换解码器
    public static final int CMD_START = 10;                     // 播放
    public static final int CMD_PAUSE = 11;                     // 暂停
    public static final int CMD_SEEK = 12;                      // 快进
    public static final int CMD_RESTER = 13;                    // 重载播放器
    public static final int CMD_SWITCH_VIEW = 14;               // 切换视频的大小
    public static final int CMD_ROTATION = 90;                   // 旋转
    public SetVideoCmdEvent(int cmd ,int param){
        this.cmd = cmd;
        this.param = param;
    }

    public int cmd;
    public int param;
}
