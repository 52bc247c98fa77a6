/*
 * Decodes raw satellite image bytes into a mutable bitmap, scales it to a square texture and wraps
 * it. create returns null instead of throwing when the input is empty or decoding fails, so
 * callers need only a null check.
 */
package com.sysazo.components.map3.options.access.loader.common.value.satellite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.bitmap.BitmapUtil;

public class NTMapSatelliteMainInfo {

    private final Bitmap mSatteliteImage;

    private NTMapSatelliteMainInfo(Bitmap bitmap) {
        mSatteliteImage = bitmap;
    }

    public static NTMapSatelliteMainInfo create(byte[] bytes, int textureSize) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }

		final BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inMutable = true;
        opt.inPreferredConfig = BitmapUtil.defaultConfig;
		
		Bitmap img;
		try {
            Bitmap _img = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);        
            // The decoded image is resized to textureSize by textureSize with filtering. A null
            // decode result makes this call throw, which lands in the catch and yields null, like
            // any other exception here.
            img = Bitmap.createScaledBitmap(_img, textureSize, textureSize, true);
            _img.recycle();
		} catch (Exception e) {
		    img = null;
		}
		
        if (img == null) {
            return null;
        }

        return new NTMapSatelliteMainInfo(img);
    }

    /**
     * 衛星画像をデコードしたbitmapを取得します.
     * @return デコードした衛星画像
     */
    public Bitmap getSatelliteImage() {
        return mSatteliteImage;
    }

}
