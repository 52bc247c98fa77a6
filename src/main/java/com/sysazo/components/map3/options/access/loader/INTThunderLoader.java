/*
 * Declares thunder data access as typed meta and main paths plus a serial check, with separate
 * parameter and result classes for each path.
 */
package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.thunder.request.NTThunderMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.thunder.request.NTThunderMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.thunder.request.NTThunderMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.thunder.request.NTThunderMetaRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTThunderLoader {

    /**
     * Yes or no for one serial string.
     */
    boolean isLatestMeta(String serial);

    boolean addMetaRequestQueue(NTThunderMetaRequestParam param);

    NTThunderMetaRequestResult getMetaCacheData(NTThunderMetaRequestParam param);

    boolean addMainRequestQueue(NTThunderMainRequestParam param);

    /**
     * Takes the main parameter type only; a meta parameter will not compile here.
     */
    NTThunderMainRequestResult getMainCacheData(NTThunderMainRequestParam param);
}
