/*
 * A touchable, rotatable map overlay button that picks one of four images from its state, keeps an
 * axis-aligned box for hit testing, and draws the image through a model matrix. Touch events enter
 * through onTouch, which dispatches by action to private handlers. Those handlers move a NORMAL →
 * PRESSED → DRAG state machine and report each step to a Listener. Setters only store values and
 * usually call notifyChanged. Bounds are recomputed only by updateLayout, which draw, update,
 * refresh and getBounds call. setRotation caches cos and sin so that layout does no trigonometry.
 */
package app.overlay;

import android.graphics.PointF;

import app.bitmap.Overlay;
import app.eventbus.TouchState.TouchType;
import app.geom.Mat4;
import app.geom.Point2F;
import app.geom.RectHitTest;
import app.geom.SizedRect;
import app.render.gl.GraphicContext;

import callout.TrafficTypes;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

public class OverlayButton {

    /**
     * Shared all-zero sentinel meaning "no bounds". hitTest rejects it. updateLayout replaces it
     * with a new rect instead of mutating it, because setBounds on this shared instance would
     * change the sentinel for every button.
     */
    private static final SizedRect EMPTY_BOUNDS = new SizedRect(0, 0, 0, 0);

    /**
     * Selects which image is shown; getState derives it from interactive, touchState and selected,
     * not from a stored field.
     */
    public enum ButtonState {
        NORMAL,
        PRESSED,
        SELECTED,
        DISABLED
    }

    /**
     * Phase of the current gesture: idle, pressed inside the bounds, or dragging after a long
     * press.
     */
    public enum TouchState {
        NORMAL,
        PRESSED,
        DRAG
    }

    private TouchState touchState;

    private float rotation = 0f;

    /**
     * Written only by setRotation; the absolute values give the width and height of the rotated
     * image's bounding box.
     */
    private float cosRotation = 1f;
    private float sinRotation = 0f;
    private float absCosRotation = 1f;
    private float absSinRotation = 0f;

    private float alpha = 1f;

    private TrafficTypes.Alignment anchor = TrafficTypes.Alignment.CENTER;

    private boolean visible = true;

    private boolean draggable = false;

    private boolean touchable = true;
    private boolean interactive = true;
    private boolean selected = false;

    private final Point2F position;
    private final Point2F offset;

    private final PointF scale;
    private final PointF size;

    private Overlay normalImage;
    private Overlay pressedImage;
    private Overlay selectedImage;
    private Overlay disabledImage;

    /**
     * bounds is written by updateLayout; overrideBounds replaces it for hit testing while
     * overrideEnabled is true.
     */
    private SizedRect bounds;
    private SizedRect overrideBounds;
    private boolean overrideEnabled;

    private Listener listener;

    public OverlayButton(float x, float y) {
        this.position = new Point2F(x, y);
        this.offset = new Point2F(0, 0);
        this.scale = new PointF(1f, 1f);
        this.size = new PointF(1f, 1f);
        this.rotation = 0f;
        this.alpha = 1f;
        this.bounds = this.overrideBounds = EMPTY_BOUNDS;
        this.overrideEnabled = false;
        this.touchable = true;
        this.visible = true;
        this.resetTouchState();
    }

    /**
     * Drops any gesture back to NORMAL. Only a drag gets onCancel; an abandoned press only
     * triggers onStateChanged. Always returns true, and callers ignore the result.
     */
    private boolean cancelTouch() {

        if (touchState != TouchState.NORMAL) {
            if (touchState == TouchState.DRAG && null != listener) {
                listener.onCancel(this);
            }

            resetTouchState();
            notifyChanged();
        }

        return true;
    }

    private boolean onTouchDown(app.eventbus.TouchState touchState) {

        // A second down while already pressed or dragging is refused, as is a point outside the
        // active bounds.
        if (!touchable || this.touchState != TouchState.NORMAL || !hitTest(touchState.getPoint())) {
            return false;
        }

        this.touchState = TouchState.PRESSED;

        notifyChanged();

        if (null != listener) {
            listener.onPress(this);
        }

        return true;
    }

    private boolean onTouchDrag(app.eventbus.TouchState touchState) {
        // A move during PRESSED is not handled and returns false; only a drag promoted by
        // onLongPress is forwarded.
        if (this.touchState != TouchState.DRAG) {
            return false;
        }

        if (null != listener) {
            listener.onDrag(this, touchState.getPoint());
        }
        return true;
    }

