/*
 * Wraps map.route.RouteLayer for adding, removing and hit-testing routes. addRoute and removeRoute
 * request a redraw and set routeDirty, and the next onDraw sends one ACTION_UPDATE_ROUTE intent
 * and clears the flag. Several changes between two draws therefore produce a single broadcast.
 */
package app.layer;

import android.content.Intent;

import com.sysazo.components.common.location.NTGeoLocation;

import app.map.overlay.GeoBounds;
import map.route.RouteOverlay;
import app.map.MapLayerController;
import app.map.RenderContext;
import app.render.gl.GraphicContext;

public class RouteLayer extends BaseLayer {
    // Action information
    private static final LayerKind routeTarget = LayerKind.ROUTE;

    // Route management
    private map.route.RouteLayer routeManager;

    // 経路更新
    private boolean routeDirty = false;

    public RouteLayer(MapLayerController controller) {
        super(controller);
    }

    // 経路の更新
    private void broadcastRouteUpdate() {
        Intent intent = new Intent("com.sysazo.components.map3.render.handler.ACTION_UPDATE_ROUTE");
        controller.notifyEvent(routeTarget, intent);
    }

    @Override
    public void onInit() {
        // 経路管理クラスの取得
        routeManager = controller.getViewOptions().getRouteLayer();
    }

    @Override
    public void onDraw(GraphicContext gc, RenderContext rc) {
        // The broadcast is deferred to the draw pass that invalidate() in addRoute and removeRoute
        // requests.
        if (routeDirty) {
            broadcastRouteUpdate();
            routeDirty = false;
        }
    }

    // 経路の追加
    public void addRoute(RouteOverlay route) {
        routeManager.addRoute(route);
        invalidate();
        routeDirty = true;
    }

    // 経路の有無
    public boolean hasRoute() {
        return routeManager.hasRoutes();
    }

    // 経路上にあるか
    public boolean isNearRoute(NTGeoLocation target) {
        // 経路との当たり判定を行う前に対象を囲む矩形を設定する
        return isNearRouteWithin(target, 30.0f); // デフォルトはポイントより30m
    }

    // 任意の距離を指定した範囲
    public boolean isNearRouteWithin(NTGeoLocation target, float distance) {
        // m → 経緯度に変換
        double LATITUDE_METER = 8.983148616e-06;
        double longitudeMeter = 1.0966382364e-05;

        double lo1 = LATITUDE_METER * distance;
        double la1 = longitudeMeter * distance;

        // The box is 2 × distance across on each axis and centred on the target.
        NTGeoLocation southWest = new NTGeoLocation(target.getLatitude() - lo1, target.getLongitude() - la1);
        NTGeoLocation northEast = new NTGeoLocation(target.getLatitude() + lo1, target.getLongitude() + la1);

        // 対象範囲の矩形を設定
        GeoBounds bounds = new GeoBounds(southWest, northEast);
        return isRouteInBounds(bounds);
    }

    // 当たり判定
    public boolean isRouteInBounds(GeoBounds bounds) {
        return routeManager.hitTest(bounds);
    }

    public void removeRoute(RouteOverlay route) {
        // Removes the given route, then marks it for the update broadcast like addRoute.
        routeManager.removeRoute(route);
        invalidate();
        routeDirty = true;
    }

}
