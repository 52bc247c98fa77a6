/*
 * Outcome of a UV rays request: the base type keeps the main request param and this class adds the
 * parsed main info, stored as given even when null.
 */
package com.sysazo.components.map3.options.access.loader.common.value.uvRays.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.uvRays.NTUvRaysMainInfo;

public class NTUvRaysRequestResult extends NTBaseRequestResult<NTUvRaysMainRequestParam> {

    private final NTUvRaysMainInfo mMainInfo;

    public NTUvRaysRequestResult(NTUvRaysMainRequestParam requestParam, NTUvRaysMainInfo mainInfo) {
        super(requestParam);
        mMainInfo = mainInfo;
    }

    public NTUvRaysMainInfo getMainInfo() {
        return mMainInfo;
    }
}