    private boolean onLongPress(app.eventbus.TouchState touchState) {
        if (this.touchState != TouchState.PRESSED) {
            return false;
        }

        // Promotes the press to a drag and reports the start point; the following up then ends the
        // drag instead of clicking.
        if (draggable) {
            this.touchState = TouchState.DRAG;
            notifyChanged();

            if (null != listener) {
                listener.onDragStart(this, touchState.getPoint());
            }

            return true;
        }

        // A non-draggable button abandons the press on long press, so the later TOUCH_UP finds
        // NORMAL and no onClick fires.
        cancelTouch();
        notifyChanged();

        return false;
    }

    private boolean onTouchUp(app.eventbus.TouchState touchState) {
        // The state goes back to NORMAL before onClick, so the listener sees the button idle.
        if (this.touchState == TouchState.PRESSED) {
            this.touchState = TouchState.NORMAL;
            notifyChanged();
            if (null != listener) {
                listener.onClick(this);
            }

            return true;
        }
        // Ending a drag reports onCancel while isDragging() is still true, then resets. It returns
        // false, so onTouch does not consume the up.
        if (this.touchState == TouchState.DRAG) {
            if (null != listener) {
                listener.onCancel(this);
            }

            this.touchState = TouchState.NORMAL;
            notifyChanged();
        }

        return false;
    }


    private void notifyChanged() {
        if (null != listener) {
            listener.onStateChanged(this);
        }
    }

    /**
     * Computes the screen box of the current image. Example, unrotated: a 40x20 image, size (1,1),
     * scale (2,2), position (100,50), zero offset and anchorPoint (20,10) give an 80x40 box at
     * (60,30). Without an image, bounds keep their last value.
     */
    private void updateLayout() {

        Overlay currentImage = getCurrentImage();
        if (currentImage == null) {
            return;
        }

        // The effective scale multiplies size and scale, matching the two scale steps in
        // drawImage.
        PointF scale = new PointF(this.size.x * this.scale.x, this.size.y * this.scale.y);
        float sizeX = currentImage.getWidth() * scale.x;
        float sizeY = currentImage.getHeight() * scale.y;

        // The offset is scaled by scale but not by size, because drawImage translates by the
        // offset between those two scale steps.
        PointF offset = new PointF(this.offset.x * this.scale.x, this.offset.y * this.scale.y);

        PointF drawOrigin;

        if (rotation != 0f) {
            // Box of the rotated rectangle. At 90° the 80x40 box above becomes 40x80; at 45° each
            // side is about 0.707·(80+40) ≈ 84.9.
            float rotatedSizeX = absCosRotation * sizeX + absSinRotation * sizeY;
            float rotatedSizeY = absSinRotation * sizeX + absCosRotation * sizeY;
            drawOrigin = computeDrawOrigin(sizeX, sizeY, rotatedSizeX, rotatedSizeY, offset);
            sizeX = rotatedSizeX;
            sizeY = rotatedSizeY;
        } else {
            PointF anchor = getAnchorOffset();
            drawOrigin = new PointF(
                    position.x + offset.x - anchor.x * scale.x,
                    position.y + offset.y - anchor.y * scale.y
            );
        }

        if (this.bounds.equals(EMPTY_BOUNDS)) {
            this.bounds = new SizedRect(drawOrigin.x, drawOrigin.y, sizeX, sizeY);
        } else {
            this.bounds.setBounds(drawOrigin.x, drawOrigin.y, sizeX, sizeY);
        }
    }

