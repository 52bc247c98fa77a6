/*
 * A keyword chip with a required name; the area code and label id default to null.
 */
package com.sysazo.travel.data.local

data class ArticleKeywordChip(
    val areaCode: String? = null,
    val labelId: String? = null,
    val name: String
)
