/*
 * Map layer that draws weather forecast markers each frame and remembers which ones it drew.
 * drawContent sorts the markers by rank, breaking ties in favour of those drawn last frame. It
 * then walks them in that order, skipping any outside a view enlarged by 20 percent or outside
 * their zoom range. For each remaining marker it passes a box around the screen point to
 * labelCache.h and draws the marker only if that call returns true. setItems and removeItems
 * replace or prune the list and request a redraw; these two methods and drawContent are
 * synchronized on the layer.
 */
package app.weather;

import android.content.Context;

import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.util.c_2;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.eventbus.TouchState;
import app.geom.Point2F;
import app.map.MapCamera;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import callout.TrafficTypes;
import layer.BaseLayer;

/**
 * 画像を描画するレイヤ。
 *
 */
public class WeatherMarkerLayer extends BaseLayer {

    /** 表示用マーカ. */
    private final List<WeatherForecastMarker> items;

    /**
     * Markers drawn in the previous frame, read by priorityComparator to break ties.
     */
    private final Set<WeatherForecastMarker> visibleItems;

    /** ラベルの矩形判定用. */
    private final c_2 labelCache = new c_2(50);

    private NTNvCamera camera;

    /**
     * Sorts by ascending rank, so lower rank values get their box checked and are drawn first.
     * Only when ranks are equal does a marker drawn last frame precede one that was not: two
     * rank-2 markers with only the second visible sort second, first. Collections.sort is stable,
     * so other ties keep list order.
     */
    private final Comparator<WeatherForecastMarker> priorityComparator = new Comparator<WeatherForecastMarker>() {
        @Override
        public int compare(final WeatherForecastMarker lhs, final WeatherForecastMarker rhs) {
            // 優先度比較の順序を前回の表示状態に応じて変える
            if (visibleItems.contains(lhs) && !visibleItems.contains(rhs)) {
                if (lhs.getRank() > rhs.getRank()) {
                    return 1;
                } else {
                    // 表示済みのものを優先にする
                    return -1;
                }
            } else if (!visibleItems.contains(lhs) && visibleItems.contains(rhs)) {
                if (lhs.getRank() < rhs.getRank()) {
                    // 表示済みのものを優先にする
                    return -1;
                } else {
                    return 1;
                }
            } else if (lhs.getRank() < rhs.getRank()) {
                return -1;
            } else if (lhs.getRank() > rhs.getRank()) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    private TrafficTypes.WeatherItem displayMode;

    private Context context;

    /**
     * コンストラクタ。
     */
    public WeatherMarkerLayer(Context context, RenderContext renderContext) {
        super(renderContext);
        setEnabled(true);
        this.context = context;
        // a thread safe list
        items = Collections.synchronizedList(new LinkedList<WeatherForecastMarker>());

        // a thread safe set
        visibleItems = Collections.synchronizedSet(new LinkedHashSet<WeatherForecastMarker>());

        camera = new NTNvCamera();
    }

    @Override
    protected boolean handleGesture(TouchState touchState) {
        return false;
    }

    @Override
    protected synchronized void drawContent(final GraphicContext gc, RenderContext renderContext) {
        if (this.items == null || this.items.isEmpty()) {
            return;
        }

        // Called once per frame, before any box is passed to h.
        this.labelCache.e();

        MapCamera camera = renderContext.getCamera();

        // 画面より広い範囲を判定対象にする
        final float MARGIN = 1.2f;
        final float MAP_ZOOM = camera.getTileZoomLevel();
        final float CAMERA_WIDTH = camera.getClientWidth();
        final float CAMERA_HEIGHT = camera.getClientHeight();

        final NTNvCamera ntCamera = this.camera;
        ntCamera.set(camera);
        // The view test uses a copy of the map camera with a client area 1.2 times the screen
        // size, so 1080x1920 becomes 1296x2304.
        ntCamera.setClientSize(CAMERA_WIDTH * MARGIN, CAMERA_HEIGHT * MARGIN);

        final Set<WeatherForecastMarker> onDrawSet = new LinkedHashSet<WeatherForecastMarker>();
        Collections.sort(this.items, this.priorityComparator);

        // One Point2F is filled by worldToClient for each marker and handed to every marker in
        // turn. A marker's stored position therefore holds only until the next marker is placed.
        final Point2F point = new Point2F();
        for (WeatherForecastMarker marker : this.items) {
            // 画面の範囲外か表示対象外であれば
            if (!ntCamera.isLocationInView(marker.getLocation()) || !marker.isInZoomRange(MAP_ZOOM)) {
                continue;
            }

            // 画像とラベルの表示範囲
            camera.worldToClient(marker.getLocation(), point);
            marker.setScreenPosition(point);
            // アイコンの横幅
            float markerHalfHeight = marker.getIconHeight();
            // アイコンの縦幅
            float markerHalfWidth = marker.getIconWidth();
            // Outside wind mode, the box reaches 0.8 of the texture size each way from the point,
            // so a 40-wide, 30-tall icon gives 64 by 48. Wind arrows use 0.35, giving 28 by 21.
            // markerHalfHeight holds the texture width and is applied on x.
            if (displayMode != TrafficTypes.WeatherItem.WIND_DIRECTION) {
                markerHalfHeight = markerHalfHeight * 8.0f / 10.0f;
                markerHalfWidth = markerHalfWidth * 8.0f / 10.0f;
                // ラベル位置が他のラベルと干渉する場合はキャンセルする
                if (!this.labelCache.h(point.x - markerHalfHeight, point.y - markerHalfWidth,
                        point.x + markerHalfHeight, point.y + markerHalfWidth)) {
                    continue;
                }
            } else {
                markerHalfHeight = markerHalfHeight * 3.5f / 10.0f;
                markerHalfWidth = markerHalfWidth * 3.5f / 10.0f;
                // 風向アイコンどうしが干渉する場合はキャンセルする
                if (!this.labelCache.h(point.x - markerHalfHeight, point.y - markerHalfWidth,
                        point.x + markerHalfHeight, point.y + markerHalfWidth)) {
                    continue;
                }
            }
            onDrawSet.add(marker);

            marker.draw(gc, camera);
        }
        // The drawn set replaces visibleItems only after the loop, so the comparator sees last
        // frame's set for the whole sort. An empty list returns earlier and leaves the set
        // unchanged.
        visibleItems.clear();
        visibleItems.addAll(onDrawSet);
    }

    /**
     * 再設定.
     *
     * @param items 再設定対象
     */
    public synchronized void setItems(final List<WeatherForecastMarker> items,
                                      TrafficTypes.WeatherItem displayMode) {
        this.displayMode = displayMode;

        this.items.clear();
        // Clearing the set removes the tie-break memory, so in the next frame equal ranks are
        // ordered by list order alone.
        this.visibleItems.clear();
        this.items.addAll(items);
        requestRedraw();
    }

    public synchronized void removeItems(final List<WeatherForecastMarker> removes) {
        // Removal goes through equals, which WeatherForecastMarker does not override, so only the
        // same instances are removed.
        this.items.removeAll(removes);
        this.visibleItems.removeAll(removes);
        requestRedraw();
    }

    @Override
    public void update2(GraphicContext gc) {

    }

    @Override
    public void onUnload() {
    }

    @Override
    public void onDestroy() {
        if (camera != null) {
            camera.destroy();
        }
    }
}
