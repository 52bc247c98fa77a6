/*
 * Loads map palettes per region through INTPaletteLoader, builds three native palettes per region
 * from the returned zip data, and links them to the map layers. Each updateCamera runs
 * updatePalette. It first applies a pending key change by clearing all palettes, then frees queued
 * palettes and textures. It recomputes palette layers when the tile zoom level changes and creates
 * icon textures. Last it fetches meta data and, after it, main data for every region that callers
 * asked for. The region getters record regions in mDrawRegionSet so that later updates fetch them,
 * and most setters change the key, mode or paint overrides under the object lock and request a
 * redraw.
 */
package com.sysazo.components.map3.render.manager.palette;

import annotation.MarkAnnotationLayer;

import com.sysazo.components.map3.options.access.loader.INTPaletteLoader;
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;
import com.sysazo.components.map3.options.access.loader.common.value.palette.NTPaletteKey;
import com.sysazo.components.map3.options.access.loader.common.value.palette.NTPaletteMetaInfo;
import com.sysazo.components.map3.options.access.loader.common.value.palette.NTPaletteMetaInfoGroup;
import com.sysazo.components.map3.options.access.loader.common.value.palette.request.NTPaletteMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.palette.request.NTPaletteMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.palette.request.NTPaletteMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.palette.request.NTPaletteMetaRequestResult;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;
import com.sysazo.components.map3.render.manager.palette.tool.NTPaletteCreator;
import com.sysazo.components.map3.render.manager.palette.type.NTPaletteInfo;
import com.sysazo.components.map3.render.manager.palette.type.NTPalettePolygonPaint;
import com.sysazo.components.map3.render.manager.palette.type.NTPaletteSymbolPaint;
import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;
import com.sysazo.components.map3.render.ndk.palette.NTNvPaletteWrapper;

import app.label.PolygonOverlay;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import callout.TrafficTypes;

import app.map.MapLayerController;
import app.map.RenderContext;

import app.render.gl.GraphicContext;

import app.layer.PaletteLayer;

import app.building.BuildingLayer;

import indoor.IndoorLayer;

import map.annotation.PoiOverlayLayer;

import navigation.SpriteLayer;

import lorvano.LorvaNoLayer;

import road.RoadLayer;

import app.bitmap.BitmapSprite;

import app.geom.InterpolationKt;

public class NTPaletteManager extends NTAbstractGLManager {

    /**
     * Upper bound of the palette density; setResolutionScale clamps display density times scale to
     * this range, e.g. 2.75 × 2 = 5.5 becomes 4.
     */
    private static final float PALETTE_MAX_DENSITY = 4f;
    /**
     * Lower bound of the same clamp, e.g. 2.75 × 0.25 ≈ 0.69 becomes 0.75.
     */
    private static final float PALETTE_MIN_DENSITY = 0.75f;

    /**
     * パレットローダ。
     */
    private final INTPaletteLoader mPaletteLoader;

    /**
     * パレット更新用カメラ。
     */
    private final NTNvCamera mUpdateLayerCamera;

    /**
     * Default palette per region, with its icon and mark textures; updatePalette recomputes layers
     * on these, and the default region's palette is linked to the layers.
     */
    private final Map<NTMapRegion, NTPaletteInfo> mCurrentPaletteMap;
    /**
     * Map tile palette per region, wrapped so that the polygon paint overrides can be applied.
     */
    private final Map<NTMapRegion, NTNvPaletteWrapper> mMapTilePaletteMap;
    /**
     * Annotation palette per region, wrapped so that the icon paint overrides can be applied.
     */
    private final Map<NTMapRegion, NTNvPaletteWrapper> mAnnotationPaletteMap;

    /**
     * The constructor seeds this with the default region, and the region getters add the regions
     * they are asked for; fetchMainDataIfNeeded loads these.
     */
    private final Set<NTMapRegion> mDrawRegionSet;

