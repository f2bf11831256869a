/*
 * Converts between date strings, second-based timestamps and display text for durations.
 * Second-based values are multiplied or divided by 1000 at the edges, while isToday,
 * formatHourMinute and formatChineseDate take milliseconds. DATE_TIME_FORMAT is one shared
 * instance used by getCurrentDateTime, parseDateTimeToSeconds and daysSince, whereas most other
 * methods build a fresh formatter on each call. dateTimeToTimestamp, parseDateTimeToSeconds and
 * parseToMillis catch their parse failures and return null or 0 instead of throwing.
 */
package vip.lskdb.www.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import vip.lskdb.www.log.Logger2;

public class DateUtils {
    public final static SimpleDateFormat DAY_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault());
    public final static SimpleDateFormat DOT_DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    public final static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(
            "HH:mm:ss", Locale.getDefault());
    public final static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private final static String TAG = DateUtils.class.getSimpleName();
    private static final String[] ZODIAC_ANIMALS = new String[]{"猴", "鸡",
            "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"};
    private static final String[] CONSTELLATIONS = new String[]{"水瓶座",
            "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座",
            "天蝎座", "射手座", "魔羯座"};
    private static final int[] CONSTELLATION_START_DAYS = new int[]{20, 19,
            21, 21, 21, 22, 23, 23, 23, 24, 23, 22};
    private static SimpleDateFormat SHORT_DATE_TIME_FORMAT = new SimpleDateFormat(
            "yy-MM-dd hh:mm:ss");
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd");
    private static SimpleDateFormat CHINESE_DATE_FORMAT = new SimpleDateFormat(
            "yyyy年MM月dd日");
    private static SimpleDateFormat FILE_NAME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss");
    private static SimpleDateFormat SIMPLE_DATE_TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    private static SimpleDateFormat SLASH_DATE_FORMAT = new SimpleDateFormat(
            "yyyy/MM/dd");

    public static String getCurrentDateTime() {
        return DATE_TIME_FORMAT.format(new Date());
    }

    /**
     * 日期格式转时间戳
     */
    public static String dateTimeToTimestamp(String dateTime) {
        // Parses the yyyy-MM-dd HH:mm:ss pattern with the CHINA locale; the returned value counts
        // seconds, not milliseconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        String timestamp = null;
        try {
            Date date = formatter.parse(dateTime);
            long time = date.getTime();
            // Converts the millisecond value to whole seconds, e.g. 1500000000000
            // becomes "1500000000". A parse failure returns null.
            timestamp = String.valueOf(time / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 时间戳转点分割的日期
     */
    public static String timestampToDotDate(String timestamp) {
        //时间格式点分割
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        long ts = Long.valueOf(timestamp);
        int te = Integer.parseInt(timestamp);
        // The input is whole seconds, and it is scaled to milliseconds with a long multiply before
        // being formatted in the default time zone; the two sibling methods below do the same with
        // other patterns.
        return format.format(new Date(te * 1000L));
    }

    /**
     * 时间戳转换成月日
     */
    public static String timestampToMonthDay(String timestamp) {
        //时间格式 月-日
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        long ts = Long.valueOf(timestamp);
        int te = Integer.parseInt(timestamp);
        return format.format(new Date(te * 1000L));
    }

    /**
     * 时间戳转换成时分
     */
    public static String timestampToHourMinute(String timestamp) {
        //时间格式 时:分
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        long ts = Long.valueOf(timestamp);
        int te = Integer.parseInt(timestamp);
        return format.format(new Date(te * 1000L));
    }

    public static Long parseDateTimeToSeconds(String dateTime) {
        try {
            // Uses the shared DATE_TIME_FORMAT and truncates the result to whole seconds; a string
            // it cannot parse yields 0.
            return DATE_TIME_FORMAT.parse(dateTime).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    public static long daysSince(String dateTime) {
        if (!TextUtils.isEmpty(dateTime)) {
            long past = parseDateTimeToSeconds(dateTime);
            // The current time is formatted and parsed again, so it is truncated to whole seconds
            // in the same way as past.
            long now = parseDateTimeToSeconds(DATE_TIME_FORMAT.format(new Date()));
            // both values are in seconds
            long days = (now - past) / (60 * 60 * 24);
            // Rounds down to whole days, e.g. 36 hours ago gives 129600 / 86400 = 1. Less than a
            // full day, including up to a day in the future, counts as 1; more than a day in the
            // future, or empty input, gives 0.
            if (days >= 1) {
                return days;
            } else if (days == 0) {
                return 1;
            }
        }
        return 0L;
    }

    public static boolean isToday(long when) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(when);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Today means the same calendar year and the same day of year in the default time zone;
        // comparing day of year alone would also match that day in another year.
        return year == calendar.get(Calendar.YEAR) && day == calendar.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatHourMinute(long when) {
        // when is in milliseconds; format accepts the long because it is boxed to a Number.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(when);
    }

    public static String formatChineseDate(long when) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(when);
    }

    public static String formatSeconds(int duration) {
        // Only durations under an hour are formatted; 3600 seconds or more gives an empty string.
        if (duration >= 3600) {
            return "";
        }

        // Minutes are not padded but seconds are, so 125 gives 2:05 and 60 gives 1:00.
        int mi = duration / 60;
        String sec = "00";
        if (duration % 60 != 0) {
            int se = (duration % 60);
            sec = se < 10 ? "0" + se : se + "";
        }

        return mi + ":" + sec;
    }

    public static String formatTimestamp(String dateFormat, String ts) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        // The string is parsed and then formatted with the same pattern, which normalises it; if
        // parsing fails, parseToMillis returns 0 and that instant is formatted instead.
        return format.format(new Date(parseToMillis(ts, dateFormat)));
    }

    public static Long parseToMillis(String ts, String dateFormat) {
        Long millis = 0L;
        try {
            SimpleDateFormat format = new SimpleDateFormat(dateFormat);
            millis = format.parse(ts).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * duration is in seconds; hours, minutes and seconds are always two digits and days appear
     * only when nonzero, so 90061 gives 1天01:01:01 and 59 gives 00:00:59.
     */
    public static String formatDuration(long duration) {
        //计算出天数
        int days = (int) (duration / 60 / 60 / 24);
        //计算出小时数
        int hours = (int) (duration / 60 / 60 % 24);
        //计算出分钟数
        int minutes = (int) (duration / 60 % 60);
        //计算出秒数
        int seconds = (int) (duration % 60);
        String h = (hours > 0) ? (hours < 10) ? "0" + hours + ":" : hours + ":" : "00:";

        String m = (minutes > 0) ? (minutes < 10) ? "0" + minutes + ":" : minutes + ":" : "00:";

        String s = (seconds > 0) ? (seconds < 10) ? "0" + seconds : seconds + "" : "00";

        Logger2.d("tester", "显示时间--->"+m);
        return ((days > 0) ? days + "天" : "") + h + m + s;
    }

    /**
     * duration is in seconds and anything under an hour is dropped, so 93600 gives 1天2小时 and 3599
     * gives an empty string.
     */
    public static String formatDaysHours(long duration) {
        //计算出天数
        int days = (int) (duration / 60 / 60 / 24);
        //计算出小时数
        int hours = (int) (duration / 60 / 60 % 24);
        String h = (hours > 0) ? hours + "小时" : "";
        return ((days > 0) ? days + "天" : "") + h;
    }
}
