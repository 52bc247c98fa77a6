/*
 * Fills a radio group with one button per MapLayer value and tracks which layer is checked. init
 * must run after inflation, and it does nothing when the context has no map state controller. Each
 * button takes its id, title and right-hand image from its layer. A change listener maps the
 * checked id back to a layer. The controller's current layer is then checked, so the selection
 * starts from the live map state.
 */
package com.sysazo.travel.map.dialog.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.MapDataType.MapLayer
import com.sysazo.travel.map.state.MapStateController

class MapLayerSettingLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Read by the dialog when the user confirms, and writable only from inside this layout.
     */
    var selectedMapLayer: MapLayer? = null
        private set

    private fun initMapLayerSetting(controller: MapStateController) {
        // Throws if the inflated layout has no map_layer_group child.
        val group = findViewById<RadioGroup>(R.id.map_layer_group)!!

        MapLayer.values().forEach { mapLayer ->
            val button = LayoutInflater.from(context).inflate(R.layout.map_layer_radio_button, null) as? RadioButton
            button?.let {
                it.id = mapLayer.id
                it.setText(mapLayer.titleId)
                it.setCompoundDrawablesWithIntrinsicBounds(0, 0, mapLayer.imageId, 0)
                it.layoutParams = RadioGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            group.addView(button)
        }

        // Any id other than congestion or typhoon, including -1 when the group is cleared, maps to
        // NORMAL.
        group.setOnCheckedChangeListener { _, checkedId ->
            selectedMapLayer = when (checkedId) {
                R.id.map_layer_congestion -> MapLayer.CONGESTION
                R.id.map_layer_typhoon -> MapLayer.TYPHOON
                else -> MapLayer.NORMAL
            }
        }

        // The listener is registered before the check below, so that check runs it and re-derives
        // the value from the checked id; for example, a null layer here leads to map_layer_normal
        // and then NORMAL.
        selectedMapLayer = controller.getMapLayer()

        group.check(when (selectedMapLayer) {
            MapLayer.CONGESTION -> R.id.map_layer_congestion
            MapLayer.TYPHOON -> R.id.map_layer_typhoon
            else -> R.id.map_layer_normal
        })
    }

    fun init(mapContext: MapContext?) {
        mapContext?.mapStateController?.let { initMapLayerSetting(it) }
    }
}
