package app.http;

import java.util.Map;

/**
 * Provides headers for requests.
 */
public interface HeadersProvider {

    /**
     * Returns the header names and values to attach to a request.
     */
    Map<String, String> getHeaders();
}
