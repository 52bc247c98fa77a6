/*
 * Holds a mutable, nullable code, name and level that can be copied with clone or passed between
 * Android components as a Parcel.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable

data class Category(@JvmField var code: String? = null, @JvmField var name: String? = null, var level: String? = null) : Parcelable, Cloneable {

    /**
     * Returns a shallow copy, or an empty Category with all fields null if cloning fails or the
     * result is not a Category.
     */
    public override fun clone(): Category {
        return try {
            super.clone() as? Category ?: Category()
        } catch (e: CloneNotSupportedException) {
            Category()
        }

    }

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order must match the constructor argument order used by createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(level)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            override fun createFromParcel(source: Parcel): Category {
                return Category(source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }
}
