/*
 * Holds an optional image URL and name, and either may be null.
 */
package com.sysazo.travel.data.server.contents.dalrorel

data class DalroRelProvider(
    val imageUrl: String? = null,
    val name: String? = null
)
