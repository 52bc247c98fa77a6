package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse;

import java.util.Collections;
import java.util.List;

/** The icon of an inflow link: place ([longitude, latitude]), angle, type and the link id. */
public class NTTurnRestrictionInLinkProperty {

    private int idLinkIn;
    private int iconType;
    private int iconAngle;
    private List<Double> iconCoord;

    public int getIdLinkIn() {
        return idLinkIn;
    }

    public int getIconType() {
        return iconType;
    }

    public int getIconAngle() {
        return iconAngle;
    }

    public List<Double> getIconCoord() {
        return iconCoord == null ? Collections.<Double>emptyList() : iconCoord;
    }
}
