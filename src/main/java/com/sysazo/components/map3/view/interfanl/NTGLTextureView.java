package com.sysazo.components.map3.view.interfanl;

import android.content.Context;
import android.view.TextureView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A texture view that a GL renderer draws into. It keeps the GL settings and the renderer it is
 * given, and hands the renderer the view's size; it makes no GL context, so frames are not drawn.
 */
public class NTGLTextureView extends TextureView {

    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    private Renderer renderer;
    private int clientVersion;
    private int[] configSpec;
    private int renderMode = RENDERMODE_CONTINUOUSLY;
    private boolean paused = true;
    private boolean mediaOverlay;

    public NTGLTextureView(Context context) {
        super(context);
    }

    public void setEGLContextClientVersion(int version) {
        clientVersion = version;
    }

    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        configSpec = new int[] {red, green, blue, alpha, depth, stencil};
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    /** A texture view is drawn in the view hierarchy's order; the flag is only kept. */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        mediaOverlay = isMediaOverlay;
    }

    /** Without a GL context there is no frame to draw. */
    public void requestRender() {
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (renderer != null && width > 0 && height > 0) {
            renderer.onSurfaceChanged(null, width, height);
        }
    }

    public interface Renderer {
        void onDrawFrame(GL10 gl);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onSurfaceCreated(GL10 gl, EGLConfig config);
    }
}