    /**
     * Palettes wait here instead of being destroyed on the spot; updatePalette destroys them when
     * the busy checker is not busy.
     */
    private final List<INTNvPalette> mRemovedPaletteList = new LinkedList<>();
    /**
     * Textures wait here until updatePalette releases them with a GraphicContext.
     */
    private final List<BitmapSprite> mRemovedTextureList = new LinkedList<>();

    /**
     * Density, language, palette name and worldwide flag used for requests; updatePaletteKey
     * replaces it only when it differs.
     */
    private NTPaletteKey mPaletteKey;
    /**
     * Set by updatePaletteKey and consumed by the next updatePalette, which then runs
     * clearAllPalette.
     */
    private boolean mIsKeyUpdated;

    /**
     * Kept so that replacePalette can reapply the overrides to wrappers built later.
     */
    private Map<TrafficTypes.AreaType, NTPalettePolygonPaint> mPalettePolygonPaintMap = new HashMap<>();
    /**
     * Symbol overrides, kept for reapplying in the same way.
     */
    private Map<TrafficTypes.SignalKind, NTPaletteSymbolPaint> mPaletteSymbolPaintMap = new HashMap<>();

    /**
     * 最後の更新時に反映されたズームレベル。
     */
    private int mLatestZoomLevel = Integer.MIN_VALUE;

    /**
     * updatePalette calls isBusy on this without a null check whenever palettes are queued, so
     * setListener must come before such an update.
     */
    private MapLayerController.BusyChecker mListener;

    /**
     * OR of the day/night and map mode values; each newly built palette gets this mode.
     */
    private int mLatestPaletteMode;
    private TrafficTypes.MapMode mPaletteType;
    private TrafficTypes.DayNightMode mDayNightMode;

    /**
     * Null until meta data is read from the loader cache; until then fetchMainDataIfNeeded does
     * nothing.
     */
    private NTPaletteMetaInfoGroup mMetaInfoGroup;

    private boolean mWorldwideEnable = false;

    private PolygonOverlay mAnnotationAlongLineLayer;
    private BuildingLayer mBuildingLayer;
    private IndoorLayer mIndoorAreaLayer;
    private IndoorLayer mIndoorPartsLayer;
    private IndoorLayer mIndoorShapeLayer;
    private MarkAnnotationLayer mMarkAnnotationLayer;
    private PoiOverlayLayer mNoteAnnotationLayer;
    private SpriteLayer mOneWayAnnotationLayer;
    private LorvaNoLayer mLorvaNoLayer;
    private RoadLayer mRoadLayer;

    /**
     * このレイヤーの全てのデータを削除します。
     */
    private synchronized void clearAllPalette() {
        // The meta info group is kept, and palettes are only queued here, not destroyed; the next
        // updatePalette frees them and refetches main data. Layers are detached first, so none of
        // them points at a palette queued for destruction.
        mPaletteLoader.resetPaletteOnMemoryCache();
        mAnnotationAlongLineLayer.setPalette(null);
        mLorvaNoLayer.setPalette(null);
        mIndoorAreaLayer.setPalette(null);
        mIndoorShapeLayer.setPalette(null);
        mIndoorPartsLayer.setPalette(null);
        mBuildingLayer.setPalette(null);
        mRoadLayer.setPalette(null);
        for (NTPaletteInfo paletteInfo : mCurrentPaletteMap.values()) {
            mRemovedPaletteList.add(paletteInfo.getPalette());
            if (paletteInfo.getIcon() != null) {
                mRemovedTextureList.add(paletteInfo.getIcon());
            }
            if (paletteInfo.getMark() != null) {
                mRemovedTextureList.add(paletteInfo.getMark());
            }
        }
        mRemovedPaletteList.addAll(mMapTilePaletteMap.values());
        mRemovedPaletteList.addAll(mAnnotationPaletteMap.values());
        mCurrentPaletteMap.clear();
        mMapTilePaletteMap.clear();
        mAnnotationPaletteMap.clear();
    }

