/*
 * Draws a map marker in one of two ways: as a 2D texture through the base class, or as a 3D model
 * in FBXES (FbxOverlayLayer) or GLB (LandmarkRenderer) format. On each frame, render first drains
 * the pending FBX and GLB lists under their locks, then dispatches on renderMode and modelFormat.
 * Each model path picks the enabled or disabled variant and writes orientation, scale and floor
 * opacity into the shared renderParams. It then hands renderParams to the model. applyLocation and
 * setOffset also write into renderParams, and the model paths draw nothing until a location other
 * than the empty one has been applied. Size and touch queries dispatch on renderMode the same way.
 */
package com.sysazo.components.map3.render.layer.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.ndk.NTNvCamera;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import callout.TrafficTypes;
import app.geom.SizedRect;
import app.render.gl.GraphicContext;
import app.map.MapCamera;
import app.map.RenderContext;
import marker.PinIcons;
import app.map.overlay.FbxOverlayLayer;
import app.map.overlay.LandmarkRenderer;
import app.eventbus.NavigationState;
import app.eventbus.TouchState;

/**
 * 3Dモデル or テクスチャを描画するマーカー。
 */
public abstract class ModelOrTextureMarker extends MapMarkerBase {

    public enum ModelFormat {
        FBXES,
        GLB,
    }

    public enum RenderMode {
        TEXTURE,
        MODELS,
    }

    /**
     * Default-constructed location used as the "no location yet" value. Both model paths return
     * early while renderParams still holds a location equal to it, which is the case until
     * applyLocation stores a different one.
     */
    private static final NTGeoLocation EMPTY_LOCATION = new NTGeoLocation();

    /**
     * FBXモデル（有効状態）。
     */
    private FbxOverlayLayer enabledTexture;

    /**
     * FBXモデル（無効状態）。
     */
    private FbxOverlayLayer disabledTexture;

    /**
     * 描画時に処理する FBX モデル。
     */
    private final List<FbxOverlayLayer> pendingTextures;

    /**
     * 3Dモデル（有効状態）。
     */
    private LandmarkRenderer enabledModel;

    /**
     * 3Dモデル（無効状態）。
     */
    private LandmarkRenderer disabledModel;

    /**
     * 描画時に解放する GLB モデル。
     */
    private final List<LandmarkRenderer> pendingModels;

    /**
     * Texture mode and FBXES format by default. modelFormat is consulted only when renderMode is
     * MODELS.
     */
    private RenderMode renderMode = RenderMode.TEXTURE;
    private ModelFormat modelFormat = ModelFormat.FBXES;

    /**
     * Per-marker state object reused every frame. It keeps the location from applyLocation and the
     * pivot from setOffset, and it receives fresh orientation, scale and opacity values in
     * renderGlb/renderFbx before being passed to the model.
     */
    private final NavigationState renderParams;

    /**
     * コンストラクタ。
     */
    public ModelOrTextureMarker(Context context) {
        super(context);
        setClickable(false);
        setMarkerDragable(false);
        setRotateble(true);
        // The pending lists are wrapped as synchronized lists, but iterating them still requires
        // holding the list's own lock. This is why render and onUnload loop inside synchronized
        // (list) blocks.
        pendingTextures = Collections.synchronizedList(new LinkedList<>());
        pendingModels = Collections.synchronizedList(new LinkedList<>());

        renderParams = new NavigationState();
    }

    /**
     * 選択中のモデルを取得。
     */
    private LandmarkRenderer chooseGlbModel() {
        // Selection rule: with no disabled model, return the enabled one, which may be null. With
        // an enabled marker and a non-null enabled model, return that model. Otherwise return the
        // disabled model. Example: marker enabled, enabledModel null, disabledModel set gives
        // disabledModel.
        if (disabledModel == null) {
            return enabledModel;
        } else if (isEnabled() && (enabledModel != null)) {
            return enabledModel;
        } else {
            return disabledModel;
        }

    }

    /**
     * 選択中のモデルを取得。
     */
    private FbxOverlayLayer chooseFbxModel() {
        // Same rule as chooseGlbModel, applied to the FBX layers. For example, a disabled marker
        // with both layers set gets disabledTexture.
        if (disabledTexture == null) {
            return enabledTexture;
        } else if (isEnabled() && (enabledTexture != null)) {
            return enabledTexture;
        } else {
            return disabledTexture;
        }
    }

