package com.sysazo.components.map3.render.ndk.gl;

import android.graphics.PointF;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

/**
 * Builds the triangles of many sprites cut from one texture sheet: each sprite has a cell of the
 * sheet, a place, an angle and a scale. Positions are ground coordinates of the camera.
 */
public class NTNvGLSpriteBatchBuilder {

    private final int mCapacity;
    private final boolean mSkipOutOfView;
    private final float mUScale;
    private final float mVScale;
    private final float mPixelWidth;
    private final float mPixelHeight;
    private int[] mTexX;
    private int[] mTexY;
    private int[] mLongitudes;
    private int[] mLatitudes;
    private float[] mAngles;
    private float[] mScales;

    public NTNvGLSpriteBatchBuilder(int capacity, boolean skipOutOfView, float uScale, float vScale,
                                    float pixelWidth, float pixelHeight) {
        mCapacity = capacity;
        mSkipOutOfView = skipOutOfView;
        mUScale = uScale;
        mVScale = vScale;
        mPixelWidth = pixelWidth;
        mPixelHeight = pixelHeight;
    }

    /** Pixel position of each sprite's cell in the sheet. */
    public NTNvGLSpriteBatchBuilder setTexArray(int[] x, int[] y) {
        mTexX = x;
        mTexY = y;
        return this;
    }

    /** Place of each sprite, in milliseconds. */
    public NTNvGLSpriteBatchBuilder setLocationArray(int[] longitudes, int[] latitudes) {
        mLongitudes = longitudes;
        mLatitudes = latitudes;
        return this;
    }

    /** Angle of each sprite, in degrees. */
    public NTNvGLSpriteBatchBuilder setAngleArray(float[] angles) {
        mAngles = angles;
        return this;
    }

    public NTNvGLSpriteBatchBuilder setScaleArray(float[] scales) {
        mScales = scales;
        return this;
    }

    /**
     * Writes six vertices (two triangles) for each sprite: three position floats and two texture
     * floats each. Returns how many sprites were written.
     */
    public int build(NTNvProjectionCamera camera, float[] positions, float[] uvs) {
        if (mTexX == null || mLongitudes == null || mAngles == null || mScales == null) {
            return 0;
        }
        int count = Math.min(mCapacity, Math.min(positions.length / 18, uvs.length / 12));
        int written = 0;
        float[][] corners = {{-0.5f, -0.5f}, {0.5f, -0.5f}, {0.5f, 0.5f}, {-0.5f, -0.5f}, {0.5f, 0.5f}, {-0.5f, 0.5f}};
        for (int i = 0; i < count; i++) {
            float scale = mScales[i];
            if (Float.isNaN(scale) || Float.isInfinite(scale)) {
                continue;
            }
            if (mSkipOutOfView && !camera.isLocationInView(mLatitudes[i], mLongitudes[i])) {
                continue;
            }
            PointF center = camera.worldToGround(mLatitudes[i], mLongitudes[i]);
            double rad = Math.toRadians(mAngles[i]);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float w = mPixelWidth * scale;
            float h = mPixelHeight * scale;
            for (int v = 0; v < 6; v++) {
                float x = corners[v][0] * w;
                float y = corners[v][1] * h;
                int p = (written * 6 + v) * 3;
                positions[p] = center.x + x * cos - y * sin;
                positions[p + 1] = center.y + x * sin + y * cos;
                positions[p + 2] = 0;
                int t = (written * 6 + v) * 2;
                uvs[t] = (mTexX[i] + (corners[v][0] + 0.5f) * mPixelWidth) * mUScale;
                uvs[t + 1] = (mTexY[i] + (corners[v][1] + 0.5f) * mPixelHeight) * mVScale;
            }
            written++;
        }
        return written;
    }

    public void destroy() {
        mTexX = mTexY = mLongitudes = mLatitudes = null;
        mAngles = mScales = null;
    }
}
