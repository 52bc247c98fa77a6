/*
 * Instead of rasterizing onto a Canvas, turns each text call into a bitmap plus placement data.
 * The result is appended as an NTNvTextObject to the work list given by setWorkList, with client
 * coordinates converted to world coordinates by the camera from setCamera. setFontPaint must run
 * before drawing. The ratio and typeface are read only then, so later changes apply from the next
 * setFontPaint.
 */
package com.sysazo.components.map3.render.ndk.canvas;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.render.ndk.NTNvCanvas;

import java.util.List;

public class NTNvTextCanvas extends NTNvCanvas
        implements
        NTNvCanvas.INTNvTextCanvas {

    private float mRatio = 1;

    private NTNvTextPaint mTextPaint;
    private List<NTNvTextObject> mAnnoList;
    private NTNvCamera mCamera;
    private final int ORIGIN_CITY_HORIZON = 7;
    private final int ORIGIN_CITY_VIRTICAL = 3;
    private Typeface mCustomTypeface;

    public NTNvTextCanvas() {
        super.setTextCanvas(this);
    }

    public void changeStringRatio(float ratio) {
        this.mRatio = ratio;
    }

    @Override
    public boolean setFontPaint(long palette, long paletteMat) {
        mTextPaint = new NTNvTextPaint(palette, paletteMat, mRatio, mCustomTypeface);
        return true;
    }

    @Override
    public boolean drawText(String unicodeStr, float x, float y, int lineHeightOffset) {
        // Requires setFontPaint, setCamera and setWorkList beforehand; otherwise a null field is
        // dereferenced.
        Bitmap bitmap = mTextPaint.drawText(unicodeStr);
        NTNvTextObject textObj = new NTNvTextObject(
                bitmap,
                mCamera.clientToWorld(x, y),
                mTextPaint.isBullet(),
                mTextPaint.getOrigin(),
                mTextPaint.getOffset(),
                lineHeightOffset,
                false,
                mTextPaint.isForce());
        mAnnoList.add(textObj);
        return true;
    }

    @Override
    public boolean drawCityText(String unicodeStr, float x, float y, int startOrient, float fontSize, boolean isVirtical) {
        Bitmap bitmap;
        NTNvTextObject textObj;
        mTextPaint.setFontHeight(fontSize);
        // A true flag renders with drawText and anchor 7 at angle startOrient. A false flag
        // renders with drawVirticalText and anchor 3, adding 90 to the angle.
        if (isVirtical) {
            bitmap = mTextPaint.drawText(unicodeStr);
            textObj = new NTNvTextObject(bitmap,
                    mCamera.clientToWorld(x, y),
                    false,
                    ORIGIN_CITY_HORIZON,
                    mTextPaint.getOffset(),
                    startOrient,
                    true,
                    mTextPaint.isForce());
        } else {
            bitmap = mTextPaint.drawVirticalText(unicodeStr);
            textObj = new NTNvTextObject(bitmap,
                    mCamera.clientToWorld(x, y),
                    false,
                    ORIGIN_CITY_VIRTICAL,
                    mTextPaint.getOffset(),
                    startOrient + 90,
                    true,
                    mTextPaint.isForce());
        }
        mAnnoList.add(textObj);
        return true;
    }

    public void setWorkList(List<NTNvTextObject> workList) {
        mAnnoList = workList;
    }

    public void setCamera(NTNvCamera camera) {
        mCamera = camera;
    }

    public void setCustomTypeface(Typeface typeface) {
        this.mCustomTypeface = typeface;
    }
}
