/*
 * Holds a destination's id and name; only name is exposed as a raw Java field, while id keeps its
 * getter and setter.
 */
package com.sysazo.travel.data.server.mocha

import java.io.Serializable

/**
* {
*  "id": "foo_bar_id",
*  "name": "foo_bar_section",
* }
*/
data class Destination(

    var id: String? = null,
    @JvmField
    var name: String? = null
) : Serializable {

    companion object {
        private val serialVersionUID = -1298119759845759280L
    }

}
