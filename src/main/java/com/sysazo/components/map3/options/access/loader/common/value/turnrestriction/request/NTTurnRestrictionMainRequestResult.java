package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.NTTurnRestrictionMetaInfo;

public class NTTurnRestrictionMainRequestResult extends NTBaseRequestResult<NTTurnRestrictionMainRequestParam> {

    private final byte[] mMainData;
    private final NTTurnRestrictionMetaInfo mMetaInfo;

    public NTTurnRestrictionMainRequestResult(NTTurnRestrictionMainRequestParam requestParam, byte[] mainData, NTTurnRestrictionMetaInfo metaInfo) {
        super(requestParam);
        mMainData = mainData;
        mMetaInfo = metaInfo;
    }

    public byte[] getMainData() {
        return mMainData;
    }

    public NTTurnRestrictionMetaInfo getMetaInfo() {
        return mMetaInfo;
    }
}
