/*
 * A restricted outflow link's line geometry and restriction properties; both getters return the
 * fields as they are, null included, so callers must check each.
 */
package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse;

import com.sysazo.components.map3.render.manager.common.type.NTLineStringGeometry;

/** A restricted outflow link: its line and restrictions. */
public class NTTurnRestrictionOutLinkFeature {

    private NTLineStringGeometry geometry;
    private NTTurnRestrictionOutLinkProperty properties;

    public NTLineStringGeometry getLineStringGeometry() {
        return geometry;
    }

    public NTTurnRestrictionOutLinkProperty getProperties() {
        return properties;
    }
}
