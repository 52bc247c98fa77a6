/*
 * Immutable record holding a single string id, exposed as a plain Java field.
 */
package com.sysazo.travel.data.entity.saved

data class SavedArticle(
    @JvmField
    val id: String
)
