/*
 * Pulls the base_url text from an environment XML stream read as UTF-8. It walks every parse event
 * to the end of the document and stores the trimmed text in the pair's second slot. The first slot
 * is left as the StringPair constructor set it.
 */
package vip.lskdb.www.utils.config;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

import vip.lskdb.www.utils.StringPair;

/**
 * 解析 assets 中的环境配置：&lt;env&gt;&lt;base_url&gt;…&lt;/base_url&gt;&lt;/env&gt;，base_url 放入 second
 */
public class ConfigParser {

    public StringPair parse(InputStream in) throws XmlPullParserException, IOException {
        StringPair pair = new StringPair();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "utf-8");
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type == XmlPullParser.START_TAG && "base_url".equals(parser.getName())) {
                // nextText reads the element's text and moves past it. With several base_url
                // elements the last one wins; with none, setSecond is never called.
                pair.setSecond(parser.nextText().trim());
            }
        }
        return pair;
    }
}
