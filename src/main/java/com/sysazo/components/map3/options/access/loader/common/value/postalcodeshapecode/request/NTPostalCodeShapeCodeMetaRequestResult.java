/*
 * Pairs a postal code shape code meta request param, passed to the base result constructor, with
 * the meta info loaded for it.
 */
package com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapecode.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapecode.NTPostalCodeShapeCodeMetaInfo;

public class NTPostalCodeShapeCodeMetaRequestResult extends NTBaseRequestResult<NTPostalCodeShapeCodeMetaRequestParam> {

    private final NTPostalCodeShapeCodeMetaInfo mMetaInfo;

    public NTPostalCodeShapeCodeMetaRequestResult(NTPostalCodeShapeCodeMetaRequestParam requestParam, NTPostalCodeShapeCodeMetaInfo metaInfo) {
        super(requestParam);
        mMetaInfo = metaInfo;
    }

    public NTPostalCodeShapeCodeMetaInfo getMetaInfo() {
        // Returns the meta info as given to the constructor, which does not check it for null.
        return mMetaInfo;
    }
}
