/*
 * Outcome of a windblow main request: the base type keeps the param and this class adds the parsed
 * main info, stored as given even when null.
 */
package com.sysazo.components.map3.options.access.loader.common.value.windblow.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.windblow.NTWindblowMainInfo;

public class NTWindblowMainRequestResult extends NTBaseRequestResult<NTWindblowMainRequestParam> {

    private final NTWindblowMainInfo mMainInfo;

    public NTWindblowMainRequestResult(NTWindblowMainRequestParam requestParam, NTWindblowMainInfo mainInfo) {
        super(requestParam);
        mMainInfo = mainInfo;
    }

    public NTWindblowMainInfo getMainInfo() {
        return mMainInfo;
    }
}
