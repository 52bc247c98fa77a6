/*
 * Small icon button placed on a callout rectangle. It holds up to four image resource IDs, one per
 * button state. updateIcon loads only the image for the current state, and only when that image is
 * missing, into a texture through the graphic context. draw places the icon at an anchor point of
 * the given rectangle plus an offset, and skips drawing until an image exists, so updateIcon must
 * run first. Setters and button state changes call the parent UpdateListener, which
 * ViewCallout.addMarker installs, so the owner can redraw. Touches are forwarded to the underlying
 * OverlayButton, whose click reaches the OnIconClickListener.
 */
package com.sysazo.components.map3.render.layer.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import app.bitmap.TextureSprite2;
import callout.TrafficTypes;
import app.geom.Point2F;
import app.geom.SizedRect;
import app.render.gl.GraphicContext;
import app.overlay.OverlayButton;
import app.overlay.OverlayButton.ButtonState;
import app.eventbus.TouchState;

public class ResourceIconMarker {

    /**
     * Receives clicks from the icon button's onClick, with this marker as the argument.
     */
    public interface OnIconClickListener {

        void onClick(ResourceIconMarker marker);

    }

    /**
     * Parent hook called from notifyParentUpdate whenever a setter or a button state change needs
     * a redraw.
     */
    interface UpdateListener {

        void onUpdate();
    }

    /**
     * 位置オフセット.
     */
    private PointF offset = new PointF();

    /**
     * Set by setNormalResId. The next updateIcon disposes all cached images so they are reloaded.
     */
    private boolean needsUpdate = false;

    /**
     * A value of -1 means no image for that state. getState then falls back to a state that has
     * one, and updateIcon skips loading for pressed, selected and disabled.
     */
    private int normalResId = -1;
    private int pressedResId = -1;
    private int selectedResId = -1;
    private int disabledResId = -1;

    private final OverlayButton icon;
    /**
     * The point on the callout rectangle the icon is placed at. computeOffset reads it on every
     * draw.
     */
    private TrafficTypes.Alignment anchor;

    private UpdateListener parent;

    private OnIconClickListener clickListener;

    public ResourceIconMarker() {
        // Defaults to the top-left corner of the callout.
        anchor = TrafficTypes.Alignment.TOP_LEFT;
        icon = createIcon();
    }

    private final TextureSprite2 loadBitmap(GraphicContext xgc, Context context, int resId) {
        // Decodes the resource, builds a texture sprite from it, then recycles the decoded bitmap.
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        final TextureSprite2 sprite = new TextureSprite2(xgc, bitmap);
        bitmap.recycle();

        return sprite;
    }

    /**
     * Returns the point of the callout rectangle named by anchor, and gives the icon the same
     * alignment. Example: origin (10,20), width 100, height 40. BOTTOM_RIGHT gives (110,60) and
     * CENTER gives (60,40).
     */
    private Point2F computeOffset(SizedRect callout) {
        final Point2F offset = new Point2F();

        final float left, right, top, center, bottom, middle;
        left = callout.origin.x;
        right = callout.origin.x + callout.width;
        top = callout.origin.y;
        center = left + callout.width / 2;
        bottom = top + callout.height;
        middle = top + callout.height / 2;

        icon.setAnchor(anchor);

        switch (anchor) {
            case TOP_LEFT:
                offset.x = left;
                offset.y = top;
                break;

            case TOP:
                offset.x = center;
                offset.y = top;
                break;

            case TOP_RIGHT:
                offset.x = right;
                offset.y = top;
                break;

            case LEFT:
                offset.x = left;
                offset.y = middle;
                break;

            case CENTER:
                offset.x = center;
                offset.y = middle;
                break;

            case RIGHT:
                offset.x = right;
                offset.y = middle;
                break;

            case BOTTOM_LEFT:
                offset.x = left;
                offset.y = bottom;
                break;

            case BOTTOM:
                offset.x = center;
                offset.y = bottom;
                break;

            case BOTTOM_RIGHT:
                offset.x = right;
                offset.y = bottom;
                break;
        }

        return offset;
    }

