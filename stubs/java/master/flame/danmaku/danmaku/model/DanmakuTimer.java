// Stand-in for the DanmakuFlameMaster library (not served by any registry): only the members this app calls.
package master.flame.danmaku.danmaku.model;

/** The danmaku clock as of the last drawn frame. */
public class DanmakuTimer {

    /** Current danmaku time in milliseconds. */
    public long currMillisecond;
}
