/*
 * Carries a defined-regulation request together with what it loaded: the param goes to the base
 * result constructor and the info is stored as given.
 */
package com.sysazo.components.map3.options.access.loader.common.value.definedregulation.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.definedregulation.NTDefinedRegulationMainInfo;

public class NTDefinedRegulationMainRequestResult extends NTBaseRequestResult<NTDefinedRegulationMainRequestParam> {

    private final NTDefinedRegulationMainInfo mMainInfo;

    public NTDefinedRegulationMainRequestResult(NTDefinedRegulationMainRequestParam requestParam, NTDefinedRegulationMainInfo mainInfo) {
        super(requestParam);
        // Not checked for null; NTDefinedRegulationMainInfo.create returns null for empty or
        // unreadable data.
        mMainInfo = mainInfo;
    }

    public NTDefinedRegulationMainInfo getMainInfo() {
        return mMainInfo;
    }
}
