package com.sysazo.components.map3.options.access.loader.common.value.map.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;

/** One map mesh: the vformat blob the native mesh loader reads. */
public class NTMapMainRequestResult extends NTBaseRequestResult<NTMapMainRequestParam> {

    private final byte[] mVFormat;

    public NTMapMainRequestResult(NTMapMainRequestParam requestParam, byte[] vFormat) {
        super(requestParam);
        mVFormat = vFormat;
    }

    public byte[] getVFormat() {
        return mVFormat;
    }
}
