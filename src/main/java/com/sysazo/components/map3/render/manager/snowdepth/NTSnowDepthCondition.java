/*
 * Holds the display settings for the snow depth overlay: a colour for each intensity level, a
 * visibility flag and a 3D flag. Each setter that changes something notifies a single
 * package-level listener. The same-value guards on the two flags stop repeated calls from
 * notifying. The colour map stays empty until setColorMap is first called, which fills in the
 * fifteen default level colours and then overlays any supplied entries.
 */
package com.sysazo.components.map3.render.manager.snowdepth;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

import callout.TrafficTypes.RainIntensity;

public class NTSnowDepthCondition {

    /**
     * Default level colours for levels 1 to 15, in table order; every one uses alpha 178, so the
     * overlay is partly transparent.
     */
    private static final int LEVEL1_COLOR = Color.argb(178, 190, 213, 232);
    private static final int LEVEL2_COLOR = Color.argb(178, 149, 194, 232);
    private static final int LEVEL3_COLOR = Color.argb(178, 111, 175, 229);
    private static final int LEVEL4_COLOR = Color.argb(178, 71, 155, 227);
    private static final int LEVEL5_COLOR = Color.argb(178, 30, 175, 209);

    private static final int LEVEL6_COLOR = Color.argb(178, 31, 199, 154);
    private static final int LEVEL7_COLOR = Color.argb(178, 58, 196, 60);
    private static final int LEVEL8_COLOR = Color.argb(178, 140, 198, 10);
    private static final int LEVEL9_COLOR = Color.argb(178, 198, 198, 24);
    private static final int LEVEL10_COLOR = Color.argb(178, 204, 165, 32);

    private static final int LEVEL11_COLOR = Color.argb(178, 222, 128, 17);
    private static final int LEVEL12_COLOR = Color.argb(178, 224, 85, 16);
    private static final int LEVEL13_COLOR = Color.argb(178, 204, 6, 6);
    private static final int LEVEL14_COLOR = Color.argb(178, 141, 3, 61);
    private static final int LEVEL15_COLOR = Color.argb(178, 93, 1, 72);

    /**
     * Receives the flag passed to update(boolean); no code in this class passes true.
     */
    interface NTOnSnowDepthStatusChangeListener {
        void onChangeStatus(boolean needsRefresh);
    }

    /**
     * Keyed by intensity level, and empty until setColorMap runs, so getColorMap returns an empty
     * map before then.
     */
    private Map<RainIntensity, Integer> mColorMap = new HashMap<>();

    private boolean mIsVisible = false;
    private boolean mIs3D = false;

    private NTOnSnowDepthStatusChangeListener mStatusChangeListener;

    private void applyDefaultColor() {
        mColorMap.put(RainIntensity.LEVEL_1, LEVEL1_COLOR);
        mColorMap.put(RainIntensity.LEVEL_2, LEVEL2_COLOR);
        mColorMap.put(RainIntensity.LEVEL_3, LEVEL3_COLOR);
        mColorMap.put(RainIntensity.LEVEL_4, LEVEL4_COLOR);
        mColorMap.put(RainIntensity.LEVEL_5, LEVEL5_COLOR);
        mColorMap.put(RainIntensity.LEVEL_6, LEVEL6_COLOR);
        mColorMap.put(RainIntensity.LEVEL_7, LEVEL7_COLOR);
        mColorMap.put(RainIntensity.LEVEL_8, LEVEL8_COLOR);
        mColorMap.put(RainIntensity.LEVEL_9, LEVEL9_COLOR);
        mColorMap.put(RainIntensity.LEVEL_10, LEVEL10_COLOR);
        mColorMap.put(RainIntensity.LEVEL_11, LEVEL11_COLOR);
        mColorMap.put(RainIntensity.LEVEL_12, LEVEL12_COLOR);
        mColorMap.put(RainIntensity.LEVEL_13, LEVEL13_COLOR);
        mColorMap.put(RainIntensity.LEVEL_14, LEVEL14_COLOR);
        mColorMap.put(RainIntensity.LEVEL_15, LEVEL15_COLOR);
    }

    private void update() {
        // Every setter goes through this form, so listeners only ever receive false from this
        // class.
        update(false);
    }

    private void update(boolean needsRefresh) {
        // With no listener registered, changes are stored without any notification.
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onChangeStatus(needsRefresh);
        }
    }

    public Map<RainIntensity, Integer> getColorMap() {
        return mColorMap;
    }

    public boolean is3D() {
        return mIs3D;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public void setColorMap(Map<RainIntensity, Integer> colorMap) {
        // Defaults are written first, then supplied entries override them level by level. For
        // example, a map holding only LEVEL_3 replaces that one colour and leaves the other
        // fourteen at their defaults. Custom colours set earlier for levels missing from the new
        // map go back to their defaults, and a null or empty map resets all fifteen. Unlike the
        // flag setters, this always notifies.
        applyDefaultColor();
        if (colorMap == null || colorMap.isEmpty()) {
            update();
            return;
        }
        mColorMap.putAll(colorMap);
        update();
    }

    public void setIs3D(boolean is3d) {
        // An unchanged value returns early, so no notification fires.
        if (mIs3D == is3d) {
            return;
        }
        mIs3D = is3d;
        update();
    }

    public void setIsVisible(boolean isVisible) {
        if (mIsVisible == isVisible) {
            return;
        }
        mIsVisible = isVisible;
        update();
    }

    /**
     * Package-private, so only classes in this package can register the single listener; each call
     * replaces the previous one.
     */
    final void setStatusChangeListener(NTOnSnowDepthStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }
}