    private void fetchMainDataIfNeeded() {
        if (mMetaInfoGroup == null) {
            return;
        }
        // Starts from every requested region and removes those with a current palette that is not
        // marked outdated. For example, with requested {default, A} and a fresh palette for
        // default only, A alone is loaded.
        Set<NTMapRegion> loadNeededRegionSet = new HashSet<>(mDrawRegionSet);
        for (NTMapRegion region : mCurrentPaletteMap.keySet()) {
            boolean isOutdated = mCurrentPaletteMap.get(region).getIsPossiblyOutdated();
            if (!isOutdated) {
                loadNeededRegionSet.remove(region);
            }
        }
        if (loadNeededRegionSet.isEmpty()) {
            return;
        }
        for (NTMapRegion region : loadNeededRegionSet) {
            // A region absent from the meta info is skipped and tried again on each update.
            NTPaletteMetaInfo info = mMetaInfoGroup.getMetaInfo(region.getRegion());
            if (info == null) {
                continue;
            }
            NTPaletteMainRequestParam param;
            // Uses the custom palette name if this region's meta info has it. Otherwise it builds
            // a key with the same density and language but the region's default palette name.
            if (info.hasCustomPalette(mPaletteKey.getName())) {
                param = new NTPaletteMainRequestParam(mPaletteKey, region);
            } else {
                NTPaletteKey key = new NTPaletteKey(mPaletteKey.getDensity(), mPaletteKey.getLang(), info.getDefaultDetail().getPaletteName(), mWorldwideEnable);
                param = new NTPaletteMainRequestParam(key, region);
            }
            // On a cache hit the palette is replaced at once. On a miss the request is queued, and
            // the region stays in the load set on later updates until a palette arrives.
            NTPaletteMainRequestResult result = mPaletteLoader.getMainCacheData(param);
            if (result != null) {
                replacePalette(result);
            } else {
                mPaletteLoader.addMainRequestQueue(param);
            }
        }
    }

    private void fetchMetaDataIfNeeded() {
        //最新のパレットデータが存在している場合はキャッシュをそのまま使います.
        if (mMetaInfoGroup != null && mPaletteLoader.isLatestSerial(mMetaInfoGroup)) {
            return;
        }
        NTPaletteMetaRequestParam param;
        if (mMetaInfoGroup == null) {
            param = new NTPaletteMetaRequestParam(false, mWorldwideEnable, mPaletteKey);
        } else {
            param = new NTPaletteMetaRequestParam(true, mWorldwideEnable, mPaletteKey);
        }
        // 前回までにキャッシュ済みのデータがある場合にはそれを読み込みます.
        NTPaletteMetaRequestResult result = mPaletteLoader.getMetaCacheData(param);
        //保持しているメタ情報と一致している場合は更新しない.
        if (result != null) {
            NTPaletteMetaInfoGroup metaInfoGroup = result.getMetaInfoGroup();
            // Only a changed group replaces the held one and requests a redraw, so an identical
            // cache result costs no frame.
            if (mMetaInfoGroup == null || !mMetaInfoGroup.equals(metaInfoGroup)) {
                mMetaInfoGroup = result.getMetaInfoGroup();
                invalidate();
            }
        } else {
            // Nothing is cached yet, so a request is queued and the check repeats on the next
            // update.
            mPaletteLoader.addMetaRequestQueue(param);
        }
    }

