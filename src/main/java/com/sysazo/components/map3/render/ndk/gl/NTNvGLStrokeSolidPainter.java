/*
 * Builds a solid stroke painter whose texture is a filled, anti-aliased circle with a diameter
 * equal to the stroke width, drawn into a square bitmap sized by BitmapUtil.nextPowerOfTwo. The
 * native painter is created from the padded size and the real diameter. preRender lazily uploads
 * the bitmap as a GL texture and binds it, and onUnload forgets the texture so the next preRender
 * rebuilds it. destroy frees the texture, the native painter and the bitmap, while arrow and
 * expand settings live on the native side.
 */
package com.sysazo.components.map3.render.ndk.gl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.render.gl.GraphicContext;
import app.render.gl.Texture;
import app.render.gl.TextureFilter;
import app.render.gl.TextureWrap;

import app.bitmap.BitmapUtil;

public class NTNvGLStrokeSolidPainter implements INTNvGLStrokePainter {

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    private final Bitmap mBitmap;
    private Texture mTexture;
    private long mInstance = 0;

    public NTNvGLStrokeSolidPainter(int color, float width) {
        this(color, width, false);
    }

    public NTNvGLStrokeSolidPainter(int color, float width, boolean isArrow) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        // The width is truncated before padding, so a width of 20.7 pads from 20 while the circle
        // below still uses 20.7.
        int pot_width = BitmapUtil.nextPowerOfTwo((int) width);
        mBitmap = Bitmap.createBitmap(pot_width, pot_width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        // The circle sits in the top-left corner: width 20 gives center (10, 10) and radius 10,
        // leaving any padding transparent.
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);
        mInstance = ndkCreate(pot_width, width);
        // Unlike NTNvGLStrokeColorPainter, the arrow flag is sent even when false.
        ndkSetArrow(mInstance, isArrow);
    }

    private native long ndkCreate(int width, float diameter);

    private native void ndkSetTexture(long painter, long texture);

    private native boolean ndkDestroy(long solidTextureHandle);

    private native boolean ndkSetArrow(long textureHandle, boolean isArrow);

    private native boolean ndkGetArrow(long textureHandle);

    private native float ndkGetExpand(long solidTextureHandle);

    private native boolean ndkSetExpand(long solidTextureHandle, float expand);

    @Override
    public long getNative() {
        return mInstance;
    }

    @Override
    public void onUnload() {
        mTexture = null;
    }

    @Override
    public void preRender(GraphicContext glContext) {
        if (mTexture != null) {
            return;
        }
        mTexture = glContext.createTexture(mBitmap, new Texture.TextureOptions(
                TextureWrap.CLAMP_TO_EDGE,
                TextureWrap.CLAMP_TO_EDGE,
                TextureFilter.LINEAR,
                TextureFilter.LINEAR
        ));
        ndkSetTexture(mInstance, mTexture.getNative().getInstance());
    }

    @Override
    public void destroy(GraphicContext glContext) {
        // The texture is released only when both a context and a texture exist; the native painter
        // and bitmap are freed regardless.
        if (glContext != null && mTexture != null) {
            glContext.destroyTexture(mTexture);
            mTexture = null;
        }
        ndkDestroy(mInstance);
        mBitmap.recycle();
        mInstance = 0;
    }

    public void setArrow(boolean isArrow) {
        ndkSetArrow(mInstance, isArrow);
    }

    public boolean getArrow() {
        return ndkGetArrow(mInstance);
    }

    public void setExpand(float expand) {
        ndkSetExpand(mInstance, expand);
    }

    public float getExapnd() {
        return ndkGetExpand(mInstance);
    }
}
