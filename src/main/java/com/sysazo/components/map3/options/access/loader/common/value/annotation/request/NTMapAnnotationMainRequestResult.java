/*
 * Pairs an annotation main request with the main info group it produced.
 */
package com.sysazo.components.map3.options.access.loader.common.value.annotation.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTMapAnnotationMainInfoGroup;

/**
 * The type argument makes getRequestParam return the main request type with no cast.
 */
public class NTMapAnnotationMainRequestResult extends NTBaseRequestResult<NTMapAnnotationMainRequestParam> {

    private final NTMapAnnotationMainInfoGroup mMainInfoGroup;

    public NTMapAnnotationMainRequestResult(NTMapAnnotationMainRequestParam requestParam, NTMapAnnotationMainInfoGroup mainInfoGroup) {
        super(requestParam);
        // Stores the group as given; a null group stays null and getMainInfoGroup returns it
        // unchanged.
        mMainInfoGroup = mainInfoGroup;
    }

    public NTMapAnnotationMainInfoGroup getMainInfoGroup() {
        return mMainInfoGroup;
    }
}
