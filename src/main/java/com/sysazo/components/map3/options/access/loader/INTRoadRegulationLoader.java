/*
 * Declares road regulation access as two paths, meta and main, each with its own parameter and
 * result types, so a meta result cannot be returned where a main one is expected.
 */
package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.request.NTRoadRegulationMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.request.NTRoadRegulationMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.request.NTRoadRegulationMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.request.NTRoadRegulationMetaRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTRoadRegulationLoader {

    /**
     * Answers yes or no for a given serial string; the basis of the answer is set by the
     * implementation.
     */
    boolean isLatestMeta(String serial);

    boolean addMetaRequestQueue(NTRoadRegulationMetaRequestParam param);

    NTRoadRegulationMetaRequestResult getMetaCacheData(NTRoadRegulationMetaRequestParam param);

    boolean addMainRequestQueue(NTRoadRegulationMainRequestParam param);

    NTRoadRegulationMainRequestResult getMainCacheData(NTRoadRegulationMainRequestParam param);
}
