/*
 * Holds the drawing objects for one postal-code shape: a list of area polygon figures, an optional
 * text overlay, and a redraw flag that callers set and read. getPolygonList hands out the live
 * list, so callers see and can change the same instance that addPolygon and addPolygonList append
 * to. dispose destroys every figure, empties the list and removes the text overlay from the given
 * graphic context.
 */
package com.sysazo.components.map3.render.manager.postalcodeshapeareapolygon.tool;

import android.content.Context;

import typhoon.TextOverlay;

import com.sysazo.components.map3.render.manager.postalcodeshapeareapolygon.NTPostalCodeShapeAreaPolygonFigure;

import java.util.LinkedList;
import java.util.List;

import app.render.gl.GraphicContext;

public class NTPostalCodeShapeItem {

    /**
     * 領域彩色(Polygon)リスト.
     */
    private final LinkedList<NTPostalCodeShapeAreaPolygonFigure> mPolygonList = new LinkedList<>();

    /**
     * Null until setTextLocationTag is called; dispose checks for null before removing it from the
     * graphic context.
     */
    private TextOverlay mTextLocationTag = null;
    /**
     * Starts false and changes only through setIsRefresh.
     */
    private boolean mIsRefresh = false;

    public NTPostalCodeShapeItem(Context context) {
    }

    /**
     * 領域の描画情報のリストを取得.
     *
     * @return 領域の描画情報のリスト.
     */
    public LinkedList<NTPostalCodeShapeAreaPolygonFigure> getPolygonList() {
        return mPolygonList;
    }

    /**
     * 領域内のText情報を取得.
     *
     * @return 領域内のText情報.
     */
    public TextOverlay getTextLocationTag() {
        return mTextLocationTag;
    }

    /**
     * @return 再描画が必要かフラグ.
     */
    public boolean isRefresh() {
        return mIsRefresh;
    }

    /**
     * 再描画が必要か設定.
     *
     * @param isRefresh true:必要/false:不要.
     */
    public void setIsRefresh(boolean isRefresh) {
        mIsRefresh = isRefresh;
    }

    /**
     * 描画オブジェクトの追加.
     *
     * @param polygon 領域.
     */
    public void addPolygon(NTPostalCodeShapeAreaPolygonFigure polygon) {
        mPolygonList.add(polygon);
    }

    /**
     * 描画オブジェクトの追加.
     *
     * @param list 描画オブジェクトリスト.
     */
    public void addPolygonList(List<NTPostalCodeShapeAreaPolygonFigure> list) {
        mPolygonList.addAll(list);
    }

    public void setTextLocationTag(TextOverlay textLocationTag) {
        mTextLocationTag = textLocationTag;
    }

    /**
     * 描画オブジェクトの破棄.
     */
    public void dispose(GraphicContext gc) {
        for (NTPostalCodeShapeAreaPolygonFigure figure : mPolygonList) {
            figure.destroy();
        }
        // Clearing after the destroy loop leaves an empty list, so a second dispose call finds no
        // figures to destroy again.
        mPolygonList.clear();

        if (mTextLocationTag != null) {
            mTextLocationTag.removeFrom(gc);
        }
    }
}
