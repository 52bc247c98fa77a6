package com.sysazo.components.map3.render.manager.turnrestriction;

import com.sysazo.components.map3.render.manager.turnrestriction.data.NTTurnRestrictionInLinkData;

import java.util.EnumMap;
import java.util.Map;

import callout.TrafficTypes;

/** The icon (image resource) of each kind of turn restriction. */
public class NTTurnRestrictionIconGroup {

    private final Map<TrafficTypes.TurnRestriction, Integer> mImages = new EnumMap<>(TrafficTypes.TurnRestriction.class);

    public void setImageResource(TrafficTypes.TurnRestriction type, int imageResId) {
        mImages.put(type, imageResId);
    }

    /** The icon of the link's restriction kind, 0 when none is set. */
    public int getImageResource(NTTurnRestrictionInLinkData linkData) {
        Integer image = linkData.getIconType() == null ? null : mImages.get(linkData.getIconType());
        return image == null ? 0 : image;
    }
}
