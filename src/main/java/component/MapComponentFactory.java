/*
 * Keeps one Config, whose public fields carry the context, cache directory and size, web request
 * settings and base URL, for building the map's components.
 */
package component;

import android.content.Context;

import http.WebRequestConfig;

/**
 * The map's component factory, built from one configuration.
 */
public class MapComponentFactory implements ComponentFactory {

    public static class Config {
        public Context context;
        public String cacheDir;
        public int cacheSize;
        public WebRequestConfig webRequestConfig;
        public String baseUrl;
    }

    private final Config config;

    public MapComponentFactory(Config config) {
        this.config = config;
    }
}
