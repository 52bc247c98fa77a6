/*
 * Wraps a native route with its stroke painters, a zoom filter and a press state machine. render
 * builds the painters lazily from the paint-creator list, skips indoor floors and zooms outside
 * the filter, pre-renders each painter and draws the route. handleTouch moves state between NORMAL
 * and PRESSED on touch down, long press, touch up and drag. Each press state change made by touch
 * handling, and each successful draw, calls notifyListener so the owning layer redraws.
 */
package map.route;

import android.content.Context;

import com.sysazo.components.common.location.NTFloorData;
import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvRoute;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvRoutePaintCreator;

import app.map.overlay.DatumStatus;
import app.map.overlay.FloatRange;
import app.map.overlay.GeoBounds;

import app.geom.Point2F;

import app.render.gl.GraphicContext;

import app.eventbus.TouchState;

import java.util.LinkedList;
import java.util.List;

/**
 * 仕様：<br>
 * <ul>
 * <li>Routeを作成する。</li>
 * </ul>
 *
 */
public abstract class RouteOverlay {

    /**
     * ルート状態.
     */
    public static enum State {
        /** 通常. */
        NORMAL,
        /** 押下中. */
        PRESSED,
    }
    
    /**
     * Painters built from painterCreators; destroyPainters empties this list.
     */
    private final List<INTNvGLStrokePainter> painters = new LinkedList<INTNvGLStrokePainter>();
    private final NTNvRoute route;
    private float strokeWidth;
    private Listener listener;
    private State state;
    private boolean pressable = false;
    private boolean consumeTouch = true;
    private FloatRange zoomFilter;
    /**
     * paintCreators is the list to use; painterCreators is the list the current painters were
     * built from, and is null when none are built. render compares the two by reference and
     * rebuilds when they differ.
     */
    private List<NTNvRoutePaintCreator> paintCreators;
    private List<NTNvRoutePaintCreator> painterCreators;

    /**
     * 表示/非表示を返す. デフォルトではtrueが設定される.
     *
     * @return visiblity
     */
    public boolean isVisible() {
        return route.isVisible();
    }

    /**
     * No filter means visible at every zoom.
     */
    final boolean isVisibleAtZoom(final float z) {
        if (zoomFilter == null) {
            return true;
        } else {
            return zoomFilter.contains(z);
        }
    }

    /**
     * ルートの優先順を返す。<br>
     * 数値の大きい方が優先順は高くなる。
     *
     * @return ルートの優先順
     */
    public int getPriority() {
        return route.getPriority();
    }

    /**
     * レイヤーを取得する.
     *
     * @return layer ルートレイヤー
     */
    RouteLayer getLayer() {
        return null;
    }

    /**
     * 構築。<br>
     * 描画用のデータを内包するRouteを生成する。
     * @param context
     * @param route 描画用のルート
     */
    public RouteOverlay(Context context, NTNvRoute route, List<NTNvRoutePaintCreator> paintsCreator) {
        this.route = route;
        this.paintCreators = paintsCreator;
        // Stroke width is 3 dp, e.g. 6 px at density 2, and is also handed to the route as its
        // Manhattan reduction.
        strokeWidth = context.getResources().getDisplayMetrics().density * 3;
        route.setManhattanReduction(strokeWidth);
        resetState();
    }

    /**
     * リスナー設定.
     *
     * @param listener リスナー
     */
    protected void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A null box never hits; RouteLayer's CLEAR path passes null.
     */
    protected synchronized boolean touch(GeoBounds box) {
        if (box == null) {
            return false;
        }
        return route.touch(box);
    }



    /**
     * Routeの境界ボックスを取得する.
     *
     * @return Routeの境界ボックス
     */
    public NTGeoRect getBoundingBox() {
        return route.getBoundingBox();
    }

    /**
     * ルートを取得する。
     *
     * @return データを持つルート
     */
    protected NTNvRoute getRoute() {
        return route;
    }