    /**
     * キャッシュされたパレットの置き換えを行います.
     */
    private synchronized void replacePalette(NTPaletteMainRequestResult result) {
        // Old palettes and textures of the region are queued for later destruction rather than
        // freed here, because layers may still refer to them until the new ones are set.
        NTMapRegion prevRegion = result.getRequestParam().getRegion();
        if (mCurrentPaletteMap.containsKey(prevRegion)) {
            NTPaletteInfo prevInfo = mCurrentPaletteMap.get(prevRegion);
            mRemovedPaletteList.add(prevInfo.getPalette());
            if (prevInfo.getIcon() != null) {
                mRemovedTextureList.add(prevInfo.getIcon());
            }
            if (prevInfo.getMark() != null) {
                mRemovedTextureList.add(prevInfo.getMark());
            }
            mCurrentPaletteMap.remove(prevRegion);
        }
        if (mMapTilePaletteMap.containsKey(prevRegion)) {
            mRemovedPaletteList.add(mMapTilePaletteMap.get(prevRegion));
            mMapTilePaletteMap.remove(prevRegion);
        }
        if (mAnnotationPaletteMap.containsKey(prevRegion)) {
            mRemovedPaletteList.add(mAnnotationPaletteMap.get(prevRegion));
            mAnnotationPaletteMap.remove(prevRegion);
        }

        // The same zip data is loaded three times, with the flag pairs (true, false), (false,
        // true) and (false, false), for the default, map tile and annotation palettes.
        float density = mMapGLContext.getResources().getDisplayMetrics().density;
        INTNvPalette defaultPalette = NTPaletteCreator.loadFromZipData(density, result.getMainInfo().getPaletteData(), true, false);
        INTNvPalette mapTilePalette = NTPaletteCreator.loadFromZipData(density, result.getMainInfo().getPaletteData(), false, true);
        INTNvPalette annotationPalette = NTPaletteCreator.loadFromZipData(density, result.getMainInfo().getPaletteData(), false, false);
        // The current mode is applied before the palettes are published, so a mode set earlier by
        // setPaletteTypeMode also reaches palettes that arrive later.
        setModeToPalette(defaultPalette, mLatestPaletteMode);
        setModeToPalette(mapTilePalette, mLatestPaletteMode);
        setModeToPalette(annotationPalette, mLatestPaletteMode);
        // The outdated flag travels with the palette; fetchMainDataIfNeeded refetches a region
        // whose palette has it set.
        mCurrentPaletteMap.put(prevRegion, new NTPaletteInfo(defaultPalette, result.getMainInfo().getIsPossiblyOutdated()));

        // Wrappers are built only for non-null palettes, and the stored overrides are applied to
        // each new wrapper.
        if (mapTilePalette != null) {
            NTNvPaletteWrapper wrapper = new NTNvPaletteWrapper(mapTilePalette);
            for (Map.Entry<TrafficTypes.AreaType, NTPalettePolygonPaint> entry : mPalettePolygonPaintMap.entrySet()) {
                wrapper.setModifyPolygonPaint(entry.getKey().value, entry.getValue());
            }
            mMapTilePaletteMap.put(prevRegion, wrapper);
        }
        if (annotationPalette != null) {
            NTNvPaletteWrapper wrapper = new NTNvPaletteWrapper(annotationPalette);
            for (Map.Entry<TrafficTypes.SignalKind, NTPaletteSymbolPaint> entry : mPaletteSymbolPaintMap.entrySet()) {
                wrapper.setModifyIconPaint(entry.getKey().value, entry.getValue());
            }
            mAnnotationPaletteMap.put(prevRegion, wrapper);
        }
        // Only the default region's palette is linked to these layers; other regions are reached
        // through the region getters.
        if (prevRegion.isDefault()) {
            //パレットとアノテーションのリンクを行います.
            mAnnotationAlongLineLayer.setPalette(defaultPalette);
            //開通道路のパレットをセットします.
            mLorvaNoLayer.setPalette(defaultPalette);
            //屋内マップ系
            mIndoorAreaLayer.setPalette(defaultPalette);
            mIndoorShapeLayer.setPalette(defaultPalette);
            mIndoorPartsLayer.setPalette(defaultPalette);
            //建物ポリゴン系
            mBuildingLayer.setPalette(defaultPalette);
            //道路データ系
            mRoadLayer.setPalette(defaultPalette);
        }
        // まだ適用できていないズームレベルの変化扱いにします.
        mLatestZoomLevel = Integer.MIN_VALUE;
        // 描画を要求します.
        invalidate();
    }

    /**
     * パレットにモードを適用します.
     *
     * @param palette 対象のパレット
     * @param mode    適用するモードの値
     */
    private void setModeToPalette(INTNvPalette palette, int mode) {
        // A null palette is ignored, and setMode is skipped when the palette already has the mode.
        if (palette == null) {
            return;
        }
        if (palette.getMode() == mode) {
            return;
        }
        palette.setMode(mode);
    }

