package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.windblow.request.NTWindblowMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.windblow.request.NTWindblowMainRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTWindblowLoader {

    boolean addMainRequestQueue(NTWindblowMainRequestParam param);

    NTWindblowMainRequestResult getMainCacheData(NTWindblowMainRequestParam param);
}
