/*
 * Turns raw tile bytes into a square bitmap of a requested edge length, or into an empty holder.
 * create separates three inputs: null data gives null, zero-length data gives a holder with no
 * image, and any other bytes are decoded and then scaled.
 */
package com.sysazo.components.map3.options.access.loader.common.value.additiontile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.bitmap.BitmapUtil;

public class NTAdditionTileMainInfo {

    public static final byte[] EMPTY_DATA = new byte[0];

    private final Bitmap mTileImage;

    private NTAdditionTileMainInfo(Bitmap tileImage) {
        mTileImage = tileImage;
    }

    public static NTAdditionTileMainInfo create(byte[] data, int imageSize) {
        if (data == null) {
            return null;
        }
        if (data.length == 0) {
            return createEmpty();
        }

        Bitmap image;
        // The decoded bitmap is mutable and uses the shared default config. It is then scaled with
        // filtering to imageSize by imageSize, so a 512x512 source with imageSize 256 becomes
        // 256x256.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        options.inPreferredConfig = BitmapUtil.defaultConfig;
        try {
            Bitmap orgImage;
            orgImage = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            image = Bitmap.createScaledBitmap(orgImage, imageSize, imageSize, true);
            orgImage.recycle();
        } catch (Exception e) {
            return null;
        }

        if (image == null) {
            return null;
        }

        return new NTAdditionTileMainInfo(image);
    }

    /**
     * A holder whose getTileImage returns null. A failed create, by contrast, returns no object at
     * all.
     */
    public static NTAdditionTileMainInfo createEmpty() {
        return new NTAdditionTileMainInfo(null);
    }

    public Bitmap getTileImage() {
        return mTileImage;
    }
}
