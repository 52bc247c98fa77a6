/*
 * Pairs one LocalDate with a list of Coordinate values; neither is checked.
 */
package com.sysazo.travel.data.server.contents

import com.sysazo.travel.data.server.mocha.Coordinate
import java.time.LocalDate

data class LocationLog(
    val date: LocalDate,
    val coords: List<Coordinate>
)
