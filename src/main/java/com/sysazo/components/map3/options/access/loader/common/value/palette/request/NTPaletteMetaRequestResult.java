/*
 * Pairs a palette meta request param, handed to the base result constructor, with the palette meta
 * info group it loaded.
 */
package com.sysazo.components.map3.options.access.loader.common.value.palette.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.palette.NTPaletteMetaInfoGroup;

public class NTPaletteMetaRequestResult extends NTBaseRequestResult<NTPaletteMetaRequestParam> {

    private final NTPaletteMetaInfoGroup mMetaInfoGroup;

    public NTPaletteMetaRequestResult(NTPaletteMetaRequestParam requestParam, NTPaletteMetaInfoGroup metaInfoGroup) {
        super(requestParam);
        mMetaInfoGroup = metaInfoGroup;
    }

    public NTPaletteMetaInfoGroup getMetaInfoGroup() {
        // Returns the group exactly as passed, without a copy or null check.
        return mMetaInfoGroup;
    }
}
