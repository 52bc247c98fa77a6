/*
 * Copies map settings from an IMapConfig into the MAP preference store once, then serves them back
 * with built-in defaults. initialize writes every value in one editor and commits them together
 * with the INITIALIZED marker. Later calls see the marker and return early, so a changed
 * IMapConfig has no effect after the first run. The getters do not need initialize: each one falls
 * back to a default when its key is absent.
 */
package com.sysazo.travel.data.pref.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.data.pref.PrefLoader;
import com.sysazo.travel.map.IMapConfig;
import com.sysazo.travel.map.value.DefaultMapConfig;

import app.util.Logger;

public class PrefMapConfig {

    private static final String TAG = Logger.getTag(PrefMapConfig.class);

    private static final PrefLoader.PreferenceName NAME = PrefLoader.PreferenceName.MAP;

    private enum KEY {
        INITIALIZED("initialized"),
        DEFAULT_CENTER_LOCATION_LATITUDE("default.center.location.latitude"),
        DEFAULT_CENTER_LOCATION_LONGITUDE("default.center.location.longitude"),
        DEMO_MODE("demo.mode"),
        CACHE_SIZE("cache.size"),
        DEFAULT_ZOOM_INDEX("default.zoom.index"),
        ;

        String mValue;

        KEY(String value) {
            mValue = value;
        }
    }

    public static void initialize(Context context, IMapConfig config) {
        // Logged before the initialized check, so it appears even on calls that return early; the
        // completion message appears only after a write.
        Logger.debug(TAG, "initialize map config start");

        if (isInitialized(context)) {
            return;
        }

        // The center location is stored as two ints from getLatitudeMillSec and
        // getLongitudeMillSec, and getDefaultCenterLocation rebuilds it from the same two keys.
        SharedPreferences.Editor editor = PrefLoader.INSTANCE.getSharedPreferences(context, NAME)
                .edit();

        NTGeoLocation location = config.getDefaultCenterLocation();
        editor.putInt(KEY.DEFAULT_CENTER_LOCATION_LATITUDE.mValue, location.getLatitudeMillSec());
        editor.putInt(KEY.DEFAULT_CENTER_LOCATION_LONGITUDE.mValue, location.getLongitudeMillSec());

        editor.putBoolean(KEY.DEMO_MODE.mValue, config.getDemoMode());
        editor.putInt(KEY.CACHE_SIZE.mValue, config.getCacheSize());
        editor.putInt(KEY.DEFAULT_ZOOM_INDEX.mValue, config.getDefaultZoomIndex());

        // The marker is set in the same batch, and commit writes the batch synchronously, so the
        // marker is stored together with the values.
        editor.putBoolean(KEY.INITIALIZED.mValue, true);
        editor.commit();
        Logger.debug(TAG, "initialize complete");
    }

    public static boolean isInitialized(Context context) {
        return PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.INITIALIZED.mValue, false);
    }

    public static NTGeoLocation getDefaultCenterLocation(Context context) {
        return new NTGeoLocation(
                PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.DEFAULT_CENTER_LOCATION_LATITUDE.mValue,
                        DefaultMapConfig.DEFAULT_CENTER_LOCATION.getLatitudeMillSec()),
                PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.DEFAULT_CENTER_LOCATION_LONGITUDE.mValue,
                        DefaultMapConfig.DEFAULT_CENTER_LOCATION.getLongitudeMillSec()));
    }

    public static boolean getDemoMode(Context context) {
        // Demo mode defaults to true when no value has been stored.
        return PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.DEMO_MODE.mValue, true);
    }

    public static int getCacheSize(Context context) {
        // The defaults of 40 for cache size and 15 for zoom index apply only when their keys are
        // absent.
        return PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.CACHE_SIZE.mValue, 40);
    }

    public static int getDefaultZoomIndex(Context context) {
        return PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.DEFAULT_ZOOM_INDEX.mValue, 15);
    }

}
