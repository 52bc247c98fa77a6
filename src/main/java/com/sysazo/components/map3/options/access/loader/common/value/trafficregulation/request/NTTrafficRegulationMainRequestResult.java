/*
 * Outcome of a traffic regulation main request: the base type keeps the param and this class adds
 * the parsed main info.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficregulation.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.trafficregulation.NTTrafficRegulationMainInfo;

public class NTTrafficRegulationMainRequestResult extends NTBaseRequestResult<NTTrafficRegulationMainRequestParam> {

    private final NTTrafficRegulationMainInfo mMainInfo;

    /**
     * The info is stored as given, so a null info passes through to getMainInfo unchanged.
     */
    public NTTrafficRegulationMainRequestResult(NTTrafficRegulationMainRequestParam requestParam, NTTrafficRegulationMainInfo mainInfo) {
        super(requestParam);
        mMainInfo = mainInfo;
    }

    public NTTrafficRegulationMainInfo getMainInfo() {
        return mMainInfo;
    }
}
