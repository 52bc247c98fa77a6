/*
 * Collects spot labels and group markers added from other threads, and each frame decides which
 * labels fit, draws them and the group markers in a 2D pass, and records what was drawn. Callers
 * fill labelsBuffer and groupsBuffer through the synchronized add and remove methods. drawContent
 * copies them into per-frame lists and moves members of groups outside their zoom range into the
 * single-label list. drawLabels orders labels by reduction order, enables those that pass the
 * overlap check, registers enabled ones in the reductor, then draws them in draw order. The
 * visible lists serve touch handling and nearby-spot queries, and labels that fade call onHidden
 * to request another frame.
 */
package app.map.spot;

import android.graphics.RectF;

import com.sysazo.components.map3.render.manager.mapspot.data.NTMapSpotData;
import com.sysazo.components.map3.render.ndk.NTNvPolygonReductor;

import app.eventbus.TouchState;
import app.geom.Point2F;
import app.map.MapCamera;
import app.map.RenderContext;
import app.render.gl.BlendFactor;
import app.render.gl.GraphicContext;
import callout.TrafficTypes;
import layer.BaseLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class LetteringLayer extends BaseLayer implements SpotLabel.OnLabelHideListener {

    /**
     * ラベル描画キュー
     */
    private List<SpotLabel> labelsBuffer;

    /**
     * Per-frame working list filled from labelsBuffer plus members of out-of-range groups, and
     * emptied at the end of each drawContent.
     */
    private List<SpotLabel> labelsToDraw;

    /**
     * Labels whose draw returned true in the last frame, kept in draw order. Hit testing and
     * findSpotsNear read it under this list's own lock.
     */
    private List<SpotLabel> visibleLabels;

    private List<SpotGroupLabel> groupsToDraw;

    /**
     * グルーピングキュー
     */
    private List<SpotGroupLabel> groupsBuffer;

    /**
     * Groups drawn in the last frame with the smallest member count first, so the last entry is
     * the one painted on top.
     */
    private List<SpotGroupLabel> visibleGroups;

    /**
     * スポットレタリング用のリダクタ
     */
    private final NTNvPolygonReductor reductor;

    /**
     * Supplied by the caller and never cleared here, so in OVERLAP_WITH_ANNOTATION mode any space
     * already registered in it counts against labels. onDestroy does not destroy it.
     */
    private final NTNvPolygonReductor annotationReductor;

    /**
     * Null until setReductionMode is called, and overlaps switches on it, so it must be set before
     * the first frame that has labels.
     */
    private TrafficTypes.AnnotationOverlap reductionMode;

    /**
     * Labels are painted in this order, so later ones cover earlier ones. ALONG_ROUTE comes after
     * OFF_ROUTE, higher priority after lower, and larger screen y after smaller. Example:
     * priorities 1 and 3 with the same route state paint the priority-3 label last.
     */
    private static final Comparator<SpotLabel> drawOrder = new Comparator<SpotLabel>() {

        @Override
        public int compare(SpotLabel l1, SpotLabel l2) {

            // Only the OFF_ROUTE/ALONG_ROUTE pair is ordered by route state; a DEFAULT label
            // against either falls through to priority.
            if (l1.getRouteState() == TrafficTypes.RouteMode.OFF_ROUTE && l2.getRouteState() == TrafficTypes.RouteMode.ALONG_ROUTE) {
                return -1;
            }
            if (l1.getRouteState() == TrafficTypes.RouteMode.ALONG_ROUTE && l2.getRouteState() == TrafficTypes.RouteMode.OFF_ROUTE) {
                return 1;
            }
            if (l1.getPriority() < l2.getPriority()) {
                return -1;
            }
            if (l1.getPriority() > l2.getPriority()) {
                return 1;
            }
            if (l1.getScreenPoint().y < l2.getScreenPoint().y) {
                return -1;
            }
            if (l1.getScreenPoint().y > l2.getScreenPoint().y) {
                return 1;
            }
            return 0;
        }
    };

    /**
     * Not static because it reads visibleLabels. It decides which label claims space first:
     * ALONG_ROUTE before OFF_ROUTE, then higher priority first. Among equal priorities, a label
     * drawn last frame wins over one that was not.
     */
    private final Comparator<SpotLabel> reductionOrder = new Comparator<SpotLabel>() {
        @Override
        public int compare(SpotLabel l1, SpotLabel l2) {

            if (l1.getRouteState() == TrafficTypes.RouteMode.ALONG_ROUTE && l2.getRouteState() == TrafficTypes.RouteMode.OFF_ROUTE) {
                return -1;
            }
            if (l1.getRouteState() == TrafficTypes.RouteMode.OFF_ROUTE && l2.getRouteState() == TrafficTypes.RouteMode.ALONG_ROUTE) {
                return 1;
            }
            if (l1.getPriority() == l2.getPriority()) {
                // visibleLabels still holds the previous frame's result here, because drawLabels
                // sorts before it clears that list.
                if (visibleLabels.contains(l1) && !visibleLabels.contains(l2)) {
                    return -1;
                }
                if (!visibleLabels.contains(l1) && visibleLabels.contains(l2)) {
                    return 1;
                }
                return 0;
            }
            if (l1.getPriority() > l2.getPriority()) {
                return -1;
            }
            if (l1.getPriority() < l2.getPriority()) {
                return 1;
            }
            return 0;
        }
    };

    /**
     * Ascending member count, so the largest group is painted last and, since hit testing walks
     * visibleGroups backwards, is tested first.
     */
    private static final Comparator<SpotGroupLabel> groupSizeOrder = new Comparator<SpotGroupLabel>() {

        @Override
        public int compare(SpotGroupLabel l1, SpotGroupLabel l2) {

            int s1 = l1.getMembers().size();
            int s2 = l2.getMembers().size();
            if (s1 < s2) {
                return -1;
            }
            if (s1 > s2) {
                return 1;
            }
            return 0;
        }
    };

    public LetteringLayer(RenderContext rc, NTNvPolygonReductor annotationReductor) {
        super(rc);
        this.annotationReductor = annotationReductor;
        reductor = new NTNvPolygonReductor();

        // Synchronized wrappers because the visible lists are read by hit testing and spot queries
        // outside the layer's own lock.
        labelsBuffer = Collections.synchronizedList(new ArrayList<SpotLabel>());
        labelsToDraw = Collections.synchronizedList(new ArrayList<SpotLabel>());
        visibleLabels = Collections.synchronizedList(new ArrayList<SpotLabel>());

        groupsBuffer = Collections.synchronizedList(new ArrayList<SpotGroupLabel>());
        groupsToDraw = Collections.synchronizedList(new ArrayList<SpotGroupLabel>());
        visibleGroups = Collections.synchronizedList(new ArrayList<SpotGroupLabel>());
    }

    @Override
    public void update2(GraphicContext gc) {
    }

    @Override
    public void onUnload() {
    }

    @Override
    public void onDestroy() {
        reductor.destroy();
    }

    /**
     * グラフィック生成前に渡されるラベルリスト
     *
     * @param list ラベルリスト
     */
    public synchronized void addLabels(List<SpotLabel> list) {
        // Labels start disabled with this layer as their hide listener. They stay undrawn until a
        // drawLabels pass enables them.
        labelsBuffer.addAll(list);
        // 各ラベルに非表示リスナを登録
        for (SpotLabel label : list) {
            label.setHideListener(this);
            label.setEnabled(false);
        }
    }

    public synchronized void removeLabels(List<SpotLabel> list) {
        // リスナ解除
        for (SpotLabel label : list) {
            label.setHideListener(null);
        }
        labelsBuffer.removeAll(list);
    }

    public synchronized void addGroups(List<SpotGroupLabel> list) {
        groupsBuffer.addAll(list);
    }

    public synchronized void removeGroups(List<SpotGroupLabel> list) {
        // removeAll matches through SpotGroupLabel.equals, so any group with the same location and
        // members is removed.
        groupsBuffer.removeAll(list);
    }

    @Override
    protected boolean handleGesture(TouchState state) {
        // Groups are tested before single labels, each list from its last drawn entry backwards,
        // so the topmost item takes the touch and the search stops at the first hit.
        synchronized (visibleGroups) {
            ListIterator<SpotGroupLabel> it = visibleGroups.listIterator(visibleGroups.size());
            while (it.hasPrevious()) {
                SpotGroupLabel label = it.previous();
                if (label.hitTest(state)) {
                    return true;
                }
            }
        }
        synchronized (visibleLabels) {
            ListIterator<SpotLabel> it = visibleLabels.listIterator(visibleLabels.size());
            while (it.hasPrevious()) {
                SpotLabel label = it.previous();
                if (label.hitTest(state)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 重なり判定
     *
     * @param bounds 領域
     * @return true:重なっている
     */
    private boolean overlaps(NTNvPolygonReductor reductor, RectF bounds) {

        // NONE, or any other mode, never reports an overlap. Both overlap modes count the
        // rectangle as overlapping when the reductor reports no space for it.
        switch (reductionMode) {
            case OVERLAP_WITH_ANNOTATION:
            case OVERLAP:
                return !reductor.isSpace(bounds.left, bounds.top, bounds.right, bounds.bottom);
            case NONE:
            default:
                return false;
        }
    }

    /**
     * メインの描画処理
     *
     * @param gc グラフィックコンテキスト
     * @param rc 描画コンテキスト
     */
    @Override
    protected synchronized void drawContent(GraphicContext gc, RenderContext rc) {

        MapCamera camera = rc.getCamera();
        // Labels are positioned in screen coordinates, so the projection is switched to 2D here
        // and back to perspective at the end.
        camera.setProjectionOrtho2D();

        // Alpha blending lets faded labels show through. The end of the method restores ONE,
        // ONE_MINUS_SRC_ALPHA.
        gc.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);

        labelsToDraw.addAll(labelsBuffer);
        groupsToDraw.addAll(groupsBuffer);

        // ズーム範囲のチェック
        for (SpotGroupLabel label : groupsBuffer) {
            // The loop walks groupsBuffer while removing from the separate groupsToDraw copy, so
            // the removal does not disturb iteration.
            if (!label.isInZoomRange(camera.getTileZoomLevel())) {
                // 対象外の場合単独ラベルとして表示
                labelsToDraw.addAll(label.getMembers());
                groupsToDraw.remove(label);
            }
        }

        // 単独ラベル描画
        drawLabels(gc, rc, labelsToDraw);
        // グルーピングラベル描画
        drawGroups(gc, rc, groupsToDraw);

        // Both working lists are emptied so the next frame starts only from the buffers.
        labelsToDraw.clear();
        groupsToDraw.clear();

        gc.setBlendFunc(BlendFactor.ONE, BlendFactor.ONE_MINUS_SRC_ALPHA);
        camera.setProjectionPerspective();
    }

    /**
     * 単独ラベル描画
     *
     * @param gc     グラフィックコンテキスト
     * @param rc     描画コンテキスト
     * @param labels ラベルリスト
     */
    private void drawLabels(GraphicContext gc, RenderContext rc, List<SpotLabel> labels) {
        synchronized (visibleLabels) {
            // With no labels, clearing visibleLabels makes hit tests and findSpotsNear find
            // nothing.
            if (labels.isEmpty()) {
                visibleLabels.clear();
                return;
            }
            // 計算用リダクタ
            NTNvPolygonReductor reductor;
            // The annotation reductor is used without clearing, so annotation space blocks labels.
            // The layer's own reductor starts empty each frame.
            if (reductionMode == TrafficTypes.AnnotationOverlap.OVERLAP_WITH_ANNOTATION) {
                reductor = this.annotationReductor;
            } else {
                reductor = this.reductor;
                reductor.clear();
            }

            if (reductionMode != TrafficTypes.AnnotationOverlap.NONE) {
                // 優先度上位の重なり判定用
                try {
                    // If the sort throws IllegalArgumentException, it is swallowed and the labels
                    // keep whatever order the list then holds.
                    Collections.sort(labels, reductionOrder);
                } catch (IllegalArgumentException ignore) {
                }
            }

            visibleLabels.clear();

            // overlaps() takes a free label's space in the reductor as it tests it, so a label that
            // overlaps one before it in reduction order is disabled. The loop after it registers
            // the addition labels of the enabled ones.
            for (SpotLabel label : labels) {
                // 描画領域を生成
                RectF bb = label.computeBounds(rc.getCamera(), label.getModifier());
                // The result only sets the enabled flag. A label that becomes disabled is not
                // dropped but fades out in SpotLabel.draw over later frames.
                if (overlaps(reductor, bb)) {
                    // ラベル競合なので描画しない
                    label.setEnabled(false);
                } else {
                    label.setEnabled(true);
                }
            }
            for (SpotLabel label : labels) {
                if (label.isEnabled()) {
                    // 領域を登録
                    label.addToReductor(reductor);
                }
            }
            // 描画順にソート
            try {
                // Sorted again because the overlap pass needs claim order but painting needs
                // back-to-front order.
                Collections.sort(labels, drawOrder);
            } catch (IllegalArgumentException ignore) {
            }

            for (SpotLabel label : labels) {
                // draw returns false for faded, fading, off-screen or out-of-zoom labels, so only
                // enabled labels that were drawn become hit-testable.
                if (label.draw(gc, rc)) {
                    // 描画したラベル
                    visibleLabels.add(label);
                }
            }
        }
    }

    /**
     * グルーピングラベルとマーカーの描画
     *
     * @param gc     グラフィックコンテキスト
     * @param rc     描画コンテキスト
     * @param groups ラベルリスト
     */
    private void drawGroups(GraphicContext gc, RenderContext rc, List<SpotGroupLabel> groups) {
        synchronized (visibleGroups) {
            if (groups.isEmpty()) {
                visibleGroups.clear();
                return;
            }
            try {
                Collections.sort(groups, groupSizeOrder);
            } catch (IllegalArgumentException ignore) {
            }

            visibleGroups.clear();

            // Every group is drawn and recorded; no overlap test applies to groups.
            for (SpotGroupLabel group : groups) {
                group.drawGroup(gc, rc);
                visibleGroups.add(group);
            }
        }
    }

    @Override
    public void onHidden() {
        // Labels call this on each fade step, so frames keep being requested until the fade
        // finishes.
        requestRedraw();
    }

    /**
     * Compares squared distances, so no square root is needed. Example: radius 10 gives r = 100,
     * and a label 6 right and 8 down has distance squared 100, not below r, so it is excluded.
     * Only labels drawn in the last frame are searched.
     */
    public List<NTMapSpotData> findSpotsNear(float x, float y, float radius) {
        List<NTMapSpotData> ret = new ArrayList<>();
        float r = radius * radius;

        synchronized (visibleLabels) {
            for (SpotLabel label : visibleLabels) {
                Point2F pos = label.getScreenPoint();
                if (pos.distanceSquaredTo(x, y) < r) {
                    ret.add(label.getSpot());
                }
            }
        }
        return ret;
    }

    /**
     * 重なり許可モードを設定.
     */
    public void setReductionMode(TrafficTypes.AnnotationOverlap mode) {
        reductionMode = mode;
    }
}