    // Origin of the rotated bounding box, depending on the anchor and the rotation quadrant.
    private PointF computeDrawOrigin(
            float sizeX,
            float sizeY,
            float rotatedSizeX,
            float rotatedSizeY,
            PointF offset
    ) {
        float x = position.x + offset.x * cosRotation - offset.y * sinRotation;
        float y = position.y + offset.x * sinRotation + offset.y * cosRotation;

        // Each case subtracts the distance from the rotated box's min corner to the named point of
        // the scaled image, and that distance depends on the quadrant. The named point comes from
        // plain geometry, not from getAnchorOffset. Rotation here is in (0, 360], and an exact 90,
        // 180 or 270 falls in the lower branch.
        switch (anchor) {
            case CENTER:
                // The image centre is the centre of its rotated box at any angle.
                x -= rotatedSizeX / 2.0f;
                y -= rotatedSizeY / 2.0f;
                break;
            case TOP_LEFT:
                // Example at 90° for an 80x40 image: the corner (80,0) maps to (0,80) and (0,40)
                // maps to (-40,0). Only x shifts, by absSin·sizeY = 40, giving a box from x-40 to
                // x and y to y+80.
                if (rotation <= 90f) {
                    x -= absSinRotation * sizeY;
                } else if (rotation <= 180f) {
                    x -= rotatedSizeX;
                    y -= absCosRotation * sizeY;
                } else if (rotation <= 270f) {
                    x -= absCosRotation * sizeX;
                    y -= rotatedSizeY;
                } else if (rotation <= 360f) {
                    y -= absSinRotation * sizeX;
                }

                break;
            case LEFT:
                if (rotation <= 90f) {
                    x -= absSinRotation * sizeY / 2;
                    y -= absCosRotation * sizeY / 2;
                } else if (rotation <= 180f) {
                    x -= absSinRotation * sizeY / 2 + absCosRotation * sizeX;
                    y -= absCosRotation * sizeY / 2;
                } else if (rotation <= 270f) {
                    x -= absSinRotation * sizeY / 2 + absCosRotation * sizeX;
                    y -= absCosRotation * sizeY / 2 + absSinRotation * sizeX;
                } else if (rotation <= 360f) {
                    x -= absSinRotation * sizeY / 2;
                    y -= absCosRotation * sizeY / 2 + absSinRotation * sizeX;
                }

                break;
            case TOP:
                if (rotation <= 90f) {
                    x -= absCosRotation * sizeX / 2 + absSinRotation * sizeY;
                    y -= absSinRotation * sizeX / 2;
                } else if (rotation <= 180f) {
                    x -= absCosRotation * sizeX / 2 + absSinRotation * sizeY;
                    y -= absSinRotation * sizeX / 2 + absCosRotation * sizeY;
                } else if (rotation <= 270f) {
                    x -= absCosRotation * sizeX / 2;
                    y -= absSinRotation * sizeX / 2 + absCosRotation * sizeY;
                } else if (rotation <= 360f) {
                    x -= absCosRotation * sizeX / 2;
                    y -= absSinRotation * sizeX / 2;
                }

                break;
            case TOP_RIGHT:
                if (rotation <= 90f) {
                    x -= rotatedSizeX;
                    y -= absSinRotation * sizeX;
                } else if (rotation <= 180f) {
                    x -= absSinRotation * sizeY;
                    y -= rotatedSizeY;
                } else if (rotation <= 270f) {
                    y -= absCosRotation * sizeY;
                } else if (rotation <= 360f) {
                    x -= absCosRotation * sizeX;
                }

                break;
            case RIGHT:
                if (rotation <= 90f) {
                    x -= absSinRotation * sizeY / 2 + absCosRotation * sizeX;
                    y -= absCosRotation * sizeY / 2 + absSinRotation * sizeX;
                } else if (rotation <= 180f) {
                    x -= absSinRotation * sizeY / 2;
                    y -= absCosRotation * sizeY / 2 + absSinRotation * sizeX;
                } else if (rotation <= 270f) {
                    x -= absSinRotation * sizeY / 2;
                    y -= absCosRotation * sizeY / 2;
                } else if (rotation <= 360f) {
                    x -= absSinRotation * sizeY / 2 + absCosRotation * sizeX;
                    y -= absCosRotation * sizeY / 2;
                }

                break;
            case BOTTOM_RIGHT:
                if (rotation <= 90f) {
                    x -= absCosRotation * sizeX;
                    y -= rotatedSizeY;
                } else if (rotation <= 180f) {
                    y -= absSinRotation * sizeX;
                } else if (rotation <= 270f) {
                    x -= absSinRotation * sizeY;
                } else if (rotation <= 360f) {
                    x -= rotatedSizeX;
                    y -= absCosRotation * sizeY;
                }

                break;
            case BOTTOM:
                if (rotation <= 90f) {
                    x -= absCosRotation * sizeX / 2;
                    y -= absSinRotation * sizeX / 2 + absCosRotation * sizeY;
                } else if (rotation <= 180f) {
                    x -= absCosRotation * sizeX / 2;
                    y -= absSinRotation * sizeX / 2;
                } else if (rotation <= 270f) {
                    x -= absCosRotation * sizeX / 2 + absSinRotation * sizeY;
                    y -= absSinRotation * sizeX / 2;
                } else if (rotation <= 360f) {
                    x -= absCosRotation * sizeX / 2 + absSinRotation * sizeY;
                    y -= absSinRotation * sizeX / 2 + absCosRotation * sizeY;
                }

                break;
            case BOTTOM_LEFT:
                if (rotation <= 90f) {
                    y -= absCosRotation * sizeY;
                } else if (rotation <= 180f) {
                    x -= absCosRotation * sizeX;
                } else if (rotation <= 270f) {
                    x -= rotatedSizeX;
                    y -= absSinRotation * sizeX;
                } else if (rotation <= 360f) {
                    x -= absSinRotation * sizeY;
                    y -= rotatedSizeY;
                }

                break;
        }

        return new PointF(x, y);
    }

