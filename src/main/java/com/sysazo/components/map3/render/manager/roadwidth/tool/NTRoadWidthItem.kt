/*
 * Collects road width labels and multi-segment groups into two lists. The add methods and destroy
 * are synchronized on the instance. The getters return the backing lists themselves without taking
 * that lock, so later adds and clears show up in any list a caller already holds.
 */
package com.sysazo.components.map3.render.manager.roadwidth.tool

import map.label.RoadWidthLabel
import roadwidth.RoadWidthGroup

class NTRoadWidthItem {

    private val mutableRoadWidthLabelList = mutableListOf<RoadWidthLabel>()
    private val mutableRoadWidthMultiSegmentList = mutableListOf<RoadWidthGroup>()

    @Synchronized
    fun addRoadWidthLabel(label: RoadWidthLabel) {
        mutableRoadWidthLabelList.add(label)
    }

    @Synchronized
    fun addRoadWidthLabelList(labelList: List<RoadWidthLabel>) {
        mutableRoadWidthLabelList.addAll(labelList)
    }

    @Synchronized
    fun addRoadWidthMultiSegment(multiSegment: RoadWidthGroup) {
        mutableRoadWidthMultiSegmentList.add(multiSegment)
    }

    @Synchronized
    fun addRoadWidthMultiSegmentList(multiSegmentList: List<RoadWidthGroup>) {
        mutableRoadWidthMultiSegmentList.addAll(multiSegmentList)
    }

    @Synchronized
    fun destroy() {
        mutableRoadWidthLabelList.clear()
        mutableRoadWidthMultiSegmentList.clear()
    }

    fun getRoadWidthLabelList(): MutableList<RoadWidthLabel> {
        return mutableRoadWidthLabelList
    }

    fun getRoadWidthMultiSegmentList(): MutableList<RoadWidthGroup> {
        return mutableRoadWidthMultiSegmentList
    }
}
