/*
 * Request value with its method passed through TransportType.normalize, a URI, a read-only header
 * map, a body stream and a settable cancellation flag.
 */
package http;

import core.TransportType;

import java.io.InputStream;
import java.net.URI;
import java.util.Collections;
import java.util.Map;

public class HttpRequest {
    private final InputStream body;
    private final String method;
    private final Map<String, String> headers;
    private boolean cancelled;
    private URI uri;

    public HttpRequest(String method, URI uri, Map<String, String> headers, InputStream body) {
        this.method = TransportType.normalize(method);
        this.uri = uri;
        // A null map becomes an empty one and a given map is wrapped read-only, so getHeaders
        // never returns null and the map can't be changed through this request.
        this.headers = headers == null ? Collections.EMPTY_MAP : Collections.unmodifiableMap(headers);
        this.body = body;
    }

    public InputStream getBody() {
        return body;
    }

    public long getContentLength() {
        if (headers == null)
            return 0;
        String length = headers.get("Content-Length");
        // The key must be exactly Content-Length; a missing or empty value gives 0, and a
        // non-numeric one makes Long.valueOf throw NumberFormatException.
        return length == null || length.isEmpty() ? 0 : Long.valueOf(length);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public URI getUri() {
        return uri;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
