// Invented library name for Volley's HttpHeaderParser: parseCacheEntry = parseCacheHeaders.
package toolbox;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public final class ResponseParser {

    private ResponseParser() {
    }

    public static Cache.Entry parseCacheEntry(NetworkResponse response) {
        return HttpHeaderParser.parseCacheHeaders(response);
    }

    public static String parseCharset(Map<String, String> headers) {
        return HttpHeaderParser.parseCharset(headers);
    }
}
