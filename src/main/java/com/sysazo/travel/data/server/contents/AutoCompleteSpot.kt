/*
 * Holds one spot returned by the autocomplete API, turns it into SpotData for the rest of the app,
 * and parcels it. Nullable addressName goes through writeString, which accepts null. Nullable
 * distance is written behind a presence flag so the reader knows whether a number follows.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sysazo.travel.data.server.mocha.SpotData

/**
 * # ============================================================================
 * # Name        : AutoCompleteSpot
 * # Description : オートコンプリートAPIで取得できるスポット情報を保持するデータクラス
 *
 * @property code         コード
 * @property name         名前
 * @property addressName  住所
 * @property type         タイプ
 * @property distance     距離
 */
data class AutoCompleteSpot(
        val code: String,
        val name: String,
        @SerializedName("address_name")
        val addressName: String? = null,
        val type: String,
        val distance: Int? = null) : Parcelable {

    /**
     * オートコンプリートAPIで取得できるデータをSPOTデータに変換する.
     */
    fun convertToSpotData(): SpotData {
        // The API's type goes into geo_code. The name is always wrapped in MultiLangData, but the
        // address is wrapped only when present, so a missing address stays null rather than
        // becoming an empty wrapper.
        return SpotData(
                code = code,
                override_name = MultiLangData(name = name),
                geo_code = type,
                override_address = if (addressName != null) MultiLangData(name = addressName) else null,
                distance = distance)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
        out.writeString(addressName)
        out.writeString(type)
        // For distance null, only 0 is written. For distance 7, 1 and then 7 are written. The flag
        // stops a real distance of 0 from being read back as missing.
        if (distance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(distance)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<AutoCompleteSpot> = object : Parcelable.Creator<AutoCompleteSpot> {

            override fun createFromParcel(parcel: Parcel): AutoCompleteSpot {
                // code, name and type are non-null here, so a null read from the parcel throws at
                // !! instead of building a broken item.
                val code = parcel.readString()!!
                val name = parcel.readString()!!
                val addressName = parcel.readString()
                val type = parcel.readString()!!
                // The flag is read first. Only when it is non-zero is a second int read, which
                // mirrors the one or two ints that writeToParcel wrote.
                val distance = if (parcel.readInt() == 0) null else parcel.readInt()
                return AutoCompleteSpot(code, name, addressName, type, distance)
            }

            override fun newArray(size: Int) = arrayOfNulls<AutoCompleteSpot>(size)
        }
    }
}
