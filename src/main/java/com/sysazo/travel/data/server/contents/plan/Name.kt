/*
 * Holds one display name in up to five languages. It is read from JSON whose Chinese keys are
 * "zh-CN" and "zh-TW", and passed on by Parcel or Java serialization. get() returns the first
 * language with text, so callers receive a single string without choosing a locale.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.data.server.contents.MultiLangData
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2
data class Name(var ja: String? = null,
                var en: String? = null,
                var ko: String? = null,
                @c_2("zh-CN") var zhCN: String? = null,
                @c_2("zh-TW") var zhTW: String? = null) : Serializable, Parcelable {

    /**
     * Only ja and en are copied; a null data leaves every field null, so get() then returns an
     * empty string.
     */
    constructor(data: MultiLangData?) : this() {
        data ?: return
        ja = data.ja
        en = data.en
    }

    constructor(name: String) : this() {
        ja = name
    }

    fun get(): String {
        val ja = ja
        val ko = ko
        val zhCN = zhCN
        val zhTW = zhTW
        val en = en

        // The order of preference is ja, ko, zhCN, zhTW, en: with ja null and ko "x", "x" is
        // returned.
        return when {
            ja.isNullOrEmpty().not() -> ja as String
            ko.isNullOrEmpty().not() -> ko as String
            zhCN.isNullOrEmpty().not() -> zhCN as String
            zhTW.isNullOrEmpty().not() -> zhTW as String
            en.isNullOrEmpty().not() -> en as String
            else -> ""
        }
    }

    override fun describeContents() = 0

    /**
     * The write order must match the constructor's parameter order, because
     * Creator.createFromParcel passes five positional reads straight into it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ja)
        out.writeString(en)
        out.writeString(ko)
        out.writeString(zhCN)
        out.writeString(zhTW)
    }

    class Creator : Parcelable.Creator<Name> {
        override fun createFromParcel(parcel: Parcel) = Name(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<Name?> = arrayOfNulls(size)
    }

    companion object {
        private const val serialVersionUID = 1L

        @JvmField val CREATOR: Parcelable.Creator<Name> = Creator()
    }
}
