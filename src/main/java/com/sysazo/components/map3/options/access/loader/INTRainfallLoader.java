package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.rainfall.request.NTRainfallMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.rainfall.request.NTRainfallMainRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTRainfallLoader {

    boolean addMainRequestQueue(NTRainfallMainRequestParam param);

    NTRainfallMainRequestResult getMainCacheData(NTRainfallMainRequestParam param);
}
