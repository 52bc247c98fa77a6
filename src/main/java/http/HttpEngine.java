/*
 * Contract for a transport that executes requests and can be shut down.
 */
package http;

import java.io.IOException;

public interface HttpEngine {
    HttpResponse execute(HttpRequest request) throws IOException;

    void shutdown();
}
