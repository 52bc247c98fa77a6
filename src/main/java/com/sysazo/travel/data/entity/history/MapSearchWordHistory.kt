/*
 * Pairs a map search word with the time it was recorded, which defaults to the moment of
 * construction.
 */
package com.sysazo.travel.data.entity.history

import java.time.OffsetDateTime

data class MapSearchWordHistory(
    var word: String,
    var registerDateTime: OffsetDateTime = OffsetDateTime.now()
)
