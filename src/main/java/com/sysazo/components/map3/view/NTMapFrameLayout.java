/*
 * Hosts the map's drawing view and turns gestures into map controller calls. The constructor
 * builds the NavMapView engine and MapController, applies the options, and adds a GL surface view
 * or a texture view driven by one shared renderer. That renderer passes surface and draw callbacks
 * to the engine, offers touches to the engine before the GestureHandler, and runs the controller's
 * updateFrame on each tick. Most gesture callbacks cancel animations, send a shared CLEAR event
 * and then zoom, tilt, rotate or move the center between lockUpdate and unlockUpdate. Lifecycle
 * calls drive the engine, the view and a five-second redraw timer.
 */
package com.sysazo.components.map3.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.sysazo.components.map3.options.NTMapOptions;
import com.sysazo.components.map3.util.DisplayUtils;

import animator.MapController;
import animator.MapFacade;

import animation.AnimationConfig;

import app.eventbus.TouchState;
import app.geom.Point2F;
import app.map.overlay.LocatedPoint;
import app.map.overlay.Motion;
import app.map.NavMapView;

import callout.TrafficTypes;

import gesture.GestureHandler;

import map.MapViewController;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.egl.EGLConfig;

public class NTMapFrameLayout extends FrameLayout implements MapViewController, GestureHandler.GestureListener {

    /**
     * One CLEAR event with no position is built once and reused for every dispatchClearEvent call,
     * so resetting the engine's touch state allocates nothing.
     */
    private static final TouchState clearEvent = new TouchState(null, TouchState.TouchType.CLEAR);

    private Handler handler;

    private final NavMapView mapEngine;
    private final MapController mapController;

    private MapSurface mapView;
    private FrameLayout touchView;
    private TrafficTypes.TextureType mapViewType;
    private boolean mediaOverlay;
    private boolean backgroundDraw;
    private MapSurface.Renderer renderer;
    private Timer timer;
    private int frameRate;
    /**
     * Set to true by the five-second timer and cleared by the renderer's onUpdate. It forces a
     * redraw at least that often even when updateFrame reports no change. It is volatile because
     * the timer thread writes it and the render tick reads it.
     */
    private volatile boolean frameRequested;

    private final GestureHandler gestureHandler;
    private int density;
    private TrafficTypes.CameraFocusMode multiTouchCenterPoint;
    private TrafficTypes.ExtendedFocusMode doubleTapCenterPoint;
    private boolean longPressScrollEnabled;
    private boolean longPressActive;
    private PointF lastTouchPoint;
    private AnimationConfig animationParams;
    private MapFacade.MapAnimationListener animationListener;
    private MapFacade.MapGestureListener mapTouchListener;
    private MapFacade.MapScrollListener mapLayoutListener;

    /**
     * Posted 100 ms after a long-press recenter animation is cancelled, so the map keeps moving
     * toward the held point. centerMapAt, onTouchDown and onGestureReset remove it, so only one
     * copy is ever pending.
     */
    private Runnable recenterRunnable;
    /**
     * True between resumeMap and pauseMap. setMapViewType reads it to decide whether a newly built
     * view must be resumed at once.
     */
    private boolean resumed;

