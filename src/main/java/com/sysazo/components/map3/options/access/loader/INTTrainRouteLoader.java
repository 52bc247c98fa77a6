/*
 * Declares train route access in two typed paths, meta and main, together with a yes-or-no check
 * on a serial string.
 */
package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.trainroute.request.NTTrainRouteMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.trainroute.request.NTTrainRouteMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.trainroute.request.NTTrainRouteMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.trainroute.request.NTTrainRouteMetaRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTTrainRouteLoader {

    boolean isLatestMeta(String serial);

    /**
     * Takes only the meta parameter type; the boolean it returns is defined by the implementation.
     */
    boolean addMetaRequestQueue(NTTrainRouteMetaRequestParam param);

    NTTrainRouteMetaRequestResult getMetaCacheData(NTTrainRouteMetaRequestParam param);

    boolean addMainRequestQueue(NTTrainRouteMainRequestParam param);

    /**
     * Main lookups take the main parameter type and return the main result type.
     */
    NTTrainRouteMainRequestResult getMainCacheData(NTTrainRouteMainRequestParam param);
}
