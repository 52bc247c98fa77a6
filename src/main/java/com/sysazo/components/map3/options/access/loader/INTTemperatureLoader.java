package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.temperature.request.NTTemperatureMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.temperature.request.NTTemperatureMainRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTTemperatureLoader {

    boolean addMainRequestQueue(NTTemperatureMainRequestParam param);

    NTTemperatureMainRequestResult getMainCacheData(NTTemperatureMainRequestParam param);
}
