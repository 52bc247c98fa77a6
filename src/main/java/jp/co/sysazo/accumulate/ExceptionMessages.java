/*
 * Returns the message of a refused foreground-service start exception, possibly null.
 */
package jp.co.sysazo.accumulate;

import android.app.ForegroundServiceStartNotAllowedException;

public final class ExceptionMessages {
    public static String getMessage(ForegroundServiceStartNotAllowedException e) {
        return e.getMessage();
    }
}
