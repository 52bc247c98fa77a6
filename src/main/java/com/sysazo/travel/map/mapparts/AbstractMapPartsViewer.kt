/*
 * Base FrameLayout for map part viewers that holds one inflated parts layout and leaves layout
 * switching to subclasses; both convenience methods route to the abstract two-argument
 * changeLayout.
 */
package com.sysazo.travel.map.mapparts

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.manager.MapPartsManager
import com.sysazo.travel.map.mapparts.layout.map.parts.AbstractMapPartsLayout

abstract class AbstractMapPartsViewer(protected var mapContext: MapContext) : FrameLayout(mapContext) {

    /**
     * Must stay above the init block, because initializers and init blocks run in source order and
     * the block uses it.
     */
    protected var inflater: LayoutInflater = LayoutInflater.from(mapContext)
    protected var mapPartsLayout: AbstractMapPartsLayout?

    abstract fun getDefaultMapPartsType(): MapPartsManager.MapPartsType
    val mapPartsType: MapPartsManager.MapPartsType
        get() = mapPartsLayout?.mapPartsType ?: MapPartsManager.MapPartsType.NONE

    init {
        // Inflated without a parent; the safe cast leaves the field null if the root is not an
        // AbstractMapPartsLayout.
        mapPartsLayout = inflater.inflate(MapPartsManager.MapPartsType.NONE.layoutId, null) as? AbstractMapPartsLayout
    }

    abstract fun init()
    abstract fun initMapParts(mapPartsLayout: AbstractMapPartsLayout?)
    abstract fun changeLayout(mapPartsType: MapPartsManager.MapPartsType, isChangingOrientation: Boolean)

    fun changeLayout(mapPartsType: MapPartsManager.MapPartsType) {
        changeLayout(mapPartsType, false)
    }

    fun changeOrientation() {
        // With no layout held this returns unchanged; otherwise the current type is applied again.
        val mapPartsType = mapPartsLayout?.mapPartsType ?: return
        changeLayout(mapPartsType)
    }
}
