/*
 * Wraps a nullable list of interested tags, which defaults to null.
 */
package com.sysazo.travel.data.server.contents.dalrorel.interested

data class DalroRelInterestedTagList(
    var items: List<DalroRelInterestedTag>? = null
)