    /**
     * 3Dモデルをレンダリングします。
     */
    private void renderGlb(GraphicContext xgc, RenderContext xrc) {
        // Nothing is drawn while the marker is hidden or before a real location has been applied.
        if (!isVisible() || EMPTY_LOCATION.equals(renderParams.getLocation())) {
            return;
        }

        final LandmarkRenderer xmodel = chooseGlbModel();
        if (xmodel == null) {
            return;
        }

        final NTNvCamera xc = xrc.getCamera();

        // The ternary binds first, so a rotatable marker uses its base direction and any other
        // marker uses the camera direction.
        final float yaw = isRotateble() ? getBaseDirection() : 0.0F + xc.getDirection();
        float xpitch, xroll;
        // Without projection, the model faces the screen: pitch is 90 minus the camera tilt (tilt
        // 30 gives pitch 60), and roll follows the camera direction. With projection, pitch is 0
        // and roll takes the yaw computed above.
        if (!isProjectionEnabled()) {
            xpitch = 0.0F + 90.0F - xc.getTilt();
            xroll = 0.0F + xc.getDirection();
        } else {
            xpitch = 0.0F;
            xroll = yaw;
        }

        final float floorOpacity;
        final boolean isSameFloor = isSameFloor(xrc.getFloorData());
        // A marker on another floor is drawn at 0.4 opacity only when the outside-floor display
        // type is TRANCELUCENT. Every other case draws at 1.0.
        if (!isSameFloor && (getFloorOutsideDisplayType() == TrafficTypes.Visibility.TRANCELUCENT)) {
            floorOpacity = 0.4f;
        } else {
            floorOpacity = 1.0f;
        }

        // 描画状態を更新.
        renderParams.setValid(isVisible());
        // The slots carry these values: offset X takes roll, offset Y takes pitch, scale X takes
        // the world scale for the camera's tile zoom, scale Y takes the marker scale, and scale Z
        // takes floor opacity.
        renderParams.applyOffsetX(xroll);
        renderParams.applyOffsetY(xpitch);
        renderParams.applyScaleX(calcWorldScale(xc.getTileZoomLevel()));
        renderParams.applyScaleY(getScale());
        renderParams.applyScaleZ(floorOpacity);

        // The status is set before render so the model draws with this frame's values.
        xmodel.setRenderStatus(renderParams);
        xmodel.render(xgc, xrc, isProjectionEnabled());

    }

    /**
     * 3Dモデルをレンダリングします。
     */
    private void renderFbx(GraphicContext xgc, RenderContext xrc) {
        // Same guards and parameter building as renderGlb. This path also keeps redrawing while
        // animating, updates the touch bounds and draws the callout.
        if (!isVisible() || EMPTY_LOCATION.equals(renderParams.getLocation())) {
            return;
        }

        final FbxOverlayLayer xmodel = chooseFbxModel();
        if (xmodel == null) {
            return;
        }

        final MapCamera xc = xrc.getCamera();

        final float yaw = isRotateble() ? getBaseDirection() : 0.0F + xc.getDirection();
        float xpitch, xroll;
        if (!isProjectionEnabled()) {
            xpitch = 0.0F + 90.0F - xc.getTilt();
            xroll = 0.0F + xc.getDirection();
        } else {
            xpitch = 0.0F;
            xroll = yaw;
        }

        final float floorOpacity;
        final boolean isSameFloor = isSameFloor(xrc.getFloorData());
        if (!isSameFloor && (getFloorOutsideDisplayType() == TrafficTypes.Visibility.TRANCELUCENT)) {
            floorOpacity = 0.4f;
        } else {
            floorOpacity = 1.0f;
        }

        // 描画状態を更新.
        renderParams.setValid(isVisible());
        renderParams.applyOffsetX(xroll);
        renderParams.applyOffsetY(xpitch);
        renderParams.applyScaleX(calcWorldScale(xc.getTileZoomLevel()));
        renderParams.applyScaleY(getScale());
        renderParams.applyScaleZ(floorOpacity);

        xmodel.setAnchor(renderParams);

        // While the FBX layer reports an animation, update() is called on each frame it is drawn.
        if (xmodel.isAnimating()) {
            update();
        }
        xmodel.draw(xgc, xrc, isProjectionEnabled());

        // The model's bounds after drawing become the forced touch bounds, so hit testing follows
        // the drawn model.
        final SizedRect modelBounds = xmodel.getBounds();
        setForceTouchBounds(modelBounds);

        // コールアウトを描画.
        preRenderCallout(xc, false);
        renderCallout(xgc, xc);

    }

