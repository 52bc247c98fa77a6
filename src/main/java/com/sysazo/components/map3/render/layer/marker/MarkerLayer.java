/*
 * Keeps a set of map markers and, on each frame, culls them against a camera widened by 20%,
 * projects each one to the screen, places callouts so they avoid collisions, then draws pins in
 * depth order. addMarker connects each marker to the map through a status listener. removeMarker
 * detaches it and queues it, so its graphics are disposed on the next drawContent call, which
 * holds the layer lock like the other synchronized members. drawMarkers rebuilds visibleMarkers,
 * and handleGesture walks that list from the end, so the pin drawn last gets the first chance at a
 * touch. The selected MarkerCollectionLayer is swapped through the same add and remove paths.
 */
package com.sysazo.components.map3.render.layer.marker;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.common.location.NTFloorData;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.util.CalloutCollider;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import animation.Animation;
import callout.TrafficTypes;
import app.geom.Point2F;
import app.render.gl.BlendFactor;
import app.render.gl.GraphicContext;
import layer.BaseLayer;
import app.map.overlay.MapViewAdapter;
import app.map.overlay.OverlayController;
import app.map.MapCamera;
import app.map.RenderContext;
import app.eventbus.TouchState;

/**
 * マーカーを描画するレイヤークラス
 */
public class MarkerLayer extends BaseLayer {

    /**
     * Used as currentFloor before the first frame and whenever the render context reports no floor
     * data.
     */
    private static final NTFloorData DEFAULT_FLOOR = new NTFloorData();

    private final MapViewAdapter mapController;
    private final OverlayController projectionHelper;

    private List<MapMarkerBase> markers;
    /**
     * Removed markers wait here until drawContent has a GraphicContext to dispose them with.
     */
    private List<MapMarkerBase> disposedMarkers;
    /**
     * Rebuilt on every frame from markers that pass culling, and only touched under the layer
     * lock. After drawing it is in render order, which handleGesture relies on.
     */
    private List<MapMarkerBase> visibleMarkers;

    /**
     * Cleared at the start of each frame and filled as callouts are placed. shouldCullCallout
     * reports a marker as culled when its callout was not placed here.
     */
    private CalloutCollider calloutCollider;

    private Context context;

    private MarkerCollectionLayer selectedMarker;

    private NTNvCamera normalizedCamera;
    /**
     * Snapshot of the screen camera from the last drawMarkers call. renderComparator uses it to
     * convert ground positions to client positions.
     */
    private NTNvCamera lastCamera;
    /**
     * Compared against by both comparators. It is updated before each sort and is never null.
     */
    private NTFloorData currentFloor;

    public MarkerLayer(Context context, RenderContext renderContext) {
        super(renderContext);
        this.context = context;
        // The render context must be a MapContext, or this cast throws ClassCastException.
        this.mapController = ((app.map.MapContext) renderContext).getMapViewAdapter();
        this.projectionHelper = ((app.map.MapContext) renderContext).getOverlayController();
        normalizedCamera = new NTNvCamera();
        lastCamera = new NTNvCamera();
        currentFloor = DEFAULT_FLOOR;
        markers = Collections.synchronizedList(new LinkedList<MapMarkerBase>());
        disposedMarkers = Collections.synchronizedList(new LinkedList<MapMarkerBase>());
        visibleMarkers = new LinkedList<>();
        calloutCollider = new CalloutCollider(256);
    }

    @Override
    protected synchronized void drawContent(GraphicContext gc, RenderContext rc) {
        final MapCamera screenCamera = rc.getCamera();

        // Clearing first stops last frame's callouts from blocking this frame's placements.
        calloutCollider.clear();

        // Disposal happens before the empty check, so removed markers are released even when no
        // markers remain.
        for (MapMarkerBase marker : disposedMarkers) {
            marker.dispose(gc);
        }
        disposedMarkers.clear();

        if (markers.isEmpty()) {
            // Clearing the visible list keeps touches from reaching markers that are no longer
            // drawn.
            visibleMarkers.clear();
            return;
        }

        // Markers are drawn in orthographic 2D, and the perspective projection is restored after
        // drawMarkers.
        screenCamera.setProjectionOrtho2D();

        // 描画対象の地図範囲を広げたカメラを作成
        float clientWidth = screenCamera.getClientWidth();
        float clientHeight = screenCamera.getClientHeight();
        normalizedCamera.set(screenCamera);
        // The culling camera is 20% larger in each direction. For example, a 1000x600 client
        // becomes 1200x720, so markers just past the screen edge still count as in view.
        normalizedCamera.setClientSize(clientWidth * 1.2f, clientHeight * 1.2f);

        drawMarkers(gc, rc);

        screenCamera.setProjectionPerspective();
    }

