// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

/** Logs through android.util.Log at or above the level in b. */
public final class Log {
    public static LoggingMode b = LoggingMode.ERROR;

    private Log() {
    }

    public static void a(String tag, String format, Object... args) {
        if (b.compareTo(LoggingMode.DEBUG) >= 0) {
            android.util.Log.d(tag, String.format(format, args));
        }
    }

    public static void b(String tag, String format, Object... args) {
        if (b.compareTo(LoggingMode.WARNING) >= 0) {
            android.util.Log.w(tag, String.format(format, args));
        }
    }

    public static void d(String tag, String format, Object... args) {
        android.util.Log.e(tag, String.format(format, args));
    }
}
