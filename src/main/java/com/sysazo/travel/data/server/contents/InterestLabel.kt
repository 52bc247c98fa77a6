/*
 * Models an interest label, possibly holding nested child labels, that Gson fills from snake_case
 * keys and that travels through Android Parcels. writeToParcel and the Parcel constructor must
 * keep the same field order, because Parcel reads are positional.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

data class InterestLabel(
    @JvmField var id: String,
    @JvmField val name: String,
    @JvmField @c_2("image_url") val imageUrl: String,
    @JvmField @c_2("child_ids") val childIds: String? = null,
    @JvmField @c_2("category_codes") val categoryCodes: String? = null,
    @JvmField val tag: String? = null,
    @JvmField val children: List<InterestLabel>? = null,
    val nameResId: Int? = null
) : Serializable, Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them. The first three use !!, so a
     * null id, name or imageUrl in the Parcel throws. A 0 flag yields null children or nameResId
     * without reading further.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else ArrayList<InterestLabel>().apply {
            // Each child is rebuilt recursively through CREATOR, so children nested to any depth
            // round-trip. For example, two children read a count of 2, then two full child blocks.
            repeat(source.readInt()) {
                add(InterestLabel.CREATOR.createFromParcel(source))
            }
        },
        if (source.readInt() == 0) null else source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(id)
        writeString(name)
        writeString(imageUrl)
        writeString(childIds)
        writeString(categoryCodes)
        writeString(tag)
        // The 0/1 presence flag lets the reader tell a null list from an empty one. An empty list
        // writes 1, then 0.
        if (children == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(children.size)
            children.forEach { parcelable -> parcelable.writeToParcel(this, flags) }
        }
        if (nameResId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(nameResId)
        }
    }

    companion object {
        private const val serialVersionUID: Long = 453416404937774984L

        @JvmField
        val CREATOR: Parcelable.Creator<InterestLabel> = object : Parcelable.Creator<InterestLabel> {
            override fun createFromParcel(source: Parcel): InterestLabel = InterestLabel(source)
            override fun newArray(size: Int): Array<InterestLabel?> = arrayOfNulls(size)
        }
    }
}