    private boolean hitTest(Point2F point) {
        // Fails for the sentinel, so a button that never got an image, or has override enabled
        // without a rect, cannot be pressed.
        SizedRect bounds = getActiveBounds();
        return !EMPTY_BOUNDS.equals(bounds) && RectHitTest.containsPoint(bounds, point);
    }

    private void drawImage(GraphicContext graphicContext, NTNvProjectionCamera canvas) {
        Overlay drawable = getCurrentImage();
        if (drawable == null) {
            return;
        }

        // The matrix belongs to the graphic context and is reset here, so anything it held from
        // earlier drawing is discarded.
        final Mat4 modelMatrix = graphicContext.getProjection();
        modelMatrix.reset();

        final PointF anchor = getAnchorOffset();

        // Applied to vertices in reverse order: shift by the anchor, scale by size, add the
        // offset, scale, rotate about the position, then move to the position.
        modelMatrix.translate(position.x, position.y, 0f);
        modelMatrix.rotate(rotation, 0f, 0f, 1f);
        modelMatrix.scale(scale.x, scale.y, 1f);
        modelMatrix.translate(offset.x, offset.y, 0f);
        modelMatrix.scale(size.x, size.y, 1f);
        modelMatrix.translate(-anchor.x, -anchor.y, 0f);

        drawable.setScale(alpha);
        drawable.draw(graphicContext, canvas, modelMatrix);
    }

    private void resetTouchState() {
        this.touchState = TouchState.NORMAL;
    }

    /**
     * Does not relayout or notify; a state whose image is null falls back to NORMAL in getState.
     */
    public void setImage(Overlay drawable, ButtonState state) {
        switch (state) {
            case DISABLED:
                this.disabledImage = drawable;
                break;
            case NORMAL:
                this.normalImage = drawable;
                break;
            case PRESSED:
                this.pressedImage = drawable;
                break;
            case SELECTED:
                this.selectedImage = drawable;
                break;
            default:
                break;
        }
    }

    public final void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setAnchor(TrafficTypes.Alignment anchor) {
        if (this.anchor != anchor) {
            this.anchor = anchor;
            notifyChanged();
        }
    }

    /**
     * Only drops the references without releasing them; use dispose when the images must free
     * context resources.
     */
    public void clearImages() {
        this.normalImage = null;
        this.pressedImage = null;
        this.selectedImage = null;
        this.disabledImage = null;
    }

    /**
     * Each image is released and then nulled, so calling dispose twice releases nothing twice.
     */
    public void dispose(GraphicContext graphicContext) {
        if (normalImage != null) {
            normalImage.release(graphicContext);
            normalImage = null;
        }
        if (pressedImage != null) {
            pressedImage.release(graphicContext);
            pressedImage = null;
        }
        if (selectedImage != null) {
            selectedImage.release(graphicContext);
            selectedImage = null;
        }
        if (disabledImage != null) {
            disabledImage.release(graphicContext);
            disabledImage = null;
        }
    }

    /**
     * Returns (0,0) when there is no image; otherwise the image's own point for the current
     * anchor.
     */
    public PointF getAnchorOffset() {
        Overlay currentDrawable = getCurrentImage();
        if (currentDrawable == null) {
            return new PointF();
        }

        return currentDrawable.anchorPoint(this.anchor);
    }

