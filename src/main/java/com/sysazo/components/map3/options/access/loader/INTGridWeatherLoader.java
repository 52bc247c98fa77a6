package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.gridweather.request.NTGridWeatherMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.gridweather.request.NTGridWeatherMainRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTGridWeatherLoader {

    boolean addMainRequestQueue(NTGridWeatherMainRequestParam param);

    NTGridWeatherMainRequestResult getMainCacheData(NTGridWeatherMainRequestParam param);
}
