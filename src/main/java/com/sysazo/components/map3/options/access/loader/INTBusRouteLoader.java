/*
 * Declares the bus route loader's two stages, meta and main. Each stage has a queueing call and a
 * cache lookup that take the same parameter type, and the queueing call reports through a boolean.
 * A serial check applies to the meta data.
 */
package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.busroute.request.NTBusRouteMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.busroute.request.NTBusRouteMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.busroute.request.NTBusRouteMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.busroute.request.NTBusRouteMetaRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTBusRouteLoader {

    /**
     * The serial comes as a String here, while the map and palette loaders take a meta info group
     * instead.
     */
    boolean isLatestMeta(String serial);

    boolean addMetaRequestQueue(NTBusRouteMetaRequestParam param);

    NTBusRouteMetaRequestResult getMetaCacheData(NTBusRouteMetaRequestParam param);

    boolean addMainRequestQueue(NTBusRouteMainRequestParam param);

    NTBusRouteMainRequestResult getMainCacheData(NTBusRouteMainRequestParam param);
}
