/*
 * Throws IllegalArgumentException whose message is String.format applied to format and args.
 */
package vip.lskdb.www.net.support;

/**
 * 抛出格式化的参数异常
 */
public class ArgumentThrower {


    public static void throwIllegalArgument(String format, Object... args) {
        throw new IllegalArgumentException(String.format(format, args));
    }
}
