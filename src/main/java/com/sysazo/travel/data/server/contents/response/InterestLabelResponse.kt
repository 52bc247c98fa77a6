/*
 * Response carrying a nullable list of interest labels, defaulting to null.
 */
package com.sysazo.travel.data.server.contents.response

import com.sysazo.travel.data.server.contents.InterestLabel

data class InterestLabelResponse(
    @JvmField
    var items: List<InterestLabel>? = null,
) : AbstractContentsResponse()
