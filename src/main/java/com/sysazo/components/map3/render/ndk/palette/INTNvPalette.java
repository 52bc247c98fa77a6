package com.sysazo.components.map3.render.ndk.palette;

import android.graphics.Typeface;

/**
 * A map palette: the paints of the map's lines, areas, icons and annotations for a mode (day or
 * night, palette type) and layer.
 */
public interface INTNvPalette {

    long getNative();

    int getMode();

    void setMode(int mode);

    int getLayer();

    void updateLayer(int meshScale, float meshZoom);

    NTNvConcatImage getSymbolImage();

    NTNvConcatImage getMarkImage();

    NTNvPaletteAnnotationPaint getAnnotationPaint(long ntjCode, float ratio, Typeface typeface);

    NTNvPaletteAnnotationPaint getAnnotationPaint(long ntjCode, float ratio, Typeface typeface, float letterSpacing);

    NTNvPalettePolylinePaint getPolylinePaint(long ntjCode);

    NTNvPaletteIconPaint getIconPaint(long ntjCode);

    NTNvPaletteMarkPaint getMarkPaint(long ntjCode);

    NTNvPaletteMatPaint getMatPaint(long ntjCode);

    long[] getNtjCodeList(int category);

    void destroy();
}
