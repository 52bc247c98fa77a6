/*
 * Callout bubble drawn as an OverlayButton whose textures are captured from an Android View, with
 * ResourceIconMarkers placed on its bounds. On the render thread, draw reports anchor changes,
 * then drawContent updates the icons and lazily captures the view into normal or pressed textures.
 * The callout is drawn next, followed by each icon on the callout's active bounds. Setters called
 * from other threads are synchronized and end in invalidate, which flags the cached textures for
 * disposal at the next drawContent and notifies the listener. showAnimated and hide switch
 * visibility and drive a 0-to-1 zoom animation handed to the listener. finishAnimation then shows
 * the icons once the animation has ended. applyAnchor runs through runSilently so its own state
 * changes do not notify.
 */
package com.sysazo.components.map3.render.layer.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import java.util.LinkedList;
import java.util.List;

import animation.DoubleAnimation;
import animator.MapFacade;
import app.bitmap.TextureSprite2;
import callout.TrafficTypes;
import app.geom.Point2F;
import app.geom.SizedRect;
import app.render.gl.GraphicContext;
import marker.PinIcons;
import app.overlay.OverlayButton;
import app.overlay.OverlayButton.ButtonState;
import app.eventbus.TouchState;

/**
 * ビューコールアウト。
 */
public class ViewCallout {

    interface CalloutListener {

        void onUpdate();

        void onAnimate(DoubleAnimation animation);

        void onAnimationFinished();

        void onViewChanged(TrafficTypes.RelativePosition alignment, View view);

        void onCalloutClick();

    }

    /**
     * 表示中かどうか.
     */
    private boolean scaleEnabled = false;

    /**
     * 描画とタッチを一時的に止めるかどうか.
     */
    private boolean suppressed = false;

    /**
     * True only while runSilently runs its task. notifyListener does nothing during that time.
     */
    private boolean updating = false;

    /**
     * Set when the zoom ends or when showAnimated runs without animation. finishAnimation consumes
     * it once.
     */
    private boolean animationFinished = false;

    /**
     * Set by invalidate and cleared by recycle. drawContent disposes the callout textures when it
     * is set so the view is captured again.
     */
    private boolean needsRedraw = false;

    /**
     * Tint used for the pressed image; setBackgroundColor replaces it.
     */
    private int pressedColor = 0x7f0000ff;

    private CalloutListener listener;

    private final OverlayButton callout;
    /**
     * requestedAnchor is what setAnchor asked for and what getAnchor returns. anchor is the value
     * last applied by applyAnchor. lastAnchor is the value draw last reported, so onViewChanged
     * fires once per change.
     */
    private TrafficTypes.RelativePosition requestedAnchor;
    private TrafficTypes.RelativePosition anchor;
    private TrafficTypes.RelativePosition lastAnchor;
    /**
     * scale is the caller's scale; baseScale is the zoom factor from 0 to 1. The callout size
     * receives baseScale times scale as its first argument and scale as its second.
     */
    private float scale;
    private float baseScale;

    /**
     * Plain list; every access is wrapped in synchronized (markers).
     */
    private final List<ResourceIconMarker> markers;

    private View view = null;

    private DoubleAnimation zoomAnimator;

    public ViewCallout() {
        scale = 1.0f;
        baseScale = 1.0f;
        // Starts above the point, matching the BOTTOM alignment set in createCallout.
        anchor = requestedAnchor = TrafficTypes.RelativePosition.ABOVE;
        callout = createCallout();
        markers = new LinkedList<>();
    }

    private OverlayButton createCallout() {
        // The callout starts hidden, not touchable and bottom-aligned at the unknown position,
        // until showAnimated and setOffsetPoint are called.
        final OverlayButton overlay = new OverlayButton(MapMarkerBase.UNKNOWN_POSITION.x, MapMarkerBase.UNKNOWN_POSITION.y);
        overlay.setAnchor(TrafficTypes.Alignment.BOTTOM);
        overlay.setDraggable(false);
        overlay.setTouchable(false);
        overlay.setVisible(false);
        overlay.setListener(
                new OverlayButton.Listener() {
                    @Override
                    public void onStateChanged(OverlayButton button) {
                        notifyListener();
                    }

                    @Override
                    public void onClick(OverlayButton button) {
                        if (listener != null) {
                            listener.onCalloutClick();
                        }
                    }

                    @Override
                    public void onCancel(OverlayButton button) {
                    }

                    @Override
                    public void onDrag(OverlayButton button, Point2F position) {
                    }

                    @Override
                    public void onDragStart(OverlayButton button, Point2F position) {
                    }

                    @Override
                    public void onPress(OverlayButton button) {
                    }
                }
        );

        return overlay;
    }