    public TrafficTypes.Alignment getAnchor() {
        return this.anchor;
    }

    public SizedRect getActiveBounds() {
        return overrideEnabled ? this.overrideBounds : this.bounds;
    }

    /**
     * Returns the internal object, so changing it moves the button without any notification.
     */
    public final Point2F getPosition() {
        return position;
    }

    public final PointF getSize() {
        return size;
    }

    /**
     * Priority is DISABLED, then PRESSED, then SELECTED, then NORMAL, each only if its image
     * exists. A selected button being pressed with a pressed image shows PRESSED. During DRAG, the
     * selected or normal image is shown.
     */
    public ButtonState getState() {
        ButtonState newState;
        if (!interactive && disabledImage != null) {
            newState = ButtonState.DISABLED;
        } else if (touchState == TouchState.PRESSED && pressedImage != null) {
            newState = ButtonState.PRESSED;
        } else if (selected && selectedImage != null) {
            newState = ButtonState.SELECTED;
        } else {
            newState = ButtonState.NORMAL;
        }
        return newState;
    }

    public Overlay getCurrentImage() {
        return getImage(getState());
    }

    public Overlay getImage(ButtonState state) {
        switch (state) {
            case NORMAL:
                return normalImage;
            case PRESSED:
                return pressedImage;
            case SELECTED:
                return selectedImage;
            case DISABLED:
                return disabledImage;
            default:
                return null;
        }
    }

    public final TouchState getTouchState() {
        return touchState;
    }

    public final PointF getScale() {
        return scale;
    }

    public boolean hasImage(ButtonState state) {
        return getImage(state) != null;
    }

    public final boolean isTouchable() {
        return this.touchable;
    }

    public final boolean isDraggable() {
        return this.draggable;
    }

    /**
     * update and refresh both just recompute the layout.
     */
    public final void update() {
        updateLayout();
    }

    public final void refresh() {
        updateLayout();
    }

    public final boolean isDragging() {
        return this.touchState == TouchState.DRAG;
    }

