/*
 * Builds the map component factory in init from the map context. It uses the cache directory path,
 * a cache size read from the map preferences, and a base URL. That URL is set on the config
 * directly and also inside an anonymous WebRequestConfig whose headers come from RequestHeaders.
 * restore does nothing, so the factory is built only by init.
 */
package com.sysazo.travel.map.manager;

import android.content.Context;

import com.sysazo.travel.data.pref.config.PrefMapConfig;
import com.sysazo.travel.map.MapContext;

import app.headers.RequestHeaders;
import app.headers.UrlFactory;

import java.util.Map;

import http.WebRequestConfig;

import component.ComponentFactory;
import component.MapComponentFactory;

public class ComponentFactoryManager extends AbstractManager {

    private ComponentFactory mComponentFactory;

    public ComponentFactoryManager(MapContext mapContext) {
        super(mapContext);
    }

    /**
     * The context and base URL are captured by the anonymous class, and headers are fetched again
     * on every getHeaders call rather than computed once.
     */
    private WebRequestConfig createWebRequestConfig(final Context context, final String baseUrl) {
        return new WebRequestConfig() {

            @Override
            public String getBaseUrl() {
                return baseUrl;
            }

            @Override
            public String getDownloadSpotListURL() {
                return "";
            }

            @Override
            public Map<String, String> getHeaders() {
                return RequestHeaders.getWalkHeaders(context);
            }
        };
    }

    @Override
    public void init() {
        MapComponentFactory.Config config = new MapComponentFactory.Config();
        config.context = mapContext;
        config.cacheDir = mapContext.getCacheDir().toString();
        config.cacheSize = PrefMapConfig.getCacheSize(mapContext);
        String baseURL = UrlFactory.getMapDealerUrl();
        config.webRequestConfig = createWebRequestConfig(mapContext, baseURL);
        config.baseUrl = baseURL;
        mComponentFactory = new MapComponentFactory(config);
    }

    @Override
    public void restore() {

    }
}
