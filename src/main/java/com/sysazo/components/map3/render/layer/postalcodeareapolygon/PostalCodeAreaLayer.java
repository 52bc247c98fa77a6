/*
 * Keeps a thread-shared list of postal-code area items and, each frame, draws each item's ready
 * polygon figures and then its text label, skipping any label whose screen bounds overlap a label
 * already placed. Items arrive through addItem and removeItem, which request a redraw; drawContent
 * runs renderItems under the same lock. Labels shown in one frame are remembered in visibleItems.
 * The next frame sorts those items first, so they claim their space in the collision filter before
 * the others and the chosen labels stay stable while the map moves. onUnload and onDestroy walk
 * the same list to release figures and clear labels.
 */
package com.sysazo.components.map3.render.layer.postalcodeareapolygon;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.map3.render.manager.postalcodeshapeareapolygon.NTPostalCodeShapeAreaPolygonFigure;
import com.sysazo.components.map3.render.manager.postalcodeshapeareapolygon.tool.NTPostalCodeShapeItem;
import com.sysazo.components.map3.render.ndk.NTNvPolygonReductor;
import com.sysazo.components.map3.util.CollisionFilter;
import com.sysazo.components.map3.util.b_2;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import app.render.gl.GraphicContext;

import app.geom.SizedRect;

import app.eventbus.TouchState;

import app.map.RenderContext;

import app.map.MapCamera;

import typhoon.LocationOverlay;

import layer.BaseLayer;

/**
 * 郵便番号エリア表示用のレイヤー.
 */
public class PostalCodeAreaLayer extends BaseLayer {

    /** ラベルのコリジョンフィルタ */
    private final CollisionFilter labelCollisionFilter;

    /** 前回表示されたアイテムを先頭に並べるための比較器 */
    private final Comparator<NTPostalCodeShapeItem> drawOrderComparator;

    /** NTPostalCodeShapeItemのリスト */
    private final List<NTPostalCodeShapeItem> shapeItems;

    /** 表示可能と判断されたNTPostalCodeShapeItemのリスト（ラベルが重ならないデータ） */
    private final List<NTPostalCodeShapeItem> visibleItems;

    private static final int MAX_ITEM_SIZE = 256;

    public PostalCodeAreaLayer(Context context, RenderContext renderContext, NTNvPolygonReductor reductor,
            b_2 priorityHelper) {
        super(renderContext);

        labelCollisionFilter = new CollisionFilter(MAX_ITEM_SIZE);
        // Reads visibleItems from the previous frame, so it must run before renderItems clears
        // that list; previously shown items compare lower and move to the front, all others
        // compare equal, and because Collections.sort is stable each group keeps its relative
        // order.
        drawOrderComparator = new Comparator<NTPostalCodeShapeItem>() {
            @Override
            public int compare(NTPostalCodeShapeItem lhs, NTPostalCodeShapeItem rhs) {
                if ((visibleItems.contains(lhs)) && (!visibleItems.contains(rhs))) {
                    return -1;
                } else if ((!visibleItems.contains(lhs)) && (visibleItems.contains(rhs))) {
                    return 1;
                }
                return 0;
            }
        };
        // Wrapped in a synchronized list because addItem checks contains without holding this
        // layer's lock; visibleItems is touched only by renderItems and the comparator it runs.
        shapeItems = Collections.synchronizedList(new LinkedList<NTPostalCodeShapeItem>());
        visibleItems = new LinkedList<NTPostalCodeShapeItem>();
    }

    /**
     * アイテムの追加を行います.
     * 
     * @param item 追加するアイテム
     */
    public void addItem(NTPostalCodeShapeItem item) {
        // Null and items already in the list are ignored, so adding twice neither duplicates a
        // label nor triggers a redraw.
        if (item == null) {
            return;
        }
        if (shapeItems.contains(item)) {
            return;
        }

        synchronized (this) {
            shapeItems.add(item);
        }
        requestRedraw();
    }

