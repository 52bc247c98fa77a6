/*
 * Turns raw touch events into higher-level gestures (taps, double-tap drags, scrolls, flings, long
 * presses, and two-finger pan, rotate, scale and tilt) and reports them through GestureListener.
 * handleTouchEvent is the entry point: handlePointerChange first updates the multi-touch flag and
 * the two-finger baselines, then the event goes to single-touch, double-tap or multi-touch
 * handling, and finally to a ScaleGestureDetector and a platform GestureDetector whose callbacks
 * are also implemented here. Every path reads and writes one shared GestureState field, which
 * decides which branch reacts to the next event. Flings run on a Scroller and only advance when
 * the caller invokes updateAnimations repeatedly. Single taps are confirmed through a runnable
 * posted on a Handler after a delay.
 */
package gesture;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public final class GestureHandler implements
        GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener,
        ScaleGestureDetector.OnScaleGestureListener {

    private boolean tiltEnabled = true;
    private boolean directionEnabled = true;
    private boolean panEnabled = true;
    private boolean flingEnabled = true;
    private Context context;
    private float spanSlop;
    private float scrollSlop;
    private float doubleTapSlop;
    private float doubleTapTouchSlop;
    private float doubleTapFlingVelocity;
    /**
     * Set while a fling step is running so cancelFling can drop the animating state even after the
     * scroller has already finished.
     */
    private boolean animating = false;

    /**
     * True while two or more pointers are down; handlePointerChange recomputes it from the pointer
     * count on every event.
     */
    private boolean multiTouch = false;
    // Sentinel meaning "no point recorded yet"
    private static final PointF ORIGIN = new PointF(Float.MIN_VALUE, Float.MIN_VALUE);

    private ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private GestureListener listener;
    private float maxFlingVelocity;
    /**
     * Velocity of the last double-tap slide in pixels per second; it seeds the double-tap fling on
     * release.
     */
    private PointF flingVelocity;
    /**
     * Previous finger position during a double-tap drag, used to compute per-move deltas.
     */
    private PointF lastTouchPoint;
    private long lastScrollTime;
    /**
     * Finger positions from the previous multi-touch event; handleTouchEvent overwrites them after
     * each move, so pan deltas are always relative to the last event.
     */
    private PointF firstPoint;
    private PointF secondPoint;
    /**
     * Baselines for the tilt check and for tilt deltas; tilt handling re-sets them after each
     * report, unlike firstPoint and secondPoint.
     */
    private PointF startFirstPoint;
    private PointF startSecondPoint;
    /**
     * Midpoint of the last rotate or scale; stepMultiTapFling keeps rotating and scaling around it
     * after the fingers lift.
     */
    private PointF focusPoint;
    /**
     * Pan velocity in pixels per second, computed as previous position minus current, so it points
     * opposite to the finger movement.
     */
    private PointF scrollVelocity;
    private long lastMultiTouchTime;
    private int firstPointerId;
    private int secondPointerId;
    /**
     * Last two-finger angle in degrees from angleBetween, or Integer.MIN_VALUE before any baseline
     * exists.
     */
    private int rotationAngle;
    private long lastRotationTime;
    private float rotationVelocity;
    /**
     * Last distance between the two fingers; Integer.MIN_VALUE tells onScale to take the next span
     * as a fresh baseline.
     */
    private float spanDistance;
    private long lastSpanTime;
    private float scaleVelocity;

    /**
     * Reference position for single-finger scrolling after a multi-touch gesture;
     * handleSingleTouch moves it to each processed event.
     */
    private PointF downPoint;
    /**
     * Last scroller position reported to the listener; fling steps report the difference between
     * it and the scroller's new position.
     */
    private PointF flingPoint;
    private GestureState state;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this object, so the
     * delayed tap runs on that thread.
     */
    private final Handler handler = new Handler();
    private PointF tapPoint = new PointF();
    /**
     * Posted with a delay from onSingleTapUp and cancelled on the next down; confirmSingleTap
     * makes it a no-op if onSingleTapConfirmed already confirmed the tap.
     */
    private final Runnable singleTapRunnable = new Runnable() {
        @Override
        public void run() {
            confirmSingleTap(tapPoint.x, tapPoint.y);
        }
    };

    public GestureHandler(Context context) {
        this.context = context;
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector(context, this);
        float density = context.getResources().getDisplayMetrics().density;
        // Thresholds are given in density-independent units; at density 2 scrollSlop is 24 px,
        // spanSlop 60 px, doubleTapSlop 20 px and the fling cap 12000 px/s.
        scrollSlop = 12.0f * density;
        spanSlop = 30 * density;
        doubleTapSlop = 10.0f * density;
        doubleTapTouchSlop = 4.0f * density;
        maxFlingVelocity = 6000.0f * density;
        doubleTapFlingVelocity = 2000.0f * density;
        resetFields();
    }

    /**
     * Runs one frame of inertia after two fingers lift: it continues the pan from the scroller and
     * decays the rotation and scale velocities by 10% per call. It ends the animation only when
     * all three have settled.
     */
    private void stepMultiTapFling() {
        if (state != GestureState.MULTI_TAP_FLING) return;
        if (!flingEnabled) {
            state = GestureState.NONE;
            return;
        }

        animating = true;
        float distanceX = 0.0f;
        float distanceY = 0.0f;
        synchronized (scroller) {
            if (!scroller.isFinished()) {
                scroller.computeScrollOffset();
                float currentX = scroller.getCurrX();
                float currentY = scroller.getCurrY();
                // The sign is previous minus current, the reverse of stepFling. This matches
                // onPan's convention, because the velocity handed to the scroller was already
                // negated in handleSingleTouch.
                distanceX = flingPoint.x - currentX;
                distanceY = flingPoint.y - currentY;
                flingPoint.set(currentX, currentY);
            }
        }

        int previousAngle = this.rotationAngle;
        // A sixtieth of the per-second velocity is applied per call; at 120 deg/s each step turns
        // 2 degrees, and any speed below 60 deg/s truncates to 0, which ends the rotation.
        int currentAngle = (int) (this.rotationVelocity / 60.0f) + previousAngle;

        int offsetAngle;
        // Wraps the step into [0, 360), so a step of -2 is reported as 358.
        for (offsetAngle = currentAngle - previousAngle; offsetAngle >= 360; offsetAngle -= 360) { }
        for (; offsetAngle < 0; offsetAngle += 360) { }

        this.rotationAngle = currentAngle;
        this.rotationVelocity *= 0.9f;
        boolean rotationFinished = (offsetAngle == 0);

        // Shrinking uses half the speed and growing double. With span 200 and velocity 300, the
        // span grows by 10 to 210 and the factor is 1.05. With -300 it grows by 2.5 and the factor
        // is 200/202.5, about 0.988.
        float scaleAdjustment = (scaleVelocity < 0.0f) ? -scaleVelocity / 2.0f : scaleVelocity * 2.0f;
        float previousSpan = spanDistance;
        float currentSpan = previousSpan + (scaleAdjustment / 60.0f);
        // When spanDistance still holds the Integer.MIN_VALUE sentinel, the span is clamped up to
        // spanSlop and the factor comes out negative, so the scaleFactor > 0 check below skips
        // that frame.
        if (currentSpan < spanSlop) currentSpan = spanSlop;

        float scaleFactor;
        if (scaleVelocity < 0.0f) {
            scaleFactor = previousSpan / currentSpan;
        } else {
            scaleFactor = currentSpan / previousSpan;
        }

        spanDistance = currentSpan;
        scaleVelocity *= 0.9f;
        boolean scaleFinished = Math.abs(scaleFactor - 1.0f) < 0.01f;

        if (listener != null) {
            // Calls onPan directly rather than through dispatchPan, so panEnabled does not gate
            // this inertial pan.
            listener.onPan(distanceX, distanceY);
            if (!rotationFinished) {
                listener.onRotate(this.focusPoint.x, this.focusPoint.y, (float) offsetAngle);
            }
            if (!scaleFinished && scaleFactor > 0.0f) {
                listener.onScale2(this.focusPoint.x, this.focusPoint.y, scaleFactor);
            }
        }

        if (scroller.isFinished() && rotationFinished && scaleFinished) {
            animating = false;
            state = GestureState.NONE;
        }
    }

    /**
     * Advances a single-finger fling or a double-tap fling by one scroller step. It reports the
     * movement through the callback that matches the state, then returns to NONE once the scroller
     * finishes.
     */
    private void stepFling() {
        if (state != GestureState.FLING && state != GestureState.DOUBLE_TAP_FLING) return;
        animating = true;
        float distanceX = 0.0f;
        float distanceY = 0.0f;
        // startFling takes the same lock, so flingPoint and the scroller position are read and
        // reset together.
        synchronized (scroller) {
            if (!scroller.isFinished()) {
                scroller.computeScrollOffset();
                float currentX = scroller.getCurrX();
                float currentY = scroller.getCurrY();
                distanceX = currentX - flingPoint.x;
                distanceY = currentY - flingPoint.y;
                flingPoint.set(currentX, currentY);
            }
        }
        if (listener != null) {
            if (state == GestureState.FLING) {
                listener.onFlingScroll(distanceX, distanceY);
            } else if (state == GestureState.DOUBLE_TAP_FLING) {
                listener.onDoubleTapScroll(distanceX, distanceY);
            }
        }
        if (scroller.isFinished()) {
            if (listener != null && state == GestureState.FLING) {
                // Only plain flings get an end callback; a finished double-tap fling just returns
                // to NONE.
                listener.onFlingEnd();
            }
            animating = false;
            state = GestureState.NONE;
        }
    }

    // Seconds since the given time; never zero so it can be used as a divisor
    private float elapsedSeconds(long since) {
        long elapsed = System.currentTimeMillis() - since;
        // With a 16 ms gap this returns 0.016. A same-millisecond call returns 0.0005 instead of
        // 0, so velocities stay finite.
        return elapsed == 0 ? 0.0005f : (float) elapsed / 1000.0f;
    }

    /**
     * Keeps multiTouch in step with the pointer count and re-baselines the two-finger state
     * whenever the first two pointer ids change. It also picks the state that follows when the
     * gesture drops back to one finger.
     */
    private void handlePointerChange(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        if (pointerCount <= 1) {
            // Dropping from two fingers to one: the remaining finger becomes the scroll reference.
            // The state is AFTER_MULTI_EVENT_NONE if no two-finger gesture was recognised, which
            // later allows onMultiTapConfirmed, and AFTER_MULTI_EVENT_DONE otherwise, which leads
            // to an inertial fling on release.
            if (multiTouch && pointerCount == 1) {
                if (listener != null) listener.onGestureReset();
                downPoint.set(event.getX(), event.getY());
                if (state == GestureState.MULTI_TAP) {
                    state = GestureState.AFTER_MULTI_EVENT_NONE;
                } else {
                    state = GestureState.AFTER_MULTI_EVENT_DONE;
                }
            }
            multiTouch = false;
            return;
        }
        multiTouch = true;
        // Masked action values 5 and 6 are ACTION_POINTER_DOWN and ACTION_POINTER_UP. Clearing the
        // stored ids when exactly two pointers remain forces the baseline below to be rebuilt.
        if ((event.getAction() & 255) == 5 || (event.getAction() & 255) == 6) {
            if (pointerCount == 2) {
                firstPointerId = Integer.MIN_VALUE;
                secondPointerId = Integer.MIN_VALUE;
            }
        }
        if (firstPointerId != event.getPointerId(0) || secondPointerId != event.getPointerId(1)) {
            if (listener != null) listener.onGestureReset();
            // A fresh two-finger start from idle is MULTI_TAP; interrupting any other gesture
            // gives MULTI_TAP_RESET, which handleTouchEvent leaves out of velocity tracking.
            if (state == GestureState.NONE || state == GestureState.MULTI_TAP) {
                state = GestureState.MULTI_TAP;
            } else {
                state = GestureState.MULTI_TAP_RESET;
            }
            firstPoint.set(event.getX(0), event.getY(0));
            secondPoint.set(event.getX(1), event.getY(1));
            startFirstPoint.set(event.getX(0), event.getY(0));
            startSecondPoint.set(event.getX(1), event.getY(1));
            float dx = secondPoint.x - firstPoint.x;
            float dy = secondPoint.y - firstPoint.y;
            // The initial span and angle are the baselines that the scale and direction checks in
            // handleMultiTouchMove compare against.
            spanDistance = (float) Math.sqrt((dx * dx) + (dy * dy));
            rotationAngle = angleBetween(firstPoint.x, firstPoint.y, startSecondPoint.x, startSecondPoint.y);
            firstPointerId = event.getPointerId(0);
            secondPointerId = event.getPointerId(1);
        }
    }

    /**
     * Handles the second touch of a double tap. The finger must move more than doubleTapSlop on
     * some axis before it counts as a slide; after that every move is reported and tracked for
     * velocity, and release either starts a fling or reports a plain release.
     */
    private void handleDoubleTapTouch(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float deltaX = touchX - lastTouchPoint.x;
                float deltaY = touchY - lastTouchPoint.y;
                if (state == GestureState.DOUBLE_TAP) {
                    // lastTouchPoint is not updated while inside the slop, so the slop is measured
                    // from where the double tap went down.
                    if (Math.abs(deltaX) < doubleTapSlop && Math.abs(deltaY) < doubleTapSlop) return;
                    state = GestureState.DOUBLE_TAP_SLIDE;
                }
                if (listener != null) {
                    listener.onDoubleTapScroll(deltaX, deltaY);
                }
                // The first slide move only records the time, because there is no earlier
                // timestamp to divide by.
                if (lastScrollTime != Integer.MIN_VALUE) {
                    float elapsed = elapsedSeconds(lastScrollTime);
                    flingVelocity.set(deltaX / elapsed, deltaY / elapsed);
                }
                lastScrollTime = System.currentTimeMillis();
                lastTouchPoint.set(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == GestureState.DOUBLE_TAP_SLIDE) {
                    state = GestureState.DOUBLE_TAP_FLING;
                    // The slide's last measured velocity is capped at doubleTapFlingVelocity (4000
                    // px/s at density 2) rather than the normal fling cap.
                    startFling(event, flingVelocity.x, flingVelocity.y, doubleTapFlingVelocity);
                    lastScrollTime = Integer.MIN_VALUE;
                    flingVelocity.set(0, 0);
                } else {
                    if (state == GestureState.DOUBLE_TAP && listener != null) {
                        listener.onDoubleTapRelease(event.getX(), event.getY());
                    }
                    lastTouchPoint.set(ORIGIN.x, ORIGIN.y);
                    state = GestureState.NONE;
                }
                break;
        }
    }

    /**
     * Starts a fling capped at the normal maximum velocity.
     */
    private void fling(MotionEvent event, float velocityX, float velocityY) {
        startFling(event, velocityX, velocityY, maxFlingVelocity);
    }

    private void startFling(MotionEvent event, float velocityX, float velocityY, float maxFlingVelocity) {
        // Both sides are squared, so the square root of their ratio is the overshoot. A speed of
        // 12000 against a limit of 6000 gives a multiplier of 2 and leaves 6000.
        float totalSpeed = (velocityX * velocityX) + (velocityY * velocityY);
        float speedMultiplier = maxFlingVelocity * maxFlingVelocity;
        if (totalSpeed > speedMultiplier) {
            float multiplier = (float) Math.sqrt(totalSpeed / speedMultiplier);
            velocityX /= multiplier;
            velocityY /= multiplier;
        }
        synchronized (scroller) {
            // The fling starts at the release point; flingPoint is the reference the step methods
            // subtract from. The bounds span the whole int range, so the fling is never clipped,
            // and velocities are truncated to whole pixels per second.
            flingPoint.set(event.getX(), event.getY());
            scroller.fling((int) flingPoint.x, (int) flingPoint.y, (int) velocityX, (int) velocityY,
                    Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        }
    }

    /**
     * Integer.MIN_VALUE serves as the "not yet recorded" marker for timestamps, pointer ids, the
     * angle and the span. Later code compares against it before using any of them.
     */
    private void resetFields() {
        state = GestureState.NONE;
        multiTouch = false;
        downPoint = new PointF(ORIGIN.x, ORIGIN.y);
        flingPoint = new PointF(ORIGIN.x, ORIGIN.y);
        lastTouchPoint = new PointF(ORIGIN.x, ORIGIN.y);
        flingVelocity = new PointF(0, 0);
        firstPoint = new PointF(ORIGIN.x, ORIGIN.y);
        secondPoint = new PointF(ORIGIN.x, ORIGIN.y);
        startFirstPoint = new PointF(ORIGIN.x, ORIGIN.y);
        startSecondPoint = new PointF(ORIGIN.x, ORIGIN.y);
        focusPoint = new PointF(ORIGIN.x, ORIGIN.y);
        scrollVelocity = new PointF(0, 0);
        lastScrollTime = Integer.MIN_VALUE;
        firstPointerId = Integer.MIN_VALUE;
        secondPointerId = Integer.MIN_VALUE;
        lastMultiTouchTime = Integer.MIN_VALUE;
        rotationAngle = Integer.MIN_VALUE;
        lastRotationTime = Integer.MIN_VALUE;
        rotationVelocity = 0;
        spanDistance = Integer.MIN_VALUE;
        lastSpanTime = Integer.MIN_VALUE;
        scaleVelocity = 0;
    }

    private boolean isDoubleTapping() {
        switch (state) {
            case DOUBLE_TAP:
            case DOUBLE_TAP_SLIDE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Reports a rotation once the angle has turned at least 8 degrees either way, taking the
     * shorter way round. For 350 against 5 the difference is 345, the shorter arc is 15, and the
     * result is true.
     */
    private boolean isDirectionChange(int newAngle, int previousAngle) {
        if (!directionEnabled) return false;
        if (state == GestureState.MULTI_TAP_SCALE) return false;
        int difference = Math.abs(newAngle - previousAngle) % 360;
        return Math.min(difference, 360 - difference) >= 8;
    }

    private boolean isMultiTapping() {
        switch (state) {
            case MULTI_TAP:
            case MULTI_TAP_RESET:
            case MULTI_TAP_SCALE:
            case MULTI_TAP_DIRECTION:
            case MULTI_TAP_DIRECTION_SCALE:
            case MULTI_TAP_TILT:
                return true;
            default:
                return false;
        }
    }

    /**
     * The span must move by more than spanSlop from its baseline; at density 2 that is 60 px.
     */
    private boolean isSpanChanged(float span, float previousSpan) {
        return Math.abs(span - previousSpan) > spanSlop;
    }

    /**
     * True when both fingers moved down by at least doubleTapSlop, or both moved up by at least
     * that much; mixed or small movements do not count.
     */
    private boolean isTilting(float deltaY1, float deltaY2) {
        if (!tiltEnabled) return false;
        if (deltaY1 >= doubleTapSlop && deltaY2 >= doubleTapSlop) return true;
        if (deltaY1 > -doubleTapSlop || deltaY2 > -doubleTapSlop) return false;
        return true;
    }

    /**
     * Decides which two-finger gesture applies and reports it. From MULTI_TAP or MULTI_TAP_RESET
     * it tests in order for tilt, then scale, then rotation, and falls back to a plain pan. After
     * that it applies the recognised gesture, or pans when the state is MULTI_TAP_SCALE.
     */
    private void handleMultiTouchMove(MotionEvent event) {
        float finger1X = event.getX(0);
        float finger1Y = event.getY(0);
        float finger2X = event.getX(1);
        float finger2Y = event.getY(1);

        if (state == GestureState.MULTI_TAP
                || state == GestureState.MULTI_TAP_RESET
                || state == GestureState.MULTI_TAP_DIRECTION
                || state == GestureState.MULTI_TAP_TILT
                || state == GestureState.MULTI_TAP_DIRECTION_SCALE) {
            boolean skipPan = false;

            if (state == GestureState.MULTI_TAP || state == GestureState.MULTI_TAP_RESET) {
                int fullAngle = angleBetween(finger1X, finger1Y, finger2X, finger2Y);
                // Taking the angle mod 180 folds both finger orders together; 60 to 120 means the
                // fingers lie roughly side by side horizontally, which is required before a tilt
                // can start.
                int angle = fullAngle % 180;
                if (60 <= angle && angle <= 120 && isTilting(finger1Y - startFirstPoint.y, finger2Y - startSecondPoint.y)) {
                    state = GestureState.MULTI_TAP_TILT;
                    // Resetting the start points makes the tilt branch below compute 0 on this
                    // same event, so tilt output begins with the next move.
                    startFirstPoint.set(finger1X, finger1Y);
                    startSecondPoint.set(finger2X, finger2Y);
                    lastRotationTime = Integer.MIN_VALUE;
                    rotationVelocity = 0.0f;
                    lastSpanTime = Integer.MIN_VALUE;
                    scaleVelocity = 0.0f;
                    lastMultiTouchTime = Integer.MIN_VALUE;
                    scrollVelocity.set(0.0f, 0.0f);
                    skipPan = true;
                }

                float dx = finger2X - finger1X;
                float dy = finger2Y - finger1Y;
                float currentSpan = (float) Math.sqrt((dx * dx) + (dy * dy));

                if (!skipPan && isSpanChanged(currentSpan, spanDistance)) {
                    // The sentinel makes onScale take the detector's next span as its baseline
                    // instead of jumping from the old one.
                    spanDistance = Integer.MIN_VALUE;
                    state = GestureState.MULTI_TAP_SCALE;
                    lastRotationTime = Integer.MIN_VALUE;
                    rotationVelocity = 0.0f;
                    skipPan = true;
                }

                boolean directionStarted = false;
                if (!skipPan && isDirectionChange(fullAngle, rotationAngle)) {
                    state = GestureState.MULTI_TAP_DIRECTION;
                    // Baselining to the current angle makes the rotation branch below see a delta
                    // of 0 on this event, so it only pans.
                    rotationAngle = fullAngle;
                    lastSpanTime = Integer.MIN_VALUE;
                    scaleVelocity = 0.0f;
                    directionStarted = true;
                }

                if (!skipPan && !directionStarted) {
                    // No tilt, scale or rotation recognized yet: plain two-finger pan
                    float deltaSumX = ((firstPoint.x + secondPoint.x) - (finger1X + finger2X)) / 2.0f;
                    float deltaSumY = ((firstPoint.y + secondPoint.y) - (finger1Y + finger2Y)) / 2.0f;
                    dispatchPan(deltaSumX, deltaSumY);
                    return;
                }
            }

            if (state == GestureState.MULTI_TAP_TILT) {
                // Average vertical movement divided by doubleTapTouchSlop, negated. At density 2
                // the slop is 8 px, so fingers moving down 16 px give a tilt of -2.
                float tilt = -1.0f * ((finger1Y + finger2Y - (startFirstPoint.y + startSecondPoint.y)) / 2.0f) / doubleTapTouchSlop;
                if (tilt == 0.0f) return;
                if (listener != null) listener.onTilt(tilt);
                startFirstPoint.set(finger1X, finger1Y);
                startSecondPoint.set(finger2X, finger2Y);
            } else if (state == GestureState.MULTI_TAP_DIRECTION || state == GestureState.MULTI_TAP_DIRECTION_SCALE) {
                if (state == GestureState.MULTI_TAP_DIRECTION) {
                    // During rotation a span change beyond spanSlop also turns on scaling, after
                    // which onScale reports scale alongside the rotation.
                    float span = (float) Math.sqrt((((finger2X - finger1X) * (finger2X - finger1X)) + (finger2Y - finger1Y) * (finger2Y - finger1Y)));
                    if (isSpanChanged(span, this.spanDistance)) {
                        if (listener != null) listener.onDirectionScaleStart();
                        spanDistance = Integer.MIN_VALUE;
                        state = GestureState.MULTI_TAP_DIRECTION_SCALE;
                    }
                }

                float deltaSumX = ((firstPoint.x + secondPoint.x) - (finger1X + finger2X)) / 2.0f;
                float deltaSumY = ((firstPoint.y + secondPoint.y) - (finger1Y + finger2Y)) / 2.0f;
                dispatchPan(deltaSumX, deltaSumY);

                int newAngle = angleBetween(finger1X, finger1Y, finger2X, finger2Y);
                // Wraps the delta into (-180, 180]; going from 355 to 5 gives -350, which becomes
                // +10.
                int angleDelta = newAngle - rotationAngle;
                if (angleDelta > 180) {
                    angleDelta -= 360;
                } else if (angleDelta < -180) {
                    angleDelta += 360;
                }

                if (lastRotationTime != Integer.MIN_VALUE) {
                    rotationVelocity = (float) angleDelta / elapsedSeconds(lastRotationTime);
                }
                lastRotationTime = System.currentTimeMillis();

                // The velocity and timestamp are still updated when the angle has not changed, so
                // a pause shows up as a zero rotation velocity.
                if (angleDelta == 0) return;

                float focusX = (finger1X + finger2X) / 2.0f;
                float focusY = (finger1Y + finger2Y) / 2.0f;
                focusPoint.set(focusX, focusY);
                if (listener != null) {
                    listener.onRotate(focusX, focusY, angleDelta);
                }
                rotationAngle = newAngle;
            }
            return;
        }
        // Only MULTI_TAP_SCALE reaches this point, because handleTouchEvent always sets a
        // multi-tap state first. While scaling, the fingers still pan.
        float deltaSumX = ((firstPoint.x + secondPoint.x) - (finger1X + finger2X)) / 2.0f;
        float deltaSumY = ((firstPoint.y + secondPoint.y) - (finger1Y + finger2Y)) / 2.0f;
        dispatchPan(deltaSumX, deltaSumY);
    }

    private void dispatchPan(float dx, float dy) {
        if (!panEnabled) return;
        if (listener != null) {
            listener.onPan(dx, dy);
        }
    }

    /**
     * Handles single-finger events outside a double tap. It mostly drives the scroll that
     * continues after a two-finger gesture, plus long-press drags; ordinary scrolls and taps come
     * through the GestureDetector callbacks instead.
     */
    private void handleSingleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending single-tap confirmation and any running fling,
                // and starts from a clean state.
                handler.removeCallbacks(singleTapRunnable);
                cancelFling();
                if (listener != null) {
                    listener.onTouchDown(event.getX(), event.getY());
                }
                state = GestureState.NONE;
                return;
            case MotionEvent.ACTION_MOVE:
                if (state == GestureState.LONG_PRESS) {
                    if (listener != null) {
                        listener.onLongPressDrag(event.getX(), event.getY());
                        return;
                    }
                    return;
                } else if (state == GestureState.AFTER_MULTI_EVENT_NONE || state == GestureState.AFTER_MULTI_EVENT_DONE) {
                    float distX = downPoint.x - event.getX();
                    float distY = downPoint.y - event.getY();
                    // After a multi-touch gesture the remaining finger must move scrollSlop from
                    // its reference before scrolling starts. The event that crosses the slop only
                    // changes state and reports no distance.
                    if (Math.sqrt((double) ((distX * distX) + (distY * distY))) < scrollSlop) return;
                    state = GestureState.AFTER_SCROLL;
                    break;
                } else if (state == GestureState.AFTER_SCROLL) {
                    float scrollDistX = downPoint.x - event.getX();
                    float scrollDistY = downPoint.y - event.getY();
                    // Velocity is measured between consecutive scroll events; the first one only
                    // records the time.
                    if (lastMultiTouchTime != Integer.MIN_VALUE) {
                        float elapsed = elapsedSeconds(lastMultiTouchTime);
                        scrollVelocity.set(scrollDistX / elapsed, scrollDistY / elapsed);
                    }
                    lastMultiTouchTime = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onScroll2(scrollDistX, scrollDistY);
                    }
                    downPoint.set(event.getX(), event.getY());
                    break;
                } else {
                    return;
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                GestureState before = state;
                if (before == GestureState.AFTER_SCROLL) {
                    state = GestureState.FLING;
                } else if (before == GestureState.AFTER_MULTI_EVENT_DONE) {
                    state = GestureState.MULTI_TAP_FLING;
                } else {
                    if (listener != null && before != GestureState.NONE) {
                        listener.onGestureReset();
                    }
                    return;
                }
                // scrollVelocity holds previous-minus-current values, so it is negated to give the
                // scroller the finger's direction. After a two-finger gesture with no
                // single-finger scroll, it still holds the last two-finger pan velocity.
                fling(event, -scrollVelocity.x, -scrollVelocity.y);
                lastMultiTouchTime = Integer.MIN_VALUE;
                scrollVelocity.set(0.0f, 0.0f);
                return;
        }
    }

    /**
     * Both the delayed runnable and onSingleTapConfirmed can call this, and the SINGLE_TAP_UP
     * check lets only the first one report the tap.
     */
    synchronized private void confirmSingleTap(float x, float y) {
        if (state != GestureState.SINGLE_TAP_UP) {
            state = GestureState.SINGLE_TAP_UP;
            if (listener != null) {
                listener.onSingleTap(x, y);
            }
        }
    }

    /**
     * Stops any fling or inertia and returns to NONE; onFlingEnd fires only if the scroller was
     * still moving.
     */
    public void cancelFling() {
        if (animating) {
            animating = false;
            state = GestureState.NONE;
        }
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
            if (listener != null) {
                listener.onFlingEnd();
            }
            state = GestureState.NONE;
        }
    }

    // Angle in degrees [0, 360) of the vector from (x1, y1) to (x2, y2), measured from the y axis
    public int angleBetween(float x1, float y1, float x2, float y2) {
        // Truncates toward zero and then wraps negatives. A vector along +x gives 90, one along -y
        // gives 180, and one along -x gives -90, which becomes 270.
        int degrees = (int) ((Math.atan2((double) (x2 - x1), (double) (y2 - y1)) * 180.0d) / 3.141592653589793d);
        return degrees < 0 ? degrees + 360 : degrees;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // The second down of a double tap sets DOUBLE_TAP, which makes handleTouchEvent send the
        // following events to handleDoubleTapTouch.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            state = GestureState.DOUBLE_TAP;
            lastTouchPoint.set(x, y);
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only a scroll that was allowed to start can fling; SCROLL_BLOCK and every other state
        // are ignored.
        if (state != GestureState.SCROLL) return false;
        state = GestureState.FLING;
        fling(e2, velocityX, velocityY);
        if (listener != null) {
            listener.onFling2(flingPoint.x, flingPoint.y);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        float x = e.getX();
        // Long presses are ignored during a double tap or any two-finger state.
        if (!isDoubleTapping()) {
            float y = e.getY();
            if (!isMultiTapping()) {
                state = GestureState.LONG_PRESS;
                if (listener != null) {
                    listener.onLongPress(x, y);
                }
            }
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        GestureState before = state;
        if (before != GestureState.MULTI_TAP_SCALE && before != GestureState.MULTI_TAP_DIRECTION_SCALE) return false;
        if (spanDistance == Integer.MIN_VALUE) {
            spanDistance = detector.getCurrentSpan();
            return false;
        }
        float currentSpan = detector.getCurrentSpan();
        float scaleFactor = currentSpan / spanDistance;
        if (lastSpanTime != Integer.MIN_VALUE) {
            scaleVelocity = (currentSpan - spanDistance) / elapsedSeconds(lastSpanTime);
        }
        lastSpanTime = System.currentTimeMillis();
        focusPoint.set(detector.getFocusX(), detector.getFocusY());
        if (listener != null) {
            listener.onScale2(detector.getFocusX(), detector.getFocusY(), scaleFactor);
        }
        spanDistance = currentSpan;
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        GestureState before = state;
        if (before != GestureState.MULTI_TAP_SCALE && before != GestureState.MULTI_TAP_DIRECTION_SCALE) return;
        if (listener != null) {
            listener.onScaleFinish(detector.getFocusX(), detector.getFocusY());
        }
        // Clears the baseline so a later scale does not compare against a span from this one.
        spanDistance = Integer.MIN_VALUE;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        GestureState before = state;
        if (before != GestureState.NONE && before != GestureState.SCROLL) return true;
        if (before == GestureState.NONE) {
            state = GestureState.SCROLL;
            if (listener != null && !listener.canStartScroll()) {
                state = GestureState.SCROLL_BLOCK;
            }
            return true;
        }
        if (listener != null) {
            // GestureDetector supplies distances as previous minus current, the same sign
            // convention that onScroll2 receives from handleSingleTouch.
            listener.onScroll2(distanceX, distanceY);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        GestureState before = state;
        if (before == GestureState.AFTER_MULTI_EVENT_NONE) {
            if (listener != null) {
                listener.onMultiTapConfirmed();
            }
        } else if (before == GestureState.NONE) {
            confirmSingleTap(e.getX(), e.getY());
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (state == GestureState.NONE) {
            tapPoint.set(e.getX(), e.getY());
            // The tap is confirmed 300 ms later unless a new down cancels it first.
            handler.postDelayed(singleTapRunnable, 300L);
        }
        return true;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        // Pointer bookkeeping must run first, because it sets multiTouch and may rebuild the
        // two-finger baseline that handleMultiTouchMove compares against.
        handlePointerChange(event);
        if (!multiTouch) {
            if (isDoubleTapping()) {
                handler.removeCallbacks(singleTapRunnable);
                handleDoubleTapTouch(event);
            } else {
                handleSingleTouch(event);
            }
        } else {
            if (!isMultiTapping()) {
                state = GestureState.MULTI_TAP;
                if (listener != null) {
                    listener.onGestureReset();
                }
            }
            handleMultiTouchMove(event);
            if (lastMultiTouchTime != Integer.MIN_VALUE && state != GestureState.MULTI_TAP_RESET && state != GestureState.MULTI_TAP_TILT) {
                // firstPoint and secondPoint still hold the previous event here, so this has to
                // run before they are overwritten below.
                float deltaSumX = ((firstPoint.x + secondPoint.x) - (event.getX(0) + event.getX(1))) / 2.0f;
                float deltaSumY = ((firstPoint.y + secondPoint.y) - (event.getY(0) + event.getY(1))) / 2.0f;
                float elapsed = elapsedSeconds(lastMultiTouchTime);
                scrollVelocity.set(deltaSumX / elapsed, deltaSumY / elapsed);
            }
            lastMultiTouchTime = System.currentTimeMillis();
            firstPoint.set(event.getX(0), event.getY(0));
            secondPoint.set(event.getX(1), event.getY(1));
        }

        if (scaleDetector != null) {
            boolean wasInProgress = scaleDetector.isInProgress();
            scaleDetector.onTouchEvent(event);
            // With one finger left, a detector that still reports scaling in progress is replaced
            // by a fresh one and fed the event again, so stale scale state is dropped.
            if (!multiTouch && scaleDetector.isInProgress()) {
                scaleDetector = new ScaleGestureDetector(context, this);
                scaleDetector.onTouchEvent(event);
            }
            // Events that belong to a scale are consumed here and never reach the GestureDetector.
            if (state == GestureState.MULTI_TAP_SCALE || wasInProgress || scaleDetector.isInProgress()) return true;
        }

        // The GestureDetector sees only single-finger events, and none while a rotation or tilt is
        // active.
        if (!multiTouch && state != GestureState.MULTI_TAP_DIRECTION && state != GestureState.MULTI_TAP_DIRECTION_SCALE && state != GestureState.MULTI_TAP_TILT) {
            return gestureDetector != null ? gestureDetector.onTouchEvent(event) : true;
        }
        return true;
    }

    public void setDirectionEnabled(boolean enabled) {
        directionEnabled = enabled;
    }

    public void setFlingEnabled(boolean enabled) {
        flingEnabled = enabled;
    }

    public void setPanEnabled(boolean enabled) {
        panEnabled = enabled;
    }

    public void setListener(GestureListener gestureListener) {
        listener = gestureListener;
    }

    public void setTiltEnabled(boolean enabled) {
        tiltEnabled = enabled;
    }

    /**
     * Call repeatedly, for example once per frame; each step returns immediately unless its own
     * fling state is active, so at most one of them does work per call.
     */
    public void updateAnimations() {
        stepFling();
        stepMultiTapFling();
    }

    /**
     * Positions passed to these callbacks are the MotionEvent coordinates of the touched view; the
     * scroll and pan methods receive deltas, not positions.
     */
    public static interface GestureListener {
        boolean canStartScroll();
        void onDirectionScaleStart();
        void onDoubleTapRelease(float f, float f2);
        void onDoubleTapScroll(float f, float f2);
        void onFling2(float f, float f2);
        void onFlingEnd();
        void onFlingScroll(float f, float f2);
        void onGestureReset();
        void onLongPress(float f, float f2);
        void onLongPressDrag(float f, float f2);
        void onMultiTapConfirmed();
        void onPan(float f, float f2);
        void onRotate(float f, float f2, float f3);
        void onScale2(float f, float f2, float f3);
        void onScaleFinish(float f, float f2);
        void onScroll2(float f, float f2);
        void onSingleTap(float f, float f2);
        void onTilt(float f);
        void onTouchDown(float f, float f2);
    }

    /**
     * The single state shared by every path: single-finger states, double-tap states, and
     * multi-touch states, which isMultiTapping groups together.
     */
    public static enum GestureState {
        NONE,
        AFTER_MULTI_EVENT_NONE,
        AFTER_MULTI_EVENT_DONE,
        AFTER_SCROLL,
        SINGLE_TAP_UP,
        SCROLL,
        SCROLL_BLOCK,
        FLING,
        LONG_PRESS,
        DOUBLE_TAP,
        DOUBLE_TAP_SLIDE,
        DOUBLE_TAP_FLING,
        MULTI_TAP,
        MULTI_TAP_RESET,
        MULTI_TAP_SCALE,
        MULTI_TAP_DIRECTION,
        MULTI_TAP_DIRECTION_SCALE,
        MULTI_TAP_TILT,
        MULTI_TAP_FLING
    }
}
