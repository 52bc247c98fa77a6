/*
 * Maps spot codes to style info in insertion order; the mapper takes no lock.
 */
package com.sysazo.components.map3.render.manager.mapspot;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Spot styles by spot code (tag). */
public class NTMapSpotLetteringSimpleStyleMapper {

    private final Map<String, NTMapSpotLetteringStyleInfo> mMapping = new LinkedHashMap<>();

    public void putMapping(String code, NTMapSpotLetteringStyleInfo styleInfo) {
        // Putting a code again replaces its style but keeps its original position.
        mMapping.put(code, styleInfo);
    }

    public NTMapSpotLetteringStyleInfo getStyleInfo(String code) {
        return mMapping.get(code);
    }

    /** The codes that have a style. */
    public Set<String> getTagSet() {
        // Returns a copy, so edits to it leave the mapping unchanged; the order follows first
        // insertion.
        return new LinkedHashSet<>(mMapping.keySet());
    }
}
