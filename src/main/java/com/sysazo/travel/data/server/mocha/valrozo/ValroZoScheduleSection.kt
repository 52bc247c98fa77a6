/*
 * Holds one schedule section, parsed from JSON using Gson's field names and passed between Android
 * components by hand-written Parcel code. The secondary constructor reads fields in exactly the
 * order writeToParcel writes them, so adding, removing or moving a field means changing both in
 * step. Each nullable list is written as a 0/1 presence flag, then a size, then its elements.
 * spotData and getSpotType turn a section into a SpotData: the type comes from code or
 * addressCode, and the saved state is copied across.
 */
package com.sysazo.travel.data.server.mocha.valrozo

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.ObservableBoolean

import com.google.gson.annotations.SerializedName

import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.Category
import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.contents.Prefecture
import com.sysazo.travel.data.server.mocha.Affiliate
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.Image
import com.sysazo.travel.data.server.mocha.ProviderMultiLang
import com.sysazo.travel.data.server.mocha.SpotArea
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.SpotDetail
import kotlinx.parcelize.parcelableCreator

data class ValroZoScheduleSection(
    val type: String? = null,
    val code: String? = null,
    val name: String? = null,
    val areas: List<SpotArea>? = null,
    val categories: List<Category>? = null,
    @SerializedName("address_code")
    val addressCode: String? = null,
    @SerializedName("from_time")
    val fromTime: String? = null,
    @SerializedName("to_time")
    val toTime: String? = null,
    @SerializedName("stay_time")
    val stayTime: Int = 0,
    val memo: String? = null,
    val images: List<Image>? = null,
    val details: List<ValroZoSpotDetail>? = null,
    val coord: Coordinate = Coordinate(),
    val prefecture: Prefecture? = null,
    @SerializedName("ticket_affiliate")
    val ticketAffiliate: List<Affiliate>? = null,
    @SerializedName("hotel_affiliate")
    val hotelAffiliate: List<Affiliate>? = null,
    @SerializedName("gourmet_affiliate")
    val gourmetAffiliate: List<Affiliate>? = null,
    val fare: Int = 0,
    @SerializedName("move_time")
    val moveTime: Int = 0,
    @SerializedName("move_type")
    val moveType: List<String>? = null,
    @Transient val isSaved: ObservableBoolean = ObservableBoolean(false)
): Parcelable {

    /**
     * Mirrors writeToParcel one read per write, and a single mismatch shifts every later value.
     * Each optional list starts with an int flag, where 0 means null and nothing more follows for
     * that field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The areas elements were written with writeSerializable, so they are read back as
            // Serializable and cast to SpotArea.
            arrayListOf<SpotArea>().run {
                val n = parcel.readInt()
                // When n is 0 the range is 0..-1, which is empty, so no element is read.
                0.rangeTo(n - 1).forEach {
                    add(parcel.readSerializable() as SpotArea)
                }
                this
            }
        },
        if (parcel.readInt() == 0) null else parcel.run {
            arrayListOf<Category>().apply {
                val size = readInt()
                repeat(size) {
                    // Inside apply, plain this is the list, so this@run is needed to pass the
                    // parcel itself to the creator.
                    add(
                        Category.CREATOR.createFromParcel(this@run)
                    )
                }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.run {
            arrayListOf<Image>().apply {
                val size = readInt()
                repeat(size) {
                    add(
                        Image.CREATOR.createFromParcel(this@run)
                    )
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.run {
            // ValroZoSpotDetail is read through the kotlinx.parcelize creator, unlike the other
            // lists, which use a CREATOR field.
            arrayListOf<ValroZoSpotDetail>().apply {
                val size = readInt()
                repeat(size) {
                    add(
                        parcelableCreator<ValroZoSpotDetail>().createFromParcel(this@run)
                    )
                }
            }
        },
        parcelableCreator<Coordinate>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Prefecture.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.run {
            // The three affiliate lists are read in ticket, hotel, gourmet order, the same order
            // writeToParcel uses.
            arrayListOf<Affiliate>().apply {
                val size = readInt()
                repeat(size) {
                    add(
                        Affiliate.CREATOR.createFromParcel(this@run)
                    )
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.run {
            arrayListOf<Affiliate>().apply {
                val size = readInt()
                repeat(size) {
                    add(
                        Affiliate.CREATOR.createFromParcel(this@run)
                    )
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.run {
            arrayListOf<Affiliate>().apply {
                val size = readInt()
                repeat(size) {
                    add(
                        Affiliate.CREATOR.createFromParcel(this@run)
                    )
                }
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readParcelable(ValroZoScheduleSection::class.java.classLoader)!!
    )

    // スポットデータに変換し、お気に入り登録状態を引き継ぐ
    val spotData get() = SpotData(
        code = code,
        name = MultiLangData(
            ja = name
        ),
        addressCode = addressCode,
        coord = coord,
        category = categories.orEmpty().firstOrNull() ?: Category(),
        details = details?.map { detail ->
            SpotDetail(
                images = detail.images,
                texts = detail.texts,
                copies = detail.copies,
                urls = detail.urls,
                provider = ProviderMultiLang(
                    id = detail.provider?.id,
                    name = MultiLangData(ja = detail.provider?.name),
                    image = detail.provider?.image
                )
            )
        },
        type = getSpotType().value,
        prefecture = prefecture
    ).apply {
        // Inside apply, plain isSaved is the new SpotData's field and the qualified one is this
        // section's. The boolean is copied when spotData is read, and because this is a getter,
        // every access builds a fresh SpotData.
        isSaved.set(this@ValroZoScheduleSection.isSaved.get())
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The three strings go first, with no flag, because writeString itself encodes null.
        dest.writeString(type)
        dest.writeString(code)
        dest.writeString(name)
        // A list of two areas writes 1, 2 and then two serialized areas, while a null list writes
        // only 0. An empty list writes 1, 0, so it stays distinct from null after a round trip.
        if (areas == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(areas.size)
            for (area in areas) {
                dest.writeSerializable(area)
            }
        }
        if (categories == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(categories.size)
            for (category in categories) {
                category.writeToParcel(dest, flags)
            }
        }
        dest.writeString(addressCode)
        dest.writeString(fromTime)
        dest.writeString(toTime)
        dest.writeInt(stayTime)
        dest.writeString(memo)
        if (images == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(images.size)
            for (image in images) {
                image.writeToParcel(dest, flags)
            }
        }
        if (details == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(details.size)
            for (detail in details) {
                detail.writeToParcel(dest, flags)
            }
        }
        // coord is non-null, so it is written with no flag, and the constructor reads it straight
        // back.
        coord.writeToParcel(dest, flags)
        // prefecture is one object, not a list, so it gets a flag but no size.
        if (prefecture == null) dest.writeInt(0) else {
            dest.writeInt(1)
            prefecture.writeToParcel(dest, flags)
        }
        if (ticketAffiliate == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(ticketAffiliate.size)
            for (affiliate in ticketAffiliate) {
                affiliate.writeToParcel(dest, flags)
            }
        }
        if (hotelAffiliate == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(hotelAffiliate.size)
            for (affiliate in hotelAffiliate) {
                affiliate.writeToParcel(dest, flags)
            }
        }
        if (gourmetAffiliate == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(gourmetAffiliate.size)
            for (affiliate in gourmetAffiliate) {
                affiliate.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(fare)
        dest.writeInt(moveTime)
        // writeStringList handles null itself, and createStringArrayList on the read side returns
        // null for it.
        dest.writeStringList(moveType)
        // isSaved is written as a Parcelable so the saved state survives the round trip. The
        // constructor reads it back with readParcelable and asserts it is non-null.
        dest.writeParcelable(isSaved, flags)
    }

    /**
     * The companion is named CREATOR, so Kotlin exposes it as a static field of that name, where
     * Android's Parcelable machinery looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<ValroZoScheduleSection> {
        override fun createFromParcel(parcel: Parcel): ValroZoScheduleSection {
            return ValroZoScheduleSection(parcel)
        }

        /**
         * newArray returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<ValroZoScheduleSection?> {
            return arrayOfNulls(size)
        }
    }

    // スポットの種類を判定する
    fun getSpotType() = when {
        // code takes priority over addressCode. For example, code "" with addressCode "X" gives
        // ADDRESS, and if both are null or empty the result is ERROR.
        !code.isNullOrEmpty() -> SpotDataType.SPOT
        !addressCode.isNullOrEmpty() -> SpotDataType.ADDRESS
        else -> SpotDataType.ERROR
    }
}
