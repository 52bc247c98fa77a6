/*
 * One tag; its id, text and selection flag all default to null.
 */
package com.sysazo.travel.data.server.contents.dalrorel.interested

data class DalroRelInterestedTag(
    var id: String? = null,
    var text: String? = null,
    var isSelected: Boolean? = null
)
