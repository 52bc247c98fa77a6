// Invented library name for RxJavaPlugins.onError: hands each called member on.
package exceptions;

import io.reactivex.plugins.RxJavaPlugins;

public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
