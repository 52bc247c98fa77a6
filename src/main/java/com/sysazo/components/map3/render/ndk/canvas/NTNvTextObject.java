/*
 * A plain holder whose public fields are set once in the constructor and read directly by whoever
 * lays out or draws the text.
 */
package com.sysazo.components.map3.render.ndk.canvas;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;

/**
 * One annotation text that the engine placed: its bitmap, where it stands and how it is anchored.
 */
public class NTNvTextObject {

    public final Bitmap bitmap;
    public final NTGeoLocation location;
    public final boolean bullet;
    public final int origin;
    /**
     * The constructor stores the given objects themselves, so later changes to this PointF or the
     * location show through here.
     */
    public final PointF offset;
    public final int angle;
    public final boolean city;
    public final boolean force;

    public NTNvTextObject(Bitmap bitmap, NTGeoLocation location, boolean bullet, int origin, PointF offset,
                          int angle, boolean city, boolean force) {
        this.bitmap = bitmap;
        this.location = location;
        this.bullet = bullet;
        this.origin = origin;
        this.offset = offset;
        this.angle = angle;
        this.city = city;
        this.force = force;
    }
}
