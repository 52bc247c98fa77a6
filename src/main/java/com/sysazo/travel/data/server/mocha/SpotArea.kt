/*
 * Describes a spot area with its level, code, names, region, image links, address and a
 * Coordinate. Its clone gives each copy its own Coordinate, so editing one copy's coord leaves the
 * other untouched.
 */
package com.sysazo.travel.data.server.mocha

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2
data class SpotArea(
    var level: Int = Int.MIN_VALUE,
    var id: String? = null,
    var code: String? = null,
    var name: String? = null,
    var region: String? = null,
    var image: String? = null,
    @field:c_2("image_light")
    var imageLight: String? = null,
    @field:c_2("image_small")
    var imageSmall: String? = null,
    var coord: Coordinate? = Coordinate(),
    var address: String? = null
) : Serializable, Cloneable {

    public override fun clone(): SpotArea {
        var clone: SpotArea? = null
        try {
            val copied = super.clone() as SpotArea
            clone = copied

            // super.clone copies fields shallowly, so without this step the clone and the original
            // would share one Coordinate instance.
            this.coord?.let {
                copied.coord = it.clone()
            }
        } catch (e: CloneNotSupportedException) {
        }

        return clone!!
    }

    companion object {
        private const val serialVersionUID = 1642754329269592708L
    }
}