    /**
     * Sets updating around the task, so listener calls triggered inside the task are dropped.
     */
    private synchronized void runSilently(Runnable xrunnable) {
        updating = true;
        xrunnable.run();
        updating = false;
    }

    private final void notifyListener() {
        if (updating) {
            return;
        }

        if (listener != null) {
            listener.onUpdate();
        }

    }

    /**
     * Returns null when there is no view or the view measures to zero size. In that case
     * drawContent asks again through notifyListener.
     */
    private final TextureSprite2 createNormalImage(GraphicContext xgc) {
        final Bitmap bitmap = captureView(view);
        final TextureSprite2 sprite;
        if (bitmap != null) {
            sprite = new TextureSprite2(xgc, bitmap);
            bitmap.recycle();
        } else {
            sprite = null;
        }
        return sprite;
    }

    /**
     * Same capture as the normal image, tinted with pressedColor. Both intermediate bitmaps are
     * recycled after upload.
     */
    private final TextureSprite2 createPressedImage(GraphicContext xgc) {
        final Bitmap bitmap = captureView(view);

        final TextureSprite2 sprite;
        if (bitmap != null) {
            final Bitmap highlighed = PinIcons.tint(bitmap, pressedColor);
            sprite = new TextureSprite2(xgc, highlighed);
            highlighed.recycle();
            bitmap.recycle();
        } else {
            sprite = null;
        }
        return sprite;
    }

