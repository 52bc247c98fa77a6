/*
 * Pairs an annotation meta request with the meta info group it produced.
 */
package com.sysazo.components.map3.options.access.loader.common.value.annotation.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTMapAnnotationMetaInfoGroup;

/**
 * The type argument makes getRequestParam return the meta request type directly.
 */
public class NTMapAnnotationMetaRequestResult extends NTBaseRequestResult<NTMapAnnotationMetaRequestParam> {

    private final NTMapAnnotationMetaInfoGroup mMetaInfoGroup;

    public NTMapAnnotationMetaRequestResult(NTMapAnnotationMetaRequestParam requestParam, NTMapAnnotationMetaInfoGroup metaInfoGroup) {
        super(requestParam);
        // Kept as passed, with no null check.
        mMetaInfoGroup = metaInfoGroup;
    }

    public NTMapAnnotationMetaInfoGroup getMetaInfoGroup() {
        return mMetaInfoGroup;
    }
}
