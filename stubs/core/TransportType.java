// Stand-in for an HTTP client library's method names (not served): normalize gives the upper-case method, GET when none.
package core;

import java.util.Locale;

public final class TransportType {

    private TransportType() {
    }

    public static String normalize(String method) {
        return method == null || method.trim().isEmpty() ? "GET" : method.trim().toUpperCase(Locale.ROOT);
    }
}
