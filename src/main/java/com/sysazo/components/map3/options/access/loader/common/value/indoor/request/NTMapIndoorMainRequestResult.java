/*
 * Pairs an indoor map request param, handed to the base result constructor, with the parsed main
 * info.
 */
package com.sysazo.components.map3.options.access.loader.common.value.indoor.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.indoor.NTMapIndoorMainInfo;

public class NTMapIndoorMainRequestResult extends NTBaseRequestResult<NTMapIndoorMainRequestParam> {

    private final NTMapIndoorMainInfo mMainInfo;

    public NTMapIndoorMainRequestResult(NTMapIndoorMainRequestParam requestParam, NTMapIndoorMainInfo mainInfo) {
        super(requestParam);
        mMainInfo = mainInfo;
    }

    public NTMapIndoorMainInfo getMainInfo() {
        // Returns the info as stored; the constructor accepts null, and NTMapIndoorMainInfo.parse
        // gives null for unreadable JSON.
        return mMainInfo;
    }
}
