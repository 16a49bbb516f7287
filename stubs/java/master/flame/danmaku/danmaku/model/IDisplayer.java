// Stand-in for the DanmakuFlameMaster library (not served by any registry): only the members this app calls.
package master.flame.danmaku.danmaku.model;

/** The screen the danmaku are drawn on. */
public interface IDisplayer {

    /** Display density (pixels per dp). */
    float getDensity();
}
