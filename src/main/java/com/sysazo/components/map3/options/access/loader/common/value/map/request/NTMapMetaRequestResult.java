/*
 * Pairs a map meta request param, passed to the base result constructor, with a group of meta info
 * entries.
 */
package com.sysazo.components.map3.options.access.loader.common.value.map.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.map.NTMapMetaInfoGroup;

public class NTMapMetaRequestResult extends NTBaseRequestResult<NTMapMetaRequestParam> {

    private final NTMapMetaInfoGroup mMetaInfoGroup;

    public NTMapMetaRequestResult(NTMapMetaRequestParam requestParam, NTMapMetaInfoGroup metaInfoGroup) {
        super(requestParam);
        mMetaInfoGroup = metaInfoGroup;
    }

    public NTMapMetaInfoGroup getMetaInfoGroup() {
        // Returns the group as passed; no copy or null check is made here.
        return mMetaInfoGroup;
    }
}
