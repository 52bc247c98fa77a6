/*
 * Outcome of a turn restriction meta request: the base type keeps the param and this class adds
 * the parsed metadata.
 */
package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.NTTurnRestrictionMetaInfo;

public class NTTurnRestrictionMetaRequestResult extends NTBaseRequestResult<NTTurnRestrictionMetaRequestParam> {

    private final NTTurnRestrictionMetaInfo mMetaInfo;

    /**
     * The metadata is stored as given, null included.
     */
    public NTTurnRestrictionMetaRequestResult(NTTurnRestrictionMetaRequestParam requestParam, NTTurnRestrictionMetaInfo metaInfo) {
        super(requestParam);
        mMetaInfo = metaInfo;
    }

    public NTTurnRestrictionMetaInfo getMetaInfo() {
        return mMetaInfo;
    }
}
