// Stand-in for an HTTP client library's stored response (not served).
package client;

import java.util.Collections;
import java.util.Map;

public class CachedResponse {

    private final int statusCode;
    private final Map<String, String> headers;
    private final byte[] body;

    public CachedResponse(int statusCode, Map<String, String> headers, byte[] body) {
        this.statusCode = statusCode;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }
}
