/*
 * Pairs a bus route meta request with its parsed meta info.
 */
package com.sysazo.components.map3.options.access.loader.common.value.busroute.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.busroute.NTBusRouteMetaInfo;

/**
 * The type argument ties getRequestParam to the meta request type.
 */
public class NTBusRouteMetaRequestResult extends NTBaseRequestResult<NTBusRouteMetaRequestParam> {

    private final NTBusRouteMetaInfo mMetaInfo;

    public NTBusRouteMetaRequestResult(NTBusRouteMetaRequestParam requestParam, NTBusRouteMetaInfo metaInfo) {
        super(requestParam);
        // Stored as given with no null check, so getMetaInfo returns null if null was passed.
        mMetaInfo = metaInfo;
    }

    public NTBusRouteMetaInfo getMetaInfo() {
        return mMetaInfo;
    }
}
