/*
 * Holds one spot used in collections, with a selection flag and a note, and converts it to and
 * from SpotData. The secondary constructor maps SpotData in, and convertToSpotData maps it back.
 * writeToParcel and Creator store every constructor field in the same order.
 */
package com.sysazo.travel.data.server.contents.collection

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.data.server.contents.Category
import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.contents.PlanArea
import com.sysazo.travel.data.server.contents.Prefecture
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.Image
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.SpotDetail
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.parcelableCreator
/**
 * コレクションで利用するスポット情報を保持するクラス
 * このクラスでは[SpotData]との変換を行う
 */
data class GallaNo constructor(
    var check: Boolean = false,
    val code: String,
    val type: String,
    val name: String,
    val coord: Coordinate,
    @c_2("category_code")
    val categoryCode: String?,
    @c_2("category_name")
    val categoryName: String?,
    @c_2("address_code")
    val addressCode: String,
    @c_2("address_name")
    val addressName: String,
    val area: PlanArea,
    @c_2("image_url")
    val imageUrl: String? = null,
    var note: String? = null,
    val distance: Int? = null
) : Parcelable {

    /**
     * Starts unchecked, with an empty PlanArea and no note. A null type, addressCode or
     * addressName becomes an empty string. The image URL is the first image of the first detail,
     * or null if either list is missing or empty.
     */
    constructor(spotData: SpotData) : this(
        false,
        spotData.spotTypeCode,
        spotData.type.orEmpty(),
        spotData.name.get(),
        spotData.coord,
        spotData.category.code,
        spotData.category.name,
        spotData.addressCode.orEmpty(),
        spotData.addressName?.get().orEmpty(),
        PlanArea(),
        spotData.details?.firstOrNull()?.images?.firstOrNull()?.path,
        distance = spotData.distance
    )

    /**
     * name and addressName fill only the ja slot of MultiLangData, and the prefecture is built
     * from the area's address and name; check and note are dropped.
     */
    fun convertToSpotData() = SpotData(
        code = code,
        name = MultiLangData(ja = name),
        type = type,
        coord = coord,
        category = Category(code = categoryCode, name = categoryName),
        addressCode = addressCode,
        addressName = MultiLangData(ja = addressName),
        details = if (imageUrl.isNullOrEmpty()) {
            // A null or empty imageUrl gives no details at all, not an image with an empty path.
            null
        } else {
            listOf(SpotDetail(images = listOf(Image(path = imageUrl))))
        },
        distance = distance,
        prefecture = Prefecture(area.address, area.name)
    )

    // 選択済を表すフラグ
    var isChecked: Boolean = false

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side without
     * the other misreads every later field; each !! read throws if a null string sits where a
     * non-null field is expected.
     */
    class Creator : Parcelable.Creator<GallaNo> {

        override fun newArray(size: Int): Array<GallaNo?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): GallaNo = GallaNo(
            check = parcel.readInt() != 0,
            code = parcel.readString()!!,
            type = parcel.readString()!!,
            name = parcel.readString()!!,
            coord = parcelableCreator<Coordinate>().createFromParcel(parcel),
            categoryCode = parcel.readString(),
            categoryName = parcel.readString(),
            addressCode = parcel.readString()!!,
            addressName = parcel.readString()!!,
            area = PlanArea.CREATOR.createFromParcel(parcel),
            imageUrl = parcel.readString(),
            note = parcel.readString(),
            distance = if (parcel.readInt() == 0) null else parcel.readInt()
        )
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GallaNo> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (check) 1 else 0)
        out.writeString(code)
        out.writeString(type)
        out.writeString(name)
        coord.writeToParcel(out, flags)
        out.writeString(categoryCode)
        out.writeString(categoryName)
        out.writeString(addressCode)
        out.writeString(addressName)
        area.writeToParcel(out, flags)
        out.writeString(imageUrl)
        out.writeString(note)
        // null の有無を先に書き込む
        if (distance == null) {
            out.writeInt(0)
        } else {
            // For example, a distance of 250 is written as 1 then 250, and createFromParcel reads
            // the 1 as the presence marker before reading 250; a null distance writes only 0.
            out.writeInt(1)
            out.writeInt(distance)
        }
    }
}
