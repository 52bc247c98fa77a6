/*
 * Static logging facade over android.util.Log that drops every message unless
 * setLoggingEnabled(true) has been called. Logging starts disabled. Tags come from class simple
 * names, shortened to fit logcat's length limit, and the four alias methods all reach getTag.
 */
package app.util;

import android.util.Log;

public class Logger {
    private static final int tagPrefixLength = "".length();
    private static boolean loggingEnabled = false;

    public static void info(String tag, String message) {
        if (!loggingEnabled) {
            return;
        }
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        if (!loggingEnabled) {
            return;
        }
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        if (!loggingEnabled) {
            return;
        }
        Log.e(tag, message);
    }

    public static void setLoggingEnabled(boolean enabled) {
        // Affects all four level methods at once, since each checks this flag first.
        loggingEnabled = enabled;
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        if (!loggingEnabled) {
            return;
        }
        Log.e(tag, message, throwable);
    }

    public static String getTag(Class clazz) {
        return truncateTag(clazz.getSimpleName());
    }

    // Keeps tags within the logcat tag length limit of 23 characters.
    public static String truncateTag(String tag) {
        String str;
        int tagLength = tag.length();
        int i = tagPrefixLength;
        // A tag longer than 23 minus tagPrefixLength is cut to one character below that bound.
        // Shorter tags pass through unchanged. A null tag throws NullPointerException.
        if (tagLength > 23 - i) {
            str = "" + tag.substring(0, (23 - i) - 1);
        } else {
            str = "" + tag;
        }
        return str.toString();
    }

    public static String tag(Class clazz) { return getTag(clazz); }

    public static String tagOf(Class clazz) { return getTag(clazz); }

    public static String createTag(Class clazz) { return getTag(clazz); }

    public static String makeTag(Class clazz) { return getTag(clazz); }

    /**
     * log writes at error level, not at a level of its own.
     */
    public static void log(String tag, String message) { error(tag, message); }
}
