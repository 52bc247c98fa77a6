package com.sysazo.components.map3.render.manager.mapspot;

import callout.TrafficTypes;

/** How a spot is drawn: an icon (drawable resource) placed by an alignment. */
public class NTMapSpotLetteringLabelStyle {

    private final int mIconResId;
    private final TrafficTypes.Alignment mAlignment;

    private NTMapSpotLetteringLabelStyle(int iconResId, TrafficTypes.Alignment alignment) {
        mIconResId = iconResId;
        mAlignment = alignment;
    }

    public static NTMapSpotLetteringLabelStyle icon(int iconResId, TrafficTypes.Alignment alignment) {
        return new NTMapSpotLetteringLabelStyle(iconResId, alignment);
    }

    public int getIconResId() {
        return mIconResId;
    }

    public TrafficTypes.Alignment getAlignment() {
        return mAlignment;
    }
}
