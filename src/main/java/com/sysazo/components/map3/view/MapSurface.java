/*
 * Defines the contract between the map layout and the view that draws it: the view exposes
 * lifecycle, frame rate, visibility and layering controls, and calls back into a Renderer for
 * surface setup, per-tick updates, drawing and touch.
 */
package com.sysazo.components.map3.view;

import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;

public interface MapSurface {
    void detachRenderer();

    void onPause();

    void onResume();

    void setFrameRate(int frameRate);

    void setVisibility(int visibility);

    void setZOrderMediaOverlay(boolean isMediaOverlay);

    public interface Renderer {
        void onDrawFrame();

        boolean onUpdate(long timeMillis);

        void onSurfaceChanged(int width, int height);

        void onSurfaceCreated(EGLConfig config);

        boolean handleTouch(MotionEvent ev);
    }
}
