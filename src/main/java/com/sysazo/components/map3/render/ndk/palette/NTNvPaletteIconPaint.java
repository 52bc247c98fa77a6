package com.sysazo.components.map3.render.ndk.palette;

/**
 * The paint of an icon annotation.
 */
public class NTNvPaletteIconPaint extends NTNvPalettePaint {

    public NTNvPaletteIconPaint(long handle) {
        super(handle);
    }
}
