/*
 * Carries one palette request's outcome: the param goes to the base result constructor, and both
 * the main palette info and the palette meta group are stored beside it.
 */
package com.sysazo.components.map3.options.access.loader.common.value.palette.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.palette.NTPaletteMainInfo;
import com.sysazo.components.map3.options.access.loader.common.value.palette.NTPaletteMetaInfoGroup;

public class NTPaletteMainRequestResult extends NTBaseRequestResult<NTPaletteMainRequestParam> {

    private final NTPaletteMainInfo mMainInfo;
    private final NTPaletteMetaInfoGroup mMetaInfoGroup;

    /**
     * Neither info argument is checked for null, so either getter may return null.
     */
    public NTPaletteMainRequestResult(NTPaletteMainRequestParam requestParam, NTPaletteMainInfo mainInfo, NTPaletteMetaInfoGroup metaInfoGroup) {
        super(requestParam);
        mMainInfo = mainInfo;
        mMetaInfoGroup = metaInfoGroup;
    }

    public NTPaletteMainInfo getMainInfo() {
        return mMainInfo;
    }

    public NTPaletteMetaInfoGroup getMetaInfoGroup() {
        return mMetaInfoGroup;
    }
}
