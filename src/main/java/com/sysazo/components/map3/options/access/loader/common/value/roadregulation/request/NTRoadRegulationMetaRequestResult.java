/*
 * Holds the result of a road regulation meta request. The request parameters go to the
 * NTBaseRequestResult base, and the NTRoadRegulationMetaInfo it produced is fixed at construction
 * and read back through getMetaInfo.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadregulation.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.NTRoadRegulationMetaInfo;

public class NTRoadRegulationMetaRequestResult extends NTBaseRequestResult<NTRoadRegulationMetaRequestParam> {

    /**
     * Stored exactly as the constructor received it, so it is null whenever null was passed in.
     */
    private final NTRoadRegulationMetaInfo mMetaInfo;

    public NTRoadRegulationMetaRequestResult(NTRoadRegulationMetaRequestParam requestParam, NTRoadRegulationMetaInfo metaInfo) {
        super(requestParam);
        mMetaInfo = metaInfo;
    }

    public NTRoadRegulationMetaInfo getMetaInfo() {
        return mMetaInfo;
    }
}