    private void updatePalette(GraphicContext gc, RenderContext rc) {
        // Nothing is done while no region has been requested; the constructor adds the default
        // region, so this only returns early if the set is emptied.
        if (mDrawRegionSet.isEmpty()) {
            return;
        }
        // The key change is applied here, on the rendering path, rather than in the setter.
        if (mIsKeyUpdated) {
            mIsKeyUpdated = false;
            clearAllPalette();
        }
        // While the listener reports busy, the list is kept and destroyed on a later update.
        NTNvCamera camera = rc.getCamera();
        //削除対象のパレットが存在する場合は、削除します.
        if (!mRemovedPaletteList.isEmpty() && !mListener.isBusy()) {
            for (INTNvPalette palette : mRemovedPaletteList) {
                // While the listener reports busy the list is kept and destroyed on a later
                // update.
                if (palette != null) {
                    palette.destroy();
                }
            }
            mRemovedPaletteList.clear();
        }
        // Textures are released regardless of the busy state, since release only needs the current
        // GraphicContext.
        if (!mRemovedTextureList.isEmpty()) {
            for (BitmapSprite texture : mRemovedTextureList) {
                if (texture != null) {
                    texture.release(gc);
                }
            }
            mRemovedTextureList.clear();
        }
        // パレットレベルの再計算を行う必要がある場合.
        int zoomLevel = (int) camera.getTileZoomLevel();
        // While no palette is loaded, mLatestZoomLevel stays unchanged, so the first palette to
        // arrive still triggers a recomputation.
        if (mLatestZoomLevel != zoomLevel && !mCurrentPaletteMap.isEmpty()) {
            mLatestZoomLevel = zoomLevel;
            // 更新用カメラに設定します.
            mUpdateLayerCamera.set(camera);
            // The cast requires the RenderContext to be a MapContext.
            int numTiles = ((app.map.MapContext) rc).getMapViewAdapter().toScaleIndex(camera.getTileZoomLevel());
            mUpdateLayerCamera.setScaleInfoByTileZoomLevel(zoomLevel, numTiles);
            // 全てのパレットに対して計算を行います.
            for (NTPaletteInfo paletteInfo : mCurrentPaletteMap.values()) {
                // Each palette gets the mesh scale and zoom of the copied camera, set from the
                // integer zoom level and the scale index of the fractional zoom.
                paletteInfo.getPalette().updateLayer(mUpdateLayerCamera.getMeshScale(), mUpdateLayerCamera.getMeshZoom());
            }
        }
        // テクスチャの更新をします.
        updateTexture(gc);

        // Meta data is fetched first, so a group read from the cache here is already used by the
        // main data fetch of the same update.
        fetchMetaDataIfNeeded();
        fetchMainDataIfNeeded();
    }

    /**
     * パレットの更新を行います.
     *
     * @param key パレットキー
     */
    private void updatePaletteKey(NTPaletteKey key) {
        // An equal key is a no-op, so repeated setters with the same value trigger no reload.
        if (mPaletteKey.equals(key)) {
            return;
        }
        mPaletteKey = key;
        mIsKeyUpdated = true;
        // The in-memory cache is reset now, but the palettes themselves are cleared at the next
        // updatePalette.
        mPaletteLoader.resetPaletteOnMemoryCache();
        invalidate();
    }

