package vip.lskdb.www.log;

import android.util.Log;

public class Logger2 {
    private Logger2(){}

    private static final String TAG=Logger2.class.getName();

    private static LogLevel level;

    public enum LogLevel{
        verbose(Log.VERBOSE),
        debug(Log.DEBUG),
        info(Log.INFO),
        warn(Log.WARN),
        error(Log.ERROR),
        asset(Log.ASSERT);

        private final int value;
        LogLevel(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    public static void setLevel(LogLevel logLevel) {
        level = logLevel;
        // This message is itself filtered by the level just set.
        i(TAG,"logType: " + logLevel);
    }

    static {
        // Runs after TAG is initialised, so the info call inside setLevel gets a non-null tag. It
        // also sets level before any log call, which would otherwise dereference null. ASSERT
        // filters out v, d, i and e.
        setLevel(LogLevel.asset);
    }

    public static int v(String tag, String msg){
        return log(LogLevel.verbose.getValue(),  tag, msg);
    }
    public static int d(String tag, String msg){
        return log(LogLevel.debug.getValue(),  tag, msg);
    }
    public static int i(String tag, String msg){
        return log(LogLevel.info.getValue(),  tag, msg);
    }

    public static int e(String tag, String msg){
        return log(LogLevel.error.getValue(),  tag, msg);
    }

    private static int log(int priority, String tag, String msg) {
        // Prints only at or above the current level. -1 marks a message that was suppressed.
        return priority >= level.getValue() ? Log.println(priority, tag, msg) : -1;
    }
}
