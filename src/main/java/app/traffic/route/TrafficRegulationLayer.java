/*
 * Map layer that draws traffic regulation segments held in registered SegmentBucketIndex groups.
 * Each drawContent switches the camera to perspective projection and draws ordinary roads, then
 * express roads, or only the grade chosen by setRoadType. For one grade, drawRoadType gathers that
 * grade's bucket from every group, derives a stroke width from the fractional zoom level and the
 * width parameters, and renders every bucket once per painter of that grade. Groups, painters and
 * the grade filter are changed through synchronized methods that share the layer's lock with
 * drawing.
 */
package app.traffic.route;

import android.content.Context;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import callout.TrafficTypes.RoadGrade;
import layer.BaseLayer;

public class TrafficRegulationLayer extends BaseLayer {

    /** 道路種別ごとのバケットを持つインデックスの集合. */
    private final Set<SegmentBucketIndex> segmentGroups;

    /**
     * Scratch list reused by drawRoadType: filled with one grade's buckets, drawn, then cleared,
     * so it is empty between calls.
     */
    private List<RoadSegmentBucket> segmentBuckets;

    /**
     * Painters for ORDINARY, and for any grade other than EXPRESS passed to drawRoadType.
     */
    private List<INTNvGLStrokePainter> ordinaryPainters;

    /**
     * Painters for EXPRESS; an empty list makes drawBuckets draw nothing for that grade.
     */
    private List<INTNvGLStrokePainter> expressPainters;

    /**
     * Null draws both grades; ORDINARY or EXPRESS draws only that grade, and any other value draws
     * neither.
     */
    private RoadGrade roadType;

    /**
     * Width at a whole zoom level and the extra width per full zoom step, for ordinary and express
     * roads; both start at 0 until setWidthParams.
     */
    private float ordinaryBaseWidth;
    private float ordinaryScale;
    private float expressBaseWidth;
    private float expressScale;

    private Context context;

    public TrafficRegulationLayer(Context context, RenderContext context2) {
        super(context2);
        this.context = context;

        segmentGroups = new HashSet<>();
        ordinaryPainters = new ArrayList<>();
        expressPainters = new ArrayList<>();
        segmentBuckets = new ArrayList<>();
    }

    @Override
    public void onUnload() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void update2(GraphicContext graphicContext) {
        // do nothing.
    }

    @Override
    protected synchronized void drawContent(GraphicContext graphicContext, RenderContext context2) {

        final NTNvProjectionCamera camera = context2.getCamera();
        // Perspective projection is set once, before either grade is drawn.
        camera.setProjectionPerspective();
        // Ordinary roads are rendered before express ones in the same frame.
        if (roadType == null || roadType == RoadGrade.ORDINARY) {
            drawRoadType(graphicContext, camera, RoadGrade.ORDINARY);
        }

        if (roadType == null || roadType == RoadGrade.EXPRESS) {
            drawRoadType(graphicContext, camera, RoadGrade.EXPRESS);
        }

    }

    @Override
    protected boolean handleGesture(TouchState touchState) {
        // Touches are never consumed by this layer.
        return false;
    }

    public synchronized void addSegmentGroup(SegmentBucketIndex group) {
        // Null groups are ignored, and the Set keeps the same group from being registered twice.
        if (group == null) return;

        segmentGroups.add(group);
    }

    public synchronized void drawRoadType(GraphicContext graphicContext, NTNvProjectionCamera camera, final RoadGrade grade) {
        // Groups without a bucket for this grade return null and are skipped, so the list holds
        // only real buckets.
        for (SegmentBucketIndex segmentBucketIndex : segmentGroups) {
            final RoadSegmentBucket bucket = segmentBucketIndex.getBucket(grade);
            if (bucket != null) {
                segmentBuckets.add(bucket);
            }
        }

        // Fractional part of the tile zoom level, e.g. 14.25 gives 0.25.
        final float zoomDecimal = camera.getTileZoomLevel() - (int) camera.getTileZoomLevel();

        final List<INTNvGLStrokePainter> painterList;
        final float baseWidth, widthScale;
        if (grade == RoadGrade.EXPRESS) {
            painterList = expressPainters;
            baseWidth = expressBaseWidth;
            widthScale = expressScale;
        } else {
            painterList = ordinaryPainters;
            baseWidth = ordinaryBaseWidth;
            widthScale = ordinaryScale;
        }
        // Width grows linearly within a zoom level: base 4 and scale 2 at zoom 14.25 give 4 + 0.25
        // * 2 = 4.5.
        float width = baseWidth + zoomDecimal * widthScale;
        drawBuckets(graphicContext, camera, segmentBuckets, painterList, width);
        // Cleared after drawing so the next grade, or the next frame, starts from an empty list.
        segmentBuckets.clear();
    }

    /**
     * Returns false without drawing when there are no painters or no buckets; otherwise the
     * painter loop is outermost, so one painter strokes every bucket before the next painter
     * starts. drawRoadType ignores the return value.
     */
    private boolean drawBuckets(GraphicContext graphicContext, NTNvProjectionCamera camera, List<RoadSegmentBucket> buckets,
                                List<INTNvGLStrokePainter> painters, float width) {
        if (painters == null || painters.isEmpty() || buckets.isEmpty()) return false;
        for (INTNvGLStrokePainter painter : painters) {
            for (RoadSegmentBucket bucket : buckets) {
                // drawRoadType never adds null buckets, so this only matters for other callers.
                if (bucket == null) {
                    continue;
                }
                bucket.draw(graphicContext, camera, painter, width);
            }
        }
        return true;
    }

    public synchronized void removeSegmentGroup(SegmentBucketIndex group) {
        if (group == null) return;

        // Removal only stops drawing the group; its buckets are not released here.
        segmentGroups.remove(group);
    }

    /**
     * The new values apply from the next drawRoadType call.
     */
    public void setWidthParams(float ordinaryBaseWidth, float ordinaryScale,
                               float expressBaseWidth, float expressScale) {
        this.ordinaryBaseWidth = ordinaryBaseWidth;
        this.ordinaryScale = ordinaryScale;
        this.expressBaseWidth = expressBaseWidth;
        this.expressScale = expressScale;
    }

    /**
     * Copies the list's contents, so later changes to the caller's list do not reach drawing; a
     * null list throws from addAll.
     */
    public synchronized void setOrdinaryPainters(final List<INTNvGLStrokePainter> painterList) {
        ordinaryPainters.clear();
        ordinaryPainters.addAll(painterList);
    }

    /**
     * Same copy rule as setOrdinaryPainters, for the express painter list.
     */
    public synchronized void setExpressPainters(final List<INTNvGLStrokePainter> painterList) {
        expressPainters.clear();
        expressPainters.addAll(painterList);
    }

    /**
     * Takes effect at the next drawContent.
     */
    public synchronized void setRoadType(RoadGrade grade) {
        roadType = grade;
    }

}