    /**
     * Routeを描画・更新する.
     *
     * @param gc グラフィックコンテキスト
     * @param c カメラ
     * @param floor フロア情報
     */
    protected synchronized void render(GraphicContext gc, NTNvProjectionCamera c, NTFloorData floor) {
        // On a mismatch, the route's painters are cleared and the old ones destroyed, then new
        // ones are created from each creator and attached in list order.
        if (painterCreators != paintCreators) {
            route.clearPainter();
            destroyPainters(gc);
            painterCreators = paintCreators;
            if (painterCreators != null) {
                for (NTNvRoutePaintCreator creator : painterCreators) {
                    INTNvGLStrokePainter painter = creator.create();
                    painters.add(painter);
                    route.addPainter(painter);
                }
            }
        }
        // Painters are rebuilt even for indoor floors or filtered zooms, where nothing is drawn.
        if (floor.isIndoor()) {
            return;
        }
        if (!isVisibleAtZoom(c.getTileZoomLevel())) {
            return;
        }
        for (INTNvGLStrokePainter painter : painters) {
            painter.preRender(gc);
        }
        // A true result from the route's render notifies the listener, whose onUpdate in
        // RouteLayer requests another frame.
        boolean bRender = route.render(gc, c);
        if (bRender) {
            notifyListener();
        }
    }

    public synchronized void destroyPainters(GraphicContext gc) {
        // Does nothing when painters were never built or are already destroyed; resetting
        // painterCreators to null makes the next render rebuild them.
        if (painterCreators == null) {
            return;
        }
        for (INTNvGLStrokePainter painter : painters) {
            painter.destroy(gc);
        }
        painters.clear();
        painterCreators = null;
    }

    protected void unloadPainters() {
        // Unloads without destroying or clearing, so painters stay in the list and the next render
        // reuses them.
        if(painterCreators == null){
            return;
        }
        for (INTNvGLStrokePainter painter : painters) {
            painter.onUnload();
        }
    }

    /**
     * タッチイベント時の処理.
     *
     * @param state タッチ状態
     * @param box 境界ボックス
     * @return タッチを処理したか否か
     */
    protected boolean handleTouch(TouchState state, GeoBounds box) {
        // CLEAR is handled before the visibility and hit checks, so a press is always cancelled.
        if (state.getAction() == TouchState.TouchType.CLEAR) {
            cancelPress();
            return false;
        }

        if (!isVisible() || !pressable) {
            return false;
        }
        if (!touch(box)) {
            return false;
        }
        // With consumeTouch off, a hit is reported as handled without changing state.
        if (!consumeTouch) {
            return true;
        }
        if (state.getAction() == TouchState.TouchType.TOUCH_DOWN) {
            if (handleTouchDown(state)) {
                return true;
            }
        } else if (state.getAction() == TouchState.TouchType.TOUCH_LONG_PRESS) {
            if (handleLongPress(state)) {
                return true;
            }
        } else if (state.getAction() == TouchState.TouchType.TOUCH_UP) {
            if (handleTouchUp(state)) {
                return true;
            }
        } else if (state.getAction() == TouchState.TouchType.TOUCH_DRAG) {
            // A drag cancels a press and returns false, so the walk in RouteLayer continues.
            cancelPress();
        }
        return false;
    }

    private void resetState() {
        state = State.NORMAL;
    }

    private void cancelPress() {
        // Notifies only when the state actually changed back to NORMAL.
        if (state != State.NORMAL) {
            resetState();
            notifyListener();
        }
    }

    private boolean handleTouchDown(TouchState state) {
        // Only NORMAL moves to PRESSED, so a repeated touch down while pressed returns false.
        if (pressable && this.state == State.NORMAL) {
            this.state = State.PRESSED;
            notifyListener();
            onPressStart();
            return true;
        }
        return false;
    }

    private boolean handleLongPress(TouchState state) {
        // A long press ends the press in NORMAL; the following touch up then returns false because
        // state is no longer PRESSED.
        if (this.state == State.PRESSED) {
            this.state = State.NORMAL;
            notifyListener();
            onLongPress(state.getPoint());
            return true;
        }
        return false;
    }

    private boolean handleTouchUp(TouchState state) {
        if (this.state == State.PRESSED) {
            this.state = State.NORMAL;
            notifyListener();
            onTap(state.getPoint());
            return true;
        }
        return false;
    }

    private void onPressStart() {}
    private void onLongPress(Point2F point) {}
    private void onTap(Point2F point) {}

    /**
     * 更新通知.
     */
    protected void notifyListener() {
        if (listener != null) {
            listener.onUpdate();
        }
    }

    /**
     * リスナー.
     *
     *
     */
    public interface Listener {

        /**
         * 更新時.
         */
        void onUpdate();

        /**
         * Supplies the map's datum status; GeoJsonRoute compares its datum with it.
         */
        DatumStatus getTouchTarget();
    }
}
