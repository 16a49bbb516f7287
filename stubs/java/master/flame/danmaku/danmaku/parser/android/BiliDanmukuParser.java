// Stand-in for the DanmakuFlameMaster library (not served by any registry): only the members this app calls.
package master.flame.danmaku.danmaku.parser.android;

import android.util.Xml;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Parses the Bilibili XML form: {@code <d p="seconds,type,fontSize,rgb,...">text</d>}.
 * Elements of unsupported types or with a broken p attribute are skipped.
 */
public class BiliDanmukuParser extends BaseDanmakuParser {

    private final DanmakuFactory mFactory = new DanmakuFactory();

    @Override
    protected Danmakus parse() {
        Danmakus danmakus = new Danmakus();
        if (mDataSource == null || !(mDataSource.data() instanceof InputStream)) {
            return danmakus;
        }
        float density = mDisp == null ? 1f : mDisp.getDensity();
        try {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput((InputStream) mDataSource.data(), "UTF-8");
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG || !"d".equals(xml.getName())) {
                    continue;
                }
                String[] p = String.valueOf(xml.getAttributeValue(null, "p")).split(",");
                String text = xml.nextText();
                if (p.length < 4) {
                    continue;
                }
                try {
                    BaseDanmaku danmaku = mFactory.createDanmaku(Integer.parseInt(p[1]));
                    if (danmaku == null) {
                        continue;
                    }
                    danmaku.setTime((long) (Float.parseFloat(p[0]) * 1000));
                    // Font size 25 (the usual one) becomes 16dp.
                    danmaku.textSize = Float.parseFloat(p[2]) * 0.64f * density;
                    danmaku.textColor = 0xff000000 | (int) Long.parseLong(p[3]);
                    danmaku.text = text;
                    danmakus.addItem(danmaku);
                } catch (NumberFormatException e) {
                    // skip this element
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return danmakus;
    }
}
