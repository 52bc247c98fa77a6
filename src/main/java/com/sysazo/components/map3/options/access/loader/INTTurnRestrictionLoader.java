/*
 * Declares turn restriction access as a meta path and a main path plus a serial check; each path's
 * queue call and cache read share one parameter type, and each path has its own result type.
 */
package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.request.NTTurnRestrictionMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.request.NTTurnRestrictionMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.request.NTTurnRestrictionMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.request.NTTurnRestrictionMetaRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTTurnRestrictionLoader {

    /**
     * Takes a serial string and answers only yes or no.
     */
    boolean isLatestMeta(String serial);

    boolean addMetaRequestQueue(NTTurnRestrictionMetaRequestParam param);

    NTTurnRestrictionMetaRequestResult getMetaCacheData(NTTurnRestrictionMetaRequestParam param);

    boolean addMainRequestQueue(NTTurnRestrictionMainRequestParam param);

    /**
     * Returns the main result type for a main parameter.
     */
    NTTurnRestrictionMainRequestResult getMainCacheData(NTTurnRestrictionMainRequestParam param);
}
