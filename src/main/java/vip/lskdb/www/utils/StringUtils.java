package vip.lskdb.www.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * The whole part of a number text, e.g. "5.00" gives 5; 0 for null, empty or non-numeric text.
     */
    public static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Two decimals, e.g. 12.5f gives "12.50".
     */
    public static String formatPrice(float price) {
        return String.format("%.2f", price);
    }
}
