// Stand-in for an HTTP client library's response cache (not served): looks up a stored response by URI.
package cache;

import java.net.URI;

import client.CachedResponse;

public interface Cache {

    CachedResponse get(URI uri);
}
