/*
 * Selects which restriction types are drawn; by default every RestrictionType value is included.
 */
package com.sysazo.components.map3.render.manager.roadregulation

import callout.TrafficTypes.RestrictionType

data class NTRoadRegulationDrawFilter(
    val regulationTypes: Set<RestrictionType> = RestrictionType.values().toSet()
)
