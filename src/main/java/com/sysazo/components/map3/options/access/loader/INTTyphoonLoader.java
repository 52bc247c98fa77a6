package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.typhoon.request.NTTyphoonMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.typhoon.request.NTTyphoonMainRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTTyphoonLoader {

    boolean addMainRequestQueue(NTTyphoonMainRequestParam param);

    NTTyphoonMainRequestResult getMainCacheData(NTTyphoonMainRequestParam param);
}
