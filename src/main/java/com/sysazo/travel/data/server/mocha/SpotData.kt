/*
 * Holds one place returned by the server, filled from JSON by Gson through the key mappings below,
 * and carries it between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel move the fields through a Parcel in one fixed order. Nullable objects
 * get a leading int flag, and lists get a flag followed by a count. The two methods must change
 * together: adding, removing or reordering a field on only one side shifts every later read. Two
 * helpers derive the displayed name and the identifier that matches the spot's type.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.ObservableBoolean

import com.google.gson.annotations.SerializedName

import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.Category
import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.contents.Prefecture
import com.sysazo.travel.data.server.mocha.avoiding.AvoidingCS

import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * Equality and hashCode of this data class cover only constructor properties, so memo and isSaved
 * never affect them, while mutating isTtRecommend, isHome, roadType or editedName changes the
 * hash. roadType and editedName are transient, so Gson skips them, and they are not parceled
 * either, so both come back null after a round trip.
 */
data class SpotData(
    // 地点コード
    @JvmField
    val code: String? = null,
    // ノードID
    @SerializedName("id")
    @JvmField
    val nodeId: String? = null,
    // 名称
    @JvmField
    val name: MultiLangData = MultiLangData(),
    // ふりがな
    val ruby: MultiLangData = MultiLangData(),
    // 電話番号
    val phone: String? = null,
    // 住所コード
    @SerializedName("address_code")
    @JvmField
    val addressCode: String? = null,
    // 住所名称
    @SerializedName("address_name")
    @JvmField
    val addressName: MultiLangData? = null,
    // 表示用電話番号
    @SerializedName("display_phone")
    val displayPhone: String? = null,
    // 緯度経度
    @JvmField
    val coord: Coordinate = Coordinate(),
    // 距離
    val distance: Int? = null,
    // カテゴリ
    @JvmField
    val category: Category = Category(),
    // 提供元
    @JvmField
    val provider: ProviderMultiLang = ProviderMultiLang(),
    // 詳細
    @JvmField
    val details: List<SpotDetail>? = null,
    // 都道府県
    @JvmField
    val prefecture: Prefecture? = null,
    @SerializedName("trip_advisor")
    val tripAdvisor: TripAdvisor? = null,
    // 開館時間
    @SerializedName("opening_hours")
    val openingHours: OpeningHours? = null,
    // グレード
    @JvmField
    val grade: String? = null,
    // ホテルデータ - プラン
    @JvmField
    val plans: List<HotelPlan>? = null,
    // チケット販売情報
    @SerializedName("ticket_sales")
    @JvmField
    val ticketSales: List<TicketSales>? = null,
    // ベストタイム
    @SerializedName("best_time")
    @JvmField
    val bestTime: MultiLangData? = null,
    // 旬スポットの状態
    @JvmField
    val status: SeasonSpotStatus? = null,
    // 駐車場フラグ
    @SerializedName("has_parking")
    @JvmField
    val hasParking: Boolean = false,
    // 開始日
    @SerializedName("start_date")
    @JvmField
    val startDate: String? = null,
    // 終了日
    @SerializedName("end_date")
    @JvmField
    val endDate: String? = null,
    // 有料席フラグ
    @SerializedName("has_paid_seat")
    @JvmField
    val hasPaidSeat: Boolean = false,
    // 花火が多いかどうかのフラグ
    @SerializedName("has_many_fireworks")
    @JvmField
    val hasManyFireworks: Boolean = false,
    // 祭りのステータス
    @SerializedName("festival_status")
    @JvmField
    val festivalStatus: FestivalStatus? = null,
    // アフィリエイトデータ - チケット
    @SerializedName("ticket_affiliate")
    @JvmField
    val ticketAffiliate: List<Affiliate>? = null,
    // アフィリエイトデータ - ホテル
    @SerializedName("hotel_affiliate")
    @JvmField
    val hotelAffiliate: List<Affiliate>? = null,
    // アフィリエイトデータ - レンタカー
    @SerializedName("rentacar_affiliate")
    @JvmField
    val carRentalAffiliate: List<Affiliate>? = null,
    // アフィリエイトデータ - グルメ
    @SerializedName("gourmet_affiliate")
    @JvmField
    val gourmetAffiliate: List<Affiliate>? = null,
    // アフィリエイトデータ - 駐車場
    @SerializedName("parking_affiliate")
    val parkingAffiliate: List<Affiliate>? = null,
    // 回避機能データ
    @SerializedName("avoiding_cs")
    @JvmField
    val avoidingCS: AvoidingCS? = null,
    // 外部詳細情報
    @SerializedName("external_detail_info")
    val externalDetailInfo: ExternalDetailInfo? = null,
    // お気に入り登録日時
    @SerializedName("favorite_register_time")
    @JvmField
    val favoriteRegisterTime: Date? = null,
    // 「種別」を識別するためのパラメータ
    @JvmField
    val type: String? = null,
    @JvmField
    var isTtRecommend: Boolean = false,
    @JvmField
    var isHome: Boolean = false,
    @Transient var roadType: String? = null,
    @Transient var editedName: String? = null
) : Parcelable {

    // Declared outside the constructor, so it is left out of equals, copy and the parcel; copied
    // or unparceled instances start with memo null.
    @Transient var memo: String? = null
    // Created fresh as false for each instance and never parceled or copied, so a restored spot
    // reads as unsaved until something sets it again.
    @Transient @JvmField val isSaved = ObservableBoolean(false)

    // 編集済みの名称が空でなければそれを優先する
    fun getSpotName() = editedName.takeUnless { it.isNullOrEmpty() } ?: name.get()

    // Recomputed by SpotDataType.fromSpotData on every read rather than cached.
    val spotType: SpotDataType get() = SpotDataType.fromSpotData(this)

    // Any type other than the three listed gives an empty string, and the trailing elvis also
    // turns a null matching field into one; for example, an ADDRESS spot whose addressCode is null
    // yields "" rather than null.
    val spotTypeCode get() = when(spotType) {
        SpotDataType.SPOT -> code
        SpotDataType.ADDRESS -> addressCode
        SpotDataType.NODE -> nodeId
        else -> ""
    } ?: ""

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpotData> = Creator()
    }

    class Creator : Parcelable.Creator<SpotData> {
        /**
         * Arguments are positional and follow the constructor up to isHome, so roadType and
         * editedName keep their null defaults.
         */
        override fun createFromParcel(parcel: Parcel): SpotData {
            // A flag int of 0 means null and any other value means data follows; for lists a
            // second int is the count, and this@run repeats the element creator that many times
            // into an ArrayList. Booleans read true for any nonzero int.
            return SpotData(
                parcel.readString(),
                parcel.readString(),
                MultiLangData.CREATOR.createFromParcel(parcel),
                MultiLangData.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else MultiLangData.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcelableCreator<Coordinate>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                Category.CREATOR.createFromParcel(parcel),
                ProviderMultiLang.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt().run { arrayListOf<SpotDetail>().apply { repeat(this@run) { add(SpotDetail.CREATOR.createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else Prefecture.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TripAdvisor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OpeningHours.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().run { arrayListOf<HotelPlan>().apply { repeat(this@run) { add(HotelPlan.CREATOR.createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else parcel.readInt().run { arrayListOf<TicketSales>().apply { repeat(this@run) { add(TicketSales.CREATOR.createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else MultiLangData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SeasonSpotStatus.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else FestivalStatus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt().run { arrayListOf<Affiliate>().apply { repeat(this@run) { add(Affiliate.CREATOR.createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else parcel.readInt().run { arrayListOf<Affiliate>().apply { repeat(this@run) { add(Affiliate.CREATOR.createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else parcel.readInt().run { arrayListOf<Affiliate>().apply { repeat(this@run) { add(Affiliate.CREATOR.createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else parcel.readInt().run { arrayListOf<Affiliate>().apply { repeat(this@run) { add(Affiliate.CREATOR.createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else parcel.readInt().run { arrayListOf<Affiliate>().apply { repeat(this@run) { add(Affiliate.CREATOR.createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else parcelableCreator<AvoidingCS>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ExternalDetailInfo>().createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SpotData?> {
            return arrayOfNulls(size)
        }
    }

    // Zero declares that the written contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every constructor field except roadType and editedName, in the sequence the Creator
    // reads them.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeInt returns Unit, so inside each run block the receiver is Unit, and this@with is
        // needed to hand the parcel itself to nested writeToParcel calls.
        with(parcel) {
            // Strings carry no flag because Parcel.writeString accepts null and readString returns
            // it.
            writeString(code)
            writeString(nodeId)
            // name and ruby are non-null, so they are written with no flag, and the reader calls
            // MultiLangData.CREATOR directly.
            name.writeToParcel(this, flags)
            ruby.writeToParcel(this, flags)
            writeString(phone)
            writeString(addressCode)
            if (addressName == null) writeInt(0) else writeInt(1).run { addressName.writeToParcel(this@with, flags) }
            writeString(displayPhone)
            coord.writeToParcel(this, flags)
            // A distance of 120 writes 1 then 120; null writes only 0, and the reader consumes the
            // second int only when the first is nonzero.
            if (distance == null) writeInt(0) else writeInt(1).run { writeInt(distance) }
            category.writeToParcel(this, flags)
            provider.writeToParcel(this, flags)
            // An empty list writes 1 and then 0 with no elements, and it reads back as an empty
            // list rather than null.
            if (details == null) writeInt(0) else writeInt(1).run { writeInt(details.size).run { details.forEach { it.writeToParcel(this@with, flags) } } }
            if (prefecture == null) writeInt(0) else writeInt(1).run { prefecture.writeToParcel(this@with, flags) }
            if (tripAdvisor == null) writeInt(0) else writeInt(1).run { tripAdvisor.writeToParcel(this@with, flags) }
            if (openingHours == null) writeInt(0) else writeInt(1).run { openingHours.writeToParcel(this@with, flags) }
            writeString(grade)
            if (plans == null) writeInt(0) else writeInt(1).run { writeInt(plans.size).run { plans.forEach { it.writeToParcel(this@with, flags) } } }
            if (ticketSales == null) writeInt(0) else writeInt(1).run { writeInt(ticketSales.size).run { ticketSales.forEach { it.writeToParcel(this@with, flags) } } }
            if (bestTime == null) writeInt(0) else writeInt(1).run { bestTime.writeToParcel(this@with, flags) }
            if (status == null) writeInt(0) else writeInt(1).run { status.writeToParcel(this@with, flags) }
            // Booleans travel as 1 or 0 to match the reader's != 0 test.
            writeInt(if (hasParking) 1 else 0)
            writeString(startDate)
            writeString(endDate)
            writeInt(if (hasPaidSeat) 1 else 0)
            writeInt(if (hasManyFireworks) 1 else 0)
            if (festivalStatus == null) writeInt(0) else writeInt(1).run { festivalStatus.writeToParcel(this@with, flags) }
            // The reader uses the same Affiliate creator for all five affiliate lists, so only
            // their position tells them apart; swapping two of these lines would exchange, say,
            // ticket and hotel data with no error.
            if (ticketAffiliate == null) writeInt(0) else writeInt(1).run { writeInt(ticketAffiliate.size).run { ticketAffiliate.forEach { it.writeToParcel(this@with, flags) } } }
            if (hotelAffiliate == null) writeInt(0) else writeInt(1).run { writeInt(hotelAffiliate.size).run { hotelAffiliate.forEach { it.writeToParcel(this@with, flags) } } }
            if (carRentalAffiliate == null) writeInt(0) else writeInt(1).run { writeInt(carRentalAffiliate.size).run { carRentalAffiliate.forEach { it.writeToParcel(this@with, flags) } } }
            if (gourmetAffiliate == null) writeInt(0) else writeInt(1).run { writeInt(gourmetAffiliate.size).run { gourmetAffiliate.forEach { it.writeToParcel(this@with, flags) } } }
            if (parkingAffiliate == null) writeInt(0) else writeInt(1).run { writeInt(parkingAffiliate.size).run { parkingAffiliate.forEach { it.writeToParcel(this@with, flags) } } }
            if (avoidingCS == null) writeInt(0) else writeInt(1).run { avoidingCS.writeToParcel(this@with, flags) }
            if (externalDetailInfo == null) writeInt(0) else writeInt(1).run { externalDetailInfo.writeToParcel(this@with, flags) }
            // Date travels through Java serialization, and the reader casts the result to Date?,
            // so a null time comes back as null.
            writeSerializable(favoriteRegisterTime)
            writeString(type)
            // These two flags are the last values in the parcel and feed the reader's final two
            // arguments.
            writeInt(if (isTtRecommend) 1 else 0)
            writeInt(if (isHome) 1 else 0)
        }
    }
}
