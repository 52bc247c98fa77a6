package com.sysazo.components.map3.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * The map surface of the SURFACE type. It makes no GL context: it gives the renderer the view's
 * size, its touches and a frame tick on the main looper at the frame rate while resumed, so the
 * camera and the animations advance; nothing is drawn.
 */
public class NTGLMapView extends View implements MapSurface {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            MapSurface.Renderer current = renderer;
            if (current == null || !resumed) {
                return;
            }
            current.onUpdate(SystemClock.uptimeMillis());
            handler.postDelayed(this, frameIntervalMs);
        }
    };
    private MapSurface.Renderer renderer;
    private long frameIntervalMs = 16;
    private boolean resumed;
    private boolean mediaOverlay;

    public NTGLMapView(Context context, MapSurface.Renderer renderer) {
        super(context);
        this.renderer = renderer;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        MapSurface.Renderer current = renderer;
        if (current != null && width > 0 && height > 0) {
            current.onSurfaceChanged(width, height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MapSurface.Renderer current = renderer;
        return current != null && current.handleTouch(event);
    }

    @Override
    public void detachRenderer() {
        renderer = null;
        handler.removeCallbacks(tick);
    }

    @Override
    public void onPause() {
        resumed = false;
        handler.removeCallbacks(tick);
    }

    @Override
    public void onResume() {
        resumed = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    public void setFrameRate(int frameRate) {
        frameIntervalMs = 1000 / frameRate;
    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        mediaOverlay = isMediaOverlay;
    }
}
