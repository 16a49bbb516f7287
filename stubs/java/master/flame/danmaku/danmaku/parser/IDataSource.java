// Stand-in for the DanmakuFlameMaster library (not served by any registry): only the members this app calls.
package master.flame.danmaku.danmaku.parser;

/** Raw danmaku data handed from a loader to a parser. */
public interface IDataSource<T> {

    T data();
}
