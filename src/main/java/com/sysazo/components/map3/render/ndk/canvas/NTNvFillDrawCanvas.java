/*
 * Holds one fill paint and a name-to-bitmap texture map, and fills paths or rectangles on a given
 * Canvas with either a colour or a tiled texture. setFillColor and setTexture switch the paint
 * between the two, and the fills then draw with whichever was set last.
 */
package com.sysazo.components.map3.render.ndk.canvas;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.Collections;
import java.util.Map;

/**
 * Fills areas with a colour or with a repeated texture picked by name from the texture map.
 */
class NTNvFillDrawCanvas {

    private final Paint mPaint = new Paint();
    /**
     * Starts empty, so setTexture can look up before any map is set.
     */
    private Map<String, Bitmap> mTextureMap = Collections.emptyMap();

    NTNvFillDrawCanvas() {
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setAntiAlias(boolean use) {
        mPaint.setAntiAlias(use);
    }

    public void setTextureMap(Map<String, Bitmap> textureMap) {
        // A null map is replaced by an empty one, so lookups never run on null.
        mTextureMap = textureMap != null ? textureMap : Collections.<String, Bitmap>emptyMap();
    }

    public boolean setFillColor(int color) {
        // Clearing the shader first is needed because a shader left from setTexture would take
        // over from the colour.
        mPaint.setShader(null);
        mPaint.setColor(color);
        return true;
    }

    /** False when the map has no such texture; the colour then stays. */
    public boolean setTexture(String texturePath) {
        Bitmap texture = mTextureMap.get(texturePath);
        if (texture == null) {
            return false;
        }
        // REPEAT in both directions tiles the bitmap across the whole filled area.
        mPaint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        return true;
    }

    public boolean fillPath(Canvas canvas, Path shape) {
        if (canvas == null || shape == null) {
            return false;
        }
        canvas.drawPath(shape, mPaint);
        return true;
    }

    public boolean fillRect(Canvas canvas, float x1, float y1, float x2, float y2) {
        if (canvas == null) {
            return false;
        }
        // Corners are put in order, so (10, 5, 2, 1) fills the rectangle from (2, 1) to (10, 5).
        canvas.drawRect(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), mPaint);
        return true;
    }
}
