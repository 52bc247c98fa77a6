/*
 * A label for one map spot that keeps one style per route mode and picks among them by the
 * on-route and along-route flags. LetteringLayer calls computeBounds each frame to place it, sets
 * enabled from the overlap check, and calls draw. Once the label stops being visible, alpha fades
 * it out in 0.2 steps, and the hide listener is notified on each step so another frame is
 * requested. A modifier, when set, overrides priority and visibility and is passed to the style
 * for bounds and drawing.
 */
package app.map.spot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringGroupingOption;
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringLabelStyle;
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringStyleInfo;
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringStyleInfoModifier;
import com.sysazo.components.map3.render.manager.mapspot.data.NTMapSpotData;
import com.sysazo.components.map3.render.manager.mapspot.type.NTMapSpotLetteringObject;
import com.sysazo.components.map3.render.ndk.NTNvPolygonReductor;

import app.bitmap.TextureCache;
import app.bitmap.TextureSprite2;
import app.eventbus.TouchState;
import app.geom.Point2F;
import app.map.overlay.FloatRange;
import app.map.MapCamera;
import app.map.RenderContext;
import app.overlay.OverlayButton;
import app.render.gl.GraphicContext;
import callout.TrafficTypes;

import java.util.HashMap;
import java.util.Map;

public class SpotLabel implements OverlayButton.Listener {

    public interface OnLabelClickListener {

        /**
         * スポットがクリックされた時の処理
         *
         * @param mapSpotData スポットデータ
         */
        void onMapSpotLetteringClick(NTMapSpotData mapSpotData);
    }

    public interface OnLabelHideListener {

        /**
         * 隠れた
         */
        void onHidden();
    }

    private NTMapSpotData spot;

    /**
     * ラベル表示座標
     */
    private NTGeoLocation coordinate;

    private OnLabelHideListener hideListener;

    private OnLabelClickListener clickListener;

    /**
     * スクリーン座標.
     */
    private Point2F screenPoint;

    /**
     * 表示/非表示コントロールするかどうか
     */
    private boolean autoHide;

    /**
     * 有効かどうか
     */
    private boolean enabled;

    private NTMapSpotLetteringGroupingOption groupingOption;

    private Map<TrafficTypes.RouteMode, SpotLabelStyle> styles;

    /**
     * Shared fallback used when neither the current route mode nor DEFAULT has a style.
     * releaseStyles never reaches it, since it is not in the map.
     */
    private static final SpotLabelStyle emptyStyle = new SpotLabelStyle();

    /**
     * スクリーン上の描画領域
     */
    private RectF bounds;

    /**
     * フェード
     */
    private float alpha;

    private NTMapSpotLetteringStyleInfoModifier modifier;

    /**
     * 優先度
     */
    private int priority;

    private Context context;

    /**
     * ズームレベル範囲
     */
    private FloatRange zoomRange;

    /**
     * 経路上かどうか
     */
    private boolean onRoute;

    /**
     * Only read when onRoute is true, where it picks ALONG_ROUTE over OFF_ROUTE.
     */
    private boolean alongRoute;

    /**
     * 境界ボックスマージン
     */
    private float boundingMargin;

    /**
     * 再計算フラグ
     */
    private boolean dirty;

    /**
     * alpha starts at 0, so a new label is not drawn until setEnabled(true) while visible, or
     * setAutoHide(false), raises it to 1.
     */
    private SpotLabel(Context context, NTMapSpotData spot) {
        screenPoint = new Point2F();
        autoHide = true;
        enabled = true;
        alpha = 0.f;
        onRoute = false;
        alongRoute = false;
        dirty = false;
        bounds = new RectF();
        this.context = context;
        this.spot = spot;
        this.coordinate = spot.getDispCoordinate();
        styles = new HashMap<>();
        modifier = null;
    }

