/*
 * A crossing holding its inflow links; a missing list reads as an immutable empty list, so loops
 * need no null check but additions fail.
 */
package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse;

import java.util.Collections;
import java.util.List;

/** A crossing with its restricted inflow links. */
public class NTTurnRestrictionParseNode {

    private List<NTTurnRestrictionInLinkFeatureCollection> inLinks;

    public List<NTTurnRestrictionInLinkFeatureCollection> getInLinks() {
        return inLinks == null ? Collections.<NTTurnRestrictionInLinkFeatureCollection>emptyList() : inLinks;
    }
}
