/*
 * Builds a mesh's turn restriction tree from a JSON string through JsonEncoder; create is the only
 * way in, so every instance holds non-null data.
 */
package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse.NTTurnRestrictionParseMainData;

import mb.JsonEncoder;

/** The turn restrictions of one mesh, from their JSON. */
public class NTTurnRestrictionMainInfo {

    private final NTTurnRestrictionParseMainData mMainData;

    private NTTurnRestrictionMainInfo(NTTurnRestrictionParseMainData mainData) {
        mMainData = mainData;
    }

    public static NTTurnRestrictionMainInfo create(String json) {
        // Null or empty text returns null before any decoding is tried.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        NTTurnRestrictionParseMainData data = null;
        try {
            data = new JsonEncoder().fromJson(json, NTTurnRestrictionParseMainData.class);
        } catch (Exception ignore) {
            // Unreadable data counts as none.
        }
        // A thrown decode error and a null decode result both end here as null, so callers see one
        // failure signal.
        return data == null ? null : new NTTurnRestrictionMainInfo(data);
    }

    public NTTurnRestrictionParseMainData getMainData() {
        return mMainData;
    }
}
