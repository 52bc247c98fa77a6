/*
 * Fetches two kinds of data, metadata and main data, for online loaders, each tracked by its own
 * request helper. An add drains the helper's queue, gets a URL for each param still needed, and
 * queues a byte request. On success the subclass parses the bytes and a non-null result is cached
 * under its param for the get methods. Each end is reported through onEndMapRequest, and helper
 * state is guarded by the loader's monitor.
 */
package com.sysazo.components.map3.options.access.loader.online;

import android.content.Context;

import app.http.HeadersProvider;
import app.http.ParamsProvider;

import com.android.volley.VolleyError;
import com.sysazo.components.common.internal.net.volley.BaseWebRequest;
import com.sysazo.components.map3.options.access.loader.common.helper.NTLoaderRequestHelper;
import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;

import java.util.Collections;
import java.util.List;

import map.request.MapRequestQueue;

/**
 * An online loader of a meta / main pair: queued params are fetched once each, the parsed answers
 * are kept by param, and the request listener hears of each end.
 */
public abstract class NTOnlineMetaMainLoader<MP extends NTBaseRequestParams, MR, P extends NTBaseRequestParams, R>
        extends NTAbstractOnlineLoader {

    protected final NTLoaderRequestHelper<MP, MR> mMetaHelper = new NTLoaderRequestHelper<>();
    protected final NTLoaderRequestHelper<P, R> mMainHelper = new NTLoaderRequestHelper<>();

    protected NTOnlineMetaMainLoader(Context context, MapRequestQueue requestQueue, HeadersProvider headers, ParamsProvider params) {
        super(context, requestQueue, headers, params);
    }

    /** The URL of a meta request, or null when this loader has no meta. */
    protected abstract String createMetaUrl(MP param);

    protected abstract MR parseMeta(MP param, byte[] data);

    protected abstract String createMainUrl(P param);

    protected abstract R parseMain(P param, byte[] data);

    /** The URL of one mesh's data under baseUrl, or null without a base URL. */
    protected String meshUrl(String baseUrl, String meshName) {
        // A null base URL turns into a null URL, which fetch treats as nothing to send.
        if (baseUrl == null) {
            return null;
        }
        NTMapUriBuilder builder = new NTMapUriBuilder(baseUrl, mWebQueryListener);
        builder.appendQueryMeshList(Collections.singletonList(meshName));
        return builder.makeURL();
    }

    /**
     * The helper's queue is drained on every call, so each param is considered once; true means at
     * least one param needed fetching, even if its URL was null and nothing was sent.
     */
    public synchronized boolean addMetaRequestQueue(MP param) {
        mMetaHelper.addRequestQueue(param);
        List<MP> required = mMetaHelper.createRequireRequestList();
        mMetaHelper.clearRequestQueue();
        for (MP p : required) {
            fetch(mMetaHelper, p, createMetaUrl(p), true);
        }
        return !required.isEmpty();
    }

    public synchronized boolean addMainRequestQueue(P param) {
        mMainHelper.addRequestQueue(param);
        List<P> required = mMainHelper.createRequireRequestList();
        mMainHelper.clearRequestQueue();
        for (P p : required) {
            fetch(mMainHelper, p, createMainUrl(p), false);
        }
        return !required.isEmpty();
    }

    public synchronized MR getMetaCacheData(MP param) {
        return mMetaHelper.getCacheData(param);
    }

    public synchronized R getMainCacheData(P param) {
        return mMainHelper.getCacheData(param);
    }

    @SuppressWarnings("unchecked")
    private <K extends NTBaseRequestParams, V> void fetch(final NTLoaderRequestHelper<K, V> helper, final K param, String url,
            final boolean meta) {
        // With no URL nothing is queued and the param is not marked as requesting.
        if (url == null) {
            return;
        }
        helper.addAllRequestingList(Collections.singletonList(param));
        addRequest(new NTOnlineBytesRequest(url, mWebHeaderListener, new BaseWebRequest.SuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] response) {
                // Locks the same monitor as the synchronized methods, so parsing and the cache
                // update do not interleave with adds or reads; the meta flag picks the parser
                // matching the helper, as addMetaRequestQueue passes true and addMainRequestQueue
                // false.
                synchronized (NTOnlineMetaMainLoader.this) {
                    V value = (V) (meta ? parseMeta((MP) param, response) : parseMain((P) param, response));
                    helper.removeRequestingList(param);
                    // A null parse result is not cached, yet the end is still reported as SUCCESS
                    // below.
                    if (value != null) {
                        helper.addCache(param, value);
                    }
                }
                onEndMapRequest(NTRequestResult.SUCCESS);
            }
        }, new BaseWebRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                synchronized (NTOnlineMetaMainLoader.this) {
                    helper.removeRequestingList(param);
                }
                // onRequestError maps the Volley error to the result reported, outside the lock.
                onEndMapRequest(onRequestError(error));
            }
        }));
    }
}