    /**
     * アイコンスプライトの更新を行います.
     */
    private void updateTexture(GraphicContext gc) {
        // テクスチャが準備できたものからアノテーションレイヤーに設定していきます.
        for (Map.Entry<NTMapRegion, NTPaletteInfo> paletteEntry : mCurrentPaletteMap.entrySet()) {
            NTMapRegion region = paletteEntry.getKey();
            NTPaletteInfo paletteInfo = paletteEntry.getValue();
            // When textures were created by this call, the icon, symbol bitmap and mark are pushed
            // to the annotation layers for this region.
            if (paletteInfo.createTextureIfNeeded(gc)) {
                mOneWayAnnotationLayer.setRegionRenderer(region, paletteInfo.getIcon());
                mNoteAnnotationLayer.putRegionBitmap(region, paletteInfo.getPalette().getSymbolImage().getBitmap());
                mMarkAnnotationLayer.setMark(region, paletteInfo.getMark());
                // フロアアイコンの用意ができたのでセットします.
                if (region.equals(NTMapRegion.createDefaultRegion())) {
                    mIndoorPartsLayer.setSymbolDrawer(paletteInfo.getIcon());
                }
            }
        }
    }

    public void clearCustomPalette() {
        // An empty name becomes a key change, so the palettes are reloaded through
        // updatePaletteKey.
        setCustomPaletteName("");
    }

    /**
     * Registers the region even when no palette is loaded and returns null until main data for it
     * arrives.
     */
    public synchronized INTNvPalette getAnnotationPaletteByRegion(NTMapRegion region) {
        mDrawRegionSet.add(region);
        return mAnnotationPaletteMap.get(region);
    }

    public String getCustomPalette() {
        return mPaletteKey.getName();
    }

    public synchronized INTNvPalette getMapTilePaletteByRegion(NTMapRegion region) {
        mDrawRegionSet.add(region);
        return mMapTilePaletteMap.get(region);
    }

    public synchronized TrafficTypes.MapMode getPaletteType() {
        return mPaletteType;
    }

    public synchronized TrafficTypes.DayNightMode getDayNightMode() {
        return mDayNightMode;
    }

    /**
     * Returns -1 with no palettes; otherwise the level of whichever entry comes first in HashMap
     * iteration order.
     */
    public synchronized int getPaletteLevel() {
        if (mCurrentPaletteMap.isEmpty()) {
            return -1;
        }
        return mCurrentPaletteMap.values().iterator().next().getPalette().getLayer();
    }

    /**
     * Unlike the other region getters this one is not synchronized and registers the region only
     * when it has no palette yet.
     */
    public INTNvPalette getRegionPalette(NTMapRegion region) {
        NTPaletteInfo info = mCurrentPaletteMap.get(region);
        if (info != null) {
            return info.getPalette();
        }
        mDrawRegionSet.add(region);
        return null;
    }

    @Override
    public void init() {
        // The palette mode comes from the first listener. The layer fields are read afterwards,
        // and clearAllPalette and replacePalette need them, so init must run before the first
        // update.
        PaletteLayer paletteLayer = mMapGLContext.getFirstListener();
        setPaletteTypeMode(paletteLayer.getPaletteType(), paletteLayer.getDayNightMode());

        mAnnotationAlongLineLayer = getGLLayerHelper().getPolygonOverlay();
        mLorvaNoLayer = getGLLayerHelper().getLorvaNoLayer();
        mNoteAnnotationLayer = getGLLayerHelper().getPoiOverlayLayer();
        mOneWayAnnotationLayer = getGLLayerHelper().getSpriteLayer();
        mMarkAnnotationLayer = getGLLayerHelper().getMarkAnnotationLayer();
        mIndoorAreaLayer = getGLLayerHelper().getIndoorLayer();
        mIndoorShapeLayer = getGLLayerHelper().getIndoorSubLayer();
        mIndoorPartsLayer = getGLLayerHelper().getIndoorOtherLayer();
        mBuildingLayer = getGLLayerHelper().getBuildingLayer();
        mRoadLayer = getGLLayerHelper().getRoadLayer();
    }

    public synchronized void invalidatePaletteLevel() {
        mLatestZoomLevel = Integer.MIN_VALUE;
    }

