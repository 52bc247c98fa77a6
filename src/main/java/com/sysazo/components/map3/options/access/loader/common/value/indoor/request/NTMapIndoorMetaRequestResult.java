/*
 * Pairs an indoor meta request param, passed to the base result constructor, with the meta info
 * loaded for it.
 */
package com.sysazo.components.map3.options.access.loader.common.value.indoor.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.indoor.NTMapIndoorMetaInfo;

public class NTMapIndoorMetaRequestResult extends NTBaseRequestResult<NTMapIndoorMetaRequestParam> {

    private final NTMapIndoorMetaInfo mMetaInfo;

    public NTMapIndoorMetaRequestResult(NTMapIndoorMetaRequestParam requestParam, NTMapIndoorMetaInfo metaInfo) {
        super(requestParam);
        mMetaInfo = metaInfo;
    }

    public NTMapIndoorMetaInfo getMetaInfo() {
        // Returns the meta info as given; it is not checked for null.
        return mMetaInfo;
    }
}
