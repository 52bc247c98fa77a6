/*
 * Declares snow depth access as a meta path and a main path; each cache read takes the same
 * parameter type as its queue call, so one parameter object serves both.
 */
package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.snowdepth.request.NTSnowDepthMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.snowdepth.request.NTSnowDepthMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.snowdepth.request.NTSnowDepthMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.snowdepth.request.NTSnowDepthMetaRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTSnowDepthLoader {

    boolean isLatestMeta(String serial);

    boolean addMetaRequestQueue(NTSnowDepthMetaRequestParam param);

    /**
     * Returns the meta result type; whether a miss gives null is decided by the implementation.
     */
    NTSnowDepthMetaRequestResult getMetaCacheData(NTSnowDepthMetaRequestParam param);

    boolean addMainRequestQueue(NTSnowDepthMainRequestParam param);

    NTSnowDepthMainRequestResult getMainCacheData(NTSnowDepthMainRequestParam param);
}
