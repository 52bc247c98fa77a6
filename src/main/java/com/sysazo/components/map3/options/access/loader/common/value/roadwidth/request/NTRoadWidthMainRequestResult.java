/*
 * Holds the result of a road width main request. The request parameters go to the
 * NTBaseRequestResult base, and the NTRoadWidthMainInfo is fixed at construction.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadwidth.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.roadwidth.NTRoadWidthMainInfo;

public class NTRoadWidthMainRequestResult extends NTBaseRequestResult<NTRoadWidthMainRequestParam> {

    /**
     * Kept as given and may be null if the constructor received null.
     */
    private final NTRoadWidthMainInfo mMainInfo;

    public NTRoadWidthMainRequestResult(NTRoadWidthMainRequestParam requestParam, NTRoadWidthMainInfo mainInfo) {
        super(requestParam);
        mMainInfo = mainInfo;
    }

    public NTRoadWidthMainInfo getMainInfo() {
        return mMainInfo;
    }
}
