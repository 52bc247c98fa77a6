/*
 * Declares traffic fine access as a meta path and a main path, each a queueing call paired with a
 * cache read on the same parameter type, plus a serial check.
 */
package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.trafficfine.request.NTTrafficFineMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.trafficfine.request.NTTrafficFineMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.trafficfine.request.NTTrafficFineMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.trafficfine.request.NTTrafficFineMetaRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTTrafficFineLoader {

    boolean isLatestMeta(String serial);

    boolean addMetaRequestQueue(NTTrafficFineMetaRequestParam param);

    /**
     * Takes the same meta parameter type that addMetaRequestQueue takes.
     */
    NTTrafficFineMetaRequestResult getMetaCacheData(NTTrafficFineMetaRequestParam param);

    boolean addMainRequestQueue(NTTrafficFineMainRequestParam param);

    /**
     * Takes the main parameter type and returns the main result type.
     */
    NTTrafficFineMainRequestResult getMainCacheData(NTTrafficFineMainRequestParam param);
}
