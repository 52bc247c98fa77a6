/*
 * Holds text in Japanese, English and one further language slot, with two different fallback
 * orders for reading it. Parcel writing and CREATOR reading both use the order multi, en, ja,
 * which matches the constructor's parameter order.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.data.server.contents.plan.Name
import java.io.Serializable

data class MultiLangData(private var multi: String? = null, var en: String? = null, var ja: String? = null) :
        Serializable, Parcelable, Cloneable {

    fun setMultiLang(value: String?) {
        multi = value
    }

    /**
     * Picks the first non-empty of ja, then en. Failing both, it uses multi even if multi is
     * empty, and otherwise returns an empty string. For example, ja empty and en "Park" gives
     * "Park".
     */
    val analyticsString: String get() {
        var string: String? = null
        ja?.also {
            if (it.isNotEmpty()) {
                string = it
                return@also
            }
        }
        string ?: en?.also {
            if (it.isNotEmpty()) {
                string = it
                return@also
            }
        }
        string ?: multi?.also {
            string = it
        }
        return string ?: ""
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(multi)
        dest.writeString(en)
        dest.writeString(ja)
    }

    /**
     * Copies field references through Object.clone, so the setters on the copy change only the
     * copy.
     */
    public override fun clone(): MultiLangData {
        return try {
            super.clone() as MultiLangData
        } catch (e: CloneNotSupportedException) {
            MultiLangData()
        }
    }

    /**
     * Unlike analyticsString, this checks multi before en. With ja null, multi "A" and en "B", it
     * returns "A" where analyticsString returns "B". en is returned even when empty.
     */
    fun get() : String {
        val ja = ja
        if (ja != null && ja.isNotEmpty()){
            return ja
        }
        val multi = multi
        if (multi != null && multi.isNotEmpty()){
            return multi
        }
        return en ?: ""
    }

    /**
     * A null Name leaves all three fields null. Otherwise multi takes the first non-null of ko,
     * zhCN and zhTW.
     */
    constructor(name: Name?) : this() {
        val name = name ?: return
        ja = name.ja
        en = name.en
        multi = name.ko ?: name.zhCN ?: name.zhTW
    }

    companion object {
        private const val serialVersionUID: Long = -3437458900524413535L

        @JvmField val CREATOR: Parcelable.Creator<MultiLangData> = object : Parcelable.Creator<MultiLangData> {
            override fun createFromParcel(source: Parcel): MultiLangData = MultiLangData(source.readString(), source.readString(), source.readString())
            override fun newArray(size: Int): Array<MultiLangData?> = arrayOfNulls(size)
        }
    }
}