    /**
     * スタイル情報を生成する
     *
     * @param obj          ラベル生成に必要な情報
     * @param textureCache テクスチャキャッシュ
     * @return ラベル
     */
    public static SpotLabel create(
            GraphicContext gc,
            NTMapSpotLetteringObject obj, Context context, TextureSprite2 selectedIcon,
            TextureCache textureCache) {

        NTMapSpotData spot = obj.getMapSpot();
        SpotLabel group = new SpotLabel(context, spot);
        NTMapSpotLetteringStyleInfo styleInfo = obj.getStyleInfo();

        // Every route mode with a label style gets its own style; modes without one fall back to
        // DEFAULT in getActiveStyle.
        for (TrafficTypes.RouteMode state : TrafficTypes.RouteMode.values()) {
            final NTMapSpotLetteringLabelStyle labelStyle = styleInfo.getLabelStyle(state);
            if (labelStyle == null) {
                continue;
            }

            TextureSprite2 icon = null;

            // ICON_RESOURCE builds the icon from a resource through the texture cache, and VIEW
            // builds it from this mode's pre-rendered bitmap. Any other source, or a missing
            // bitmap, leaves the icon null but still registers a style.
            if (labelStyle.getLabelSource() == NTMapSpotLetteringLabelStyle.LabelSource.ICON_RESOURCE) {
                final int resId = labelStyle.getIconResource();
                icon = new TextureSprite2(context, gc, resId, textureCache);
            } else if (labelStyle.getLabelSource() == NTMapSpotLetteringLabelStyle.LabelSource.VIEW) {
                Bitmap bmp = obj.getViewBitmapMap().get(state);
                if (bmp != null) {
                    icon = new TextureSprite2(gc, bmp);
                    // The bitmap is recycled right after the texture is made, so that entry of the
                    // object's bitmap map cannot be drawn again.
                    bmp.recycle();
                }
            }
            SpotLabelStyle style = new SpotLabelStyle(context, spot, labelStyle, icon, selectedIcon);
            // 登録
            group.putStyle(state, style);
        }

        // Margin, zoom range, priority and grouping option are read once here; later changes to
        // the style info do not reach this label.
        group.applyStyleInfo(styleInfo);
        return group;
    }

    /**
     * 描画対処のスタイルを取得する
     *
     * @return スタイル
     */
    private SpotLabelStyle getActiveStyle() {
        TrafficTypes.RouteMode state = getRouteState();
        // Example: onRoute true and alongRoute false gives OFF_ROUTE. If only DEFAULT is
        // registered, that style is used, and with neither the empty style is.
        if (styles.containsKey(state)) {
            return styles.get(state);
        } else {
            SpotLabelStyle style = styles.get(TrafficTypes.RouteMode.DEFAULT);
            return (style == null) ? emptyStyle : style;
        }
    }

    /**
     * 表示するズームレベルの範囲かチェックする
     *
     * @param zoom ズームレベル
     * @return true:OK
     */
    private boolean isInZoomRange(float zoom) {

        if (zoomRange == null) {
            return true;
        }

        return zoomRange.contains(zoom);
    }

    /**
     * スタイル情報を登録する
     */
    private void putStyle(TrafficTypes.RouteMode state, SpotLabelStyle style) {
        styles.put(state, style);
    }

    /**
     * 設定情報を適応する
     *
     * @param styleInfo 設定情報
     */
    private void applyStyleInfo(NTMapSpotLetteringStyleInfo styleInfo) {

        boundingMargin = styleInfo.getBoundingBoxMargin();
        zoomRange = styleInfo.getZoomRange();
        priority = styleInfo.getPriority();
        groupingOption = styleInfo.getGroupingOption();
    }

    @Override
    public void onClick(OverlayButton button) {
        if (clickListener != null) {
            clickListener.onMapSpotLetteringClick(spot);
        }
    }

    @Override
    public void onPress(OverlayButton button) {
    }

    @Override
    public void onCancel(OverlayButton button) {
    }

    @Override
    public void onStateChanged(OverlayButton button) {
    }

    @Override
    public void onDrag(OverlayButton button, Point2F pos) {
    }

    @Override
    public void onDragStart(OverlayButton button, Point2F pos) {
    }

    public void setAlongRoute(boolean alongRoute) {
        this.alongRoute = alongRoute;
    }

    public void setOnRoute(boolean onRoute) {
        this.onRoute = onRoute;
    }

    void setHideListener(OnLabelHideListener listener) {
        this.hideListener = listener;
    }

    public void setClickListener(OnLabelClickListener listener) {
        this.clickListener = listener;
    }

    public void setModifier(NTMapSpotLetteringStyleInfoModifier mod) {
        // mod must not be null, since equals is called on it; clearModifier is the way to remove a
        // modifier.
        if (mod.equals(modifier)) {
            return;
        }
        modifier = mod;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Enabling a visible label sets alpha to 1 at once, so it reappears without a fade-in.
        // Disabling leaves alpha for draw to fade.
        if (isVisible()) {
            alpha = 1.f;
        }
    }

    void addToReductor(NTNvPolygonReductor reductor) {
        // The space registered is the active style's, so it depends on the route state at the time
        // of the call.
        getActiveStyle().updateSpace(reductor);
    }

    boolean hitTest(TouchState state) {
        if (!enabled) {
            return false;
        }
        // 領域当たり判定
        return getActiveStyle().isHit(state);
    }

