// Stand-in for the DanmakuFlameMaster library (not served by any registry): only the members this app calls.
package master.flame.danmaku.danmaku.loader.android;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Makes loaders by data format. */
public class DanmakuLoaderFactory {

    public static final String TAG_BILI = "bili";

    /** A loader for the format, or null for an unknown one. */
    public static ILoader create(String tag) {
        return TAG_BILI.equalsIgnoreCase(tag) ? new StreamLoader() : null;
    }

    /** Reads the whole stream into memory; the data source gives it back as a stream. */
    private static class StreamLoader implements ILoader {

        private byte[] mBytes;

        @Override
        public void load(InputStream in) throws IllegalDataException {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
                mBytes = out.toByteArray();
            } catch (IOException e) {
                throw new IllegalDataException(e);
            }
        }

        @Override
        public IDataSource<InputStream> getDataSource() {
            final byte[] bytes = mBytes;
            return new IDataSource<InputStream>() {
                @Override
                public InputStream data() {
                    return bytes == null ? null : new ByteArrayInputStream(bytes);
                }
            };
        }
    }
}
