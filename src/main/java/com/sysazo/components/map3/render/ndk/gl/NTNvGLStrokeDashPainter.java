/*
 * Builds a dash stroke painter from a bitmap. The constructor draws the bitmap into a padded
 * ARGB_8888 bitmap and creates the native painter with sizes scaled to the requested dash length.
 * The GL texture is made lazily in preRender and bound to the native painter, and onUnload drops
 * it so the next preRender rebuilds it. destroy frees the texture, the native painter and the
 * bitmap.
 */
package com.sysazo.components.map3.render.ndk.gl;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.render.gl.GraphicContext;
import app.render.gl.Texture;
import app.render.gl.TextureFilter;
import app.render.gl.TextureWrap;

import app.bitmap.BitmapUtil;

public class NTNvGLStrokeDashPainter implements INTNvGLStrokePainter {

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    private final Bitmap mBitmap;
    private Texture mTexture;
    private long mInstance = 0;

    public NTNvGLStrokeDashPainter(Bitmap bitmap, float length) {
        // The bitmap's own width is used as the dash length, so the scale is 1, and the single
        // float argument becomes the height parameter.
        this(bitmap, bitmap.getWidth(), length);
    }

    public NTNvGLStrokeDashPainter(Bitmap bitmap, float length, float height) {
        int pot_width = BitmapUtil.nextPowerOfTwo(bitmap.getWidth());
        int pot_height = BitmapUtil.nextPowerOfTwo(bitmap.getHeight());
        // Example: a 24-pixel-wide bitmap with length 48 gives scale 2.0, so texture_width is 48.0
        // and the padded sizes are doubled then truncated to int.
        float scale = length / bitmap.getWidth();
        mBitmap = Bitmap.createBitmap(pot_width, pot_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        mInstance = ndkCreate((int) (pot_width * scale), (int) (pot_height * scale), bitmap.getWidth() * scale, bitmap.getHeight() * scale, height);
    }

    private native long ndkCreate(int width, int height, float texture_width, float texture_height, float height2);

    private native void ndkSetTexture(long painter, long texture);

    private native boolean ndkDestroy(long painter);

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
        if (glContext != null && mTexture != null) {
            glContext.destroyTexture(mTexture);
            mTexture = null;
        }
        ndkDestroy(mInstance);
        mBitmap.recycle();
        mInstance = 0;
    }
}