    /**
     * ラベル領域をアップデート.
     */
    RectF computeBounds(MapCamera camera, NTMapSpotLetteringStyleInfoModifier modifier) {
        // dirty marks bounds computed since the last draw, which lets draw skip recomputing them;
        // draw clears it after drawing.
        dirty = true;

        // 境界ボックス
        camera.worldToClient(coordinate, screenPoint);
        // The style bounds are computed around the screen point just projected, using the modifier
        // passed in rather than the stored one.
        RectF bb = getActiveStyle().computeBounds(screenPoint, modifier);

        // Resetting to an empty rectangle makes the first union copy bb, and the two point unions
        // then widen it by boundingMargin on each side. Example: bb 100,50,140,70 with margin 4
        // gives 96,46,144,74.
        bounds.set(0.f, 0.f, 0.f, 0.f);
        bounds.union(bb);
        bounds.union(bounds.left - boundingMargin, bounds.top - boundingMargin);
        bounds.union(bounds.right + boundingMargin, bounds.bottom + boundingMargin);

        return bounds;
    }

    /**
     * 描画メイン処理
     *
     * @param gc グラフィックコンテキスト
     * @param rc 描画コンテキスト
     * @return true:描画しました
     */
    boolean draw(GraphicContext gc, RenderContext rc) {
        // A fully faded label returns before any other work. alpha is clamped to 0 in case the
        // last 0.2 step went below it.
        if (alpha <= 0.f) {
            alpha = 0.f;
            return false;
        }
        // ズームレベルチェック
        MapCamera camera = rc.getCamera();
        if (!isInZoomRange(camera.getTileZoomLevel())) {
            return false;
        }
        // 境界ボックス
        if (!dirty) {
            // Bounds are recomputed only when the layer has not already computed them since the
            // last draw.
            computeBounds(camera, modifier);
        }
        // 枠外チェック
        RectF area = camera.getDrawArea();
        if (!RectF.intersects(area, bounds)) {
            return false;
        }
        // レンダリング
        if (!isVisible()) {
            // Not visible means disabled by the overlap check or hidden by the modifier. With
            // autoHide the label still draws this frame at lower alpha, so from 1 it takes about
            // five steps to reach 0.
            if (autoHide) {
                // フェード削る
                alpha -= 0.2f;
                if (hideListener != null) {
                    hideListener.onHidden();
                }
            } else {
                // 何もしない
                return false;
            }
        }
        SpotLabelStyle style = getActiveStyle();
        style.draw(gc, rc, alpha, modifier);
        dirty = false; // 描画したのでフラグを消す
        // Returning enabled rather than true keeps fading labels out of the layer's visible list,
        // so they cannot be tapped or found.
        return enabled;
    }

    public void releaseStyles(GraphicContext gc) {
        for (Map.Entry<TrafficTypes.RouteMode, SpotLabelStyle> style : styles.entrySet()) {
            style.getValue().release2(gc);
        }
    }

    public void updateStyles(boolean selected) {

        for (Map.Entry<TrafficTypes.RouteMode, SpotLabelStyle> style : styles.entrySet()) {
            // Each style gets the selected flag together with this label.
            style.getValue().setState(selected, this);
        }
    }

    public void setAutoHide(boolean hide) {
        autoHide = hide;
        // Turning autoHide off restores full alpha. While not visible, the label is then skipped
        // rather than faded.
        if (!hide) {
            alpha = 1.f;
        }
    }

    public TrafficTypes.RouteMode getRouteState() {
        // DEFAULT whenever onRoute is false, whatever alongRoute holds.
        if (!onRoute) {
            return TrafficTypes.RouteMode.DEFAULT;
        }
        return alongRoute ? TrafficTypes.RouteMode.ALONG_ROUTE : TrafficTypes.RouteMode.OFF_ROUTE;
    }

    public NTGeoLocation getCoordinate() {
        return coordinate;
    }

    public NTMapSpotData getSpot() {
        return spot;
    }

    public Point2F getScreenPoint() {
        return screenPoint;
    }

    public int getPriority() {
        // A modifier's priority replaces the style priority in both of LetteringLayer's sort
        // orders.
        if (modifier != null) {
            return modifier.getPriority();
        }
        return priority;
    }

    public NTMapSpotLetteringStyleInfoModifier getModifier() {
        return modifier;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        // Both the overlap result and, when present, the modifier's visibility must allow the
        // label.
        boolean visible = true;
        if (modifier != null) {
            visible = modifier.isVisible();
        }
        return enabled && visible;
    }

    public NTMapSpotLetteringGroupingOption getGroupingOption() {
        return groupingOption;
    }

    public void clearModifier() {
        if (modifier == null) {
            return;
        }
        modifier = null;
    }
}
