package app.map;

import android.content.Context;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.eventbus.TouchState;
import app.render.gl.GlGraphicContext;
import app.render.gl.GraphicContext;

/**
 * The GL side of the map view: takes the surface callbacks of the map surface, keeps the graphic
 * context of the current surface and the camera's client size, and hands frames, touches and
 * gestures to the map engine. Nothing is drawn before a surface exists.
 */
public abstract class MapRenderView implements RenderContext {

    private final Context context;
    private GraphicContext graphicContext;
    private boolean paused;
    private boolean stopped;

    protected MapRenderView(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public synchronized void onSurfaceCreated(GL10 gl, EGLConfig config) {
        graphicContext = new GlGraphicContext(context);
        onGLSurfaceCreated(graphicContext);
    }

    public synchronized void onSurfaceChanged(GL10 gl, int width, int height) {
        getCamera().setClientSize(width, height);
        onSurfaceSizeChanged(graphicContext, width, height);
    }

    public synchronized void onDrawFrame(GL10 gl) {
        if (graphicContext != null && !paused && !stopped) {
            onDrawMap(graphicContext);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        return handleTouchEvent(event);
    }

    public boolean onGestureEvent(TouchState event) {
        return handleGesture(event);
    }

    public synchronized void pauseMap() {
        paused = true;
        pause();
    }

    /** The map frame's stop. */
    public synchronized void suspendMap() {
        stopped = true;
    }

    /** The map frame's start. */
    public synchronized void startMap() {
        stopped = false;
        start();
    }

    /** The map frame's resume. */
    public synchronized void resumeMap() {
        paused = false;
        resume();
    }

    public synchronized void destroy() {
        graphicContext = null;
    }

    public abstract boolean handleTouchEvent(MotionEvent event);

    public abstract boolean handleGesture(TouchState event);

    public abstract void start();

    public abstract void pause();

    public abstract void resume();

    protected abstract void onGLSurfaceCreated(GraphicContext graphicContext);

    protected abstract void onSurfaceSizeChanged(GraphicContext graphicContext, int width, int height);

    protected abstract void onDrawMap(GraphicContext graphicContext);
}
