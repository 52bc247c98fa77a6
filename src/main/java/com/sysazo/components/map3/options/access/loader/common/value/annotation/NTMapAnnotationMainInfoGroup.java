/*
 * Collects annotation main infos per palette region, in the order the regions were first put.
 */
package com.sysazo.components.map3.options.access.loader.common.value.annotation;

import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;
import java.util.LinkedHashMap;
import java.util.Map;

/** The annotations of one mesh, one main info per palette region. */
public class NTMapAnnotationMainInfoGroup {

    private final Map<NTMapRegion, NTMapAnnotationMainInfo> mAnnotationMainInfoMap = new LinkedHashMap<>();

    public void put(NTMapRegion region, NTMapAnnotationMainInfo mainInfo) {
        // A repeated region replaces its info in place and keeps the region's original position.
        mAnnotationMainInfoMap.put(region, mainInfo);
    }

    public Map<NTMapRegion, NTMapAnnotationMainInfo> getAnnotationMainInfoMap() {
        // Returns the live map, so changes made through it change this group.
        return mAnnotationMainInfoMap;
    }
}