    @Override
    Bitmap createDefaultMarkerImage() {
        // The default pin image is built at the display density of the marker's context.
        return PinIcons.createPinBitmap(
                mContext.getResources().getDisplayMetrics().density
                );
    }

    /**
     * マーカーの位置を設定します。
     */
    void applyLocation(NTGeoLocation location) {
        // Keeps the marker's own location and the renderParams copy in step. The model paths read
        // only the copy.
        setMarkerLocation(location);
        renderParams.setLocation(location);
    }

    @Override
    float getMarkerViewHeight() {
        // In texture mode the base class decides. In model mode, the height comes from the chosen
        // model of the current format: getBounds for FBX, getDisplayBounds for GLB. The result is
        // 0 when no model is available.
        switch (renderMode) {
            case TEXTURE:
                return super.getMarkerViewHeight();
            case MODELS:
            default:
                final SizedRect bounds;
                if ((modelFormat == ModelFormat.FBXES) && (chooseFbxModel() != null)) {
                    bounds = chooseFbxModel().getBounds();
                } else if ((modelFormat == ModelFormat.GLB) && (chooseGlbModel() != null)) {
                    bounds = chooseGlbModel().getDisplayBounds();
                } else {
                    return 0.0F;
                }
                return bounds.height;
        }
    }

    @Override
    float getMarkerViewWidth() {
        // Width counterpart of getMarkerViewHeight, with the same dispatch and the same 0
        // fallback.
        switch (renderMode) {
            case TEXTURE:
                return super.getMarkerViewWidth();
            case MODELS:
            default:
                final SizedRect bounds;
                if ((modelFormat == ModelFormat.FBXES) && (chooseFbxModel() != null)) {
                    bounds = chooseFbxModel().getBounds();
                } else if ((modelFormat == ModelFormat.GLB) && (chooseGlbModel() != null)) {
                    bounds = chooseGlbModel().getDisplayBounds();
                } else {
                    return 0.0F;
                }
                return bounds.width;
        }
    }

    @Override
    boolean innerTouchMarkerEvent(TouchState first, TouchState second) {
        // Model mode uses the single-event overload and passes only the first touch state.
        switch (renderMode) {
            case TEXTURE:
                return super.innerTouchMarkerEvent(first, second);
            case MODELS:
            default:
                return innerTouchMarkerEvent(first);
        }
    }

    /**
     * The drag callbacks are empty; the constructor turns dragging off.
     */
    @Override
    void onMarkerDrag() {
    }

    @Override
    void onMarkerDragCancel() {
    }

    @Override
    void onMarkerDragEnd() {
    }

    @Override
    void onMarkerDragStart() {
    }

    @Override
    void onUnload() {
        // Unloads both variants of each format and every pending entry. The pending lists are not
        // cleared here; render clears them.
        super.onUnload();

        // FBX
        if (enabledTexture != null) {
            enabledTexture.unload();
        }
        if (disabledTexture != null) {
            disabledTexture.unload();
        }
        synchronized (pendingTextures) {
            for (FbxOverlayLayer xlayer : pendingTextures) {
                xlayer.unload();
            }
        }

        // GLB
        if (enabledModel != null) {
            enabledModel.unload();
        }
        if (disabledModel != null) {
            disabledModel.unload();
        }
        synchronized (pendingModels) {
            for (LandmarkRenderer xmodel : pendingModels) {
                xmodel.unload();
            }
        }
    }

    @Override
    void render(GraphicContext xgc, RenderContext xrc) {
        // 保留中のモデルを処理.
        synchronized (pendingTextures) {
            for (FbxOverlayLayer xlayer : pendingTextures) {
                xlayer.reset(xgc);
            }
            pendingTextures.clear();
        }
        synchronized (pendingModels) {
            for (LandmarkRenderer xmodel : pendingModels) {
                xmodel.release(xgc);
            }
            pendingModels.clear();
        }

        // modelFormat holds one value, so at most one of the two model paths runs per frame.
        if (renderMode == RenderMode.MODELS) {
            if (modelFormat == ModelFormat.FBXES) {
                renderFbx(xgc, xrc);
            }
            if (modelFormat == ModelFormat.GLB) {
                renderGlb(xgc, xrc);
            }
        } else {
            super.render(xgc, xrc);
        }
    }

    /**
     * Stores the offset on the marker and as the model pivot, then requests an update so the new
     * offset is drawn.
     */
    public final void setOffset(PointF offset) {
        setMarkerOffset(offset);
        renderParams.setPivot(offset);
        update();
    }
}
