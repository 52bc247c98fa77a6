/*
 * Pairs a request id with one turn restriction request result; the mesh name and main info are
 * read from that stored result on each call.
 */
package com.sysazo.components.map3.render.manager.turnrestriction.type;

import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.NTTurnRestrictionMainInfo;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.request.NTTurnRestrictionMainRequestResult;

/** A loaded mesh of turn restrictions waiting to be turned into labels, tagged with its request id. */
public class NTTurnRestrictionLoadTask {

    private final long mRequestId;
    private final NTTurnRestrictionMainRequestResult mResult;

    public NTTurnRestrictionLoadTask(long requestId, NTTurnRestrictionMainRequestResult result) {
        mRequestId = requestId;
        mResult = result;
    }

    public long getRequestId() {
        return mRequestId;
    }

    /**
     * The mesh name comes from the result's request parameters, not from its main info.
     */
    public String getMeshName() {
        return mResult.getRequestParam().getMeshName();
    }

    public NTTurnRestrictionMainInfo getMainInfo() {
        return mResult.getMainInfo();
    }
}