    /**
     * Steps run in a fixed order. The engine must exist before the controller that wraps it, and
     * the renderer must exist before the view that draws through it. setFrameRate runs while
     * mapView is still null, so at that point it only stores the clamped rate.
     */
    public NTMapFrameLayout(Context context, NTMapOptions options, FrameLayout touchView) {
        super(context);
        longPressScrollEnabled = false;
        longPressActive = false;
        lastTouchPoint = new PointF();
        handler = new Handler();
        recenterRunnable = new Runnable() {
            public void run() {
                if (NTMapFrameLayout.this.longPressActive) {
                    NTMapFrameLayout.this.mapController.lockUpdate();
                    NTMapFrameLayout.this.centerMapAt(NTMapFrameLayout.this.lastTouchPoint.x, NTMapFrameLayout.this.lastTouchPoint.y, true);
                    NTMapFrameLayout.this.mapController.unlockUpdate();
                }
            }
        };
        resumed = false;
        density = DisplayUtils.getDensity(context);
        this.touchView = touchView;
        this.gestureHandler = new GestureHandler(context);
        this.gestureHandler.setListener(this);
        this.frameRequested = false;
        this.longPressActive = false;
        // Each long-press recenter moves the map over 300 ms with linear timing.
        this.animationParams = new AnimationConfig(300L, AnimationConfig.InterpolatorType.LINEAR);
        // Makes long-press scrolling repeat. When one recenter animation ends while long press is
        // still active, it starts another toward lastTouchPoint. When an animation is cancelled,
        // it retries after 100 ms through recenterRunnable, which also checks longPressActive
        // before acting.
        this.animationListener = new MapFacade.MapAnimationListener() {
            @Override
            public void onAnimationCancel() {
                NTMapFrameLayout.this.handler.postDelayed(NTMapFrameLayout.this.recenterRunnable, 100L);
            }

            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                if (NTMapFrameLayout.this.longPressActive) {
                    NTMapFrameLayout.this.mapController.lockUpdate();
                    NTMapFrameLayout nTMapFrameLayout = NTMapFrameLayout.this;
                    nTMapFrameLayout.centerMapAt(nTMapFrameLayout.lastTouchPoint.x, NTMapFrameLayout.this.lastTouchPoint.y, true);
                    NTMapFrameLayout.this.mapController.unlockUpdate();
                }
            }
        };

        // Map engine 初期化.
        mapEngine = new NavMapView(context, options.getAccess(), options.isClearCache(), options.getDatumSettings());

        // Map controller 初期化.
        this.mapController = new MapController(context, options, this, mapEngine);

        // Map view 初期化.
        this.setFrameRate(options.getFrameRate());
        this.setTouchEnabled(options.isTouchEnabled());
        this.setTouchDirectionEnabled(options.isTouchDirectionEnabled());
        this.setTouchTiltEnabled(options.isTouchTiltEnabled());
        this.setMultiTouchScrollEnabled(options.isMultiTouchScrollEnabled());
        this.setMultiTouchFlingEnabled(options.isMultiTouchFlingEnabled());
        this.setLongPressScrollEnabled(options.isLongPressScrollEnabled());
        this.setDoubleTapCenterPoint(options.getDoubleTapCenterPoint());
        this.setMultiTouchCenterPoint(options.getMultiTouchCenterPoint());

