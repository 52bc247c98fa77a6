package com.sysazo.components.map3.render.manager.palette.type;

import android.graphics.Bitmap;

import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;
import com.sysazo.components.map3.render.ndk.palette.NTNvConcatImage;

import app.bitmap.BitmapSprite;
import app.render.gl.GraphicContext;

/** A loaded palette of one region with the icon and mark textures made from its images. */
public class NTPaletteInfo {

    private final INTNvPalette mPalette;
    private final Boolean mIsPossiblyOutdated;
    private BitmapSprite mIcon;
    private BitmapSprite mMark;

    public NTPaletteInfo(INTNvPalette palette, Boolean isPossiblyOutdated) {
        mPalette = palette;
        mIsPossiblyOutdated = isPossiblyOutdated;
    }

    public INTNvPalette getPalette() {
        return mPalette;
    }

    public Boolean getIsPossiblyOutdated() {
        return mIsPossiblyOutdated;
    }

    public synchronized BitmapSprite getIcon() {
        return mIcon;
    }

    public synchronized BitmapSprite getMark() {
        return mMark;
    }

    /** Makes the textures when there are none; true when they were made now. */
    public synchronized boolean createTextureIfNeeded(GraphicContext gc) {
        if (mIcon != null || mMark != null) {
            return false;
        }
        mIcon = createSprite(gc, mPalette.getSymbolImage());
        mMark = createSprite(gc, mPalette.getMarkImage());
        return mIcon != null || mMark != null;
    }

    /** Forgets the textures (e.g. when the GL context was lost), so they are made again. */
    public synchronized void clearTexture() {
        mIcon = null;
        mMark = null;
    }

    public synchronized void destroy() {
        mIcon = null;
        mMark = null;
        mPalette.destroy();
    }

    private static BitmapSprite createSprite(GraphicContext gc, NTNvConcatImage image) {
        Bitmap bitmap = image == null ? null : image.getBitmap();
        if (bitmap == null) {
            return null;
        }
        return new BitmapSprite(gc, bitmap, bitmap.getWidth(), bitmap.getHeight(), bitmap.getWidth(), bitmap.getHeight());
    }
}