    private OverlayButton createIcon() {
        // The icon starts at the unknown position and is visible but has no image. draw moves it
        // once an image exists.
        final OverlayButton icon = new OverlayButton(MapMarkerBase.UNKNOWN_POSITION.x, MapMarkerBase.UNKNOWN_POSITION.y);
        icon.setAnchor(TrafficTypes.Alignment.CENTER);
        icon.setDraggable(false);
        icon.setVisible(true);
        icon.setListener(
                new OverlayButton.Listener() {
                    @Override
                    public void onStateChanged(OverlayButton button) {
                        // Press and selection changes ask the parent for a redraw, so the next
                        // updateIcon can load the image for the new state.
                        notifyParentUpdate();
                    }

                    @Override
                    public void onClick(OverlayButton button) {
                        if (clickListener != null) {
                            clickListener.onClick(ResourceIconMarker.this);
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
        return icon;
    }

    private final void notifyParentUpdate() {
        if (parent != null) {
            parent.onUpdate();
        }
    }

    /**
     * Drops image references without a graphic context and clears the reload flag. unload disposes
     * them through the context instead.
     */
    final void release() {
        icon.clearImages();
        needsUpdate = false;
    }

    final void unload(GraphicContext xgc) {
        icon.dispose(xgc);
    }

    /**
     * Order of precedence: DISABLED when the button is not interactive and a disabled image
     * exists, then PRESSED when pressed and a pressed image exists, then SELECTED when selected
     * and a selected image exists, and NORMAL otherwise. Example: pressed with pressedResId -1
     * yields SELECTED or NORMAL.
     */
    public ButtonState getState() {
        if (!icon.isInteractive() && (disabledResId != -1)) {
            return ButtonState.DISABLED;
        }

        switch (icon.getTouchState()) {
            case PRESSED:
                if (pressedResId != -1) {
                    return ButtonState.PRESSED;
                }
                break;
        }

        if (icon.isSelected() && (selectedResId != -1)) {
            return ButtonState.SELECTED;
        }

        return ButtonState.NORMAL;
    }

    public final synchronized void hide() {
        icon.setVisible(false);
    }

    /**
     * Final position is the anchor point plus the stored offset. For example, point (110,60) with
     * offset (-8,4) places the icon at (102,64).
     */
    final void draw(GraphicContext xgc, NTNvProjectionCamera xcamera, SizedRect area) {
        if (!icon.isVisible() || (icon.getCurrentImage() == null)) {
            return;
        }

        final Point2F offset = computeOffset(area);
        final Point2F location = new Point2F(offset.x + this.offset.x, offset.y + this.offset.y);

        icon.setPosition(location);
        icon.draw(xgc, xcamera);
    }

    /**
     * After a resource change, every cached image is disposed first. Then only the current state's
     * image is loaded, and only if it is missing. NORMAL loads without checking its ID.
     */
    final void updateIcon(GraphicContext xgc, Context xcontext) {
        if (needsUpdate) {
            icon.dispose(xgc);
            needsUpdate = false;
        }

        final TextureSprite2 image;
        final ButtonState state = getState();
        switch (state) {
            case NORMAL:
                if (icon.getImage(ButtonState.NORMAL) == null) {
                    image = loadBitmap(xgc, xcontext, normalResId);
                    icon.setImage(image, ButtonState.NORMAL);
                }
                break;

            case PRESSED:
                if ((pressedResId != -1) && (icon.getImage(ButtonState.PRESSED) == null)) {
                    image = loadBitmap(xgc, xcontext, pressedResId);
                    icon.setImage(image, ButtonState.PRESSED);
                }
                break;

            case SELECTED:
                if ((selectedResId != -1) && (icon.getImage(ButtonState.SELECTED) == null)) {
                    image = loadBitmap(xgc, xcontext, selectedResId);
                    icon.setImage(image, ButtonState.SELECTED);
                }
                break;

            case DISABLED:
                if ((disabledResId != -1) && (icon.getImage(ButtonState.DISABLED) == null)) {
                    image = loadBitmap(xgc, xcontext, disabledResId);
                    icon.setImage(image, ButtonState.DISABLED);
                }
                break;
        }
    }

    /**
     * @param nid 通常状態の画像リソースID
     */
    public final synchronized void setNormalResId(int nid) {
        // The flag makes the next updateIcon drop cached images so the new resource is used.
        normalResId = nid;
        needsUpdate = true;
        notifyParentUpdate();
    }

    /**
     * @param anchor コールアウト上の配置位置
     */
    public final synchronized void setAnchor(TrafficTypes.Alignment anchor) {
        // The new anchor takes effect at the next draw, through computeOffset.
        this.anchor = anchor;
        notifyParentUpdate();
    }

    public final synchronized void setOffsetPoint(PointF offset) {
        // The values are copied into the marker's own point, so later changes to the argument do
        // not move the icon.
        this.offset.set(offset);
        notifyParentUpdate();
    }

    void setParent(UpdateListener xparent) {
        parent = xparent;
    }

    public void setClickListener(OnIconClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final synchronized void show() {
        icon.setVisible(true);
    }

    /**
     * Returns true only when the button consumed the event.
     */
    final boolean onTouch(TouchState event) {
        return (icon != null) ? icon.onTouch(event) : false;
    }

}
