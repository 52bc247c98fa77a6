/*
 * Declares the indoor map loader's meta and main stages. Each stage pairs a queueing call, which
 * reports through a boolean, with a cache lookup that takes the same parameter type.
 */
package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.indoor.request.NTMapIndoorMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.indoor.request.NTMapIndoorMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.indoor.request.NTMapIndoorMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.indoor.request.NTMapIndoorMetaRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTMapIndoorLoader {

    /**
     * The meta serial is a String, as in the bus route loader.
     */
    boolean isLatestMeta(String serial);

    boolean addMetaRequestQueue(NTMapIndoorMetaRequestParam param);

    NTMapIndoorMetaRequestResult getMetaCacheData(NTMapIndoorMetaRequestParam param);

    boolean addMainRequestQueue(NTMapIndoorMainRequestParam param);

    NTMapIndoorMainRequestResult getMainCacheData(NTMapIndoorMainRequestParam param);
}
