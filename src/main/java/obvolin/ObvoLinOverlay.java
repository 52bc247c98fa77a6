/*
 * A map layer that draws line figures from registered items and turns taps on them into click
 * callbacks. Each frame, drawContent copies the projection camera and keeps only visible line
 * infos, sorted by priority. For each line info it collects every item's segment group, draws the
 * groups with that info's stroke painters, and records the drawn groups in visibleSegments.
 * handleGesture later hit-tests only those recorded groups with the copied camera, so taps match
 * what was last drawn. Painter sets are created per line info when items are added, and destroyed
 * when a frame finds no segments for them.
 */
package obvolin;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.manager.obvolin.NTObvoLinLineInfo;
import com.sysazo.components.map3.render.manager.obvolin.type.NTObvoLinItem;
import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import layer.BaseLayer;

public class ObvoLinOverlay extends BaseLayer {

    private final Set<NTObvoLinItem> figureItems;
    private final Map<NTObvoLinLineInfo, StrokePainterSet> strokePainterSets;
    private final List<NTObvoLinLineInfo> visibleLineInfos;
    private final List<FigureSegmentGroup> itemSegments;
    /**
     * Holds the groups actually drawn in the last rebuilt frame; these are the only candidates for
     * click hit tests.
     */
    private final List<FigureSegmentGroup> visibleSegments;
    private Context context;
    private NTNvCamera camera;
    /**
     * Side of the square touch area in pixels, equal to 28 density-independent pixels; at density
     * 2.0 this is 56.
     */
    private int touchSize;
    /**
     * Orders line infos by ascending priority, so lower priority values are drawn first.
     */
    private final Comparator<NTObvoLinLineInfo> lineInfoComparator = new Comparator<NTObvoLinLineInfo>() {
        public int compare(NTObvoLinLineInfo item1, NTObvoLinLineInfo item2) {
            return item1.getPriority() - item2.getPriority();
        }
    };

    public ObvoLinOverlay(final Context context, RenderContext renderContext) {
        super(renderContext);
        this.context = context;
        this.figureItems = new HashSet<NTObvoLinItem>();
        this.strokePainterSets = new LinkedHashMap<NTObvoLinLineInfo, StrokePainterSet>();
        this.visibleLineInfos = new ArrayList<NTObvoLinLineInfo>();
        this.itemSegments = new ArrayList<FigureSegmentGroup>();
        this.visibleSegments = new ArrayList<FigureSegmentGroup>();
        final float density = context.getResources().getDisplayMetrics().density;
        this.touchSize = (int) (density * 28.0f);
        this.camera = new NTNvCamera();
    }

    @Override
    public void update2(GraphicContext graphicContext) {

    }

    /**
     * Builds the ground-space touch rectangle around a tap. touchSize is multiplied by the factor
     * from the utility call to get a side length. Half of that side is subtracted from and added
     * to both latitude and longitude, and both corners are projected to ground coordinates. Taking
     * the min and max per axis keeps the RectF ordered even if the projection flips an axis.
     */
    private RectF toTouchRect(NTGeoLocation pos) {
        double scale = com.sysazo.components.map3.util.d_2.b(pos, this.camera.getTileZoomLevel(), this.camera.getTileSize());
        double gridSize = touchSize * scale;
        double halfSize = gridSize / 2.0;
        NTGeoLocation s = new NTGeoLocation(pos.getLatitude() - halfSize, pos.getLongitude() - halfSize);
        NTGeoLocation e = new NTGeoLocation(pos.getLatitude() + halfSize, pos.getLongitude() + halfSize);
        PointF ps = camera.worldToGround(s);
        PointF pe = camera.worldToGround(e);
        return new RectF(Math.min(ps.x, pe.x), Math.min(ps.y, pe.y), Math.max(ps.x, pe.x), Math.max(ps.y, pe.y));
    }

