/*
 * Generic response wrapping a required, non-null items list of any type.
 */
package com.sysazo.travel.data.server.contents.response

import kotlinx.serialization.Serializable

@Serializable
data class ListItemResponseModel<T:Any>(
    val items: List<T>,
) : AbstractContentsResponse()
