/*
 * Holds the shared setup for issuing requests: the interceptor list as passed in, a cookie jar
 * chosen once at construction, an optional response cache and a listener that can be replaced at
 * any time.
 */
package http;

import cache.Cache;
import client.CachedResponse;
import client.Listener;
import core.CookieJar;
import core.MultiProcessCookieJar;
import interceptor.Interceptor;

import java.net.URI;
import java.util.List;

public class HttpClient {

    private final Cache cache;
    private final CookieJar cookieJar;
    private final List<Interceptor> interceptors;
    private Listener listener;
    private String userAgent;

    public HttpClient(List<Interceptor> interceptors, boolean multiProcessing, Cache cache) {
        this.interceptors = interceptors;
        // The multiProcessing flag alone picks which jar is built, and because the field is final
        // that choice holds for the client's whole life.
        this.cookieJar = multiProcessing ? new MultiProcessCookieJar() : new CookieJar();
        this.cache = cache;
    }

    @Deprecated
    public CookieJar getCookieJar() {
        return cookieJar;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public Listener getListener() {
        return listener;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    /**
     * Returns null when no cache was supplied, so callers treat null as a miss whether or not a
     * cache exists.
     */
    public CachedResponse fromCache(URI uri) {
        return cache != null ? cache.get(uri) : null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
