/*
 * Holds the result of a temperature main request. The request parameters go to the
 * NTBaseRequestResult base, and the NTTemperatureMainInfo is fixed at construction.
 */
package com.sysazo.components.map3.options.access.loader.common.value.temperature.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.temperature.NTTemperatureMainInfo;

public class NTTemperatureMainRequestResult extends NTBaseRequestResult<NTTemperatureMainRequestParam> {

    /**
     * Kept as given and may be null if the constructor received null.
     */
    private final NTTemperatureMainInfo mMainInfo;

    public NTTemperatureMainRequestResult(NTTemperatureMainRequestParam requestParam, NTTemperatureMainInfo mainInfo) {
        super(requestParam);
        mMainInfo = mainInfo;
    }

    public NTTemperatureMainInfo getMainInfo() {
        return mMainInfo;
    }
}
