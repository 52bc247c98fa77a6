/*
 * Outcome of a train route meta request: the base type keeps the param and this class adds the
 * parsed metadata, stored as given even when null.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trainroute.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.trainroute.NTTrainRouteMetaInfo;

public class NTTrainRouteMetaRequestResult extends NTBaseRequestResult<NTTrainRouteMetaRequestParam> {

    private final NTTrainRouteMetaInfo mMetaInfo;

    public NTTrainRouteMetaRequestResult(NTTrainRouteMetaRequestParam requestParam, NTTrainRouteMetaInfo metaInfo) {
        super(requestParam);
        mMetaInfo = metaInfo;
    }

    public NTTrainRouteMetaInfo getMetaInfo() {
        return mMetaInfo;
    }
}
