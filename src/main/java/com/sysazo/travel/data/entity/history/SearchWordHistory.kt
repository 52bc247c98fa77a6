/*
 * Pairs a search word with when it was recorded, defaulting to construction time.
 */
package com.sysazo.travel.data.entity.history

import java.time.OffsetDateTime

data class SearchWordHistory(
    var word: String,
    var registerDateTime: OffsetDateTime = OffsetDateTime.now()
)
