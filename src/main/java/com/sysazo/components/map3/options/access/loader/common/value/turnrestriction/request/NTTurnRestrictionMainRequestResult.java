/*
 * Outcome of a turn restriction main request: the base type keeps the param, and this class pairs
 * the parsed main info with metadata given alongside it.
 */
package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.NTTurnRestrictionMainInfo;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.NTTurnRestrictionMetaInfo;

public class NTTurnRestrictionMainRequestResult extends NTBaseRequestResult<NTTurnRestrictionMainRequestParam> {

    private final NTTurnRestrictionMainInfo mMainInfo;
    private final NTTurnRestrictionMetaInfo mMetaInfo;

    /**
     * Both infos are stored as given with no check, so either getter may return null.
     */
    public NTTurnRestrictionMainRequestResult(NTTurnRestrictionMainRequestParam requestParam, NTTurnRestrictionMainInfo mainInfo, NTTurnRestrictionMetaInfo metaInfo) {
        super(requestParam);
        mMainInfo = mainInfo;
        mMetaInfo = metaInfo;
    }

    public NTTurnRestrictionMainInfo getMainInfo() {
        return mMainInfo;
    }

    public NTTurnRestrictionMetaInfo getMetaInfo() {
        return mMetaInfo;
    }
}
