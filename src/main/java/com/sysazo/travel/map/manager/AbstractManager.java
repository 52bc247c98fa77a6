package com.sysazo.travel.map.manager;

import android.content.res.Configuration;

import com.sysazo.travel.map.MapContext;

/**
 * The base of the map's managers: each one holds the map context that made it, sets itself up in
 * init, takes back a saved state in restore, and follows the map fragment's lifecycle.
 */
public abstract class AbstractManager {

    protected final MapContext mapContext;

    public AbstractManager(MapContext mapContext) {
        this.mapContext = mapContext;
    }

    public abstract void init();

    public abstract void restore();

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