    /**
     * Wraps the view in a temporary FrameLayout and measures it unconstrained, so the view gets
     * its wanted size. It then lays it out and draws it into an ARGB_8888 bitmap. The view must
     * not already have a parent, because addView rejects one. It is removed again afterwards. A
     * zero width or height yields null.
     */
    private Bitmap captureView(View xview) {
        if (xview == null) {
            return null;
        }

        Bitmap bitmap = null;
        final FrameLayout xcontainer = new FrameLayout(xview.getContext());
        xcontainer.addView(xview);
        xcontainer.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                );
        final int width = xcontainer.getMeasuredWidth();
        final int height = xcontainer.getMeasuredHeight();
        if ((width > 0) && (height > 0)) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            final Canvas xc = new Canvas(bitmap);
            xcontainer.layout(0, 0, xcontainer.getMeasuredWidth(), xcontainer.getMeasuredHeight());
            xcontainer.draw(xc);
        }
        xcontainer.removeView(xview);
        return bitmap;
    }

    /**
     * Icons are updated even when the callout itself is hidden. The callout part stops when there
     * is no view or the callout is hidden. Otherwise, after an invalidate, the old textures are
     * disposed before the current state's image is recreated.
     */
    private void drawContent(GraphicContext xgc, Context context) {
        // マーカーを更新.
        synchronized (markers) {
            for (ResourceIconMarker xmarker : markers) {
                xmarker.updateIcon(xgc, context);
            }
        }

        if ((view == null) || !callout.isVisible()) {
            return;
        } else if (needsRedraw) {
            callout.dispose(xgc);
            needsRedraw = false;
        }

        final ButtonState state = getCalloutState();
        final TextureSprite2 content;
        // Only NORMAL and PRESSED are produced here, since getCalloutState returns nothing else.
        switch (state) {
            case NORMAL:
                // 画像が未生成のときだけキャプチャする.
                if (callout.getImage(ButtonState.NORMAL) == null) {
                    content = createNormalImage(xgc);
                    if (content != null) {
                        callout.setImage(content, ButtonState.NORMAL);
                    } else {
                        notifyListener();
                    }
                }
                break;

            case PRESSED:
                if (callout.getImage(ButtonState.PRESSED) == null) {
                    content = createPressedImage(xgc);
                    if (content != null) {
                        callout.setImage(content, ButtonState.PRESSED);
                    } else {
                        notifyListener();
                    }
                }
                break;
        }
    }

    public final boolean isCalloutEnabled() {
        return callout.isTouchable();
    }

    public final boolean isAnimating() {
        return scaleEnabled;
    }

    /**
     * The listener is called without a null check, so setListener must come before the first draw.
     * On the first draw, lastAnchor is null and onViewChanged always fires. While suppressed,
     * nothing is drawn and no anchor change is reported.
     */
    final void draw(Context context, GraphicContext xgc, NTNvProjectionCamera xcamera) {
        if (suppressed) {
            return;
        }

        if (lastAnchor != anchor) {
            listener.onViewChanged(anchor, view);
        }
        lastAnchor = anchor;

        drawContent(xgc, context);

        // The callout is drawn before the icons, so the icons appear on top of it at positions
        // taken from its active bounds.
        if (callout.isVisible() && callout.getCurrentImage() != null) {
            callout.draw(xgc, xcamera);
        }

        synchronized (markers) {
            for (ResourceIconMarker xmarker : markers) {
                xmarker.draw(xgc, xcamera, callout.getActiveBounds());
            }
        }
    }

    /**
     * Invalidates so the new view is captured on the next draw.
     */
    final synchronized void setView(View xview) {
        this.view = xview;
        invalidate();
    }

    public final synchronized void setCalloutEnabled(boolean locus) {
        callout.setTouchable(locus);
    }

    /**
     * Ignored unless the callout has been shown through showAnimated, and ignored when the value
     * is unchanged.
     */
    final void setSuppressed(boolean enabled) {
        if (!scaleEnabled || (suppressed == enabled)) {
            return;
        }

        suppressed = enabled;
    }

    public final synchronized void setCalloutClickable(boolean enabled) {
        callout.setInteractive(enabled);
    }

    public final synchronized boolean isCalloutClickable() {
        return callout.isInteractive();
    }

    public final synchronized boolean isShowing() {
        return callout.isVisible();
    }

    void setListener(CalloutListener listener) {
        this.listener = listener;
    }

    /**
     * Records the request for getAnchor, applies it to the callout, then invalidates.
     */
    public final synchronized void setAnchor(TrafficTypes.RelativePosition relPosition) {
        requestedAnchor = relPosition;
        applyAnchor(relPosition);
        invalidate();
    }

    /**
     * Moves the callout's anchor point and refreshes it.
     */
    final void setOffsetPoint(Point2F offset) {
        callout.setPosition(offset);
        callout.refresh();
    }

    /**
     * Invalidates so the pressed image is rebuilt with the new tint.
     */
    public final synchronized void setBackgroundColor(int color) {
        pressedColor = color;
        invalidate();
    }

    /**
     * Maps where the callout sits relative to the point onto the callout's own aligned edge. ABOVE
     * aligns its BOTTOM to the point, LEFT_OF its RIGHT, RIGHT_OF its LEFT, BELOW its TOP and OVER
     * its CENTER. For any other value, anchor is already updated but the alignment stays as it
     * was.
     */
    final synchronized void applyAnchor(final TrafficTypes.RelativePosition relPosition) {
        runSilently(
                new Runnable() {
                    @Override
                    public void run() {
                        anchor = relPosition;

                        final TrafficTypes.Alignment alignment;
                        switch (relPosition) {
                            case LEFT_OF:
                                alignment = TrafficTypes.Alignment.RIGHT;
                                break;
                            case RIGHT_OF:
                                alignment = TrafficTypes.Alignment.LEFT;
                                break;

                            case ABOVE:
                                alignment = TrafficTypes.Alignment.BOTTOM;
                                break;

                            case BELOW:
                                alignment = TrafficTypes.Alignment.TOP;
                                break;

                            case OVER:
                                alignment = TrafficTypes.Alignment.CENTER;
                                break;

                            default:
                                return;
                        }

                        callout.setAnchor(alignment);
                    }
                }
        );
    }

    /**
     * Keeps the zoom factor in the first size argument. Example: baseScale 0.5 mid-animation and k
     * 2 give setSize(1.0, 2).
     */
    public final synchronized void setScale(float k) {
        this.scale = k;

        final float s = baseScale * k;
        callout.setSize(s, k);

        invalidate();
    }

    /**
     * @param enabled  アニメーションするかどうか
     * @param duration アニメーション時間
     */
    public final synchronized void showAnimated(boolean enabled, int duration) {
        callout.setVisible(true);
        scaleEnabled = true;

        if (enabled && (listener != null)) {
            if ((zoomAnimator != null) && !zoomAnimator.isFinished()) {
                zoomAnimator.cancel();
            }

            zoomAnimator = new DoubleAnimation(0.0, 1.0);
            zoomAnimator.setListener(
                    new DoubleAnimation.DoubleListener() {
                        @Override
                        public void onUpdate(double t) {
                            baseScale = (float) t;
                            callout.setSize(baseScale * scale, scale);
                        }
                    }
            );
            zoomAnimator.setListener(
                    new MapFacade.MapAnimationListener() {
                        @Override
                        public void onAnimationStart() {
                        }

                        @Override
                        public void onAnimationCancel() {
                            baseScale = 1.0f;
                            callout.setSize(scale, scale);
                        }

                        @Override
                        public void onAnimationEnd() {
                            animationFinished = true;
                        }
                    }
            );
            callout.setSize(0.0f, scale);
            zoomAnimator.setDuration(duration);

            listener.onAnimate(zoomAnimator);
        } else {
            animationFinished = true;
        }
    }

    /**
     * Icons get the event first, and the first one that consumes it ends the search. Only then is
     * the callout itself tried.
     */
    final boolean onTouch(TouchState event) {
        if (suppressed) {
            return false;
        }

        synchronized (markers) {
            for (ResourceIconMarker xicon : markers) {
                if (xicon.onTouch(event)) {
                    return true;
                }
            }
        }

        return (callout != null) ? callout.onTouch(event) : false;
    }

    /**
     * Marks textures for recapture and asks the listener for an update, unless inside runSilently.
     */
    public final void invalidate() {
        needsRedraw = true;
        notifyListener();
    }

    /**
     * The icon's updates are routed through notifyListener, so they reach this callout's listener
     * and are dropped during runSilently.
     */
    public final void addMarker(ResourceIconMarker xmarker) {
        synchronized (markers) {
            xmarker.setParent(
                    new ResourceIconMarker.UpdateListener() {
                        @Override
                        public void onUpdate() {
                            notifyListener();
                        }
                    }
            );
            markers.add(xmarker);
        }
    }

    /**
     * Acts once per flagged finish: shows every icon, tells the listener, then clears the flag.
     */
    final void finishAnimation() {
        if (animationFinished) {
            synchronized (markers) {
                for (ResourceIconMarker xmarker : markers) {
                    xmarker.show();
                }
            }

            if (listener != null) {
                listener.onAnimationFinished();
            }

            animationFinished = false;
        }
    }

    /**
     * Drops callout and icon image references without a graphic context. unloadGl disposes them
     * through one instead.
     */
    final void recycle() {
        synchronized (markers) {
            for (ResourceIconMarker xmarker : markers) {
                xmarker.release();
            }
        }

        callout.clearImages();
        needsRedraw = false;
    }

    final synchronized void unloadGl(GraphicContext xgc) {
        synchronized (markers) {
            for (ResourceIconMarker xmarker : markers) {
                xmarker.unload(xgc);
            }
        }
        callout.dispose(xgc);
    }

    /**
     * Reduces the touch state to PRESSED or NORMAL, the two states drawContent can texture.
     */
    public ButtonState getCalloutState() {
        switch (callout.getTouchState()) {
            case PRESSED:
                return ButtonState.PRESSED;
            default:
                return ButtonState.NORMAL;
        }
    }

    public final synchronized View getView() {
        return view;
    }

    /**
     * Returns the requested anchor; getCurrentAnchor returns the one last applied.
     */
    public final synchronized TrafficTypes.RelativePosition getAnchor() {
        return requestedAnchor;
    }

    /**
     * Converts origin and size to edges. Example: origin (10,20), 100 by 40, gives left 10, top
     * 20, right 110, bottom 60.
     */
    public final synchronized RectF getBounds() {
        final SizedRect bounds = callout.getActiveBounds();
        return new RectF(
                bounds.origin.x,
                bounds.origin.y,
                bounds.origin.x + bounds.width,
                bounds.origin.y + bounds.height
        );
    }

    final TrafficTypes.RelativePosition getCurrentAnchor() {
        return anchor;
    }

    public final synchronized float getScale() {
        return scale;
    }

    public synchronized boolean hasView() {
        return this.view != null;
    }

    /**
     * Hides every icon and cancels a running zoom before hiding the callout, and clears
     * scaleEnabled so setSuppressed stops acting.
     */
    public final synchronized void hide() {
        synchronized (markers) {
            for (ResourceIconMarker xmarker : markers) {
                xmarker.hide();
            }
        }

        if ((zoomAnimator != null) && !zoomAnimator.isFinished()) {
            zoomAnimator.cancel();
        }

        scaleEnabled = false;
        callout.setVisible(false);
    }

    public final synchronized boolean isCalloutVisible() {
        return callout.isTouchable();
    }

    final boolean isSuppressed() {
        return suppressed;
    }

}