    /**
     * 線分群を渡されたペイントで描画します.
     */
    private boolean renderSegments(GraphicContext graphicContext, NTNvProjectionCamera camera, List<FigureSegmentGroup> figureSegments, List<INTNvGLStrokePainter> strokePainters) {
        // Returns false without drawing when there are no painters or no groups, which keeps those
        // groups out of visibleSegments. Painters form the outer loop, so each stroke layer is
        // drawn over every group before the next painter starts.
        if (strokePainters != null && !strokePainters.isEmpty() && !figureSegments.isEmpty()) {
            for (INTNvGLStrokePainter strokePainter : strokePainters) {
                for (FigureSegmentGroup segments : figureSegments) {
                    segments.render(graphicContext, camera, strokePainter);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 各々の線が押下された地理座標とマッチングを行い押下されたか通知します
     */
    private boolean dispatchClick(NTGeoLocation ntGeoLocation) {
        // Among visible groups reporting a hit inside the touch rectangle, the one whose hit point
        // lies nearest the tap in ground coordinates wins; squared distances are enough for the
        // comparison. The strict comparison keeps the earlier group on a tie. The hit point is
        // truncated to integers before it is converted back to a geographic location for the
        // listener.
        RectF rect = toTouchRect(ntGeoLocation);
        PointF gndB = camera.worldToGround(ntGeoLocation.getLatitudeMillSec(), ntGeoLocation.getLongitudeMillSec());
        ClickableSegment clickTarget = null;
        PointF clickGnd = null;
        float minSqDist = Float.MAX_VALUE;
        for (FigureSegmentGroup lineGroup : visibleSegments) {
            if (lineGroup.isVisible()) {
                PointF hitPosition = new PointF();
                ClickableSegment clickable = lineGroup.intersectsSegment(this.camera, rect, 0, hitPosition);
                if (clickable != null) {
                    float dx = gndB.x - hitPosition.x;
                    float dy = gndB.y - hitPosition.y;
                    float sqdist = dx * dx + dy * dy;
                    if (sqdist < minSqDist) {
                        clickGnd = hitPosition;
                        clickTarget = clickable;
                        minSqDist = sqdist;
                    }
                }
            }
        }
        boolean clicked = false;
        if (clickTarget != null) {
            clicked = true;
            if (clickGnd != null) {
                clickTarget.notifyClick(camera.groundToWorld((int) clickGnd.x, (int) clickGnd.y));
            }
        }
        return clicked;
    }


    /**
     * Copies the renderer's camera, so touch handling between frames uses the view of the last
     * draw.
     */
    private void updateCamera(RenderContext renderContext) {
        camera.set(renderContext.getProjectionCamera());
    }

    @Override
    protected synchronized void drawContent(GraphicContext graphicContext, RenderContext renderContext) {
        updateCamera(renderContext);
        NTNvProjectionCamera projectionCamera = renderContext.getProjectionCamera();
        projectionCamera.setProjectionPerspective();
        // Nothing is rebuilt when there are neither items nor painter sets.
        if (!(figureItems.isEmpty() && strokePainterSets.isEmpty())) {
            visibleLineInfos.clear();
            visibleLineInfos.addAll(strokePainterSets.keySet());

            visibleSegments.clear();

            // 表示対象判定
            Iterator<NTObvoLinLineInfo> visibleCandEor = visibleLineInfos.iterator();
            while (visibleCandEor.hasNext()) {
                NTObvoLinLineInfo lineInfo = visibleCandEor.next();
                if (!lineInfo.isVisible()) {
                    visibleCandEor.remove();
                }
            }

            // 描画順でソートを行う
            try {
                // Collections.sort is stable, so line infos with equal priority keep the order in
                // which they were first registered.
                Collections.sort(visibleLineInfos, lineInfoComparator);
            } catch (IllegalArgumentException e) {
                // ソートに失敗した場合はそのままの順で描画する
            }

            // 全FigureItemから該当する線情報の線分を収集
            for (NTObvoLinLineInfo figureInfo : visibleLineInfos) {
                itemSegments.clear();
                for (NTObvoLinItem figureItem : figureItems) {
                    FigureSegmentGroup lineGroup = figureItem.getMultiSegment(figureInfo);
                    if (lineGroup != null) itemSegments.add(lineGroup);
                }

                // Removing from strokePainterSets is allowed here because the loop iterates
                // visibleLineInfos, not the map's keys. A later addFigureItem carrying this line
                // info creates a fresh painter set.
                if (itemSegments.isEmpty()) {
                    // 線分がないので該当ペイントは不要
                    StrokePainterSet strokePainterSet = strokePainterSets.remove(figureInfo);
                    for (INTNvGLStrokePainter painter : strokePainterSet.getStrokePainters()) {
                        painter.destroy(graphicContext);
                    }

                } else {
                    // 線を描画
                    StrokePainterSet strokePainterSet = strokePainterSets.get(figureInfo);
                    // If the line info's style tag no longer equals the tag the painters were
                    // built from, the old painters are destroyed and replaced before drawing.
                    if (!strokePainterSet.getStyleTag().equals(figureInfo.getStrokeStyleTag())) {
                        strokePainterSet.destroyPainters(graphicContext);
                        strokePainterSet = StrokePainterSet.create(figureInfo);
                        strokePainterSets.put(figureInfo, strokePainterSet);
                    }

                    List<INTNvGLStrokePainter> strokePainters = strokePainterSet.getStrokePainters();
                    // Only groups that were actually drawn become click candidates.
                    if (renderSegments(graphicContext, projectionCamera, itemSegments, strokePainters)) {
                        visibleSegments.addAll(itemSegments);
                    }
                }

                itemSegments.clear();
            }
        }
    }

    /**
     * Only a touch-up on an enabled layer, outside the camera's sky area, is treated as a click.
     * The screen point is converted to a world location, and dispatchClick's result tells whether
     * the gesture was consumed.
     */
    @Override
    protected synchronized boolean handleGesture(TouchState touchState) {
        if (!isEnabled()) return false;
        if (touchState.getAction() != TouchState.TouchType.TOUCH_UP) return false;
        RectF skyRect = camera.getSkyRect();
        if (skyRect.contains(touchState.getPoint().x, touchState.getPoint().y)) return false;
        if (touchState.getAction() == TouchState.TouchType.TOUCH_UP) {
            PointF touchPoint = touchState.getPoint();
            NTGeoLocation clickGeoLocation = camera.clientToWorld(touchPoint.x, touchPoint.y);
            return dispatchClick(clickGeoLocation);
        }
        return false;
    }


    /**
     * FigureItemを登録します.
     */
    public synchronized void addFigureItem(NTObvoLinItem obvoLinItem) {
        figureItems.add(obvoLinItem);
        for (NTObvoLinLineInfo figureLineInfo : obvoLinItem.getLineInfoList()) {
            // 線情報ごとのペイントを登録
            if (!strokePainterSets.containsKey(figureLineInfo)) {
                strokePainterSets.put(figureLineInfo, StrokePainterSet.create(figureLineInfo));
            }
        }
    }

    @Override
    public void onDestroy() {
        for (StrokePainterSet painterSet : strokePainterSets.values()) {
            painterSet.destroyPainters(null);
        }
        camera.destroy();
    }

    @Override
    public synchronized void onUnload() {
        for (StrokePainterSet painterSet : strokePainterSets.values()) {
            painterSet.unload();
        }
    }

    /**
     * FigureItemを削除します.
     */
    public synchronized void removeFigureItem(NTObvoLinItem obvoLinItem) {
        figureItems.remove(obvoLinItem);
    }
}
