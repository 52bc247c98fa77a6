/*
 * Draws the map into a texture-backed GL view and paces frames with its own timer. GL callbacks
 * are forwarded to the MapSurface.Renderer. Each timer tick asks the renderer's onUpdate whether
 * anything changed and requests a render only then. The frameReady flag keeps at most one render
 * request outstanding. detachRenderer cuts the link, after which drawing and touch are ignored.
 */
package com.sysazo.components.map3.view;

import android.content.Context;
import android.view.MotionEvent;

import com.sysazo.components.map3.view.interfanl.NTGLTextureView;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class NTTextureMapView extends NTGLTextureView implements MapSurface {

    private Timer timer;
    /**
     * The default period between timer ticks, replaced by setFrameRate.
     */
    private long frameIntervalMs = 17L;
    private MapSurface.Renderer renderer;
    /**
     * True when the last requested frame has finished drawing and the timer may ask for another.
     * The draw callback clears it on entry. With no renderer it returns before setting it again,
     * so the timer stops requesting frames for this view.
     */
    private volatile boolean frameReady;

    public NTTextureMapView(Context context, MapSurface.Renderer renderer) {
        super(context);
        this.renderer = renderer;
        this.frameReady = false;
        super.setEGLContextClientVersion(3);
        super.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        super.setRenderer(new NTGLTextureView.Renderer() {

            @Override
            public void onDrawFrame(GL10 gl) {
                frameReady = false;
                MapSurface.Renderer current = NTTextureMapView.this.renderer;
                if (current == null) {
                    return;
                }
                current.onDrawFrame();
                frameReady = true;
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                MapSurface.Renderer current = NTTextureMapView.this.renderer;
                if (current != null) {
                    current.onSurfaceChanged(width, height);
                }
            }

            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                MapSurface.Renderer current = NTTextureMapView.this.renderer;
                if (current != null) {
                    current.onSurfaceCreated(config);
                }
            }
        });
        setRenderMode(0);
    }


    /**
     * Each tick claims frameReady under a lock. If onUpdate reports a change, it requests a render
     * and leaves the flag false until onDrawFrame finishes. If there is no change, the flag is
     * restored so the next tick checks again.
     */
    private void startRenderTimer() {
        stopRenderTimer();
        this.timer = new Timer();
        this.timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                boolean ready;
                synchronized (NTTextureMapView.this) {
                    ready = frameReady;
                    if (ready) {
                        frameReady = false;
                    }
                }
                if (ready) {
                    MapSurface.Renderer current = renderer;
                    boolean onUpdate = current != null ? current.onUpdate(System.currentTimeMillis()) : false;
                    if (onUpdate) {
                        requestRender();
                    } else {
                        frameReady = true;
                    }
                }
            }
        }, 0L, frameIntervalMs);
    }

    @Override
    public void detachRenderer() {
        this.renderer = null;
    }


    private void stopRenderTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public void onPause() {
        stopRenderTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks a frame as ready, so the first tick after resuming runs onUpdate straight away.
        this.frameReady = true;
        startRenderTimer();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MapSurface.Renderer renderer = this.renderer;
        if (renderer == null) {
            return false;
        }
        return renderer.handleTouch(event);
    }

    /**
     * The interval is 1000 / rate in integer division, so 60 gives 16 ms and 30 gives 33 ms. The
     * timer restarts immediately with the new period.
     */
    @Override
    public void setFrameRate(int rate) {
        frameIntervalMs = (long) (1000 / rate);
        startRenderTimer();
    }
}
