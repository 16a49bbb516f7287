// Stand-in for the DanmakuFlameMaster library (not served by any registry): only the members this app calls.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/** Holder of the renderer's callback. */
public class DrawHandler {

    /** Events of a DanmakuView, all on the main looper. */
    public interface Callback {

        /** The view has taken the parser's danmaku and its clock runs. */
        void prepared();

        /** Once per drawn frame, with the danmaku clock. */
        void updateTimer(DanmakuTimer timer);

        /** A danmaku is drawn for the first time. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Every danmaku added so far has been shown and has left. */
        void drawingFinished();
    }
}