        // Both view types receive this same renderer object, so setMapViewType can swap views
        // without rebuilding the engine callbacks.
        this.renderer = this.createRenderer();
        this.mapViewType = options.getMapViewType();
        this.mediaOverlay = options.isMediaOverlay();
        this.backgroundDraw = options.isBackGroundDraw();
        this.mapView = (this.mapViewType == TrafficTypes.TextureType.SURFACE ? new NTGLMapView(this.getContext(), this.renderer) : new NTTextureMapView(this.getContext(), this.renderer));
        // The earlier setFrameRate call found mapView null, so the clamped rate is pushed to the
        // new view here.
        this.mapView.setFrameRate(frameRate);
        this.mapView.setZOrderMediaOverlay(this.mediaOverlay);
        this.addView((View) this.mapView);
    }

    private void dispatchClearEvent() {
        this.mapEngine.onGestureEvent(clearEvent);
    }

    /**
     * The renderer's callbacks run from the view's drawing side, not from the gesture callbacks.
     * onUpdate wraps updateFrame in the same lockUpdate/unlockUpdate pair the gesture handlers
     * use.
     */
    private MapSurface.Renderer createRenderer() {
        return new MapSurface.Renderer() {

            @Override
            public void onSurfaceCreated(EGLConfig config) {
                mapEngine.onSurfaceCreated(null, config);
            }

            @Override
            public void onSurfaceChanged(int width, int height) {
                mapEngine.onSurfaceChanged(null, width, height);
            }

            // The timeMillis argument is ignored and the clock is read again. A frame is requested
            // when the controller reports a change or the five-second timer has set
            // frameRequested. Clearing the flag means one timer tick causes at most one forced
            // frame.
            @Override
            public boolean onUpdate(long timeMillis) {
                mapController.lockUpdate();
                boolean updateFrame = mapController.updateFrame(System.currentTimeMillis());
                mapController.unlockUpdate();
                if (updateFrame || frameRequested) {
                    frameRequested = false;
                    return true;
                }
                return false;
            }

            // The engine sees each touch first. The GestureHandler only gets touches the engine
            // did not consume, so map objects that take a touch stop it from also scrolling or
            // zooming the map.
            @Override
            public boolean handleTouch(MotionEvent event) {
                if (mapEngine.onTouchEvent(event)) {
                    return true;
                }
                return gestureHandler.handleTouchEvent(event);
            }

            @Override
            public void onDrawFrame() {
                mapEngine.onDrawFrame(null);
            }
        };
    }


    private TouchState createTouchEvent(float x, float y, TouchState.TouchType touchType) {
        return new TouchState(new Point2F(x, y), touchType);
    }

    /**
     * With animate false, a move that stays on the same whole pixel as the last point does
     * nothing. For example, last (10.2, 5.9) and new (10.8, 5.1) both truncate to (10, 5) and
     * return early. Otherwise the point is stored, animations and any pending retry are cancelled,
     * and tracking is turned off. The map then animates its origin to the world point under (x,
     * y), but only when the point is not in the out-of-range area and lies inside the view.
     */
    private void centerMapAt(float x, float y, boolean animate) {
        if (!animate && ((int) x) == ((int) this.lastTouchPoint.x) && ((int) y) == ((int) this.lastTouchPoint.y)) {
            return;
        }
        this.lastTouchPoint.set(x, y);
        this.mapController.cancelAnimations();
        this.handler.removeCallbacks(this.recenterRunnable);
        this.mapController.setTrackingMode(TrafficTypes.FollowMode.NONE, false);
        if (!this.mapController.isInOutrangeArea(x, y)) {
            // The view bounds are half-open. x must satisfy 0 <= x and (int) x < width, so x =
            // width - 0.5 passes while x = -0.5 or x = width returns. lastTouchPoint has already
            // been updated at this point.
            if ((0.0f > x || ((int) x) >= getWidth()) || (0.0f > y || ((int) y) >= getHeight())) {
                return;
            }
            this.mapController.applyMotion(Motion.builder().setOrigin(this.mapController.screenToWorld(this.lastTouchPoint)).build(), this.animationParams, this.animationListener);
        }
    }

    /**
     * Clearing touch state, stopping the redraw timer and pausing the view go together, so no
     * forced frames arrive while paused. resumeMap reverses these steps and also ends any
     * long-press mode.
     */
    private void pauseMap() {
        dispatchClearEvent();
        this.mapEngine.pauseMap();
        this.stopFrameTimer();
        this.mapView.onPause();
        this.resumed = false;
    }

    private void resumeMap() {
        this.resumed = true;
        this.dispatchClearEvent();
        this.mapEngine.resumeMap();
        this.longPressActive = false;
        this.startFrameTimer();
        this.mapView.onResume();
    }

    /**
     * Any earlier timer is cancelled first, so calling this twice never leaves two timers setting
     * frameRequested. The first tick runs immediately, then one runs every 5000 ms.
     */
    private void startFrameTimer() {
        this.stopFrameTimer();
        this.timer = new Timer();
        this.timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                frameRequested = true;
            }
        }, 0L, 5000L);
    }

    private void stopFrameTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Tears down the engine and controller and stops the redraw timer. The drawing view is not
     * paused here.
     */
    public void destroy() {
        this.dispatchClearEvent();
        this.mapEngine.destroy();
        this.mapController.destroy();
        this.stopFrameTimer();
    }

    /**
     * With background drawing on, pause and resume do nothing. The map keeps rendering until stop,
     * and start resumes it instead.
     */
    public void pause() {
        if (!this.backgroundDraw) {
            this.pauseMap();
        }
    }

    public void resume() {
        if (!this.backgroundDraw) {
            this.resumeMap();
        }
    }

    public void start() {
        this.mapEngine.startMap();
        if (this.backgroundDraw) {
            this.resumeMap();
        }
    }

    /**
     * With background drawing, the pause that pause() skipped happens here. The engine is
     * suspended in both modes.
     */
    public void stop() {
        if (this.backgroundDraw) {
            this.pauseMap();
        }
        this.mapEngine.suspendMap();
    }


    /**
     * Without tracking, the zoom target depends on doubleTapCenterPoint. TOUCH_FOCUS zooms one
     * level about the tapped point, and TOUCH_FOCUS_CENTERFING does the same through
     * zoomInToNextLevelWithState. Both do nothing when the tap is in the sky area. MAP_CENTER
     * zooms about the map center. While tracking, zooming is always about the center, so the
     * followed position is not moved.
     */
    @Override
    public void onDoubleTapRelease(float x, float y) {
        this.mapController.lockUpdate();
        this.mapController.cancelAnimations();
        this.dispatchClearEvent();
        if (this.mapController.getTrackingMode() == TrafficTypes.FollowMode.NONE) {
            switch (this.doubleTapCenterPoint) {
                case TOUCH_FOCUS:
                    if (!this.mapController.isInSkyArea(x, y)) {
                        this.mapController.zoomInToNextLevel(new LocatedPoint(this.mapController.clientToWorld(x, y), new PointF(x, y)), true, null);
                        break;
                    }
                    break;
                case MAP_CENTER:
                    this.mapController.zoomInToNextLevel(null, true, null);
                    break;
                case TOUCH_FOCUS_CENTERFING:
                    if (!this.mapController.isInSkyArea(x, y)) {
                        this.mapController.zoomInToNextLevelWithState(new LocatedPoint(this.mapController.clientToWorld(x, y), new PointF(x, y)), true, null);
                        break;
                    }
                    break;
            }
        } else {
            this.mapController.zoomInToNextLevel(null, true, null);
        }
        this.mapController.unlockUpdate();
    }

    @Override
    public void updateFrame(long timeMillis) {
        this.gestureHandler.updateAnimations();
    }

    @Override
    public void onFlingEnd() {
        this.mapController.lockUpdate();
        this.mapController.cancelAnimations();
        this.dispatchClearEvent();
        this.mapController.setTrackingMode(TrafficTypes.FollowMode.NONE, false);
        this.mapController.unlockUpdate();
    }

    /**
     * In long-press mode, dragging moves the recenter target without animation, and same-pixel
     * moves are skipped. Otherwise the drag goes to the engine as a TOUCH_DRAG event.
     */
    @Override
    public void onLongPressDrag(float x, float y) {
        this.mapController.lockUpdate();
        if (this.longPressActive) {
            this.centerMapAt(x, y, false);
        } else {
            this.mapEngine.onGestureEvent(this.createTouchEvent(x, y, TouchState.TouchType.TOUCH_DRAG));
        }
        this.mapController.unlockUpdate();
    }

    /**
     * The cumulative drag distance, not the per-event delta, is scaled by 1.5 and divided by
     * screen density. For example, totalY 200 at density 2 gives zoomBy(150.0).
     */
    @Override
    public void onDoubleTapScroll(float diffY, float totalY) {
        this.mapController.lockUpdate();
        this.mapController.cancelAnimations();
        this.dispatchClearEvent();
        this.mapController.zoomBy((float) (((double) totalY) * 1.5d / ((double) this.density)));
        this.mapController.unlockUpdate();
    }

    @Override
    public void clearMapLayout() {
        onGestureReset();
    }

    /**
     * Removes any pending recenter retry and, if long-press mode was active, ends it and cancels
     * its animation. This stops the chain started by animationListener.
     */
    @Override
    public void onGestureReset() {
        this.mapController.lockUpdate();
        this.dispatchClearEvent();
        this.handler.removeCallbacks(this.recenterRunnable);
        if (this.longPressActive) {
            this.longPressActive = false;
            this.mapController.cancelAnimations();
        }
        this.mapController.unlockUpdate();
    }

    @Override
    public void onScaleFinish(float offsetX, float offsetY) {
        this.mapController.lockUpdate();
        this.mapController.cancelAnimations();
        this.dispatchClearEvent();
        this.mapController.unlockUpdate();
    }

    public int getFrameRate() {
        return this.frameRate;
    }

    public MapController getMapController() {
        return this.mapController;
    }

    public TrafficTypes.TextureType getMapViewType() {
        return this.mapViewType;
    }

    @Override
    public void onMultiTapConfirmed() {
        this.mapController.lockUpdate();
        this.mapController.cancelAnimations();
        this.dispatchClearEvent();
        this.mapController.zoomOutToPreviousLevel(null, true, null);
        this.mapController.unlockUpdate();
    }

    /**
     * Scrolling is allowed unless a touch listener is set and its onStartTouchScroll returns true.
     * With no listener, scrolling is always allowed.
     */
    @Override
    public boolean canStartScroll() {
        this.mapController.lockUpdate();
        MapFacade.MapGestureListener listener = this.mapTouchListener;
        boolean canScroll = listener == null || !listener.onStartTouchScroll();
        this.mapController.unlockUpdate();
        return canScroll;
    }

    @Override
    public void onDirectionScaleStart() {
        this.mapController.lockUpdate();
        this.mapController.cancelAnimations();
        this.dispatchClearEvent();
        this.mapController.unlockUpdate();
    }

    /**
     * Uses the same focus rules as double tap, but with multiTouchCenterPoint. In TOUCH_FOCUS, a
     * pinch centered in the sky area is ignored, and other values of that mode leave the scale
     * unapplied.
     */
    @Override
    public void onScale2(float x, float y, float scaleDiff) {
        this.mapController.lockUpdate();
        this.mapController.cancelAnimations();
        this.dispatchClearEvent();
        if (this.mapController.getTrackingMode() == TrafficTypes.FollowMode.NONE) {
            switch (this.multiTouchCenterPoint) {
                case TOUCH_FOCUS:
                    if (!this.mapController.isInSkyArea(x, y)) {
                        LocatedPoint rotateFromPoint = new LocatedPoint(this.mapController.clientToWorld(x, y), new PointF(x, y));
                        this.mapController.zoomByScale(rotateFromPoint, scaleDiff);
                        break;
                    }
                    break;
                case MAP_CENTER:
                    this.mapController.zoomByScale(null, scaleDiff);
                    break;
            }
        } else {
            this.mapController.zoomByScale(null, scaleDiff);
        }
        this.mapController.unlockUpdate();
    }

    @Override
    public void release() {
        this.gestureHandler.cancelFling();
    }

    @Override
    public void onTilt(float tiltDiff) {
        this.mapController.lockUpdate();
        this.mapController.cancelAnimations();
        this.dispatchClearEvent();
        this.mapController.tiltBy(tiltDiff);
        this.mapController.unlockUpdate();
    }

    /**
     * A fling only cancels animations, clears touch state and leaves tracking mode. The fling
     * movement itself arrives later through onFlingScroll.
     */
    @Override
    public void onFling2(float velocityX, float velocityY) {
        this.mapController.lockUpdate();
        this.mapController.cancelAnimations();
        this.dispatchClearEvent();
        this.mapController.setTrackingMode(TrafficTypes.FollowMode.NONE, false);
        this.mapController.unlockUpdate();
    }

    @Override
    public void onScroll2(float diffX, float diffY) {
        this.mapController.lockUpdate();
        this.mapController.cancelAnimations();
        this.dispatchClearEvent();
        this.mapController.setTrackingMode(TrafficTypes.FollowMode.NONE, false);
        this.mapController.setCenterPoint(diffX, diffY, false, null);
        this.mapController.unlockUpdate();
    }

    /**
     * Any active tracking mode is switched to FOLLOW before rotating about the map center, so a
     * rotation does not drop tracking. Without tracking, TOUCH_FOCUS rotates about the focus point
     * unless it is in the sky area, and MAP_CENTER rotates about the center.
     */
    @Override
    public void onRotate(float focusX, float focusY, float angleDiff) {
        this.mapController.lockUpdate();
        this.mapController.cancelAnimations();
        this.dispatchClearEvent();
        if (this.mapController.getTrackingMode() != TrafficTypes.FollowMode.NONE) {
            this.mapController.setTrackingMode(TrafficTypes.FollowMode.FOLLOW, false);
            this.mapController.rotateBy(null, angleDiff);
        } else {
            switch (this.multiTouchCenterPoint) {
                case TOUCH_FOCUS:
                    if (!this.mapController.isInSkyArea(focusX, focusY)) {
                        LocatedPoint rotateFromPoint = new LocatedPoint(this.mapController.clientToWorld(focusX, focusY), new PointF(focusX, focusY));
                        this.mapController.rotateBy(rotateFromPoint, angleDiff);
                        break;
                    }
                    break;
                case MAP_CENTER:
                    this.mapController.rotateBy(null, angleDiff);
                    break;
            }
        }
        this.mapController.unlockUpdate();
    }

    /**
     * A new finger down ends long-press mode and removes any pending retry before the engine gets
     * the TOUCH_DOWN, so the map stops chasing the old point.
     */
    @Override
    public void onTouchDown(float x, float y) {
        this.mapController.lockUpdate();
        this.handler.removeCallbacks(this.recenterRunnable);
        if (this.longPressActive) {
            this.longPressActive = false;
        }
        this.mapController.cancelAnimations();
        this.dispatchClearEvent();
        this.mapEngine.onGestureEvent(this.createTouchEvent(x, y, TouchState.TouchType.TOUCH_DOWN));
        this.mapController.unlockUpdate();
    }

    /**
     * The engine receives the tap as TOUCH_UP. The listener's onSingleTap runs only when the
     * engine did not consume it.
     */
    @Override
    public void onSingleTap(float x, float y) {
        this.mapController.lockUpdate();
        this.mapController.cancelAnimations();
        if (!this.mapEngine.onGestureEvent(this.createTouchEvent(x, y, TouchState.TouchType.TOUCH_UP)) && this.mapTouchListener != null) {
            this.mapTouchListener.onSingleTap(x, y);
        }
        this.mapController.unlockUpdate();
    }

    /**
     * Panning moves the center only when nothing is tracked and multi-touch focus is not
     * MAP_CENTER. In those two cases a pan leaves the map still.
     */
    @Override
    public void onPan(float x, float y) {
        this.mapController.lockUpdate();
        if (this.mapController.getTrackingMode() == TrafficTypes.FollowMode.NONE && this.multiTouchCenterPoint != TrafficTypes.CameraFocusMode.MAP_CENTER) {
            this.mapController.cancelAnimations();
            this.dispatchClearEvent();
            this.mapController.setTrackingMode(TrafficTypes.FollowMode.NONE, false);
            this.mapController.setCenterPoint(x, y, false, null);
        }
        this.mapController.unlockUpdate();
    }

    public void setDoubleTapCenterPoint(TrafficTypes.ExtendedFocusMode centerPoint) {
        this.doubleTapCenterPoint = centerPoint;
    }

    /**
     * The rate is clamped to 1..60, so 0 becomes 1 and 120 becomes 60. The value is stored even
     * when no view exists yet, and each new view receives it when it is created.
     */
    public void setFrameRate(int frameRate) {
        if (frameRate < 1) {
            frameRate = 1;
        } else if (frameRate > 60) {
            frameRate = 60;
        }
        this.frameRate = frameRate;
        MapSurface mapSurface = this.mapView;
        if (mapSurface != null) {
            mapSurface.setFrameRate(frameRate);
        }
    }

    public void setLongPressScrollEnabled(boolean enable) {
        this.longPressScrollEnabled = enable;
    }

    /**
     * Nothing happens when the type is unchanged. The old view's renderer is detached before
     * removal, so it stops forwarding callbacks to the shared renderer, and then it is paused. The
     * new view gets the stored frame rate, media-overlay flag and this layout's visibility. It is
     * resumed only if the map is currently resumed.
     */
    public void setMapViewType(TrafficTypes.TextureType type) {
        if (this.mapViewType != type) {
            if (getChildCount() > 0) {
                this.mapView.detachRenderer();
                removeAllViews();
                this.mapView.onPause();
            }
            this.mapViewType = type;
            this.mapView = (this.mapViewType == TrafficTypes.TextureType.SURFACE ? new NTGLMapView(getContext(), this.renderer) : new NTTextureMapView(getContext(), this.renderer));
            this.mapView.setFrameRate(this.frameRate);
            this.mapView.setZOrderMediaOverlay(this.mediaOverlay);
            this.mapView.setVisibility(getVisibility());
            addView((View) this.mapView);
            if (this.resumed) {
                this.mapView.onResume();
            }
        }
    }

    public void setMultiTouchCenterPoint(TrafficTypes.CameraFocusMode centerPoint) {
        this.multiTouchCenterPoint = centerPoint;
    }

    public void setMultiTouchFlingEnabled(boolean enable) {
        this.gestureHandler.setFlingEnabled(enable);
    }

    public void setMultiTouchScrollEnabled(boolean enable) {
        this.gestureHandler.setPanEnabled(enable);
    }

    @Override
    public void setOnMapLayoutListener(MapFacade.MapScrollListener listener) {
        this.mapLayoutListener = listener;
    }

    @Override
    public void setOnMapTouchListener(MapFacade.MapGestureListener listener) {
        this.mapTouchListener = listener;
    }

    public void setTouchDirectionEnabled(boolean enable) {
        this.gestureHandler.setDirectionEnabled(enable);
    }

    public void setTouchEnabled(boolean enable) {
        this.touchView.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    public void setTouchTiltEnabled(boolean enable) {
        this.gestureHandler.setTiltEnabled(enable);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        MapSurface mapSurface = this.mapView;
        if (mapSurface != null) {
            mapSurface.setVisibility(visibility);
        }
    }

    /**
     * When the fling is mostly downward on screen, meaning diffY is positive and larger than
     * diffX, both components shrink as tilt grows. For example, tilt 40 gives factor 0.6, so (10,
     * 50) becomes (6, 30). The center then moves by the negated distances.
     */
    @Override
    public void onFlingScroll(float diffX, float diffY) {
        this.mapController.lockUpdate();
        this.mapController.cancelAnimations();
        this.dispatchClearEvent();
        this.mapController.setTrackingMode(TrafficTypes.FollowMode.NONE, false);
        if (diffY > 0.0f && diffY > diffX) {
            // Scale the fling distance down as the map tilts.
            float tiltFactor = (100.0f - this.mapController.getTilt()) / 100.0f;
            diffY *= tiltFactor;
            diffX *= tiltFactor;
        }
        this.mapController.setCenterPoint(-diffX, -diffY, false, null);
        this.mapController.unlockUpdate();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mapController.requestRedraw();
    }

    /**
     * Each layout passes the new size to the controller before telling the layout listener and
     * requesting a redraw, so the listener already sees the updated size.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        this.mapController.setViewSize(width, height);
        MapFacade.MapScrollListener listener = this.mapLayoutListener;
        if (listener != null) {
            listener.onScroll(width, height);
        }
        this.mapController.requestRedraw();
    }

    /**
     * The long press goes first to the engine, then to the touch listener's onLongPress.
     * Long-press scrolling starts only if neither consumed it, the option is enabled, and the
     * listener's onStartLongPressScroll does not return true. It then animates the map toward the
     * pressed point.
     */
    @Override
    public void onLongPress(float x, float y) {
        this.mapController.lockUpdate();
        boolean consumed = this.mapEngine.onGestureEvent(this.createTouchEvent(x, y, TouchState.TouchType.TOUCH_LONG_PRESS));
        if (!consumed && this.mapTouchListener != null) {
            consumed = this.mapTouchListener.onLongPress(x, y);
        }
        if (!consumed && this.longPressScrollEnabled && (this.mapTouchListener == null || !this.mapTouchListener.onStartLongPressScroll())) {
            this.longPressActive = true;
            this.centerMapAt(x, y, true);
        }
        this.mapController.unlockUpdate();
    }
}
