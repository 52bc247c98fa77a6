/*
 * Sets up online access to the domestic map data servers. A Builder collects the context, the
 * query-parameter and header providers, the server URLs and the cache settings. The access keeps
 * that builder and reads it when asked for a loader. Every loader it creates shares one request
 * queue, which is made at the first loader request. A kind of data whose URLs were never set gets
 * null instead of a loader. TOKYO is the default datum.
 */
package com.sysazo.components.map3.options.access;

import android.content.Context;

import app.http.HeadersProvider;
import app.http.ParamsProvider;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.map3.options.access.loader.INTMapAnnotationLoader;
import com.sysazo.components.map3.options.access.loader.INTMapLoader;
import com.sysazo.components.map3.options.access.loader.INTPaletteLoader;
import com.sysazo.components.map3.options.access.loader.online.annotation.NTOnlineMapAnnotationLoader;
import com.sysazo.components.map3.options.access.loader.online.map.domestic.NTOnlineDomesticMapLoader;
import com.sysazo.components.map3.options.access.loader.online.palette.NTOnlinePaletteLoader;

import map.request.ExecutorType;
import map.request.MapRequestQueue;

/**
 * Online access to the domestic map data server: the loaders fetch from the URLs the builder was
 * given, through one request queue; a kind of data without a URL has no loader.
 */
public class NTOnlineDomesticMapAccess extends NTMapAccess {

    /**
     * The builder is kept as it is, not copied. Builder calls made after build therefore change
     * what this access hands to later loaders.
     */
    private final Builder mConfig;
    private MapRequestQueue mRequestQueue;

    private NTOnlineDomesticMapAccess(Builder builder) {
        super(builder.mContext);
        mConfig = builder;
    }

    public static Builder builder(Context context, ParamsProvider webQueryListener, HeadersProvider webHeaderListener) {
        return new Builder(context, webQueryListener, webHeaderListener);
    }

    /**
     * Synchronized, so loaders created from several threads still share a single queue for this
     * access; it runs on ExecutorType.MAIN.
     */
    private synchronized MapRequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = new MapRequestQueue(mContext, ExecutorType.MAIN);
        }
        return mRequestQueue;
    }

    @Override
    public NTDatum getDefaultDatum() {
        return NTDatum.TOKYO;
    }

    @Override
    public INTMapLoader createMapLoader() {
        // Null only when both map URLs are missing. If only one is set, the loader is still built
        // and receives the other as null.
        if (mConfig.mMapMetaUrl == null && mConfig.mMapUrl == null) {
            return null;
        }
        // The loaders take the header provider before the query provider, the reverse of the order
        // builder() takes them in.
        return new NTOnlineDomesticMapLoader(mContext, getRequestQueue(), mConfig.mWebHeaderListener, mConfig.mWebQueryListener,
                mConfig.mMapMetaUrl, mConfig.mMapUrl);
    }

    @Override
    public INTMapAnnotationLoader createMapAnnotationLoader() {
        // Same rule as the map loader: one annotation URL on its own is enough to get a loader.
        if (mConfig.mAnnotationMetaUrl == null && mConfig.mAnnotationUrl == null) {
            return null;
        }
        return new NTOnlineMapAnnotationLoader(mContext, getRequestQueue(), mConfig.mWebHeaderListener,
                mConfig.mWebQueryListener, mConfig.mAnnotationMetaUrl, mConfig.mAnnotationUrl);
    }

    @Override
    public INTPaletteLoader createPaletteLoader() {
        // The palette has a single URL, so without it there is no palette loader.
        if (mConfig.mPaletteUrl == null) {
            return null;
        }
        return new NTOnlinePaletteLoader(mContext, getRequestQueue(), mConfig.mWebHeaderListener, mConfig.mWebQueryListener,
                mConfig.mPaletteUrl);
    }

    /**
     * These getters return the builder's values as they were set: null for a URL never given, and
     * 0 for a cache size never given.
     */
    public String getCacheDirectory() {
        return mConfig.mCacheDirectory;
    }

    public int getCacheSize() {
        return mConfig.mCacheSize;
    }

    public String getAnnotationMetaUrl() {
        return mConfig.mAnnotationMetaUrl;
    }

    public String getAnnotationUrl() {
        return mConfig.mAnnotationUrl;
    }

    public String getTyphoonUrl() {
        return mConfig.mTyphoonUrl;
    }

    public String getBrasaTecUrl() {
        return mConfig.mBrasaTecUrl;
    }

    public String getMapSpotUrl() {
        return mConfig.mMapSpotUrl;
    }

    /** The server URLs and cache settings of an access. */
    public static final class Builder {
        private final Context mContext;
        private final ParamsProvider mWebQueryListener;
        private final HeadersProvider mWebHeaderListener;
        private String mCacheDirectory;
        private int mCacheSize;
        private String mMapMetaUrl;
        private String mMapUrl;
        private String mPaletteUrl;
        private String mAnnotationMetaUrl;
        private String mAnnotationUrl;
        private String mTyphoonUrl;
        private String mBrasaTecUrl;
        private String mMapSpotUrl;

        /**
         * Reached only through builder(). The two providers are fixed here; every other setting
         * starts unset.
         */
        private Builder(Context context, ParamsProvider webQueryListener, HeadersProvider webHeaderListener) {
            mContext = context;
            mWebQueryListener = webQueryListener;
            mWebHeaderListener = webHeaderListener;
        }

        /**
         * Each setter replaces the earlier value and returns this, so calls can be chained.
         */
        public Builder cacheDirectory(String directory) {
            mCacheDirectory = directory;
            return this;
        }

        public Builder cacheSize(int size) {
            mCacheSize = size;
            return this;
        }

        public Builder map(String metaUrl, String url) {
            mMapMetaUrl = metaUrl;
            mMapUrl = url;
            return this;
        }

        public Builder palette(String url) {
            mPaletteUrl = url;
            return this;
        }

        public Builder annotation(String metaUrl, String url) {
            mAnnotationMetaUrl = metaUrl;
            mAnnotationUrl = url;
            return this;
        }

        public Builder typhoon(String url) {
            mTyphoonUrl = url;
            return this;
        }

        public Builder brasaTec(String url) {
            mBrasaTecUrl = url;
            return this;
        }

        public Builder mapSpot(String url) {
            mMapSpotUrl = url;
            return this;
        }

        /**
         * Each call makes a new access, and every access made this way shares this same builder.
         */
        public NTOnlineDomesticMapAccess build() {
            return new NTOnlineDomesticMapAccess(this);
        }
    }
}
