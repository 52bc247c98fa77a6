/*
 * Abstract base for a map marker that is drawn as an OverlayButton sprite and can show a callout
 * view beside it. Setters store marker state and most of them then call update(), which asks the
 * OnMarkerStatusListener for a redraw. On each frame the renderer is expected to call preRender
 * and then render. preRender turns the stored state into rotation, zoom-dependent scale, a texture
 * for the current touch state, floor alpha and offsets, and positions the callout; render then
 * draws both. Drag gestures on the button animate mAnimationOffset, and subclass hooks are posted
 * to the main thread.
 */
package com.sysazo.components.map3.render.layer.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.sysazo.components.common.location.NTFloorData;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.NTNvGLCamera;

import app.map.overlay.ColorRgba;
import app.map.overlay.FloatRange;

import animation.Animation;
import animation.AnimationConfig;
import animation.AnimationGroup;
import animation.DoubleAnimation;
import animation.PointAnimation;

import animator.MapFacade;

import app.bitmap.TextureSprite;
import app.eventbus.TouchState;
import app.geom.Point2F;
import app.geom.SizedRect;
import app.map.MapCamera;
import app.map.RenderContext;
import app.overlay.OverlayButton;
import app.render.gl.GraphicContext;

import callout.TrafficTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class MapMarkerBase {

    /**
     * Sentinel location with both coordinates at Integer.MIN_VALUE; the constructor copies it into
     * mLocation, so a new marker holds this value until setMarkerLocation is called.
     */
    public static final NTGeoLocation UNKNOWN_LOCATION = new NTGeoLocation(Integer.MIN_VALUE, Integer.MIN_VALUE);

    /**
     * The button is created at this point, and preRender and render return early while the
     * button's position equals it, so nothing is drawn until setPosition moves it. Float.MIN_VALUE
     * is the smallest positive float, so this point lies just beside the origin.
     */
    public static final Point2F UNKNOWN_POSITION = new Point2F(
            Float.MIN_VALUE,
            Float.MIN_VALUE
    );

    /**
     * An icon id slot holding this value has no resource; hasIcon and createMarkerTexture then
     * fall back to the bitmap in the same slot.
     */
    public static final int RESOURCE_UNDEFINE = -1;

    private static final long DEFAULT_DRAG_CANCEL_ANIMATION_TIME = 300L;

    /**
     * getDragEndAnimation splits this duration with integer division, so 300 becomes 100 for the
     * rise and 200 for the fall.
     */
    private static final long DEFAULT_DRAG_END_ANIMATION_TIME = 300L;

    /**
     * The constructor multiplies this by the display density, so on a density-2.0 screen the
     * dragged button sits 80 pixels above the reported touch point.
     */
    private static final float DEFAULT_DRAG_OFFSET_PIXCEL = 40.0f;

    /**
     * preRender uses the translucent value only when the marker is on a different floor from the
     * render context and mFloorOutsideDisplayType is TRANCELUCENT; in every other case it uses the
     * default.
     */
    public static final float FLOOR_DEFAULT_ALPHA = 1.0f;
    public static final float FLOOR_TRANCELUCENT_ALPHA = 0.4f;

    public static final int UNKNOWN_LOCATION_PARAM = Integer.MIN_VALUE;
    public static final int UNKNOWL_VALID_ZOOM_INDEX = Integer.MIN_VALUE;

    /**
     * Owned by the marker: setMarkerLocation copies into it with set(), and getMarkerLocation
     * returns a new copy, so outside code never holds this instance.
     */
    private NTGeoLocation mLocation;

    /**
     * When true, touches are taken from the screen-space TouchState, the camera is switched to
     * perspective around the marker draw, and the callout anchor is projected with groundToClient.
     */
    private boolean mIsProjectionEnabled;

    private float mRotation;
    /**
     * When mRotateble is set, preRender rotates the button by mBaseDirection minus the camera
     * direction, plus mRotation; otherwise only mRotation is applied.
     */
    private float mBaseDirection;
    private boolean mRotateble;

    /**
     * mScale multiplied by mAnimationScale becomes the button size in preRender. mMinZoomScaleRate
     * is clamped to 0..1 by its setter and is the world scale at the lowest zoom in
     * calcWorldScale.
     */
    private float mScale;
    private float mMinZoomScaleRate;
    private int mPriority;

    /**
     * Null means every zoom is valid and calcWorldScale uses the listener's zoom limits; otherwise
     * this range bounds both.
     */
    private FloatRange mZoomRange;

    private boolean mIsDragging;
    private float mAnimationScale;

    /**
     * The two offsets are summed into the button offset on each preRender. mAnimationOffset is
     * written only by the drag animations and is reset when a new drag starts.
     */
    private PointF mUserOffset;
    private PointF mAnimationOffset;

    private NTFloorData mFloorData;
    private TrafficTypes.Visibility mFloorOutsideDisplayType;

    /**
     * Applied to the texture on each preRender: the rate as texture alpha, the two colors as its
     * inner and outer colors.
     */
    private float mMinimizeRate;
    private ColorRgba mInColorWithMinimize;
    private ColorRgba mOutColorWithMinimize;

    private float mDragOffset;
    private String mTitle;
    private String mSubtitle;

    private final ViewCallout mCallout;
    /**
     * Defaults to a fixed-size list of the four side positions; the setter replaces it with a
     * modifiable copy.
     */
    private List<TrafficTypes.RelativePosition> mCalloutAvailablePositions;
    private TrafficTypes.OverlapStyle mCalloutCullingType = TrafficTypes.OverlapStyle.NONE;
    private final OverlayButton mGLMarkerView;
    protected Context mContext;
    OnMarkerStatusListener mOnMarkerStatusListener;
    /**
     * Bound to the main looper, so callout and drag-end hooks run on the main thread whatever
     * thread the animation callbacks arrive on.
     */
    private Handler mCallbackHandler;

    /**
     * For each state, an id and a bitmap are kept. setIconId clears all bitmaps and setIconBitmap
     * clears all ids, so only one kind is set at a time.
     */
    private int mIconNormalId;
    private int mIconPressedId;
    private int mIconSelectedId;
    private int mIconDisabledId;

    private Bitmap mIconNormalBitmap;
    private Bitmap mIconPressedBitmap;
    private Bitmap mIconSelectedBitmap;
    private Bitmap mIconDisabledBitmap;

    /**
     * Set by the icon setters; the next preRender disposes the button's textures so they are
     * rebuilt from the new icons, then clears the flag.
     */
    private boolean mIsResetTexture;

    /**
     * Kept so that onDragStart can cancel a still-running drop animation before a new drag begins.
     */
    private Animation mDragCancelAnimation;
    private AnimationGroup mDragEndAnimation;

    private void clearIconBitmap() {
        mIconNormalBitmap = null;
        mIconPressedBitmap = null;
        mIconSelectedBitmap = null;
        mIconDisabledBitmap = null;
    }

    private void clearIconId() {
        mIconNormalId = RESOURCE_UNDEFINE;
        mIconPressedId = RESOURCE_UNDEFINE;
        mIconSelectedId = RESOURCE_UNDEFINE;
        mIconDisabledId = RESOURCE_UNDEFINE;
    }

    /**
     * A resource id takes priority over a bitmap. A bitmap with a density that differs from the
     * display is scaled first. Returns null when the slot has neither.
     */
    private TextureSprite createMarkerTexture(GraphicContext graphicContext, RenderContext renderContext, int id, Bitmap bitmap) {
        if (id != RESOURCE_UNDEFINE) {
            return TextureSprite.Companion.ofResource(mContext, graphicContext, id, renderContext.getTextureCache());

        } else if (bitmap != null) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            // Rescale the bitmap to the display density when it was created for another one
            if (bitmap.getDensity() != Bitmap.DENSITY_NONE && metrics.densityDpi != bitmap.getDensity()) {

                // Example: a 100x50 bitmap at density 160 on a 480 dpi display gives a ratio of
                // 3.0 and a 300x150 copy; the int casts truncate fractional sizes.
                double ratio = (double) metrics.densityDpi / bitmap.getDensity();
                Bitmap work = Bitmap.createScaledBitmap(bitmap,
                        (int) (bitmap.getWidth() * ratio),
                        (int) (bitmap.getHeight() * ratio),
                        true
                );

                // Only the local variable is replaced, so the bitmap stored in the icon field
                // keeps its own size and density.
                bitmap = work;
            }
            return TextureSprite.Companion.ofBitmap(graphicContext, bitmap);

        } else {
            return null;
        }
    }

    /**
     * Builds the callout and routes its events: clicks and updates go straight to this marker,
     * animations go to the listener, and view changes and the end of the show animation are posted
     * to the main handler. mCallbackHandler is read when a callback fires, which is why the
     * constructor can create the callout before assigning the handler.
     */
    private ViewCallout getCreateCallout() {
        ViewCallout viewCallout = new ViewCallout();
        viewCallout.setListener(new ViewCallout.CalloutListener() {
            @Override
            public void onCalloutClick() {
                MapMarkerBase.this.onCalloutClick();
            }

            @Override
            public void onViewChanged(TrafficTypes.RelativePosition position, View view) {
                mCallbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MapMarkerBase.this.onChangeCalloutPosition(position, view);
                    }
                });
            }

            @Override
            public void onAnimate(DoubleAnimation animation) {
                if (mOnMarkerStatusListener != null) {
                    mOnMarkerStatusListener.startAnimation(animation);
                }
            }

            @Override
            public void onAnimationFinished() {
                mCallbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onCalloutShow();
                    }
                });
            }

            @Override
            public void onUpdate() {
                update();
            }
        });

        return viewCallout;
    }

    /**
     * The button starts at UNKNOWN_POSITION, so it stays hidden until setPosition gives it a real
     * screen point. Its listener turns drag gestures into location changes and offset animations.
     */
    private OverlayButton getCreateGLMarkerView() {
        OverlayButton overlayButton = new OverlayButton(UNKNOWN_POSITION.x, UNKNOWN_POSITION.y);
        overlayButton.setListener(new OverlayButton.Listener() {

            @Override
            public void onPress(OverlayButton button) {
            }

            // Ends a drag. If the listener allows a drop at the button's point, the location moves
            // there and the drop animation plays. Otherwise the button animates back to where the
            // current location projects on screen. With no listener, only the dragging flag is
            // cleared.
            @Override
            public void onCancel(OverlayButton button) {
                mIsDragging = false;

                PointF currentScreenPoint = button.getPosition();
                if (mOnMarkerStatusListener != null) {
                    Animation animation = null;
                    if (mOnMarkerStatusListener.isDropAllowed(currentScreenPoint.x, currentScreenPoint.y)) {
                        NTGeoLocation dropPos = mOnMarkerStatusListener.toLocation(new PointF(currentScreenPoint.x, currentScreenPoint.y));
                        // Updating the location triggers update(); the drag-end animation then
                        // only moves mAnimationOffset and leaves the location unchanged.
                        setMarkerLocation(dropPos);
                        mDragEndAnimation = getDragEndAnimation();
                        animation = mDragEndAnimation;
                    } else {
                        PointF markerScreenPoint = mOnMarkerStatusListener.toScreenPoint(getMarkerLocation());
                        // Example: button at (200,300) and location projecting to (150,380) give
                        // an offset of (50,-80), which the cancel animation moves back to (0,0).
                        PointF offset = new PointF(currentScreenPoint.x - markerScreenPoint.x, currentScreenPoint.y - markerScreenPoint.y);
                        mDragCancelAnimation = getDragCancelAnimation(offset);
                        animation = mDragCancelAnimation;
                    }

                    mOnMarkerStatusListener.startAnimation(animation);
                }
            }

            @Override
            public void onDrag(OverlayButton button, Point2F delta) {
                // The reported point is used as the absolute position, lifted by mDragOffset, for
                // every move of the drag.
                button.setPosition(delta.x, delta.y - mDragOffset);
                onMarkerDrag();
                update();
            }

            @Override
            public void onDragStart(OverlayButton button, Point2F delta) {
                mIsDragging = true;

                // Both pending animations are cancelled because either would keep writing
                // mAnimationOffset while the new drag runs. Their cancel listeners are empty, so
                // the end hooks do not fire.
                if (mDragCancelAnimation != null && !mDragCancelAnimation.isFinished()) {
                    mDragCancelAnimation.cancel();
                }

                if (mDragEndAnimation != null && !mDragEndAnimation.isFinished()) {
                    mDragEndAnimation.cancel();
                }
                mAnimationOffset.set(0.0f, 0.0f);

                button.setPosition(delta.x, delta.y - mDragOffset);
                onMarkerDragStart();
            }

            @Override
            public void onClick(OverlayButton button) {
                onMarkerClick();
            }

            @Override
            public void onStateChanged(OverlayButton button) {
                update();
            }
        });

        return overlayButton;
    }

    private Animation getDragCancelAnimation(PointF offset) {
        AnimationConfig config = new AnimationConfig(DEFAULT_DRAG_CANCEL_ANIMATION_TIME, AnimationConfig.InterpolatorType.EASE_OUT);
        // The offset is set before the animation starts, so the first frame already shows the
        // button where it was released.
        mAnimationOffset.set(offset);
        PointAnimation pointAnimation = new PointAnimation(offset, new PointF(0.0f, 0.0f));
        pointAnimation.setDuration(config.getDuration());
        pointAnimation.setInterpolator(config.createInterpolator());
        // Two listeners of different types are set: the point listener feeds each frame into
        // mAnimationOffset, and the map animation listener reports the end.
        pointAnimation.setListener(new PointAnimation.PointListener() {
            @Override
            public void onUpdate(PointF point) {
                mAnimationOffset.set(point);
            }
        });
        pointAnimation.setListener(new MapFacade.MapAnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                // onMarkerDragCancel is posted only when the animation ends; cancelling it through
                // a new drag skips the hook.
                mCallbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onMarkerDragCancel();
                    }
                });
            }

            @Override
            public void onAnimationCancel() {
            }
        });

        return pointAnimation;
    }

    private AnimationGroup getDragEndAnimation() {
        AnimationGroup groupAnimation = new AnimationGroup();
        // Each value is negated into the y offset because screen y grows downward. Example with
        // mDragOffset 80 and 300 ms: the offset goes from 0 to -80 over 100 ms, then back to 0
        // over the next 200 ms, which start after a 100 ms delay.
        AnimationConfig config = new AnimationConfig(DEFAULT_DRAG_END_ANIMATION_TIME, AnimationConfig.InterpolatorType.LINEAR);
        // Rise by the drag offset during the first third, then drop back during the rest
        DoubleAnimation upDistance = new DoubleAnimation(0.0, mDragOffset);
        upDistance.setDuration(config.getDuration() / 3);
        upDistance.setInterpolator(config.createInterpolator());
        upDistance.setListener(new DoubleAnimation.DoubleListener() {
            @Override
            public void onUpdate(double value) {
                mAnimationOffset.set(0.0f, -(float) value);
            }
        });

        DoubleAnimation downDistance = new DoubleAnimation(mDragOffset, 0.0);
        downDistance.setDuration(config.getDuration() * 2 / 3);
        downDistance.setDelay(upDistance.getDuration());
        downDistance.setInterpolator(config.createInterpolator());
        downDistance.setListener(new DoubleAnimation.DoubleListener() {
            @Override
            public void onUpdate(double value) {
                mAnimationOffset.set(0.0f, -(float) value);
            }
        });

        groupAnimation.addAnimation(upDistance);
        groupAnimation.addAnimation(downDistance);
        groupAnimation.setListener(new MapFacade.MapAnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                // onMarkerDragEnd runs only after the whole group ends; a cancelled group never
                // calls it.
                mCallbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onMarkerDragEnd();
                    }
                });
            }

            @Override
            public void onAnimationCancel() {
            }
        });

        return groupAnimation;
    }

    /**
     * Called each time a state's texture is built without an icon; the bitmap is recycled right
     * after the texture is made, so each call must return a new bitmap.
     */
    abstract Bitmap createDefaultMarkerImage();

    /**
     * getMarkerTextureType returns a state other than NORMAL only when that state has an icon, so
     * the default image is used only when the normal slot is empty.
     */
    private final TextureSprite getMarkerTexture(GraphicContext graphicContext, RenderContext renderContext, OverlayButton.ButtonState state) {
        if (!hasIcon(state)) {
            Bitmap bitmap = createDefaultMarkerImage();
            TextureSprite texture = TextureSprite.Companion.ofBitmap(graphicContext, bitmap);
            bitmap.recycle();
            return texture;
        }

        int resId;
        Bitmap bitmap;

        switch (state) {
            case NORMAL:
                resId = mIconNormalId;
                bitmap = mIconNormalBitmap;
                break;
            case PRESSED:
                resId = mIconPressedId;
                bitmap = mIconPressedBitmap;
                break;
            case SELECTED:
                resId = mIconSelectedId;
                bitmap = mIconSelectedBitmap;
                break;
            case DISABLED:
                resId = mIconDisabledId;
                bitmap = mIconDisabledBitmap;
                break;
            default:
                return null;
        }

        return createMarkerTexture(graphicContext, renderContext, resId, bitmap);
    }

    /**
     * Picks the first state with an icon in this order: disabled (when not interactive), pressed
     * (while touched), selected, and normal as the fallback.
     */
    private OverlayButton.ButtonState getMarkerTextureType() {
        if (!mGLMarkerView.isInteractive() && hasIcon(OverlayButton.ButtonState.DISABLED)) {
            return OverlayButton.ButtonState.DISABLED;
        }

        switch (mGLMarkerView.getTouchState()) {
            case PRESSED:
                if (hasIcon(OverlayButton.ButtonState.PRESSED)) {
                    return OverlayButton.ButtonState.PRESSED;
                }
                break;

            default:
                break;
        }

        if (mGLMarkerView.isSelected()) {
            if (hasIcon(OverlayButton.ButtonState.SELECTED)) {
                return OverlayButton.ButtonState.SELECTED;
            }
        }

        return OverlayButton.ButtonState.NORMAL;
    }

    /**
     * A state counts as having an icon when either its resource id or its bitmap is set.
     */
    private boolean hasIcon(OverlayButton.ButtonState state) {
        switch (state) {
            case NORMAL:
                return mIconNormalId != RESOURCE_UNDEFINE || mIconNormalBitmap != null;
            case PRESSED:
                return mIconPressedId != RESOURCE_UNDEFINE || mIconPressedBitmap != null;
            case SELECTED:
                return mIconSelectedId != RESOURCE_UNDEFINE || mIconSelectedBitmap != null;
            case DISABLED:
                return mIconDisabledId != RESOURCE_UNDEFINE || mIconDisabledBitmap != null;
            default:
                return false;
        }
    }

    /**
     * Sets defaults for every field, then scales the drag lift by display density, builds the
     * button and callout, and makes the marker non-clickable until setClickable(true) is called.
     */
    public MapMarkerBase(Context context) {
        super();
        mLocation = new NTGeoLocation(UNKNOWN_LOCATION.getLatitude(), UNKNOWN_LOCATION.getLongitude());

        mIsProjectionEnabled = false;

        mRotation = 0.0f;
        mBaseDirection = 0.0f;
        mRotateble = false;
        mScale = 1.0f;
        mMinZoomScaleRate = 1.0f;
        mPriority = 0;
        mIsDragging = false;
        mAnimationScale = 1.0f;

        mUserOffset = new PointF();
        mAnimationOffset = new PointF();

        mFloorOutsideDisplayType = TrafficTypes.Visibility.VISIBLE;

        mMinimizeRate = 1.0f;
        mInColorWithMinimize = new ColorRgba(Color.RED);
        mOutColorWithMinimize = new ColorRgba(Color.WHITE);

        mDragOffset = 0.0f;
        mTitle = "";
        mSubtitle = "";

        mIconNormalId = RESOURCE_UNDEFINE;
        mIconPressedId = RESOURCE_UNDEFINE;
        mIconSelectedId = RESOURCE_UNDEFINE;
        mIconDisabledId = RESOURCE_UNDEFINE;

        mIconNormalBitmap = null;
        mIconPressedBitmap = null;
        mIconSelectedBitmap = null;
        mIconDisabledBitmap = null;

        mIsResetTexture = false;

        mContext = context;
        DisplayMetrics dpiMetrics = mContext.getResources().getDisplayMetrics();

        // Replaces the 0 set above, because the density is known only once the context is
        // available.
        mDragOffset = DEFAULT_DRAG_OFFSET_PIXCEL * dpiMetrics.density;
        mGLMarkerView = getCreateGLMarkerView();
        mCallout = getCreateCallout();
        mCalloutAvailablePositions = Arrays.asList(new TrafficTypes.RelativePosition[]{
                TrafficTypes.RelativePosition.LEFT_OF, TrafficTypes.RelativePosition.RIGHT_OF,
                TrafficTypes.RelativePosition.ABOVE, TrafficTypes.RelativePosition.BELOW
        });
        mCallbackHandler = new Handler(Looper.getMainLooper());

        setClickable(false);
    }

    public final synchronized void addAccessory(ResourceIconMarker accessory) {
        mCallout.addMarker(accessory);
    }

    /**
     * Interpolates linearly from mMinZoomScaleRate at the lowest zoom to 1 at the highest.
     * Example: rate 0.5, range 10..20, zoom 15 gives 0.5 + 0.5/10*5 = 0.75. Zooms outside the
     * range are not clamped, so zoom 22 gives 1.1. Returns 1 when the rate is 1, no listener is
     * set, a bound is negative or the range is empty.
     */
    final synchronized float calcWorldScale(float zoom) {
        float scale = 1.0f;
        if (mMinZoomScaleRate != 1.0f && mOnMarkerStatusListener != null) {
            float maxZoom = mOnMarkerStatusListener.getMaxZoomLevel();
            float minZoom = mOnMarkerStatusListener.getMinZoomLevel();
            if (mZoomRange != null) {
                maxZoom = mZoomRange.getUpper();
                minZoom = mZoomRange.getLower();
            }
            float zoomRange = maxZoom - minZoom;
            if (maxZoom >= 0.0f && minZoom >= 0.0f && zoomRange > 0.0f) {
                scale = mMinZoomScaleRate + (1.0f - mMinZoomScaleRate) / zoomRange * (zoom - minZoom);
            }
        }

        return scale;
    }

    synchronized void dispose(GraphicContext graphicContext) {
        mGLMarkerView.dispose(graphicContext);
        mCallout.unloadGl(graphicContext);
    }

    final synchronized float getBaseDirection() {
        return mBaseDirection;
    }

    public final synchronized View getCallout() {
        return mCallout.getView();
    }


    List<TrafficTypes.RelativePosition> getCalloutAvailablePositions() {
        return mCalloutAvailablePositions;
    }

    public final TrafficTypes.OverlapStyle getCalloutCullingType() {
        return mCalloutCullingType;
    }

    public final synchronized TrafficTypes.RelativePosition getCalloutPosition() {
        return mCallout.getAnchor();
    }

    public final synchronized RectF getCalloutRect() {
        return mCallout.getBounds();
    }

    public float getCalloutScale() {
        return mCallout.getScale();
    }

    /**
     * Returns a new empty NTFloorData when none is set; isSameFloor reads the field directly, so a
     * null field still means no floor.
     */
    public final NTFloorData getFloorData() {
        return mFloorData == null ? new NTFloorData() : mFloorData;
    }

    public final TrafficTypes.Visibility getFloorOutsideDisplayType() {
        return mFloorOutsideDisplayType;
    }

    public final TrafficTypes.Alignment getGravity() {
        return mGLMarkerView.getAnchor();
    }

    public final float getHeight() {
        return getMarkerViewHeight();
    }

    public final int getIconDisabledId() {
        return mIconDisabledId;
    }

    public final int getIconNormalId() {
        return mIconNormalId;
    }

    public final int getIconPressedId() {
        return mIconPressedId;
    }

    public final int getIconSelectedlId() {
        return mIconSelectedId;
    }

    /**
     * Both coordinates are returned as integer milliseconds.
     */
    final int getMarkerLatitude() {
        return mLocation.getLatitudeMillSec();
    }

    final NTGeoLocation getMarkerLocation() {
        return new NTGeoLocation(mLocation);
    }

    final int getMarkerLongitude() {
        return mLocation.getLongitudeMillSec();
    }

    final float getMarkerMinimizeRate() {
        return mMinimizeRate;
    }

    final PointF getMarkerOffset() {
        return new PointF(mUserOffset.x, mUserOffset.y);
    }

    final float getMarkerRotation() {
        return mRotation;
    }

    /**
     * Returns the button size, which preRender sets to mScale times mAnimationScale; the
     * zoom-based factor is returned by getMarkerWorldScale.
     */
    final PointF getMarkerScale() {
        PointF ps = mGLMarkerView.getSize();
        return new PointF(ps.x, ps.y);
    }

    /**
     * Any exception from reading the current image, for example before any texture is loaded,
     * results in a height of 0.
     */
    float getMarkerViewHeight() {
        try {
            return mGLMarkerView.getCurrentImage().getHeight();
        } catch (Exception e) {
            return 0.0f;
        }
    }

    float getMarkerViewWidth() {
        try {
            return mGLMarkerView.getCurrentImage().getWidth();
        } catch (Exception e) {
            return 0.0f;
        }
    }

    final synchronized PointF getMarkerWorldScale() {
        PointF ps = mGLMarkerView.getScale();
        return new PointF(ps.x, ps.y);
    }

    public final synchronized float getMinZoomScaleRate() {
        return mMinZoomScaleRate;
    }

    final Point2F getPosition() {
        return new Point2F(mGLMarkerView.getPosition());
    }

    public final int getPriority() {
        return mPriority;
    }

    public final synchronized float getScale() {
        return mScale;
    }

    public final String getSubtitle() {
        return mSubtitle;
    }

    public final String getTitle() {
        return mTitle;
    }

    /**
     * Converts the button's origin-and-size bounds into edge coordinates; override bounds set
     * through setForceTouchBounds may be reflected here.
     */
    final RectF getTouchRect() {
        SizedRect sizedRect = mGLMarkerView.getActiveBounds();
        float left = sizedRect.origin.x;
        float top = sizedRect.origin.y;
        return new RectF(
                left,
                top,
                left + sizedRect.width,
                top + sizedRect.height
        );
    }

    public final float getWidth() {
        return getMarkerViewWidth();
    }

    abstract boolean hasCalloutListener();

    public final synchronized void hideCallout() {
        mCallout.hide();
    }

    boolean innerTouchMarkerEvent(TouchState state) {
        return mGLMarkerView.onTouch(state);
    }

    /**
     * With projection on, the screen-space state is used because the marker is drawn in
     * perspective.
     */
    boolean innerTouchMarkerEvent(TouchState state, TouchState screenState) {
        return innerTouchMarkerEvent(mIsProjectionEnabled ? screenState : state);
    }

    public final synchronized boolean isCalloutClickable() {
        return mCallout.isCalloutClickable();
    }

    final boolean isCalloutCulled() {
        return mCallout.isSuppressed();
    }

    public final synchronized boolean isCalloutEnabled() {
        return mCallout.isCalloutEnabled();
    }

    public final boolean isClickable() {
        return mGLMarkerView.isTouchable();
    }

    public final synchronized boolean isEnabled() {
        return mGLMarkerView.isInteractive();
    }

    final boolean isMarkerDraggable() {
        return mGLMarkerView.isDraggable();
    }

    final boolean isMarkerDragging() {
        return mIsDragging;
    }

    public final synchronized boolean isProjectionEnabled() {
        return mIsProjectionEnabled;
    }

    public final synchronized boolean isRotateble() {
        return mRotateble;
    }

    /**
     * Without floor data on either side, the marker counts as matching unless it is indoor. A
     * marker without a floor matches any outdoor floor. When both are present, only their floor
     * IDs are compared.
     */
    final boolean isSameFloor(NTFloorData data) {
        if (data == null) {
            return mFloorData == null || !mFloorData.isIndoor();
        } else {
            if (mFloorData == null) {
                return !data.isIndoor();
            }
            return data.getFloorID() == mFloorData.getFloorID();
        }
    }

    public final boolean isSelected() {
        return mGLMarkerView.isSelected();
    }

    public final boolean isShowCallout() {
        return mCallout.isShowing();
    }

    /**
     * Null range accepts every zoom.
     */
    final boolean isValidZoom(float zoom) {
        if (mZoomRange == null) {
            return true;
        }
        return mZoomRange.contains(zoom);
    }

    public final boolean isVisible() {
        return mGLMarkerView.isVisible();
    }

    abstract void onCalloutClick();

    abstract void onCalloutShow();

    abstract void onChangeCalloutPosition(TrafficTypes.RelativePosition position, View calloutView);

    abstract void onMarkerClick();

    abstract void onMarkerDrag();

    abstract void onMarkerDragCancel();

    abstract void onMarkerDragEnd();

    abstract void onMarkerDragStart();

    /**
     * Drops the cached textures and callout resources. The reset flag is cleared because nothing
     * is left to dispose; the next preRender rebuilds each texture it needs.
     */
    void onUnload() {
        mGLMarkerView.clearImages();
        mCallout.recycle();
        mIsResetTexture = false;
    }

    /**
     * Per-frame update before drawing. It is skipped while hidden or unplaced. Example with
     * rotation: base 90, camera 30 and mRotation 10 give a button rotation of 70. Textures are
     * cached per state in the button and are built only when that state has none.
     */
    void preRender(GraphicContext graphicContext, RenderContext renderContext) {
        if (!mGLMarkerView.isVisible() || UNKNOWN_POSITION.equals(mGLMarkerView.getPosition())) {
            return;
        }

        synchronized (this) {
            MapCamera camera = renderContext.getCamera();
            float direction = camera.getDirection();
            float dirDegree = mRotateble ? (mBaseDirection - direction) : 0.0f;

            mGLMarkerView.setRotation(dirDegree + mRotation);

            final float scale = calcWorldScale(camera.getTileZoomLevel());
            mGLMarkerView.setScale(scale, scale);

            mGLMarkerView.setSize(mScale * mAnimationScale, mScale * mAnimationScale);
            // Must come before the texture lookup, so textures disposed after an icon change are
            // rebuilt in this same frame.
            if (mIsResetTexture) {
                mGLMarkerView.dispose(graphicContext);
                mIsResetTexture = false;
            }

            OverlayButton.ButtonState state = getMarkerTextureType();
            TextureSprite texture = (TextureSprite) mGLMarkerView.getImage(state);
            if (texture == null) {
                texture = getMarkerTexture(graphicContext, renderContext, state);
                mGLMarkerView.setImage(texture, state);
            }

            // Minimize colors and rate are reapplied each frame, so setters that change them need
            // no texture rebuild.
            texture.setColors(mInColorWithMinimize, mOutColorWithMinimize);
            texture.setAlpha(mMinimizeRate);

            float alpha = FLOOR_DEFAULT_ALPHA;
            if (!isSameFloor(renderContext.getFloorData()) && mFloorOutsideDisplayType == TrafficTypes.Visibility.TRANCELUCENT) {
                alpha = FLOOR_TRANCELUCENT_ALPHA;
            }
            mGLMarkerView.setAlpha(alpha);

            // User and animation offsets are summed, so a drag animation moves the button relative
            // to any user offset.
            mGLMarkerView.setOffset(
                    mUserOffset.x + mAnimationOffset.x,
                    mUserOffset.y + mAnimationOffset.y
            );

            mGLMarkerView.update();
            preRenderCallout(camera, isProjectionEnabled());
        }
    }

    /**
     * Places the callout's anchor point at the midpoint of the bounds edge facing the current
     * anchor, or at the center for OVER and other anchors. Example: bounds origin (100,200), size
     * 40x60, anchor ABOVE gives (120,200). With projection, that point is converted from ground to
     * client coordinates.
     */
    final synchronized void preRenderCallout(NTNvGLCamera camera, boolean projected) {
        if (!mCallout.hasView() || !mCallout.isShowing()) {
            return;
        }
        SizedRect bounds = mGLMarkerView.getActiveBounds();
        float pointX = bounds.origin.x + (bounds.width / 2);
        float pointY = bounds.origin.y + (bounds.height / 2);
        switch (mCallout.getCurrentAnchor()) {
            case ABOVE:
                pointY = bounds.origin.y;
                break;
            case BELOW:
                pointY = bounds.origin.y + bounds.height;
                break;
            case LEFT_OF:
                pointX = bounds.origin.x;
                break;
            case RIGHT_OF:
                pointX = bounds.origin.x + bounds.width;
                break;
            case OVER:
                pointY = bounds.origin.y + (bounds.height / 2);
                break;
            default:
                break;
        }
        Point2F dir = null;
        if (projected) {
            PointF projectedDirection = camera.groundToClient(new PointF(pointX, pointY));
            dir = new Point2F(projectedDirection.x, projectedDirection.y);
        } else {
            dir = new Point2F(pointX, pointY);
        }
        mCallout.setOffsetPoint(dir);
    }

    /**
     * Perspective is enabled only around the marker draw and set back to ortho 2D before the
     * callout, so the callout is always drawn in 2D.
     */
    void render(GraphicContext graphicContext, RenderContext renderContext) {
        if (!mGLMarkerView.isVisible() || UNKNOWN_POSITION.equals(mGLMarkerView.getPosition())) {
            return;
        }

        synchronized (this) {
            final NTNvProjectionCamera projectionCamera = renderContext.getCamera();
            if (isProjectionEnabled()) {
                projectionCamera.setProjectionPerspective();
            }
            mGLMarkerView.draw(graphicContext, projectionCamera);
            if (isProjectionEnabled()) {
                projectionCamera.setProjectionOrtho2D();
            }
            renderCallout(graphicContext, projectionCamera);
        }
    }

    /**
     * When a culling style is set and the listener asks to cull, the callout is marked suppressed
     * and not drawn; isCalloutCulled reports that flag. Otherwise the flag is cleared and the
     * callout is drawn.
     */
    final synchronized void renderCallout(GraphicContext graphicContext, NTNvProjectionCamera camera) {
        if (!mCallout.hasView() || !mCallout.isShowing()) {
            return;
        }

        if (mCalloutCullingType != TrafficTypes.OverlapStyle.NONE && mOnMarkerStatusListener != null && mOnMarkerStatusListener.shouldCullCallout(this)) {
            mCallout.setSuppressed(true);
            return;
        }
        mCallout.setSuppressed(false);

        mCallout.draw(mContext, graphicContext, camera);
        mCallout.finishAnimation();
    }

    final synchronized void setBaseDirection(float direction) {
        mBaseDirection = direction;
    }

    public final synchronized void setCallout(View callout) {
        mCallout.setView(callout);
    }

    /**
     * Copies the list, so later changes to the caller's list do not affect the marker.
     */
    public void setCalloutAvailablePositions(List<TrafficTypes.RelativePosition> relativePositions) {
        mCalloutAvailablePositions = new ArrayList<>(relativePositions);
    }

    public final synchronized void setCalloutClickable(boolean clickable) {
        mCallout.setCalloutClickable(clickable);
    }

    /**
     * Skips the redraw request when the type is unchanged.
     */
    public final void setCalloutCullingType(TrafficTypes.OverlapStyle type) {
        if (mCalloutCullingType == type) {
            return;
        }
        mCalloutCullingType = type;
        update();
    }

    public final synchronized void setCalloutEnable(boolean enabled) {
        mCallout.setCalloutEnabled(enabled);
    }

    public final synchronized void setCalloutPosition(TrafficTypes.RelativePosition position) {
        mCallout.setAnchor(position);
    }

    public final synchronized void setCalloutPressColor(int pressColor) {
        mCallout.setBackgroundColor(pressColor);
    }

    public void setCalloutScale(float scale) {
        mCallout.setScale(scale);
    }

    public final synchronized void setClickable(boolean isClickable) {
        mGLMarkerView.setTouchable(isClickable);
    }

    public final synchronized void setEnabled(boolean enabled) {
        mGLMarkerView.setInteractive(enabled);
    }

    public final synchronized void setFloorData(NTFloorData data) {
        mFloorData = data;
    }

    public final synchronized void setFloorOutsideDisplayType(TrafficTypes.Visibility type) {
        mFloorOutsideDisplayType = type;
        update();
    }

    final void setForceTouchBounds(SizedRect rect) {
        mGLMarkerView.setOverrideBounds(rect);
    }

    final synchronized void setForceTouchMode(boolean enabled) {
        mGLMarkerView.setOverrideEnabled(enabled);
    }

    public final synchronized void setGravity(TrafficTypes.Alignment anchor) {
        mGLMarkerView.setAnchor(anchor);
    }

    /**
     * Setting bitmaps clears all resource ids, so the bitmaps take effect even in slots that had
     * an id before.
     */
    public final synchronized void setIconBitmap(Bitmap normal) {
        clearIconId();
        mIconNormalBitmap = normal;

        mIsResetTexture = true;
        update();
    }

    public final synchronized void setIconBitmap(Bitmap normal, Bitmap pressed, Bitmap selected, Bitmap disabled) {
        clearIconId();
        mIconNormalBitmap = normal;
        mIconPressedBitmap = pressed;
        mIconSelectedBitmap = selected;
        mIconDisabledBitmap = disabled;

        mIsResetTexture = true;
        update();
    }

    /**
     * Setting ids clears all bitmaps. Slots left as RESOURCE_UNDEFINE then have no icon and fall
     * back as getMarkerTextureType decides.
     */
    public final synchronized void setIconId(int normal) {
        clearIconBitmap();
        mIconNormalId = normal;

        mIsResetTexture = true;
        update();
    }

    public final synchronized void setIconId(int normal, int pressed, int selected, int disabled) {
        clearIconBitmap();
        mIconNormalId = normal;
        mIconPressedId = pressed;
        mIconSelectedId = selected;
        mIconDisabledId = disabled;

        mIsResetTexture = true;
        update();
    }

    final synchronized void setMarkerDragable(boolean draggable) {
        mGLMarkerView.setDraggable(draggable);
    }

    final synchronized void setMarkerLocation(NTGeoLocation location) {
        setMarkerLocation(location, true);
    }

    /**
     * With doUpdate false, the location changes without a redraw request and shows on the next
     * redraw caused by something else.
     */
    protected final synchronized void setMarkerLocation(NTGeoLocation location, boolean doUpdate) {
        mLocation.set(location);
        if (doUpdate) {
            update();
        }
    }

    /**
     * Takes effect on the next preRender; no redraw is requested here.
     */
    final void setMarkerMinimizeCircleColor(ColorRgba innerColor, ColorRgba outerColor) {
        mInColorWithMinimize = innerColor;
        mOutColorWithMinimize = outerColor;
    }

    final void setMarkerMinimizeRate(float rate) {
        mMinimizeRate = rate;
        update();
    }

    /**
     * No redraw is requested; the new offset is applied on the next preRender.
     */
    final synchronized void setMarkerOffset(PointF offset) {
        mUserOffset.set(offset);
    }

    final synchronized void setMarkerRotation(float deg) {
        mRotation = deg;
        update();
    }

    /**
     * Clamps into 0..1: 1.5 becomes 1 and -0.2 becomes 0. A value of 1 turns off zoom-dependent
     * scaling in calcWorldScale.
     */
    public final synchronized void setMinZoomScaleRate(float zoom) {
        if (zoom > 1.0f) {
            mMinZoomScaleRate = 1.0f;
        } else if (zoom < 0.0f) {
            mMinZoomScaleRate = 0.0f;
        } else {
            mMinZoomScaleRate = zoom;
        }
        update();
    }

    final void setOnMarkerStatusListener(OnMarkerStatusListener listener) {
        mOnMarkerStatusListener = listener;
    }

    final void setPosition(Point2F point) {
        mGLMarkerView.setPosition(point);
    }

    public final void setPriority(int priority) {
        mPriority = priority;
        update();
    }

    public final synchronized void setProjectionEnabled(boolean enabled) {
        mIsProjectionEnabled = enabled;
        update();
    }

    final void setRenderCalloutPosition(TrafficTypes.RelativePosition position) {
        mCallout.applyAnchor(position);
    }

    public final synchronized void setRotateble(boolean rotation) {
        mRotateble = rotation;
        update();
    }

    public final synchronized void setScale(float scale) {
        mScale = scale;
        update();
    }

    public final synchronized void setSelected(boolean selected) {
        mGLMarkerView.setSelected(selected);
    }

    public final void setSubTitle(String subTitle) {
        mSubtitle = subTitle;
    }

    public final void setTitle(String title) {
        mTitle = title;
    }

    public final synchronized void setVisible(boolean visible) {
        mGLMarkerView.setVisible(visible);
    }

    /**
     * A null range makes isValidZoom accept every zoom and makes calcWorldScale use the listener's
     * zoom limits.
     */
    public final void setZoomRange(FloatRange range) {
        mZoomRange = range;
        update();
    }

    public final synchronized void showCallout() {
        showCallout(false, 0);
    }

    /**
     * showCallout() with no arguments calls this with animation off and a frame rate of 0.
     */
    public final synchronized void showCallout(boolean animate, int frameRate) {
        mCallout.showAnimated(animate, frameRate);
    }

    final synchronized boolean touchCalloutEvent(TouchState state) {
        return mCallout.onTouch(state);
    }

    final boolean touchMarkerEvent(TouchState state, TouchState screenState) {
        return innerTouchMarkerEvent(state, screenState);
    }

    /**
     * This marker's only way of requesting a redraw; without a listener, state changes just wait
     * for the next frame.
     */
    protected final void update() {
        if (mOnMarkerStatusListener != null) {
            mOnMarkerStatusListener.onChangeStatus();
        }
    }

    public final synchronized void updateCallout() {
        mCallout.invalidate();
    }

    /**
     * Empty here; subclasses may override it to update per render context.
     */
    void updateInternal(RenderContext renderContext) {
    }

    /**
     * Supplies this marker's host services: redraw requests, screen and location conversion for
     * drag drops, zoom limits for calcWorldScale, callout culling decisions, and running
     * animations.
     */
    interface OnMarkerStatusListener {
        boolean shouldCullCallout(MapMarkerBase marker);

        boolean isDropAllowed(float x, float y);

        void onChangeStatus();

        PointF toScreenPoint(NTGeoLocation location);

        NTGeoLocation toLocation(PointF screenPoint);

        float getMaxZoomLevel();

        float getMinZoomLevel();

        void startAnimation(Animation animation);
    }
}
