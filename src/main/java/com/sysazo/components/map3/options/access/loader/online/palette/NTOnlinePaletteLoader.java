/*
 * Loads map palettes through the generic meta/main loader, but builds the metadata stage locally.
 * addMetaRequestQueue makes the fixed domestic metadata group, caches it and reports success at
 * once. The main stage fetches a palette from mPaletteUrl, with the key's name, language and
 * density and the param's region as query parameters. parseMain then pairs the parsed palette with
 * the latest metadata group. Palettes held in memory are dropped by resetPaletteOnMemoryCache.
 */
package com.sysazo.components.map3.options.access.loader.online.palette;

import android.content.Context;

import app.http.HeadersProvider;
import app.http.ParamsProvider;

import com.sysazo.components.map3.options.access.loader.INTPaletteLoader;
import com.sysazo.components.map3.options.access.loader.common.value.palette.NTDomesticPaletteMetaInfo;
import com.sysazo.components.map3.options.access.loader.common.value.palette.NTPaletteKey;
import com.sysazo.components.map3.options.access.loader.common.value.palette.NTPaletteMainInfo;
import com.sysazo.components.map3.options.access.loader.common.value.palette.NTPaletteMetaInfoGroup;
import com.sysazo.components.map3.options.access.loader.common.value.palette.request.NTPaletteMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.palette.request.NTPaletteMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.palette.request.NTPaletteMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.palette.request.NTPaletteMetaRequestResult;
import com.sysazo.components.map3.options.access.loader.online.NTMapUriBuilder;
import com.sysazo.components.map3.options.access.loader.online.NTOnlineMetaMainLoader;

import map.request.MapRequestQueue;

/**
 * Map palettes. The domestic palette has one fixed metadata entry, made here; the palette itself
 * (a zip) comes from the palette endpoint by name, language and density.
 */
public class NTOnlinePaletteLoader
        extends NTOnlineMetaMainLoader<NTPaletteMetaRequestParam, NTPaletteMetaRequestResult, NTPaletteMainRequestParam, NTPaletteMainRequestResult>
        implements INTPaletteLoader {

    private final String mPaletteUrl;
    /**
     * Set by addMetaRequestQueue when it builds the domestic metadata. While it is null, parseMain
     * pairs results with a freshly built domestic group instead.
     */
    private NTPaletteMetaInfoGroup mLatestMeta;

    public NTOnlinePaletteLoader(Context context, MapRequestQueue requestQueue, HeadersProvider headers, ParamsProvider params,
            String paletteUrl) {
        super(context, requestQueue, headers, params);
        mPaletteUrl = paletteUrl;
    }

    @Override
    public synchronized boolean isLatestSerial(NTPaletteMetaInfoGroup metaInfoGroup) {
        // Compared with equals rather than identity, so a group equal to the latest one also
        // counts; null is never latest.
        return metaInfoGroup != null && metaInfoGroup.equals(mLatestMeta);
    }

    @Override
    public synchronized boolean addMetaRequestQueue(NTPaletteMetaRequestParam param) {
        // Already cached for this param: nothing is built or reported, and false tells the caller
        // no request was added.
        if (mMetaHelper.getCacheData(param) != null) {
            return false;
        }
        // Each param not yet cached gets a freshly built domestic group, which also replaces
        // mLatestMeta.
        mLatestMeta = NTPaletteMetaInfoGroup.createFromMetaInfo(NTDomesticPaletteMetaInfo.createDomesticMetaInfo());
        mMetaHelper.addCache(param, new NTPaletteMetaRequestResult(param, mLatestMeta));
        // Success is reported right away, since no network request is made for the metadata.
        onEndMapRequest(NTRequestResult.SUCCESS);
        return true;
    }

    @Override
    public synchronized void resetPaletteOnMemoryCache() {
        mMainHelper.clearCache();
    }

    @Override
    protected String createMetaUrl(NTPaletteMetaRequestParam param) {
        // Metadata is made in addMetaRequestQueue, so there is no metadata URL here and parseMeta
        // has nothing to parse.
        return null;
    }

    @Override
    protected NTPaletteMetaRequestResult parseMeta(NTPaletteMetaRequestParam param, byte[] data) {
        return null;
    }

    @Override
    protected String createMainUrl(NTPaletteMainRequestParam param) {
        // With no palette base URL, no main URL can be built and null is returned.
        if (mPaletteUrl == null) {
            return null;
        }
        NTPaletteKey key = param.getKey();
        NTMapUriBuilder builder = new NTMapUriBuilder(mPaletteUrl, mWebQueryListener);
        builder.appendQueryParameter("name", key.getName());
        builder.appendQueryParameter("lang", key.getLang());
        builder.appendQueryParameter("density", String.valueOf(key.getDensity()));
        // The region comes from the request param, not the key, so one key can be fetched for
        // different regions.
        builder.appendQueryParameter("region", param.getRegion().getRegion());
        return builder.makeURL();
    }

    @Override
    protected NTPaletteMainRequestResult parseMain(NTPaletteMainRequestParam param, byte[] data) {
        // When the data does not parse as a palette, null is returned and no result is made.
        NTPaletteMainInfo info = NTPaletteMainInfo.create(data);
        if (info == null) {
            return null;
        }
        // If no metadata was made yet, a new domestic group is paired instead, so every result
        // carries metadata. This fallback is not stored in mLatestMeta.
        NTPaletteMetaInfoGroup meta = mLatestMeta != null ? mLatestMeta
                : NTPaletteMetaInfoGroup.createFromMetaInfo(NTDomesticPaletteMetaInfo.createDomesticMetaInfo());
        return new NTPaletteMainRequestResult(param, info, meta);
    }
}
