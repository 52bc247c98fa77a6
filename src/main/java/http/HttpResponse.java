/*
 * Response built through its Builder, exposing the body both raw and, when the Content-Encoding
 * header is exactly gzip, lazily unwrapped through a GZIPInputStream.
 */
package http;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class HttpResponse {

    private final String url;
    private final int statusCode;
    private final Map<String, String> headers;
    /**
     * Volatile so a thread that finds it non-null in getBody's unlocked check also sees the fully
     * built stream.
     */
    private volatile InputStream body;
    private InputStream rawBody;

    private HttpResponse(String url, int statusCode, Map<String, String> headers, InputStream rawBody) {
        this.url = url;
        this.statusCode = statusCode;
        this.headers = headers;
        this.rawBody = rawBody;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Get content as input stream, extracts the gzip content encoding if present
     */
    public InputStream getBody() throws IOException {
        if (body == null) {
            synchronized (this) {
                if (body == null) {
                    // The wrapper reads from rawBody, so reading from either stream consumes the
                    // other; GZIPInputStream reads the gzip header here and can throw IOException.
                    // If rawBody is null, body stays null and every call takes the lock again.
                    body = rawBody != null && "gzip".equals(headers.get("Content-Encoding")) ? new GZIPInputStream(rawBody) : rawBody;
                }
            }
        }
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Return input stream containing HTTP body, maybe compressed
     */
    public InputStream getRawBody() throws IOException {
        return rawBody;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private final Map<String, String> headers = new HashMap<>();
        private String url;
        private int statusCode;
        private InputStream body;

        public Builder() {
        }

        public HttpResponse build() {
            // The header map is a read-only view of the builder's own map, so a later addHeader
            // also shows in responses already built; statusCode is 0 if never set.
            return new HttpResponse(url, statusCode, Collections.unmodifiableMap(headers), body);
        }

        public Builder setBody(InputStream body) {
            this.body = body;
            return this;
        }

        public Builder addHeader(String name, String value) {
            // A second value for the same name replaces the first, and getBody matches names with
            // exact case.
            headers.put(name, value);
            return this;
        }

        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