    @Override
    public synchronized void onDestroy() {
        // Queued palettes are destroyed here without consulting the busy checker.
        for (INTNvPalette palette : mRemovedPaletteList) {
            if (palette != null) {
                palette.destroy();
            }
        }
        mRemovedPaletteList.clear();
        // The wrappers are destroyed through the INTNvPalette interface before the maps are
        // emptied.
        if (!mMapTilePaletteMap.isEmpty()) {
            for (INTNvPalette palette : mMapTilePaletteMap.values()) {
                palette.destroy();
            }
            mMapTilePaletteMap.clear();
        }
        if (!mAnnotationPaletteMap.isEmpty()) {
            for (INTNvPalette palette : mAnnotationPaletteMap.values()) {
                palette.destroy();
            }
            mAnnotationPaletteMap.clear();
        }
        if (!mCurrentPaletteMap.isEmpty()) {
            for (NTPaletteInfo paletteInfo : mCurrentPaletteMap.values()) {
                paletteInfo.destroy();
            }
            mCurrentPaletteMap.clear();
        }
        // The update camera is destroyed last, just before the base class shuts down.
        mUpdateLayerCamera.destroy();
        super.onDestroy();
    }

    @Override
    public synchronized void onPause() {
        super.onPause();
    }

    @Override
    public synchronized void onStop() {
        super.onStop();
    }

    @Override
    public synchronized void onUnload() {
        // Queued textures are dropped from the list without release calls, and each current
        // palette's textures are cleared.
        mRemovedTextureList.clear();

        for (NTPaletteInfo paletteInfo : mCurrentPaletteMap.values()) {
            paletteInfo.clearTexture();
        }
        super.onUnload();
    }

    /**
     * Removes the override from the stored map, so new wrappers no longer get it, and from every
     * existing map tile wrapper. A redraw is requested only when such wrappers exist.
     */
    public synchronized void removeModifyPalettePaint(TrafficTypes.AreaType type) {
        if (type == null) {
            return;
        }
        mPalettePolygonPaintMap.remove(type);
        if (!mMapTilePaletteMap.isEmpty()) {
            for (NTMapRegion region : mMapTilePaletteMap.keySet()) {
                NTNvPaletteWrapper wrapper = mMapTilePaletteMap.get(region);
                wrapper.removeModifyPolygonPaint(type.value);
            }
            invalidate();
        }
    }

    /**
     * Same as the polygon case, for icon paints on the annotation wrappers.
     */
    public synchronized void removeModifyPaletteSymbolPaint(TrafficTypes.SignalKind kind) {
        if (kind == null) {
            return;
        }
        mPaletteSymbolPaintMap.remove(kind);
        if (!mAnnotationPaletteMap.isEmpty()) {
            for (NTMapRegion region : mAnnotationPaletteMap.keySet()) {
                NTNvPaletteWrapper wrapper = mAnnotationPaletteMap.get(region);
                wrapper.removeIconPaint(kind.value);
            }
            invalidate();
        }
    }

    /**
     * Keeps density and language from the current key and takes the current worldwide flag.
     */
    public synchronized void setCustomPaletteName(String name) {
        NTPaletteKey afterKey = new NTPaletteKey(mPaletteKey.getDensity(), mPaletteKey.getLang(),
                name, mWorldwideEnable);
        updatePaletteKey(afterKey);
    }

    /**
     * A change clears all palettes at once instead of going through mIsKeyUpdated; the new flag
     * goes into keys built afterwards.
     */
    public synchronized void setEnableWorldwideMap(boolean enabled) {
        if (mWorldwideEnable == enabled) {
            return;
        }
        mWorldwideEnable = enabled;
        clearAllPalette();
    }

    /**
     * Keeps density and name from the current key and takes the current worldwide flag.
     */
    public synchronized void setLanguage(String language) {
        NTPaletteKey afterKey = new NTPaletteKey(mPaletteKey.getDensity(), language,
                mPaletteKey.getName(), mWorldwideEnable);
        updatePaletteKey(afterKey);
    }

    public void setListener(MapLayerController.BusyChecker listener) {
        mListener = listener;
    }

