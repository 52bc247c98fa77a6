/*
 * Models one endpoint of a route as read from server JSON and passes it between Android components
 * through a hand-written Parcel format. writeToParcel and CREATOR.createFromParcel must handle
 * fields in the same order: name, coord, type, nodeId, nodeTypes. Each nullable nested object is
 * preceded by an int presence flag. spotData turns the spot into a SpotData view.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.contents.plan.Name
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

data class RouteSpot(
    var name: Name? = null,
    var coord: Coordinate? = null,
    var type: String? = null,
    @SerializedName("node_id") var nodeId: String? = null,
    @SerializedName("node_types") var nodeTypes: MutableList<String> = arrayListOf()
) : Serializable, Parcelable {

    /**
     * A new SpotData is built on each access. A missing coord becomes a default Coordinate, and
     * only the Japanese text of name is carried over, so other languages are dropped.
     */
    val spotData: SpotData
        get() {
            return SpotData(
                nodeId = nodeId,
                coord = coord ?: Coordinate(),
                name = MultiLangData(ja = name?.ja),
                type = type
            )

        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val name = this.name
        // Writes 0 for null, or 1 followed by the Name's own fields, so the reader knows whether
        // to call Name.CREATOR.
        if (name == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            name.writeToParcel(dest, flags)
        }

        val coord = this.coord
        if (coord == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            coord.writeToParcel(dest, flags)
        }

        dest.writeString(this.type)
        dest.writeString(this.nodeId)
        // nodeTypes is declared non-null, so a list is always written here, which lets
        // createFromParcel unwrap it with !!.
        dest.writeStringList(this.nodeTypes)
    }

    companion object {
        private const val serialVersionUID = -980402162672117322L

        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteSpot> {
            override fun createFromParcel(source: Parcel): RouteSpot {
                return RouteSpot(
                    name = if (source.readInt() == 0) null else Name.CREATOR.createFromParcel(source),
                    coord = if (source.readInt() == 0) null else parcelableCreator<Coordinate>().createFromParcel(
                        source
                    ),
                    type = source.readString(),
                    nodeId = source.readString(),
                    nodeTypes = source.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<RouteSpot?> {
                return arrayOfNulls(size)
            }
        }
    }
}