    public final boolean isInteractive() {
        return this.interactive;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void draw(GraphicContext graphicContext, NTNvProjectionCamera canvas) {
        // Layout is refreshed even for a hidden button, so bounds stay current. While hidden, each
        // frame also cancels any gesture in progress.
        updateLayout();

        if (!visible) {
            cancelTouch();
            return;
        }

        drawImage(graphicContext, canvas);
    }

    /**
     * Returns true when the event is consumed.
     */
    public boolean onTouch(app.eventbus.TouchState touchEvent) {
        if (!visible || !touchable) {
            return false;
        }

        // A non-interactive button swallows events inside its bounds without changing state, so
        // they do not reach what lies beneath. CLEAR is excluded so it still cancels.
        if (!interactive && touchEvent.getAction() != TouchType.CLEAR && hitTest(touchEvent.getPoint())) {
            return true;
        }

        if (touchEvent.getAction() == TouchType.TOUCH_DOWN) {
            if (!onTouchDown(touchEvent)) {
                return false;
            }
        } else if (touchEvent.getAction() == TouchType.TOUCH_LONG_PRESS) {
            if (!onLongPress(touchEvent)) {
                return false;
            }
        } else if (touchEvent.getAction() == TouchType.TOUCH_DRAG) {
            if (!onTouchDrag(touchEvent)) {
                return false;
            }
        } else if (touchEvent.getAction() == TouchType.TOUCH_UP) {
            if (!onTouchUp(touchEvent)) {
                return false;
            }
        } else if (touchEvent.getAction() == TouchType.CLEAR) {
            // CLEAR always cancels the gesture but is never consumed, so other receivers also see
            // it.
            cancelTouch();
            return false;
        } else {
            return false;
        }

        return true;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Copies into the button's own offset object rather than keeping the caller's reference.
     */
    public final void setOffset(Point2F newOffset) {
        if (this.offset.equals(newOffset)) {
            return;
        }

        this.offset.copyFrom(newOffset);
        notifyChanged();
    }

    public final void setOffset(float x, float y) {
        if (this.offset.equals(x, y)) {
            return;
        }

        this.offset.set(x, y);
        notifyChanged();
    }

    public final void setDraggable(boolean draggable) {
        // Turning dragging off mid-drag ends it with onCancel.
        if (!draggable && touchState == TouchState.DRAG) {
            cancelTouch();
        }

        if (this.draggable != draggable) {
            this.draggable = draggable;
            notifyChanged();
        }
    }

    public final void setInteractive(boolean interactive) {
        // Disabling cancels any gesture with callbacks; re-enabling only resets the state
        // silently. onStateChanged fires even when the flag does not change.
        if (!interactive) {
            cancelTouch();
        } else if (interactive != this.interactive) {
            resetTouchState();
        }

        this.interactive = interactive;

        notifyChanged();
    }

    public void setOverrideBounds(SizedRect newBounds) {
        // The caller's rect is stored by reference, so later changes to it move the hit area. A
        // null rect restores the sentinel.
        this.overrideBounds = null == newBounds ? EMPTY_BOUNDS : newBounds;
    }

    public final void setOverrideEnabled(boolean enabled) {
        if (this.overrideEnabled == enabled) {
            return;
        }

        // Disabling discards the override, so re-enabling needs a new setOverrideBounds before the
        // button can be hit again.
        if (!enabled) {
            this.overrideBounds = EMPTY_BOUNDS;
        }

        this.overrideEnabled = enabled;
    }

    public final void setPosition(float x, float y) {
        this.position.set(x, y);
    }

    public final void setPosition(Point2F position) {
        this.position.copyFrom(position);
    }

    public final void setRotation(float newRotation) {
        // Folds the angle into [0, 360]: -90 becomes 270, 450 becomes 90, and 720 stops at 360
        // rather than 0.
        float normalizedRotation = newRotation;
        while (normalizedRotation < 0f) {
            normalizedRotation += 360f;
        }

        while (normalizedRotation > 360f) {
            normalizedRotation -= 360f;
        }

        if (this.rotation == normalizedRotation) {
            return;
        }

        this.rotation = normalizedRotation;
        // Cached trig is used by updateLayout and computeDrawOrigin; drawImage passes the angle in
        // degrees to the matrix.
        final double radians = Math.toRadians(normalizedRotation);
        this.cosRotation = (float) Math.cos(radians);
        this.sinRotation = (float) Math.sin(radians);

        this.absCosRotation = Math.abs(this.cosRotation);
        this.absSinRotation = Math.abs(this.sinRotation);
    }

    public final void setScale(float scaleX, float scaleY) {
        if (this.scale.equals(scaleX, scaleY)) {
            return;
        }

        this.scale.set(scaleX, scaleY);
        notifyChanged();
    }

    public final void setSelected(boolean selected) {
        if (this.selected == selected) {
            return;
        }

        this.selected = selected;
        notifyChanged();
    }

    public final void setSize(float x, float y) {
        if (this.size.equals(x, y)) {
            return;
        }

        this.size.set(x, y);
        notifyChanged();
    }

    public final void setTouchable(boolean touchable) {
        // Disabling cancels any gesture first. onStateChanged fires even when the flag does not
        // change.
        if (!touchable) {
            cancelTouch();
        }

        this.touchable = touchable;
        notifyChanged();
    }

    public final void setVisible(boolean visible) {
        setVisibleRedraw(visible, true);
    }

    /**
     * With redraw false only the final onStateChanged is skipped; hiding still calls cancelTouch,
     * which can notify.
     */
    public final void setVisibleRedraw(boolean visible, boolean redraw) {
        if (!visible) {
            cancelTouch();
        } else if (visible != this.visible) {
            resetTouchState();
        }

        this.visible = visible;
        if (redraw) {
            notifyChanged();
        }
    }

    public SizedRect getBounds() {
        // Relayouts first, then returns the internal rect, which stays the sentinel until an image
        // exists.
        updateLayout();
        return bounds;
    }

    /**
     * onPress and onClick each follow a state change already applied. onCancel fires only for
     * drags, on touch up, clear, long-press loss of draggability, hiding or disabling.
     */
    public interface Listener {
        void onPress(OverlayButton overlayButton);

        void onCancel(OverlayButton overlayButton);

        void onDrag(OverlayButton overlayButton, Point2F point);

        void onDragStart(OverlayButton overlayButton, Point2F point);

        void onClick(OverlayButton overlayButton);

        void onStateChanged(OverlayButton overlayButton);
    }
}
