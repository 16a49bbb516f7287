// Stand-in for the ijkplayer library (not served by any registry): only the members this app calls.
package tv.danmaku.ijk.media.player;

/**
 * The player over the platform's decoder; a decoder is a device, so like IjkMediaPlayer it
 * decodes nothing and plays 60 s of nothing.
 */
public class AndroidMediaPlayer extends IjkMediaPlayer {
}
