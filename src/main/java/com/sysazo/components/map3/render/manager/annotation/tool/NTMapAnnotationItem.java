/*
 * Holds the annotation objects of one region in three lists: note labels, mark items and one-way
 * positions. Callers fill the lists through the add methods and read them back through the
 * getters, and a refresh flag travels with them. The getters return the internal lists themselves,
 * so changes made through them reach this holder. dispose releases the GL resources of labels and
 * marks and then empties all three lists, so the holder can be refilled afterward.
 */
package com.sysazo.components.map3.render.manager.annotation.tool;

import map.mark.MarkAnnotationItem;

import map.annotation.AnnotationItem;

import annotation.IconAnnotation;

import java.util.LinkedList;
import java.util.List;

import app.render.gl.GraphicContext;

import navigation.MapPosition;

import app.bitmap.TextureSprite2;

public class NTMapAnnotationItem {

    private LinkedList<AnnotationItem> mNoteLabelList = new LinkedList<AnnotationItem>();
    private LinkedList<MarkAnnotationItem> mMarkItemList = new LinkedList<MarkAnnotationItem>();
    private LinkedList<MapPosition> mOnewayItemList = new LinkedList<MapPosition>();

    private boolean mIsRefresh = false;

    /**
     * Appends in order and keeps duplicates; a null argument makes addAll throw
     * NullPointerException.
     */
    public void addMarkItemList(List<MarkAnnotationItem> itemList) {
        mMarkItemList.addAll(itemList);
    }

    public void addNoteLabelList(List<AnnotationItem> itemList) {
        mNoteLabelList.addAll(itemList);
    }

    public void addOneWayItemList(List<MapPosition> itemList) {
        mOnewayItemList.addAll(itemList);
    }

    public void dispose(GraphicContext glContext) {
        for (AnnotationItem item : mNoteLabelList) {
            // A label whose data is an IconAnnotation owns a separate icon sprite, which is
            // released before the label itself.
            if (item.getData() instanceof IconAnnotation) {
                IconAnnotation iconAnnotation = (IconAnnotation) item.getData();
                final TextureSprite2 icon = iconAnnotation.getIcon();
                if (icon != null) {
                    icon.release(glContext);
                }
            }
            item.release(glContext);
        }
        mNoteLabelList.clear();
        for (MarkAnnotationItem item : mMarkItemList) {
            item.release(glContext);
        }
        mMarkItemList.clear();
        // One-way entries are plain positions with no GL resources, so they are only cleared.
        mOnewayItemList.clear();
    }

    public LinkedList<MarkAnnotationItem> getMarkItemList() {
        return mMarkItemList;
    }

    public LinkedList<AnnotationItem> getNoteLabelList() {
        return mNoteLabelList;
    }

    public LinkedList<MapPosition> getOnewayItemList() {
        return mOnewayItemList;
    }

    public boolean isRefresh() {
        return mIsRefresh;
    }

    public void setIsRefresh(boolean isRefresh) {
        mIsRefresh = isRefresh;
    }

}