    private void drawMarkers(GraphicContext gc, RenderContext rc) {
        final MapCamera screenCamera = rc.getCamera();
        // This snapshot must be taken before the sorts, because renderComparator reads it.
        lastCamera.set(screenCamera);

        final float zoom = screenCamera.getTileZoomLevel();
        currentFloor = rc.getFloorData();
        if (currentFloor == null) {
            currentFloor = DEFAULT_FLOOR;
        }

        // 処理対象のマーカーを整理
        visibleMarkers.clear();
        Point2F screenPoint = new Point2F();

        for (MapMarkerBase marker : markers) {
            // Internal state is refreshed before the marker's latitude and longitude are read for
            // culling.
            marker.updateInternal(rc);
            // 広げたカメラを基準に正規化した位置をミリ秒値で取得
            NTGeoLocation nonNormalizedLocation = new NTGeoLocation(marker.getMarkerLatitude(), marker.getMarkerLongitude());
            NTGeoLocation normalizedLocation = normalizedCamera.convertOutNormalizedLocation(nonNormalizedLocation);
            int mapLat = normalizedLocation.getLatitudeMillSec();
            int mapLon = normalizedLocation.getLongitudeMillSec();

            // Integer.MIN_VALUE in either coordinate marks a location that could not be converted,
            // so the marker is dropped for this frame.
            if (mapLat == Integer.MIN_VALUE || mapLon == Integer.MIN_VALUE) {
                continue;
            }

            // A dragged marker skips culling and keeps its current screen position, so it stays
            // visible and follows the finger even when out of view or on another floor.
            if (!marker.isMarkerDragging()) {
                // 表示範囲外/有効なズーム範囲外/別階で非表示設定のマーカーは処理対象外にする
                if (!normalizedCamera.isLocationInView(mapLat, mapLon)
                        || !marker.isValidZoom(zoom)
                        || (!marker.isSameFloor(rc.getFloorData()) && marker.getFloorOutsideDisplayType() == TrafficTypes.Visibility.INVISIBLE)) {
                    continue;
                }

                // 座標を事前に計算しておく
                if (marker.isProjectionEnabled()) {
                    // Projected markers store ground coordinates and the others store client
                    // coordinates. renderComparator reconciles the two when they are mixed.
                    screenCamera.worldToGround(mapLat, mapLon, screenPoint);
                } else {
                    screenCamera.worldToClient(mapLat, mapLon, screenPoint);
                }
                marker.setPosition(screenPoint);
            }

            visibleMarkers.add(marker);
        }

        // コールアウトの描画
        try {
            // calloutComparator puts dragged markers first, then higher priority, then the current
            // floor, then lower culling-type value, then callouts that are not culled. Earlier
            // markers claim space in the collider first. If the sort throws, placement goes on in
            // the list's current order.
            Collections.sort(visibleMarkers, calloutComparator);
        } catch (IllegalArgumentException e) {
            // 比較の不整合による例外は無視する
        }
        for (MapMarkerBase marker : visibleMarkers) {
            // コールアウト描画予約
            marker.preRender(gc, rc);
            if (!marker.isShowCallout()) {
                continue;
            }
            renderCallout(gc, rc.getCamera(), marker);
        }

        // ピンの描画
        try {
            // renderComparator sorts ascending so later entries draw on top: dragged markers last,
            // then higher priority, then the current floor, then larger screen y.
            Collections.sort(visibleMarkers, renderComparator);
        } catch (IllegalArgumentException e) {
            // 比較の不整合による例外は無視する
        }
        // Pins use straight alpha blending, and the blend is set back to ONE, ONE_MINUS_SRC_ALPHA
        // afterwards.
        gc.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
        for (MapMarkerBase marker : visibleMarkers) {
            marker.render(gc, rc);
        }
        gc.setBlendFunc(BlendFactor.ONE, BlendFactor.ONE_MINUS_SRC_ALPHA);
    }


