/*
 * Holds attribution text for a data source, with name exposed as a plain Java field through
 * @JvmField.
 */
package com.sysazo.travel.data.server.mocha

import java.io.Serializable

/**
* {
*  "name": "バスの現在位置：ZENRIN",
* }
*/
data class Credit(

    @JvmField
    var name: String? = null
) : Serializable, Cloneable {

    public override fun clone(): Credit {
        var credit: Credit? = null
        try {
            // The class implements Cloneable, so this cast succeeds and credit is non-null by the
            // time of the !! below.
            credit = super.clone() as Credit
        } catch (e: CloneNotSupportedException) {
        }
        return credit!!
    }

    companion object {
        private val serialVersionUID = -8894000400206343553L
    }

}
