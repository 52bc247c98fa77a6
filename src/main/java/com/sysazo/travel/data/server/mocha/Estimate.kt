/*
 * Holds a single taxi fare estimate, which defaults to 0.
 */
package com.sysazo.travel.data.server.mocha

import java.io.Serializable

/**
* {
*  "taxi": 12140,
* }
*/
data class Estimate(

    var taxi: Int = 0
) : Serializable {

    companion object {
        private val serialVersionUID = 8265423009332529464L
    }

}
