package vip.lskdb.www.utils;

import android.icu.text.Transliterator;

import java.util.List;
import java.util.Random;

/**
 * 随机数、拼音与列表比较
 */
public class RandomUtils {

    private static final Random random = new Random();

    private static Transliterator pinyin;

    /**
     * Prepares the pinyin converter ahead of the first getPinyin.
     */
    public static void init() {
        pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
    }

    /**
     * A random value from min (inclusive) to max (exclusive).
     */
    public static long randomBetween(int min, int max) {
        return min + random.nextInt(max - min);
    }

    /**
     * Lower-case pinyin without tones, e.g. "北京" gives "bei jing".
     */
    public static String getPinyin(String text) {
        if (pinyin == null) init();
        return pinyin.transliterate(text);
    }

    /**
     * True when both lists hold the same items, in any order.
     */
    public static boolean isSameList(List<String> a, List<String> b) {
        return a.size() == b.size() && a.containsAll(b) && b.containsAll(a);
    }
}
