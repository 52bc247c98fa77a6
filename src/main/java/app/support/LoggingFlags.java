/*
 * Holds a volatile process-wide logging flag; reset clears it and then calls wl.h_2.a.
 */
package app.support;

/**
 * Holds the logging flag.
 */
public class LoggingFlags {

    private static volatile boolean enabled = false;

    public static void reset() {
        enabled = false;
        wl.h_2.a();
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
