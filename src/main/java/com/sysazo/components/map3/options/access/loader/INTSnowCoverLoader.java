package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.snowcover.request.NTSnowCoverMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.snowcover.request.NTSnowCoverMainRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTSnowCoverLoader {

    boolean addMainRequestQueue(NTSnowCoverMainRequestParam param);

    NTSnowCoverMainRequestResult getMainCacheData(NTSnowCoverMainRequestParam param);
}
