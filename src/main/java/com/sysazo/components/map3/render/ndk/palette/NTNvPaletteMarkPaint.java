package com.sysazo.components.map3.render.ndk.palette;

/**
 * The paint of a mark annotation.
 */
public class NTNvPaletteMarkPaint extends NTNvPalettePaint {

    public NTNvPaletteMarkPaint(long handle) {
        super(handle);
    }
}
