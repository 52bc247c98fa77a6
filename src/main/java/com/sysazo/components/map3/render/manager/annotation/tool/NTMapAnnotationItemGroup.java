/*
 * Groups per-region annotation holders in a map keyed by region. Adding a holder for a region
 * already present replaces the earlier holder without disposing it. The list getters build fresh
 * lists on each call by concatenating every holder's lists in the map's iteration order. dispose
 * and setIsRefresh pass through to every holder. isRefresh reports true only when all holders are
 * flagged, and also when the group is empty.
 */
package com.sysazo.components.map3.render.manager.annotation.tool;

import map.mark.MarkAnnotationItem;

import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;

import map.annotation.AnnotationItem;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import app.render.gl.GraphicContext;

import navigation.MapPosition;

public class NTMapAnnotationItemGroup {

    private Map<NTMapRegion, NTMapAnnotationItem> mAnnotationItemMap;

    public NTMapAnnotationItemGroup() {
        mAnnotationItemMap = new HashMap<NTMapRegion, NTMapAnnotationItem>();
    }

    public void addAnnotationItem(NTMapRegion region, NTMapAnnotationItem item) {
        mAnnotationItemMap.put(region, item);
    }

    /**
     * Disposes the holders but keeps them in the map, so later getters return empty lists for
     * those regions.
     */
    public void dispose(GraphicContext glContext) {
        for (NTMapAnnotationItem item : mAnnotationItemMap.values()) {
            item.dispose(glContext);
        }
    }

    public LinkedList<MarkAnnotationItem> getMarkItemList() {
        LinkedList<MarkAnnotationItem> markItemList = new LinkedList<MarkAnnotationItem>();
        for (NTMapAnnotationItem annotationItem : mAnnotationItemMap.values()) {
            markItemList.addAll(annotationItem.getMarkItemList());
        }
        return markItemList;
    }

    public LinkedList<AnnotationItem> getNoteLabelList() {
        LinkedList<AnnotationItem> noteLabelList = new LinkedList<AnnotationItem>();
        for (NTMapAnnotationItem annotationItem : mAnnotationItemMap.values()) {
            noteLabelList.addAll(annotationItem.getNoteLabelList());
        }
        return noteLabelList;
    }

    public LinkedList<MapPosition> getOnewayItemList() {
        LinkedList<MapPosition> onewayItemList = new LinkedList<MapPosition>();
        for (NTMapAnnotationItem annotationItem : mAnnotationItemMap.values()) {
            onewayItemList.addAll(annotationItem.getOnewayItemList());
        }
        return onewayItemList;
    }

    /**
     * Returns the map's live key-set view, so removing a region through it also removes its
     * holder.
     */
    public Set<NTMapRegion> getRegionSet() {
        return mAnnotationItemMap.keySet();
    }

    public boolean isRefresh() {
        for (NTMapAnnotationItem annotationItem : mAnnotationItemMap.values()) {
            // A single holder that is not refreshed makes the whole group report false; e.g.
            // holders flagged true, true, false give false.
            if (annotationItem.isRefresh() == false) {
                return false;
            }
        }
        return true;
    }

    public void setIsRefresh(boolean refresh) {
        for (NTMapAnnotationItem annotationItem : mAnnotationItemMap.values()) {
            annotationItem.setIsRefresh(refresh);
        }
    }

}
