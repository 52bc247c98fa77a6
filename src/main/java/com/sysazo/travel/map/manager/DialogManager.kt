/*
 * Creates and shows map dialogs by type. showDialog builds the fragment for the given
 * MapDialogType, sets the map fragment as its target and shows it tagged with the type's name. It
 * returns null without showing anything when the map fragment or its fragment manager is missing.
 */
package com.sysazo.travel.map.manager

import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.dialog.MapDialogType
import com.sysazo.travel.map.dialog.fragment.AbstractMapDialogFragment
import com.sysazo.travel.map.dialog.fragment.GpsInvalidityDialogFragment
import com.sysazo.travel.map.dialog.fragment.MapLayerSettingDialogFragment

class DialogManager(mapContext: MapContext) : AbstractManager(mapContext) {

    override fun init() {}

    override fun restore() {}

    /**
     * The when is used as an expression over the enum, so each new MapDialogType needs a branch
     * here before the code compiles.
     */
    private fun createDialog(type: MapDialogType): AbstractMapDialogFragment =
            when (type) {
                MapDialogType.MAP_LAYER -> MapLayerSettingDialogFragment.newInstance()
                MapDialogType.GPS_INVALIDITY -> GpsInvalidityDialogFragment.newInstance()
            }

    fun showDialog(dialogType: MapDialogType): AbstractMapDialogFragment? {
        val manager = mapContext.mapFragment?.fragmentManager ?: return null
        return createDialog(dialogType).apply {
            // The type's ordinal serves as the request code, so the map fragment can tell which
            // dialog type a result came from.
            setTargetFragment(mapContext.mapFragment, dialogType.ordinal)
            show(manager, dialogType.toString())
        }
    }
}
