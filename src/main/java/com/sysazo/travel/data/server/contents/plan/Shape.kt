/*
 * Holds nullable route shape strings, points and an error.
 */
package com.sysazo.travel.data.server.contents.plan

data class Shape(
    var shapes: List<String>? = null,
    var points: List<Poi>? = null,
    var error: Error? = null
)
