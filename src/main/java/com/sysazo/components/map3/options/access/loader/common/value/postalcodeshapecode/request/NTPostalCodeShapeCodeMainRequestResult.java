/*
 * Pairs a postal code shape code main request param, passed to the base result constructor, with
 * the main info loaded for it.
 */
package com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapecode.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapecode.NTPostalCodeShapeCodeMainInfo;

public class NTPostalCodeShapeCodeMainRequestResult extends NTBaseRequestResult<NTPostalCodeShapeCodeMainRequestParam> {

    private final NTPostalCodeShapeCodeMainInfo mMainInfo;

    public NTPostalCodeShapeCodeMainRequestResult(NTPostalCodeShapeCodeMainRequestParam requestParam, NTPostalCodeShapeCodeMainInfo mainInfo) {
        super(requestParam);
        mMainInfo = mainInfo;
    }

    public NTPostalCodeShapeCodeMainInfo getMainInfo() {
        // Returns the info as given to the constructor, which does not check it for null.
        return mMainInfo;
    }
}
