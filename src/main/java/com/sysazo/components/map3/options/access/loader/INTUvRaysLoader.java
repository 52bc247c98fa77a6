package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.uvRays.request.NTUvRaysMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.uvRays.request.NTUvRaysRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTUvRaysLoader {

    boolean addMainRequestQueue(NTUvRaysMainRequestParam param);

    NTUvRaysRequestResult getMainCacheData(NTUvRaysMainRequestParam param);
}
