/*
 * Declares roadside tree access in two typed paths, meta and main, plus a serial check; each path
 * pairs a queueing call with a cache read on the same parameter type.
 */
package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.request.NTRoadsideTreeMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.request.NTRoadsideTreeMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.request.NTRoadsideTreeMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.request.NTRoadsideTreeMetaRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTRoadsideTreeLoader {

    boolean isLatestMeta(String serial);

    /**
     * Returns a boolean whose meaning is left to the implementation; the interface adds no rule
     * about repeated requests.
     */
    boolean addMetaRequestQueue(NTRoadsideTreeMetaRequestParam param);

    NTRoadsideTreeMetaRequestResult getMetaCacheData(NTRoadsideTreeMetaRequestParam param);

    boolean addMainRequestQueue(NTRoadsideTreeMainRequestParam param);

    NTRoadsideTreeMainRequestResult getMainCacheData(NTRoadsideTreeMainRequestParam param);
}
