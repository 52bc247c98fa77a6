/*
 * Pairs a grid weather request param, handed to the base result constructor, with the main info
 * loaded for it.
 */
package com.sysazo.components.map3.options.access.loader.common.value.gridweather.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.gridweather.NTGridWeatherMainInfo;

public class NTGridWeatherMainRequestResult extends NTBaseRequestResult<NTGridWeatherMainRequestParam> {

    private final NTGridWeatherMainInfo mMainInfo;

    public NTGridWeatherMainRequestResult(NTGridWeatherMainRequestParam requestParam, NTGridWeatherMainInfo mainInfo) {
        super(requestParam);
        mMainInfo = mainInfo;
    }

    public NTGridWeatherMainInfo getMainInfo() {
        // Returns the info exactly as passed in, which this class never checks for null.
        return mMainInfo;
    }
}