    private void renderCallout(GraphicContext gc, MapCamera camera, MapMarkerBase marker) {
        // コールアウト衝突判定
        RectF src = marker.getCalloutRect();
        // Despite its name, inset with positive values shrinks the rect by 15% of its size on each
        // side. For example, 100x40 becomes 70x28, so callouts that touch slightly still count as
        // placeable. Culled callouts are tested at full size.
        RectF expand = new RectF(src);
        if (!marker.isCalloutCulled()) {
            expand.inset(src.width() * 0.15f, src.height() * 0.15f);
        }
        // Each culling type decides whether the callout is placed. Any path that returns before
        // the final place() leaves the marker out of the collider, so shouldCullCallout reports it
        // as culled.
        switch (marker.getCalloutCullingType()) {
            case OVERLAP:
                if (!calloutCollider.canPlace(expand)) {
                    return;
                }
                break;
            case FLEXIBLE_OVERLAP:
                // Alternative positions are tried in the order the marker lists them. tryPlace
                // registers the first one that fits. If none fits, the marker keeps the last
                // position it tried and nothing is placed.
                if (!calloutCollider.canPlace(expand)) {
                    // 配置可能な位置が見つかればそこで登録済みとなる
                    for (TrafficTypes.RelativePosition position : marker.getCalloutAvailablePositions()) {
                        marker.setRenderCalloutPosition(position);
                        marker.preRenderCallout(camera, marker.isProjectionEnabled());
                        RectF calloutRect = marker.getCalloutRect();
                        if (!calloutCollider.tryPlace(calloutRect, marker)) {
                            continue;
                        }
                        return;
                    }
                    return;
                }
                break;
            case OVERLAP_WITH_MARKER:
                if (overlapsMarkers(expand)) {
                    return;
                }
                if (!calloutCollider.canPlace(expand)) {
                    return;
                }
                break;
            case FLEXIBLE_OVERLAP_WITH_MARKER:
                // Like FLEXIBLE_OVERLAP, except that each candidate must also avoid every visible
                // marker's touch rect.
                if (overlapsMarkers(expand) || !calloutCollider.canPlace(expand)) {
                    // 配置可能な位置が見つかればそこで登録済みとなる
                    for (TrafficTypes.RelativePosition position : marker.getCalloutAvailablePositions()) {
                        marker.setRenderCalloutPosition(position);
                        marker.preRenderCallout(camera, marker.isProjectionEnabled());
                        RectF calloutRect = marker.getCalloutRect();
                        if (overlapsMarkers(calloutRect)) {
                            continue;
                        }
                        if (!calloutCollider.tryPlace(calloutRect, marker)) {
                            continue;
                        }
                        return;
                    }
                    return;
                }
                break;
            default:
                // Culling types not listed here never get a callout placed.
                return;
        }
        // The unshrunk rect is registered, so later callouts are tested against the full area of
        // this one.
        calloutCollider.place(src, marker);
    }

