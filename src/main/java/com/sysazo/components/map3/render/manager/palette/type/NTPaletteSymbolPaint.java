package com.sysazo.components.map3.render.manager.palette.type;

/** An app-set paint that replaces the palette's icon of one signal kind. */
public class NTPaletteSymbolPaint {

    private final int mIconIndex;

    public NTPaletteSymbolPaint(int iconIndex) {
        mIconIndex = iconIndex;
    }

    public int getIconIndex() {
        return mIconIndex;
    }
}
