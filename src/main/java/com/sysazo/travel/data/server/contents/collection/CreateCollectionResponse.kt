/*
 * Gson response body for a created collection, holding the new collection's id read from the
 * collection_id key.
 */
package com.sysazo.travel.data.server.contents.collection

import com.sysazo.travel.data.server.contents.response.AbstractContentsResponse
import com.google.gson.annotations.SerializedName as c_2
data class CreateCollectionResponse(
        @c_2("collection_id")
        val collectionId: String
) : AbstractContentsResponse()
