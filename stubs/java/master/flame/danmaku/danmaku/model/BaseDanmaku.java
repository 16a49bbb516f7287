// Stand-in for the DanmakuFlameMaster library (not served by any registry): only the members this app calls.
package master.flame.danmaku.danmaku.model;

/**
 * One danmaku: its text, look, type and the time (on the danmaku clock) it appears.
 */
public class BaseDanmaku {

    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stays centred at the bottom. */
    public static final int TYPE_FIX_BOTTOM = 4;
    /** Stays centred at the top. */
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    /** Space around the text, in pixels. */
    public int padding;
    /** 1 = always shown. */
    public byte priority;
    public boolean isLive;
    /** Text size in pixels. */
    public float textSize;
    public int textColor;
    /** 0 = no shadow. */
    public int textShadowColor;
    /** 0 = no underline. */
    public int underlineColor;
    /** 0 = no border. */
    public int borderColor;

    private final int type;
    private long time;
    private Duration duration;
    private Object tag;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** The danmaku's own duration, or null for the default one. */
    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    /** Any object the app attaches to the danmaku. */
    public void setTag(Object tag) {
        this.tag = tag;
    }
}
