/*
 * Holds a label/value row with an optional id that can be parcelled, serialized or cloned. Unlike
 * the data classes in this package, it compares by identity.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
class DetailText(

    var label: String? = null,
    var value: String? = null,
    var id: String? = null
) : Serializable, Parcelable, Cloneable {

    public override fun clone(): DetailText {
        try {
            // The safe cast falls back to an empty DetailText, so clone never returns null.
            return super.clone() as? DetailText ?: DetailText()
        } catch (e: CloneNotSupportedException) {
        }
        return DetailText()
    }

    companion object {
        private val serialVersionUID = -2808656044359545929L
    }
}
