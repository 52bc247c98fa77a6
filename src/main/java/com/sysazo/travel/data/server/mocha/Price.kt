/*
 * Holds a price as a currency code with optional discounted and undiscounted amounts, mapped from
 * JSON by Gson names and writable by Java serialization or as a Parcelable. The parcel layout is
 * the currency string, then for each amount a presence flag followed by the value only when it is
 * present, and CREATOR reads back in exactly that order.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

import com.google.gson.annotations.SerializedName
data class Price(
    // 通貨コード
    @JvmField
    @SerializedName("currency_code")
    val currencyCode: String,
    // 割引後料金
    @JvmField
    @SerializedName("discounted_price")
    val discountedPrice: Int? = null,
    // 割引前料金
    @JvmField
    @SerializedName("undiscounted_price")
    val undiscountedPrice: Int? = null
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(currencyCode)

            // Example: a discountedPrice of 500 writes 1 then 500, while null writes a lone 0, so
            // the reader must check the flag before it reads a value.
            if (discountedPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(discountedPrice ?: 0)
            }

            if (undiscountedPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(undiscountedPrice ?: 0)
            }
        }
    }

    companion object {
        private const val serialVersionUID: Long = 4723712959678516368L

        @JvmField
        val CREATOR = object : Parcelable.Creator<Price> {
            override fun createFromParcel(source: Parcel) = Price(
                source.let {
                    it.readString()!!
                },
                source.let {
                    if (it.readInt() == 0) null else it.readInt()
                },
                source.let {
                    if (it.readInt() == 0) null else it.readInt()
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<Price>(size)
        }
    }
}
