/*
 * Map layer that draws registered train routes and turns taps on them into click callbacks.
 * addRoutes and removeRoutes keep the route list and maxStrokeCount in step. On each drawContent
 * call, drawRoutes copies the projection camera, sorts the routes, draws them one stroke layer at
 * a time and records which items were drawn. On a touch-up, handleTap tests only those drawn,
 * clickable items against a rectangle around the tap and clicks the nearest hit. Drawing, touch
 * handling and route changes all synchronize on the layer.
 */
package app.map.trainroute;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.manager.trainroute.NTTrainRouteLineInfo;
import com.sysazo.components.map3.render.manager.trainroute.tool.NTTrainRoutePainterHelper;
import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvLocationSegment;
import com.sysazo.components.map3.util.d_2;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.eventbus.TouchState;
import app.layer.StrokeStyle;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import layer.BaseLayer;

public class TrainRouteLayer extends BaseLayer {

    private final int markerSize;

    private final NTNvCamera camera;

    private final List<TrainRouteItem> routes;

    private final List<TrainRouteItem> drawnRoutes;

    private final NTTrainRoutePainterHelper painterHelper;

    private final Comparator<TrainRouteItem> lineComparator = new Comparator<TrainRouteItem>() {
        @Override
        public int compare(TrainRouteItem lhs, TrainRouteItem rhs) {
            // Lower priority values sort first; routes with equal priority fall back to rellineId
            // order.
            int ret = lhs.getLineInfo().getPriority() - rhs.getLineInfo().getPriority();
            return ret != 0 ? ret : lhs.getRouteData().getRellineId().compareTo(rhs.getRouteData().getRellineId());
        }
    };

    private Context context;

    private int maxStrokeCount;


    public TrainRouteLayer(Context context, RenderContext renderContext) {
        super(renderContext);

        this.context = context;
        float scaleValue = context.getResources().getDisplayMetrics().density;

        // Density is cast to int before the multiply, so a density of 2.75 gives 2 * 28 = 56; this
        // size sets the tap hit rectangle.
        markerSize = (int) scaleValue * 28;

        camera = new NTNvCamera();

        // routes holds every registered item, while drawnRoutes holds only what the latest draw
        // produced.
        routes = Collections.synchronizedList(new LinkedList<TrainRouteItem>());
        drawnRoutes = Collections.synchronizedList(new LinkedList<TrainRouteItem>());
        painterHelper = new NTTrainRoutePainterHelper(this.context);

        maxStrokeCount = 0;
    }

//---------------------------------------------------------------------------
// 描画
//---------------------------------------------------------------------------

    @Override
    public void update2(GraphicContext gc) {
    }

    @Override
    protected synchronized void drawContent(GraphicContext gl, RenderContext renderContext) {
        //層毎に登録されたデータの描画を行う
        painterHelper.preDraw();

        drawRoutes(gl, renderContext);

        painterHelper.postDraw(gl);
    }

    private void drawRoutes(GraphicContext gl, RenderContext renderContext) {
        // The layer camera is updated only here, so touch handling converts points with the camera
        // of the most recent draw.
        camera.set(renderContext.getProjectionCamera());

        drawnRoutes.clear();
        if (routes.isEmpty()) {
            return;
        }

        try {
            // Collections.sort may throw IllegalArgumentException when it detects a comparator
            // contract violation; the exception is swallowed and drawing continues with the list
            // as it stands.
            Collections.sort(routes, lineComparator);
        } catch (IllegalArgumentException e) {
            // ignore
        }

        Set<TrainRouteItem> drawItems = new HashSet<TrainRouteItem>();
        // Strokes go layer by layer across all routes: with route A having two stroke styles and
        // route B one, the order is A stroke 0, B stroke 0, then A stroke 1.
        for (int strokeIndex = 0; strokeIndex < maxStrokeCount; ++strokeIndex) {
            for (TrainRouteItem item : routes) {
                NTTrainRouteLineInfo lineInfo = item.getLineInfo();
                if (!lineInfo.isVisible()) {
                    continue;
                }
                List<StrokeStyle> strokeStyleList = lineInfo.getStrokeStyleList();
                if (strokeStyleList.size() <= strokeIndex) {
                    continue;
                }
                INTNvGLStrokePainter linePainter = painterHelper.pullPainter(strokeStyleList.get(strokeIndex));
                item.draw(gl, renderContext.getProjectionCamera(), linePainter);
                drawItems.add(item);
            }
        }
        // The set keeps each item once even when it is drawn in several passes, so drawnRoutes
        // does not keep the sorted order.
        drawnRoutes.addAll(drawItems);
    }

//---------------------------------------------------------------------------
// タッチ
//---------------------------------------------------------------------------