    /**
     * アイテムの削除を行います.
     * 
     * @param item 削除するアイテム
     */
    public void removeItem(NTPostalCodeShapeItem item) {
        // A redraw is requested only when the item was actually in the list; removing an unknown
        // or null item does nothing.
        synchronized (this) {
            if (!shapeItems.remove(item)) {
                return;
            }
        }
        requestRedraw();
    }

    @Override
    public void update2(final GraphicContext gc) {
    }

    /**
     * Holds the layer lock for the whole frame, so addItem and removeItem wait until drawing
     * finishes.
     */
    @Override
    protected synchronized void drawContent(GraphicContext gc, final RenderContext renderContext) {
        renderItems(gc, renderContext);

    }

    @Override
    protected boolean handleGesture(TouchState touchState) {
        return false;
    }

    @Override
    public synchronized void onUnload() {
        // Releases per-figure resources through onUnload and empties each label overlay; the items
        // themselves stay in the list.
        for (NTPostalCodeShapeItem item : this.shapeItems) {
            for (NTPostalCodeShapeAreaPolygonFigure figure : item.getPolygonList()) {
                figure.onUnload();
            }

            LocationOverlay textLocationTag = item.getTextLocationTag();
            if (textLocationTag != null) {
                textLocationTag.clear();
            }
        }

    }

    @Override
    public synchronized void onDestroy() {
        for (NTPostalCodeShapeItem item : this.shapeItems) {
            for (NTPostalCodeShapeAreaPolygonFigure figure : item.getPolygonList()) {
                ((PostalCodeFigure) figure).destroy();
            }

            LocationOverlay textLocationTag = item.getTextLocationTag();
            if (textLocationTag != null) {
                textLocationTag.clear();
            }
        }
    }

    /**
     * Converts origin-plus-size to edge form: origin (10, 20), width 30, height 40 gives left 10,
     * top 20, right 40, bottom 60.
     */
    private RectF toRectF(final SizedRect rect) {

        final PointF origin = rect.origin;
        final float width = rect.width;
        final float height = rect.height;
        return new RectF(origin.x, origin.y,
                origin.x + width, origin.y + height);
    }

    private void renderItems(GraphicContext gc, final RenderContext renderContext) {
        final MapCamera mapCameraRef = renderContext.getCamera();

        // 屋内の場合は何も表示しない
        if (renderContext.getFloorData().isIndoor()) {
            // Returning here also leaves visibleItems and the collision filter as they were after
            // the last drawn frame.
            return;
        }
        if (shapeItems.isEmpty()) {
            return;
        }

        // Starts each frame with an empty filter so only this frame's labels block one another.
        labelCollisionFilter.clear();
        // If sorting throws IllegalArgumentException, drawing goes on with the list in its current
        // order.
        try {
            Collections.sort(shapeItems, drawOrderComparator);
        } catch (IllegalArgumentException e) {
            // 比較結果に矛盾がある場合は並び替えずに描画する
        }

        // Cleared only after sorting, since the comparator needs the previous frame's set.
        this.visibleItems.clear();

        // All polygons are drawn in a first pass so that every label, drawn in the second pass,
        // lies above every area fill.
        for (NTPostalCodeShapeItem item : shapeItems) {
            List<NTPostalCodeShapeAreaPolygonFigure> polygonList = item.getPolygonList();
            for (PostalCodeFigure polygonFigure : polygonList) {
                // Figures in the REQUEST state are skipped; only READY figures are drawn.
                if (polygonFigure.getFigureDrawState() == PostalCodeFigure.DrawState.READY) {
                    polygonFigure.render(gc, renderContext);
                }
            }
        }

        // 描画
        for (NTPostalCodeShapeItem item : shapeItems) {
            final LocationOverlay locationTag = item.getTextLocationTag();
            if (locationTag != null) {
                // The first label in list order to claim a region wins, and a later label whose
                // bounds overlap it is neither drawn nor recorded; with overlapping items A then
                // B, only A appears and only A is sorted first next frame.
                if (labelCollisionFilter.addIfNoCollision(
                        toRectF(locationTag.getBounds(mapCameraRef)))) {
                    locationTag.draw(gc, renderContext.getCamera());
                    visibleItems.add(item);
                }
            }
        }
    }

}
