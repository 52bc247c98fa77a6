/*
 * Holds an outflow link's restrictions; a missing list reads as an immutable empty list, so loops
 * need no null check but the empty list rejects additions.
 */
package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse;

import java.util.Collections;
import java.util.List;

/** The restrictions on an outflow link. */
public class NTTurnRestrictionOutLinkProperty {

    private List<NTTurnRestrictionOutLinkRestriction> restrictions;

    public List<NTTurnRestrictionOutLinkRestriction> getRestrictions() {
        return restrictions == null ? Collections.<NTTurnRestrictionOutLinkRestriction>emptyList() : restrictions;
    }
}
