/*
 * Fetches domestic map data in two stages through the generic meta/main loader it extends. A
 * metadata request's UTF-8 JSON body becomes an NTMapMetaInfoGroup, while per-mesh main requests
 * pass their raw bytes on unparsed. Both base URLs are fixed at construction. The last metadata
 * group parsed successfully is remembered, so callers can check whether the group they hold is
 * still current.
 */
package com.sysazo.components.map3.options.access.loader.online.map.domestic;

import android.content.Context;

import app.http.HeadersProvider;
import app.http.ParamsProvider;

import com.sysazo.components.map3.options.access.loader.INTMapLoader;
import com.sysazo.components.map3.options.access.loader.common.value.map.NTMapMetaInfoGroup;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMetaRequestResult;
import com.sysazo.components.map3.options.access.loader.online.NTMapUriBuilder;
import com.sysazo.components.map3.options.access.loader.online.NTOnlineMetaMainLoader;

import java.nio.charset.StandardCharsets;

import map.request.MapRequestQueue;

/** Domestic map meshes: the metadata (JSON) and one vformat blob per mesh code. */
public class NTOnlineDomesticMapLoader
        extends NTOnlineMetaMainLoader<NTMapMetaRequestParam, NTMapMetaRequestResult, NTMapMainRequestParam, NTMapMainRequestResult>
        implements INTMapLoader {

    private final String mMetaUrl;
    private final String mMainUrl;
    /**
     * Last group stored by parseMeta; null until a metadata parse succeeds. Read under the
     * instance lock in isLatestMeta.
     */
    private NTMapMetaInfoGroup mLatestMeta;

    public NTOnlineDomesticMapLoader(Context context, MapRequestQueue requestQueue, HeadersProvider headers, ParamsProvider params,
            String metaUrl, String mainUrl) {
        super(context, requestQueue, headers, params);
        mMetaUrl = metaUrl;
        mMainUrl = mainUrl;
    }

    @Override
    public synchronized boolean isLatestMeta(NTMapMetaInfoGroup serial) {
        // Compared by identity, so only the very instance stored by parseMeta counts. A group
        // parsed separately with equal content does not, and null is never latest.
        return serial != null && serial == mLatestMeta;
    }

    @Override
    protected String createMetaUrl(NTMapMetaRequestParam param) {
        // The request param is not read, so every metadata request uses the same URL. A null base
        // URL yields a null URL.
        return mMetaUrl == null ? null : new NTMapUriBuilder(mMetaUrl, mWebQueryListener).makeURL();
    }

    @Override
    protected NTMapMetaRequestResult parseMeta(NTMapMetaRequestParam param, byte[] data) {
        // The body is decoded as UTF-8 before parsing. When parsing gives null, the result is null
        // and mLatestMeta keeps its previous group.
        NTMapMetaInfoGroup group = NTMapMetaInfoGroup.create(new String(data, StandardCharsets.UTF_8));
        if (group == null) {
            return null;
        }
        // Stored before the result is built, so isLatestMeta recognises exactly this instance from
        // now on.
        mLatestMeta = group;
        return new NTMapMetaRequestResult(param, group);
    }

    @Override
    protected String createMainUrl(NTMapMainRequestParam param) {
        // The URL comes from the inherited meshUrl, given the main base URL and the requested mesh
        // name.
        return meshUrl(mMainUrl, param.getMeshName());
    }

    @Override
    protected NTMapMainRequestResult parseMain(NTMapMainRequestParam param, byte[] data) {
        return new NTMapMainRequestResult(param, data);
    }
}
