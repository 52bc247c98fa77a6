/*
 * Holds a list of string codes for each of thirteen named categories, read by
 * kotlinx.serialization from structured input.
 */
package com.sysazo.travel.data.config.entity

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the thirteen keys is missing from the
 * input.
 */
@Serializable
data class GenreCode(
    val traveling: List<String>,
    val leisure: List<String>,
    val nature: List<String>,
    val gourmet: List<String>,
    val nightlife: List<String>,
    val art: List<String>,
    val shopping: List<String>,
    val event: List<String>,
    val hotel: List<String>,
    val hotspring: List<String>,
    val tips: List<String>,
    val station: List<String>,
    val airport: List<String>
)
