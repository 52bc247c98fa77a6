/*
 * Wraps a handle to a pixel blob held by the native library and reads it back through native
 * getters: its pixel size and ARGB pixels, two corner locations, the data and texture splits as
 * LocationRatio pairs, and a data type number. The handle comes in through the constructor, such
 * as the long returned by NTNvRainfallGridToPixelBlobBuilder.build, and every getter passes it
 * straight to native code. destroy frees the native blob and sets the handle to zero, so reads
 * belong before destroy; after it the getters pass a zero handle.
 */
package com.sysazo.components.map3.render.ndk.gl.pixelblob;

import android.graphics.Bitmap;

import com.sysazo.components.common.location.NTGeoLocation;

import app.map.split.LocationRatio;

/**
 * A pixel blob made by the native library: a grid of data values over an area, with how the
 * data and its texture are split.
 */
public class NTNvPixelBlobInfo {

    static {
        // NvShared is loaded before NvRenderer, and both load when the class is first used, before
        // any native method here can run.
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    /**
     * Native handle of the blob; zero once destroy has run.
     */
    private long mInstance;

    public NTNvPixelBlobInfo(long instance) {
        mInstance = instance;
    }

    /** The blob as an ARGB bitmap, or null when it holds no pixels. */
    public Bitmap pixelBlobToBitmap() {
        int width = ndkGetWidth(mInstance);
        int height = ndkGetHeight(mInstance);
        // A blob with no width or height returns null rather than a bitmap, since
        // Bitmap.createBitmap rejects a zero or negative size.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // One int per pixel, row after row: a 4 by 3 blob needs 12 ints. The array starts as zeros
        // and the native call fills it.
        int[] pixels = new int[width * height];
        ndkGetPixels(mInstance, pixels);
        // This createBitmap overload copies the int colours into a new ARGB_8888 bitmap.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public NTGeoLocation getMinLocation() {
        // NTGeoLocation receives latitude first, then longitude, for both corners.
        return new NTGeoLocation(ndkGetMinLatitude(mInstance), ndkGetMinLongitude(mInstance));
    }

    public NTGeoLocation getMaxLocation() {
        return new NTGeoLocation(ndkGetMaxLatitude(mInstance), ndkGetMaxLongitude(mInstance));
    }

    public LocationRatio getDataSplit() {
        return new LocationRatio(ndkGetDataSplitX(mInstance), ndkGetDataSplitY(mInstance));
    }

    public LocationRatio getTextureSplit() {
        return new LocationRatio(ndkGetTextureSplitX(mInstance), ndkGetTextureSplitY(mInstance));
    }

    public int getDataType() {
        return ndkGetDataType(mInstance);
    }

    /**
     * Synchronized on this object; the getters are not.
     */
    public synchronized void destroy() {
        ndkDestroy(mInstance);
        mInstance = 0;
    }

    private native int ndkGetWidth(long instance);

    private native int ndkGetHeight(long instance);

    private native boolean ndkGetPixels(long instance, int[] pixels);

    private native int ndkGetMinLatitude(long instance);

    private native int ndkGetMinLongitude(long instance);

    private native int ndkGetMaxLatitude(long instance);

    private native int ndkGetMaxLongitude(long instance);

    private native int ndkGetDataSplitX(long instance);

    private native int ndkGetDataSplitY(long instance);

    private native int ndkGetTextureSplitX(long instance);

    private native int ndkGetTextureSplitY(long instance);

    private native int ndkGetDataType(long instance);

    private native boolean ndkDestroy(long instance);
}
