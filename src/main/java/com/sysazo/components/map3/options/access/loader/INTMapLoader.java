/*
 * Declares the map loader's meta and main stages, each a queueing call with a cache lookup over
 * the same parameter type. Whether the meta is current is judged from a meta info group.
 */
package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.map.NTMapMetaInfoGroup;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMetaRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTMapLoader {

    /**
     * Although the parameter is named serial, it is a whole NTMapMetaInfoGroup, not a String as in
     * the indoor and bus route loaders.
     */
    boolean isLatestMeta(NTMapMetaInfoGroup serial);

    boolean addMetaRequestQueue(NTMapMetaRequestParam param);

    NTMapMetaRequestResult getMetaCacheData(NTMapMetaRequestParam param);

    boolean addMainRequestQueue(NTMapMainRequestParam param);

    NTMapMainRequestResult getMainCacheData(NTMapMainRequestParam param);
}
