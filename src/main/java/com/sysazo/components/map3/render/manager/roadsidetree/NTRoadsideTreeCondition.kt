package com.sysazo.components.map3.render.manager.roadsidetree

import android.content.Context
import app.map.overlay.FloatRange
import callout.TrafficTypes

/**
 * Settings of the roadside tree layer: whether it shows, at which zooms, and the asset path of
 * the 3D model of each tree style.
 */
class NTRoadsideTreeCondition(
    val context: Context?,
    treeModelMap: Map<TrafficTypes.RoadsideTreeStyle, String>,
) {
    interface NTOnRoadsideTreeStatusChangeListener {
        fun onChangeStatus(shouldCacheClear: Boolean)
    }

    private var listener: NTOnRoadsideTreeStatusChangeListener? = null

    val treeModelMap: Map<TrafficTypes.RoadsideTreeStyle, String> = HashMap(treeModelMap)

    var isVisible = true
        set(value) {
            if (field == value) return
            field = value
            listener?.onChangeStatus(false)
        }

    var zoomRange: FloatRange? = null
        set(value) {
            field = value?.let { FloatRange(it) }
            listener?.onChangeStatus(false)
        }

    fun isValidZoom(zoomLevel: Float): Boolean = zoomRange?.contains(zoomLevel) ?: true

    fun setOnStatusChangeListener(listener: NTOnRoadsideTreeStatusChangeListener?) {
        this.listener = listener
    }
}
