/*
 * Holds a link's id, color and multi-language name; the fixed serialVersionUID keeps
 * Java-serialized forms compatible when the class changes.
 */
package com.sysazo.travel.data.server.mocha

import com.sysazo.travel.data.server.contents.MultiLangData
import java.io.Serializable

data class Link(
        var id: String? = null,
        var name: MultiLangData? = null,
        var color: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = -4599764505430923161L
    }
}
