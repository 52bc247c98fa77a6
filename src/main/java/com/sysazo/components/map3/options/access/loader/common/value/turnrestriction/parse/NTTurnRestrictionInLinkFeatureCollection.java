/*
 * One inflow link with its icon properties and its restricted outflow features.
 */
package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse;

import java.util.Collections;
import java.util.List;

/** An inflow link: its icon data and the restricted outflow links. */
public class NTTurnRestrictionInLinkFeatureCollection {

    private NTTurnRestrictionInLinkProperty properties;
    private List<NTTurnRestrictionOutLinkFeature> features;

    /**
     * May return null; unlike getFeatures, no default is given.
     */
    public NTTurnRestrictionInLinkProperty getProperties() {
        return properties;
    }

    /**
     * A missing list reads as an immutable empty list, so callers must not add to it.
     */
    public List<NTTurnRestrictionOutLinkFeature> getFeatures() {
        return features == null ? Collections.<NTTurnRestrictionOutLinkFeature>emptyList() : features;
    }
}
