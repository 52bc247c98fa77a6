/*
 * Adapts an Android Canvas to the base canvas's shape, text, symbol and one-way roles by
 * registering itself for all four in the constructor. Each call is forwarded to a font, stroke or
 * fill helper together with the Canvas set through setCanvas. Paint state lives in those helpers,
 * so a setFontPaint, setStrokePaint or setFillColor call shapes every later draw of its kind until
 * it is replaced. Symbol and one-way drawing go to the concatenated image given by setSymbolImage,
 * and saveLayer/restoreLayer bracket one composited layer at a time.
 */
package com.sysazo.components.map3.render.ndk.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.sysazo.components.map3.render.ndk.NTNvCanvas;
import com.sysazo.components.map3.render.ndk.palette.NTNvConcatImage;

import java.util.Map;

public class NTNvDrawCanvas extends NTNvCanvas
        implements
        NTNvCanvas.INTNvShapeCanvas,
        NTNvCanvas.INTNvTextCanvas,
        NTNvCanvas.INTNvSymbolCanvas,
        NTNvCanvas.INTNvOneWayCanvas {

    /**
     * Target for every draw. The font, stroke and fill helpers return false while it is null, so
     * setCanvas must come before drawing.
     */
    private Canvas mCanvas = null;

    private final NTNvFontDrawCanvas mFontCanvas = new NTNvFontDrawCanvas();
    private final NTNvStrokeDrawCanvas mStrokeCanvas = new NTNvStrokeDrawCanvas();
    private final NTNvFillDrawCanvas mFillCanvas = new NTNvFillDrawCanvas();
    private NTNvConcatImage mSymbolImage = null;
    private NTNvConcatImage mMarkImage = null;
    /**
     * Holds the restore count returned by Canvas.saveLayer until restoreLayer. Zero means no layer
     * is open, and that check is what limits layers to one at a time.
     */
    private int saveLayerCount = 0;

    /**
     * Used as the layer paint, so on restore the layer's pixels are composited with SRC_IN and
     * show only where the canvas already has content.
     */
    private final Paint mXfermodePaint = new Paint();

    public NTNvDrawCanvas() {
        super.setShapeCanvas(this);
        super.setTextCanvas(this);
        super.setSymbolCanvas(this);
        super.setOneWayCanvas(this);
        mXfermodePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        setAntiAlias(true);
    }

    @Override
    public boolean setFontPaint(long palette, long paletteMat) {
        return mFontCanvas.setFontPaint(palette, paletteMat);
    }

    @Override
    public boolean drawText(String unicodeStr, float x, float y, int lineHeightOffset) {
        return mFontCanvas.drawText(mCanvas, unicodeStr, x, y, lineHeightOffset);
    }

    @Override
    public boolean drawCityText(String unicodeStr, float x, float y, int startOrient, float fontSize, boolean isVirtical) {
        return mFontCanvas.drawCityText(mCanvas, unicodeStr, x, y, startOrient, fontSize, isVirtical);
    }

    @Override
    public boolean setStrokePaint(int lineStyle, int lineWidth, int color) {
        return mStrokeCanvas.setStrokePaint(lineStyle, lineWidth, color);
    }

    @Override
    public boolean strokePath(Path shape) {
        return mStrokeCanvas.strokePath(mCanvas, shape);
    }

    @Override
    public boolean setFillColor(int color) {
        return mFillCanvas.setFillColor(color);
    }

    @Override
    public boolean setTexture(final String texturePath) {
        return mFillCanvas.setTexture(texturePath);
    }

    @Override
    public boolean fillPath(Path shape) {
        return mFillCanvas.fillPath(mCanvas, shape);
    }

    @Override
    public boolean fillRect(float x1, float y1, float x2, float y2) {
        return mFillCanvas.fillRect(mCanvas, x1, y1, x2, y2);
    }

    /**
     * A symbol is drawn as a one-way image with offset 0, so it also returns false when no symbol
     * image has been set.
     */
    @Override
    public boolean drawSymbol(int symbolKind, int symbolIndexInKind, float centerX, float centerY, float width, float height) {
        return drawOneWay(symbolKind, symbolIndexInKind, centerX, centerY, width, height, 0);
    }

    /**
     * Refuses a second layer, so that restoreLayer always returns to the state from before the
     * single open layer.
     */
    @Override
    public boolean saveLayer() {
        if(saveLayerCount != 0) {
            return false;
        } else {
            saveLayerCount = mCanvas.saveLayer(null, mXfermodePaint);
            return true;
        }
    }

    /**
     * restoreToCount also pops any saves made inside the layer and composites the layer with the
     * SRC_IN paint. Clearing the counter allows a new layer to be opened.
     */
    @Override
    public boolean restoreLayer() {
        if(saveLayerCount == 0) {
            return false;
        }
        mCanvas.restoreToCount(saveLayerCount);
        saveLayerCount = 0;
        return true;
    }

    @Override
    public boolean drawOneWay(int symbolKind, int symbolIndexInKind, float centerX, float centerY, float width, float height, int offset) {
        if (mSymbolImage == null) {
            return false;
        }
        return mSymbolImage.draw(mCanvas, symbolKind, symbolIndexInKind, centerX, centerY, width, height, offset);
    }

    public Canvas getCanvas() {
        return mCanvas;
    }

    public void setCanvas(Canvas canvas) {
        mCanvas = canvas;
    }

    /**
     * Read only when setFontPaint builds the annotation paint, so it takes effect from the next
     * setFontPaint call.
     */
    public void setFontExpand(float expand) {
        mFontCanvas.setFontExpand(expand);
    }

    /**
     * Applied to all three helpers, though the font helper ignores it.
     */
    public void setAntiAlias(boolean use) {
        mStrokeCanvas.setAntiAlias(use);
        mFillCanvas.setAntiAlias(use);
        mFontCanvas.setAntiAlias(use);
    }

    public void setTextureMap(Map<String, Bitmap> textureMap) {
        mFillCanvas.setTextureMap(textureMap);
    }

    public void setSymbolImage(NTNvConcatImage symbolImage) {
        mSymbolImage = symbolImage;
    }

    public void setMarkImage(NTNvConcatImage markImage) {
        mMarkImage = markImage;
    }

    public void setAdjustableDashIntervals(float[] dashInterval) {
        mStrokeCanvas.setAdjustableDashIntervals(dashInterval);
    }

}
