/*
 * Holds a native forecast object made in the constructor and sets its two circles, the centre area
 * and the storm area, each from a centre and a radius. Centres reach native code as latitude and
 * longitude in the NTGeoLocation's millisecond units. getNative hands the handle to other native
 * code, and destroy frees the object and sets the handle to zero.
 */
package com.sysazo.components.map3.render.ndk.gl.typhoon;

import com.sysazo.components.common.location.NTGeoLocation;

/**
 * One forecast circle set of a typhoon: the probable area of the centre and the storm area,
 * each a centre and a radius in metres.
 */
public class NTNvTyphoonForecast {

    static {
        // Five libraries load in this order when the class is first used, before ndkCreate runs.
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
        System.loadLibrary("TIAccess");
        System.loadLibrary("RS6");
        System.loadLibrary("NvRendererUtil");
    }

    /**
     * Native handle; zero after destroy.
     */
    private long mInstance;

    public NTNvTyphoonForecast() {
        mInstance = ndkCreate();
    }

    public long getNative() {
        return mInstance;
    }

    public void setCenterArea(NTGeoLocation center, int radius) {
        // center must not be null, as its coordinates are read at once.
        ndkSetCenterArea(mInstance, center.getLatitudeMillSec(), center.getLongitudeMillSec(), radius);
    }

    public void setStormArea(NTGeoLocation center, int radius) {
        ndkSetStormArea(mInstance, center.getLatitudeMillSec(), center.getLongitudeMillSec(), radius);
    }

    /**
     * After this, getNative returns 0.
     */
    public synchronized void destroy() {
        ndkDestroy(mInstance);
        mInstance = 0;
    }

    private native long ndkCreate();

    private native boolean ndkDestroy(long instance);

    private native boolean ndkSetCenterArea(long instance, int latitudeMillSec, int longitudeMillSec, int radius);

    private native boolean ndkSetStormArea(long instance, int latitudeMillSec, int longitudeMillSec, int radius);
}