    private boolean overlapsMarkers(RectF src) {
        for (MapMarkerBase marker : visibleMarkers) {
            // RectF.intersect also narrows src to the overlap when it returns true.
            if (src.intersect(marker.getTouchRect())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected synchronized boolean handleGesture(TouchState touch) {
        // タッチ位置を変換した補正用のイベントを作成
        PointF clickPointF = mapController.toWorldPoint(touch.getPoint());
        // The converted touch goes along with the original one, so each marker can test either
        // kind of coordinate.
        TouchState correctTouch = new TouchState(new Point2F(clickPointF.x, clickPointF.y), touch.getAction());

        // マーカー・コールアウトに対する操作処理
        ListIterator<MapMarkerBase> iterator = visibleMarkers.listIterator(visibleMarkers.size());
        while (iterator.hasPrevious()) {
            MapMarkerBase markerBase = iterator.previous();
            // マーカーの選択判定
            if (markerBase.touchMarkerEvent(touch, correctTouch)) {
                return true;
            }
            if (markerBase.touchCalloutEvent(touch)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void update2(GraphicContext gc) {
        // NOP
    }

    @Override
    public void onDestroy() {
        // The two cameras are destroyed here and not in onUnload, so the layer must not draw after
        // onDestroy.
        normalizedCamera.destroy();
        lastCamera.destroy();
    }


    @Override
    public synchronized void onUnload() {
        // Markers still waiting for disposal are also unloaded, so none miss this callback.
        for (MapMarkerBase marker : markers) {
            marker.onUnload();
        }
        for (MapMarkerBase marker : disposedMarkers) {
            marker.onUnload();
        }
    }

    /**
     * マーカーを追加
     *
     * @param marker マーカー
     */
    public synchronized void addMarker(MapMarkerBase marker) {
        // A null marker is ignored. The same marker added twice is listed twice, and its status
        // listener is replaced.
        if (marker == null) {
            return;
        }
        marker.setOnMarkerStatusListener(new MapMarkerBase.OnMarkerStatusListener() {
            @Override
            public void onChangeStatus() {
                // Any marker status change only requests a redraw of the layer.
                requestRedraw();
            }

            @Override
            public void startAnimation(Animation animation) {
                // Marker animations are run by the map controller's camera animation path.
                mapController.applyCamera(animation);
            }

            @Override
            public boolean isDropAllowed(float x, float y) {
                return mapController.containsPoint(x, y);
            }

            @Override
            public PointF toScreenPoint(NTGeoLocation location) {
                return mapController.projectGeo(location);
            }

            @Override
            public NTGeoLocation toLocation(PointF point) {
                return mapController.unprojectToGeo(point);
            }

            @Override
            public float getMaxZoomLevel() {
                return mapController.getMaxZoom();
            }

            @Override
            public float getMinZoomLevel() {
                return mapController.getMinZoom();
            }

            @Override
            public boolean shouldCullCallout(MapMarkerBase marker) {
                // A marker counts as culled whenever the current frame's collider has no callout
                // placed for it.
                return !calloutCollider.isPlaced(marker);
            }
        });
        markers.add(marker);
        super.requestRedraw();
    }


    /**
     * マーカーを削除
     *
     * @param marker マーカー
     */
    public synchronized void removeMarker(MapMarkerBase marker) {
        // A marker that was never added is ignored. A listed marker is detached and queued, so
        // drawContent disposes it on the render thread.
        if (!markers.remove(marker)) {
            return;
        }
        marker.setOnMarkerStatusListener(null);
        disposedMarkers.add(marker);
        requestRedraw();
    }


    /**
     * @param location 選択マーカーの移動先
     */
    public void moveSelectedTo(NTGeoLocation location) {
        // Does nothing when no marker is selected.
        if (selectedMarker != null) {
            selectedMarker.setMarkerLocation(location);

        }
    }

    public MarkerCollectionLayer getSelectedMarker() {
        return selectedMarker;
    }

    public NTGeoLocation getSelectedLocation() {
        if (selectedMarker == null) {
            return null;
        }
        return selectedMarker.getMarkerLocation();
    }

    public void setSelectedMarker(MarkerCollectionLayer collectionLayer) {
        // The old selection goes through removeMarker, so its graphics are disposed on the next
        // frame.
        if (selectedMarker != null) {
            removeMarker(selectedMarker);
        }

        selectedMarker = collectionLayer;

        // Passing null only clears the selection.
        if (selectedMarker == null) {
            return;
        }

        addMarker(selectedMarker);
    }

    /**
     * @param direction marker direction
     */
    public void setSelectedDirection(float direction) {
        if (selectedMarker != null) {
            selectedMarker.setBaseDirection(direction);
        }
    }

    private final Comparator<MapMarkerBase> calloutComparator = new Comparator<MapMarkerBase>() {
        @Override
        public int compare(MapMarkerBase lhs, MapMarkerBase rhs) {
            if (lhs.isMarkerDragging()) {
                return -1;
            } else if (rhs.isMarkerDragging()) {
                return 1;
            } else if (lhs.getPriority() > rhs.getPriority()) {
                return -1;
            } else if (lhs.getPriority() < rhs.getPriority()) {
                return 1;
            } else if (lhs.isSameFloor(currentFloor) && !rhs.isSameFloor(currentFloor)) {
                return -1;
            } else if (!lhs.isSameFloor(currentFloor) && rhs.isSameFloor(currentFloor)) {
                return 1;
            } else if (lhs.getCalloutCullingType() != rhs.getCalloutCullingType()) {
                // Lower culling-type values come first.
                return lhs.getCalloutCullingType().value - rhs.getCalloutCullingType().value;
            } else if (!lhs.isCalloutCulled() && rhs.isCalloutCulled()) {
                return -1;
            } else if (lhs.isCalloutCulled() && !rhs.isCalloutCulled()) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    private final Comparator<MapMarkerBase> renderComparator = new Comparator<MapMarkerBase>() {

        private Point2F positionOf(MapMarkerBase marker) {
            if (marker.isProjectionEnabled()) {
                // When only one of the two markers is projected, its ground position is converted
                // to client space with lastCamera, so both y values are compared in the same
                // space.
                PointF screen = lastCamera.groundToClient(marker.getPosition());
                return new Point2F(screen.x, screen.y);
            } else {
                return marker.getPosition();
            }
        }

        @Override
        public int compare(MapMarkerBase lhs, MapMarkerBase rhs) {
            if (lhs.isMarkerDragging()) {
                return 1;
            } else if (rhs.isMarkerDragging()) {
                return -1;
            } else if (lhs.getPriority() > rhs.getPriority()) {
                return 1;
            } else if (lhs.getPriority() < rhs.getPriority()) {
                return -1;
            } else if (lhs.isSameFloor(currentFloor) && !rhs.isSameFloor(currentFloor)) {
                return 1;
            } else if (!lhs.isSameFloor(currentFloor) && rhs.isSameFloor(currentFloor)) {
                return -1;
            } else {
                float lhsY;
                float rhsY;

                if (lhs.isProjectionEnabled() == rhs.isProjectionEnabled()) {
                    lhsY = lhs.getPosition().y;
                    rhsY = rhs.getPosition().y;
                } else {
                    lhsY = positionOf(lhs).y;
                    rhsY = positionOf(rhs).y;
                }

                // Ties give 0, so equal positions keep whatever order the sort leaves them in.
                if (lhsY > rhsY) {
                    return 1;
                } else if (lhsY == rhsY) {
                    return 0;
                } else {
                    return -1;
                }
            }
        }
    };
}
