// Stand-in for the DanmakuFlameMaster library (not served by any registry): only the members this app calls.
package master.flame.danmaku.danmaku.model;

/** How long a danmaku stays on screen, in milliseconds. */
public class Duration {

    public long value;

    public Duration(long initialDuration) {
        value = initialDuration;
    }
}
