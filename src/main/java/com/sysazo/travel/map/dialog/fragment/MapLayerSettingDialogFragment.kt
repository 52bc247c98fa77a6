/*
 * Shows an alert dialog where the user picks a map layer, and applies the choice only when the
 * user confirms. The set button reads the layer checked in the inflated layout, passes it to the
 * map state controller, dismisses the dialog and logs a tap event. Destroying the view without
 * that button having been pressed logs a cancel event instead. isPositive is the flag shared
 * between the two paths.
 */
package com.sysazo.travel.map.dialog.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.sysazo.travel.R
import com.sysazo.travel.map.MapDataType.MapLayer
import com.sysazo.travel.map.dialog.view.MapLayerSettingLayout

/**
 * Dialog to select the map layer.
 */
class MapLayerSettingDialogFragment : AbstractMapDialogFragment() {

    /**
     * Set only in the set-button handler and read in onDestroyView to tell a confirm from a
     * cancel.
     */
    private var isPositive = false

    private fun changeMapLayer(layer: MapLayer) {
        mapContext?.mapStateController?.changeMapLayerType(layer)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The safe cast yields null if the inflated root is not a MapLayerSettingLayout; every
        // later use goes through safe calls, so the dialog is still built.
        val layout = LayoutInflater.from(mapContext).inflate(R.layout.dialog_map_layer_setting, null) as? MapLayerSettingLayout
        layout?.init(mapContext)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.map_layer_dialog_title)
        builder.setView(layout)
        builder.setPositiveButton(R.string.cmn_set) { _, _ ->
            isPositive = true
            // With a null layout or no selected layer, nothing is changed or logged here, but
            // isPositive is already true, so no cancel event is sent either.
            layout?.selectedMapLayer?.let { mapLayer: MapLayer ->
                changeMapLayer(mapLayer)
                eventLogRepository.sendEvent(R.string.td_category_map_layer, R.string.td_action_map_layer_tap, eventLogRepository.getString(mapLayer.titleId))
            }
        }
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!isPositive) {
            eventLogRepository.sendEvent(R.string.td_category_map_layer, R.string.td_action_cancel, null)
        }
    }

    companion object {
        fun newInstance(): MapLayerSettingDialogFragment {
            return MapLayerSettingDialogFragment()
        }
    }
}
