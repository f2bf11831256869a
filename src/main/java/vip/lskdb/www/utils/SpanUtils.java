/*
 * Builds styled text step by step. append records where each piece starts, and setForegroundColor
 * colours from that start to the current end. create returns the same builder, not a snapshot.
 */
package vip.lskdb.www.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接带样式的文字：setForegroundColor 作用于最近一次 append 的文字
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Holds the start offset of the most recent append. It is 0 before any append.
     */
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        // After appending "ab" then "cd", start is 2 and the span covers 2 to 4.
        // EXCLUSIVE_EXCLUSIVE keeps text appended later uncoloured.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
