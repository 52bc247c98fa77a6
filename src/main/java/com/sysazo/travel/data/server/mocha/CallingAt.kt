/*
 * Holds one stop a route calls at, read from JSON like the sample above. The snake_case keys map
 * onto camelCase fields through the c_2 annotation, and every field is nullable with a null
 * default.
 */
package com.sysazo.travel.data.server.mocha

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2
/**
* {
*  "node_id": "20642710",
*  "name": "座間",
*  "coord": {
*     "lat": 35.48473815966924,
*     "lon": 139.40744557374692
*     },
*  "from_time": "21:53",
*  "to_time": "21:53"
* }
*/
data class CallingAt(

    @field:c_2("node_id")
    var nodeId: String? = null,
    var name: String? = null,
    var coord: Coordinate? = null,
    @field:c_2("from_time")
    var fromTime: String? = null,
    @field:c_2("to_time")
    var toTime: String? = null
) : Serializable {

    companion object {
        /**
         * Java serialization compares this value when reading, so changing it makes previously
         * serialized instances unreadable.
         */
        private val serialVersionUID = 8724534793502802651L
    }

}
