/*
 * Holds a prefecture's address code, which Gson fills from address_code, and its name. It supports
 * Java serialization, Parcel transfer and a shallow copy through clone.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName
/**
 * 都道府県情報。
 */
data class Prefecture(
        @SerializedName("address_code")
        var addressCode: String? = null,
        var name: String? = null
) : Serializable, Parcelable, Cloneable {

    public override fun clone(): Prefecture {
        // Object.clone makes a field-by-field copy that shares the same String references. If
        // cloning throws, or the copy is not a Prefecture, an empty Prefecture with both fields
        // null is returned, after the stack trace is printed in the throwing case.
        return try {
            val clone = super.clone()
            if (clone is Prefecture) {
                clone
            } else {
                Prefecture()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Prefecture()
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(addressCode)
        writeString(name)
    }

    class Creator : Parcelable.Creator<Prefecture> {
        override fun createFromParcel(source: Parcel): Prefecture = Prefecture(source.readString(), source.readString())
        override fun newArray(size: Int): Array<Prefecture?> = arrayOfNulls(size)
    }

    companion object {
        private const val serialVersionUID = 1059324223655391285L
        @JvmField
        val CREATOR: Parcelable.Creator<Prefecture> = Creator()
    }
}
