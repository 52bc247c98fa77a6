package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.definedregulation.request.NTDefinedRegulationMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.definedregulation.request.NTDefinedRegulationMainRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTDefinedRegulationLoader {

    boolean addMainRequestQueue(NTDefinedRegulationMainRequestParam param);

    NTDefinedRegulationMainRequestResult getMainCacheData(NTDefinedRegulationMainRequestParam param);
}
