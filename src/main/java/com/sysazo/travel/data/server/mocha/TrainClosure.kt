/*
 * Holds a closure entry: id, time, multilingual status and condition, and a link, the last three
 * defaulting to empty objects; Java-serializable under a fixed version ID.
 */
package com.sysazo.travel.data.server.mocha

import com.sysazo.travel.data.server.contents.MultiLangData
import java.io.Serializable

data class TrainClosure(
    var id: String? = null,
    var time: String? = null,
    var status: MultiLangData = MultiLangData(),
    @JvmField
    var condition: MultiLangData = MultiLangData(),
    var link: Link = Link()
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -4245554548737582904L
    }

}
