/*
 * Poi is one point of interest in a travel plan, mapped from JSON by Gson and passed between
 * Android components as a hand-written Parcelable. The computed properties spotName, spotType and
 * spotTypeCode derive display and lookup values from the raw fields, and getSpotData converts the
 * object into a SpotData. writeToParcel and the private Parcel constructor must read and write
 * fields in exactly the same order. Each nullable nested value is preceded by a 0/1 presence int,
 * and each list also carries its size, so both sides stay aligned.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.Category
import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.Image
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.SpotDetail
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.parcelableCreator
/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. JSON keys that
 * differ from the property names are mapped through c_2, an import alias of Gson's SerializedName.
 */
data class Poi(var name: Name? = null,
               var coord: Coordinate? = null,
               @c_2("stay_time")
               var stayTime: Int = 0,
               var code: String? = null,
               var type: String? = null,
               @c_2("road_type")
               var roadType: String? = null,
               @c_2("is_reserved")
               var isReserved: Boolean = false,
               @c_2("rsv_id")
               var rsvId: String? = null,
               @c_2("rsv_type")
               var rsvType: String? = null,
               @c_2("is_fixed")
               var isFixed: Boolean = false,
               var memo: String? = null,
               @c_2("address_code")
               var addressCode: String? = null,
               @c_2("address_name")
               var addressName: Name? = null,
               var categories: MutableList<PlanCategory>? = null,
               var images: MutableList<PlanImage>? = null,
               @c_2("opening_hour")
               var openingHour: OpeningHour? = null,
               var affiliate: Affiliate? = null,
               var cost: Int? = null,
               @c_2("edited_name")
               var editedName: String? = null,
               @c_2("user_images")
               var userImages: MutableList<PlanImage>? = null,

               ) : Parcelable {

    /**
     * A user-edited name wins unless it is null or empty. For example, editedName "" with a
     * non-null name falls back to name?.get(), and a null name yields null.
     */
    val spotName: String?
        get() = editedName.takeUnless { it.isNullOrEmpty() } ?: name?.get()

    /**
     * This is recomputed from type on every access, so changing type changes spotType,
     * spotTypeCode and getSpotData together.
     */
    val spotType: SpotDataType
        get() = SpotDataType.fromValue(this.type)

    val spotTypeCode: String
        get() = when (spotType) {
            // SPOT and NODE both identify themselves through code, and a null code becomes "".
            SpotDataType.SPOT, SpotDataType.NODE -> code ?: ""
            // Address spots are keyed by addressCode rather than code.
            SpotDataType.ADDRESS -> addressCode ?: ""
            else -> ""
        }

    /**
     * Reads in writeToParcel order. A leading int of 0 means null, and booleans are ints where any
     * nonzero value is true. A list is read as flag, size, then that many elements. cost is read
     * as a flag followed by its value.
     */
    private constructor(`in`: Parcel) : this(
        if (`in`.readInt() == 0) null else Name.CREATOR.createFromParcel(`in`),
        if (`in`.readInt() == 0) null else parcelableCreator<Coordinate>().createFromParcel(`in`),
        `in`.readInt(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readInt() != 0,
        `in`.readString(),
        `in`.readString(),
        `in`.readInt() != 0,
        `in`.readString(),
        `in`.readString(),
        if (`in`.readInt() == 0) null else Name.CREATOR.createFromParcel(`in`),
        if (`in`.readInt() == 0) null else MutableList(`in`.readInt()) { PlanCategory.CREATOR.createFromParcel(`in`) },
        if (`in`.readInt() == 0) null else MutableList(`in`.readInt()) { PlanImage.CREATOR.createFromParcel(`in`) },
        if (`in`.readInt() == 0) null else OpeningHour.CREATOR.createFromParcel(`in`),
        if (`in`.readInt() == 0) null else Affiliate.CREATOR.createFromParcel(`in`),
        if (`in`.readInt() == 0) null else `in`.readInt(),
        `in`.readString(),
        if (`in`.readInt() == 0) null else MutableList(`in`.readInt()) { PlanImage.CREATOR.createFromParcel(`in`) },
    )

    // Copies nested values by default; list elements and user images are shared with this instance.
    fun deepCopy(name: Name? = this.name?.copy(),
                 coord: Coordinate? = this.coord?.copy(),
                 stayTime: Int = this.stayTime,
                 code: String? = this.code,
                 type: String? = this.type,
                 roadType: String? = this.roadType,
                 isReserved: Boolean = this.isReserved,
                 rsvId: String? = this.rsvId,
                 rsvType: String? = this.rsvType,
                 isFixed: Boolean = this.isFixed,
                 memo: String? = this.memo,
                 addressCode: String? = this.addressCode,
                 addressName: Name? = this.addressName?.copy(),
                 categories: MutableList<PlanCategory>? = this.categories?.toMutableList(),
                 images: MutableList<PlanImage>? = this.images?.toMutableList(),
                 openingHour: OpeningHour? = this.openingHour?.deepCopy(),
                 affiliate: Affiliate? = this.affiliate?.copy(),
                 cost: Int? = this.cost,
                 editedName: String? = this.editedName,
                 userImages: MutableList<PlanImage>? = this.userImages): Poi {
        // Arguments are positional, so their order must match the primary constructor's parameter
        // list.
        return Poi(name, coord, stayTime, code, type, roadType, isReserved, rsvId, rsvType, isFixed, memo,
            addressCode, addressName, categories, images, openingHour, affiliate, cost, editedName, userImages)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun getSpotData(): SpotData {
        // code is filled only for SPOT and nodeId only for NODE, so an ADDRESS spot sends neither
        // and relies on addressCode. Only the Japanese text of name and addressName is carried
        // over. A missing coord becomes a default Coordinate() rather than null. Only the first
        // category is used, so a null or empty list gives a Category of three nulls. details is
        // built only from images, never from userImages, and is null when images is null or empty.
        return SpotData(code = if (spotType == SpotDataType.SPOT) code else null,
            nodeId = if (spotType == SpotDataType.NODE) code else null,
            name = MultiLangData(ja = name?.ja),
            addressCode = addressCode,
            addressName = MultiLangData(ja = addressName?.ja),
            coord = coord ?: Coordinate(),
            category = Category(
                categories?.firstOrNull()?.code,
                categories?.firstOrNull()?.name?.get(),
                categories?.firstOrNull()?.level
            ),
            type = type,
            details = if (!images.isNullOrEmpty()) listOf(SpotDetail(images?.map { Image(it.url) })) else null,
            editedName = editedName
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag first: 0 means nothing follows, and 1 means the nested object's own fields
        // follow.
        if (name == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The ?. here only satisfies the compiler, because a var property cannot be smart-cast
            // after the null check.
            name?.writeToParcel(dest, flags)
        }
        if (coord == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            coord?.writeToParcel(dest, flags)
        }
        dest.writeInt(stayTime)
        dest.writeString(code)
        dest.writeString(type)
        dest.writeString(roadType)
        dest.writeInt(if (isReserved) 1 else 0)
        dest.writeString(rsvId)
        dest.writeString(rsvType)
        dest.writeInt(if (isFixed) 1 else 0)
        dest.writeString(memo)
        dest.writeString(addressCode)
        if (addressName == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            addressName?.writeToParcel(dest, flags)
        }
        if (categories == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The size is written before the elements so that the reader can build
            // MutableList(size) and consume exactly that many entries.
            dest.writeInt(categories!!.size)
            for (i in 0..<categories!!.size) {
                categories!![i].writeToParcel(dest, flags)
            }
        }
        if (images == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(images!!.size)
            for (i in 0..<images!!.size) {
                images!![i].writeToParcel(dest, flags)
            }
        }
        if (openingHour == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            openingHour?.writeToParcel(dest, flags)
        }
        if (affiliate == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            affiliate?.writeToParcel(dest, flags)
        }
        // A nullable Int cannot go through writeInt alone, so a presence flag separates null from
        // 0.
        if (cost == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(cost!!)
        }
        // editedName sits between cost and userImages, mirroring its position in the constructor.
        dest.writeString(editedName)
        // userImages uses the same flag, size and elements layout as categories and images.
        if (userImages == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(userImages!!.size)
            for (i in 0..<userImages!!.size) {
                userImages!![i].writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Poi> {
            override fun createFromParcel(parcel: Parcel): Poi {
                return Poi(parcel)
            }

            // The array starts with every slot null, and the framework fills it.
            override fun newArray(size: Int): Array<Poi?> {
                return arrayOfNulls(size)
            }
        }
    }
}