    /**
     * Both arguments must be non-null. The override is stored for future wrappers and applied to
     * every existing map tile wrapper.
     */
    public synchronized void setModifyPalettePaint(TrafficTypes.AreaType type, NTPalettePolygonPaint paint) {
        if (paint == null || type == null) {
            return;
        }
        mPalettePolygonPaintMap.put(type, paint);
        if (!mMapTilePaletteMap.isEmpty()) {
            for (NTMapRegion region : mMapTilePaletteMap.keySet()) {
                NTNvPaletteWrapper wrapper = mMapTilePaletteMap.get(region);
                wrapper.setModifyPolygonPaint(type.value, paint);
            }
            invalidate();
        }
    }

    /**
     * Like setModifyPalettePaint, but for icon paints on the annotation wrappers.
     */
    public synchronized void setModifyPaletteSymbolPaint(TrafficTypes.SignalKind kind, NTPaletteSymbolPaint paint) {
        if (kind == null || paint == null) {
            return;
        }
        mPaletteSymbolPaintMap.put(kind, paint);
        if (!mAnnotationPaletteMap.isEmpty()) {
            for (NTMapRegion region : mAnnotationPaletteMap.keySet()) {
                NTNvPaletteWrapper wrapper = mAnnotationPaletteMap.get(region);
                wrapper.setModifyIconPaint(kind.value, paint);
            }
            invalidate();
        }
    }

    public synchronized void setPaletteTypeMode(TrafficTypes.MapMode paletteType, TrafficTypes.DayNightMode dayNightType) {
        // The two mode values are combined bitwise, e.g. 1 and 4 give 5; setModeToPalette then
        // skips palettes that already carry it.
        int paletteMode = dayNightType.getMode() | paletteType.getMode();
        mPaletteType = paletteType;
        mDayNightMode = dayNightType;
        mLatestPaletteMode = paletteMode;
        for (NTPaletteInfo paletteInfo : mCurrentPaletteMap.values()) {
            setModeToPalette(paletteInfo.getPalette(), paletteMode);
        }
        for (INTNvPalette palette : mMapTilePaletteMap.values()) {
            setModeToPalette(palette, paletteMode);
        }
        for (INTNvPalette palette : mAnnotationPaletteMap.values()) {
            setModeToPalette(palette, paletteMode);
        }
        invalidate();
    }

    public synchronized void setResolutionScale(float scale) {
        float defaultDensity = mMapGLContext.getResources().getDisplayMetrics().density;
        // Display density is scaled and clamped to 0.75 to 4, e.g. density 3 and scale 1 stay 3.
        float resolutionDensity = InterpolationKt.clamp(PALETTE_MIN_DENSITY, PALETTE_MAX_DENSITY, defaultDensity * scale);
        NTPaletteKey afterKey = new NTPaletteKey(resolutionDensity, mPaletteKey.getLang(),
                mPaletteKey.getName(), mWorldwideEnable);
        updatePaletteKey(afterKey);
    }

    @Override
    public synchronized void updateCamera(GraphicContext gc, RenderContext rc) {
        // The base camera update runs before the palette work.
        super.updateCamera(gc, rc);
        updatePalette(gc, rc);
    }

    public NTPaletteManager(MapLayerController glContext, INTPaletteLoader loader) {
        super(glContext);
        // ローダを保持
        mPaletteLoader = loader;
        // カメラの生成
        mUpdateLayerCamera = new NTNvCamera();
        // パレットマップの初期化.
        mCurrentPaletteMap = new HashMap<>();
        mMapTilePaletteMap = new HashMap<>();
        mAnnotationPaletteMap = new HashMap<>();
        mDrawRegionSet = new HashSet<>();
        mDrawRegionSet.add(NTMapRegion.createDefaultRegion());
        // デフォルトキーの生成.
        mPaletteKey = NTPaletteKey.createDefaultKey();
        mIsKeyUpdated = false;
        // Needs mPaletteKey to be set first. When the display density differs from the default
        // key, this marks the key updated, so the first updatePalette runs clearAllPalette on the
        // layers set in init.
        setResolutionScale(1);
        NTPaletteCreator.deletePalette(mMapGLContext);
    }

}
