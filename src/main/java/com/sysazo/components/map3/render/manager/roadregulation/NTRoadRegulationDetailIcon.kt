package com.sysazo.components.map3.render.manager.roadregulation

/**
 * An icon image used instead of the regulation's own for the regulations with a given value
 * (for example one weight limit).
 */
class NTRoadRegulationDetailIcon(
    val imageResource: Int,
    private val regulationValue: String,
) {
    fun isTarget(data: NTRoadRegulationData?): Boolean = data?.regulationValue == regulationValue
}
