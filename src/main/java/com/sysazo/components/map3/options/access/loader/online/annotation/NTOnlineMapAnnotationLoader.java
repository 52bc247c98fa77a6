/*
 * Loads domestic map annotations online: one metadata JSON shared by all meta params and one
 * annotation file per mesh. Meta parsing turns the JSON into a single-entry info group in the
 * key's language and remembers it as the latest group. Main parsing wraps each mesh's data in a
 * group under the default region. Fetching, caching and locking come from NTOnlineMetaMainLoader,
 * whose synchronized success path also covers the write to mLatestMeta.
 */
package com.sysazo.components.map3.options.access.loader.online.annotation;

import android.content.Context;

import app.http.HeadersProvider;
import app.http.ParamsProvider;

import callout.TrafficTypes;

import com.sysazo.components.map3.options.access.loader.INTMapAnnotationLoader;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTDomesticMapAnnotationMetaInfo;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTMapAnnotationKey;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTMapAnnotationMainInfo;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTMapAnnotationMainInfoGroup;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTMapAnnotationMetaInfo;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTMapAnnotationMetaInfoGroup;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.request.NTMapAnnotationMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.request.NTMapAnnotationMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.request.NTMapAnnotationMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.request.NTMapAnnotationMetaRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;
import com.sysazo.components.map3.options.access.loader.online.NTMapUriBuilder;
import com.sysazo.components.map3.options.access.loader.online.NTOnlineMetaMainLoader;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import map.request.MapRequestQueue;

/** Domestic map annotations: the metadata (JSON) and one JSON of notes, marks and decorations per mesh. */
public class NTOnlineMapAnnotationLoader
        extends NTOnlineMetaMainLoader<NTMapAnnotationMetaRequestParam, NTMapAnnotationMetaRequestResult,
        NTMapAnnotationMainRequestParam, NTMapAnnotationMainRequestResult>
        implements INTMapAnnotationLoader {

    private final String mMetaUrl;
    private final String mMainUrl;
    /**
     * The group built by the last successful meta parse; only parseMeta writes it.
     */
    private NTMapAnnotationMetaInfoGroup mLatestMeta;

    public NTOnlineMapAnnotationLoader(Context context, MapRequestQueue requestQueue, HeadersProvider headers,
            ParamsProvider params, String metaUrl, String mainUrl) {
        super(context, requestQueue, headers, params);
        mMetaUrl = metaUrl;
        mMainUrl = mainUrl;
    }

    /**
     * Identity test, not equals, and the type argument is ignored: only the exact object from the
     * latest parse matches, and a null group, or none parsed yet, gives false.
     */
    @Override
    public synchronized boolean isLatestMeta(NTMapAnnotationKey type, NTMapAnnotationMetaInfoGroup metaInfoGroup) {
        return metaInfoGroup != null && metaInfoGroup == mLatestMeta;
    }

    @Override
    protected String createMetaUrl(NTMapAnnotationMetaRequestParam param) {
        // Every param gets the same URL, built from the base URL and the query listener alone; a
        // null base URL sends nothing.
        return mMetaUrl == null ? null : new NTMapUriBuilder(mMetaUrl, mWebQueryListener).makeURL();
    }

    @Override
    protected NTMapAnnotationMetaRequestResult parseMeta(NTMapAnnotationMetaRequestParam param, byte[] data) {
        // Decodes the bytes as UTF-8 and converts the domestic metadata using the language of the
        // param's key.
        NTMapAnnotationMetaInfo metaInfo = NTMapAnnotationMetaInfo.createFromDomesticMetaInfo(
                NTDomesticMapAnnotationMetaInfo.createFromJson(new String(data, StandardCharsets.UTF_8)),
                param.getKey().getLang());
        // Returns before touching mLatestMeta, so a bad answer neither replaces the latest group
        // nor gets cached.
        if (metaInfo == null) {
            return null;
        }
        mLatestMeta = new NTMapAnnotationMetaInfoGroup(Collections.singletonList(metaInfo));
        return new NTMapAnnotationMetaRequestResult(param, mLatestMeta);
    }

    @Override
    protected String createMainUrl(NTMapAnnotationMainRequestParam param) {
        return meshUrl(mMainUrl, param.getMeshName());
    }

    @Override
    protected NTMapAnnotationMainRequestResult parseMain(NTMapAnnotationMainRequestParam param, byte[] data) {
        NTMapAnnotationMainInfo mainInfo = NTMapAnnotationMainInfo.createFromData(data);
        // A null info is returned as null, which the base loader does not cache.
        if (mainInfo == null) {
            return null;
        }
        NTMapAnnotationMainInfoGroup group = new NTMapAnnotationMainInfoGroup();
        // This loader puts its single info under the default region only.
        group.put(NTMapRegion.DEFAULT, mainInfo);
        return new NTMapAnnotationMainRequestResult(param, group);
    }

    /**
     * Left empty: the map theme has no effect on this loader.
     */
    @Override
    public void setMapDrawPriority(TrafficTypes.MapTheme mapTheme) {
    }

    @Override
    public synchronized void clearCache() {
        // Clears both caches but not mLatestMeta, so a group from before still counts as latest
        // until the next meta parse.
        mMetaHelper.clearCache();
        mMainHelper.clearCache();
    }
}
