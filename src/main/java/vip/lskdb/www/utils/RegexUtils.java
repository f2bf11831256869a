/*
 * Checks whether a string is exactly 11 digits beginning with 1, such as "13912345678".
 */
package vip.lskdb.www.utils;

import java.util.regex.Pattern;

/**
 *  正则解析工具
 */

public class RegexUtils {
    public static boolean isPhoneNumber(String s) {
        final String PATTERN = "^1\\d{10}$";

        return matchesPattern(s, PATTERN);
    }
    private static boolean matchesPattern(String str, String pattern) {
        boolean flag = false;

        // Null or blank input returns false; trimming is only used for this test, so padded input
        // fails the match.
        if (str != null && str.trim().length() > 0) {
            flag = Pattern.compile(pattern).matcher(str).matches();
        }

        return flag;
    }
}