    @Override
    protected synchronized boolean handleGesture(TouchState gesture) {
        if (gesture.getAction() != TouchState.TouchType.TOUCH_UP) {
            return false;
        }

        // 空の領域へのタッチは無視する
        if (camera.getSkyRect().contains(gesture.getPoint().x, gesture.getPoint().y)) {
            return false;
        }
        return handleTap(camera.clientToWorld(gesture.getPoint().x, gesture.getPoint().y));
    }

    private boolean handleTap(NTGeoLocation geoLocation) {
        PointF p = new PointF();

        TrainRouteItem nearestItem = null;
        float nearestSqureaDistance = Float.MAX_VALUE;

        RectF hitRect = buildHitRect(geoLocation);
        PointF touchPoint = camera.worldToGround(geoLocation.getLatitudeMillSec(),
                geoLocation.getLongitudeMillSec());
        // Items that are hidden, or were added after the last draw, are missing from drawnRoutes
        // and cannot be tapped.
        if (drawnRoutes.isEmpty()) {
            return false;
        }
        for (TrainRouteItem item : drawnRoutes) {
            if (item != null && item.isClickable()) {
                NTNvLocationSegment hitSegment = item.hitTest(camera, hitRect, 0f, p);
                if (hitSegment == null) {
                    continue;
                }
                float distanceX = touchPoint.x - p.x;
                float distanceY = touchPoint.y - p.y;
                // Squared distance avoids a square root: a touch at (10, 10) and a hit at (13, 14)
                // give 9 + 16 = 25. The strict comparison keeps the earlier item on a tie.
                float squreaDistance = (distanceX * distanceX) + (distanceY * distanceY);
                if (squreaDistance < nearestSqureaDistance) {
                    nearestItem = item;
                    nearestSqureaDistance = squreaDistance;
                }
            }
        }

        if (nearestItem == null) {
            return false;
        }

        nearestItem.onClick();
        return true;
    }

    private RectF buildHitRect(NTGeoLocation geoLocation) {
        double scale = d_2.b(geoLocation,
                camera.getTileZoomLevel(), camera.getTileSize());
        // Half the marker size, multiplied by the d_2.b value for this location and the camera
        // tile zoom, is subtracted from and added to both latitude and longitude.
        double scaledMarkerSize = (markerSize * scale) / 2;

        NTGeoLocation topLeft = new NTGeoLocation(
                geoLocation.getLatitude() - scaledMarkerSize,
                geoLocation.getLongitude() - scaledMarkerSize);
        NTGeoLocation bottomRight = new NTGeoLocation(
                geoLocation.getLatitude() + scaledMarkerSize,
                geoLocation.getLongitude() + scaledMarkerSize);

        PointF tapPoint = camera.worldToGround(topLeft);
        PointF convPoint = camera.worldToGround(bottomRight);

        // Min and max of the projected corners keep the rectangle well ordered, whichever way the
        // projection maps latitude and longitude.
        return new RectF(Math.min(tapPoint.x, convPoint.x),
                Math.min(tapPoint.y, convPoint.y),
                Math.max(tapPoint.x, convPoint.x),
                Math.max(tapPoint.y, convPoint.y));
    }

    public synchronized void addRoutes(List<TrainRouteItem> items) {
        routes.addAll(items);
        for (TrainRouteItem item : items) {
            // maxStrokeCount only grows here: adding items with 2 and 3 stroke styles to an empty
            // layer makes it 3.
            int size = item.getLineInfo().getStrokeStyleList().size();
            if (size > maxStrokeCount) {
                maxStrokeCount = size;
            }
        }
    }

    public synchronized void removeRoutes(List<TrainRouteItem> items) {
        routes.removeAll(items);
        // Recomputed from scratch because removal can lower the maximum. Removing the only 3-style
        // route from routes of 2 and 3 styles leaves 2. An empty list leaves 0, so drawRoutes then
        // makes no passes.
        maxStrokeCount = 0;
        for (TrainRouteItem item : routes) {
            int size = item.getLineInfo().getStrokeStyleList().size();
            if (size > maxStrokeCount) {
                maxStrokeCount = size;
            }
        }
    }

    @Override
    public void onDestroy() {
        painterHelper.dispose(null);
        camera.destroy();
    }

    @Override
    public void onUnload() {
        painterHelper.onUnload();
    }
}
