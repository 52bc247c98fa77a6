/*
 * Models the final outcome of a billing flow as four Parcelable cases, so it can travel in an
 * Intent or Bundle. Each case writes exactly one int. The two data classes write their messageId,
 * while the two objects write a placeholder 1, which their CREATOR reads and discards before
 * returning the single instance.
 */
package com.sysazo.travel.data.local.billing

import android.os.Parcel
import android.os.Parcelable

sealed class BillingFinalResult : Parcelable {

    object SuccessPurchase : BillingFinalResult() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuccessPurchase> {
            override fun createFromParcel(parcel: Parcel): SuccessPurchase {
                // This read must consume the one int written in writeToParcel, so the parcel
                // position stays aligned for any data that follows.
                parcel.readInt() // dummy parcel, `SuccessPurchase` is an object
                return SuccessPurchase
            }

            override fun newArray(size: Int): Array<SuccessPurchase?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // dummy parcel, `SuccessPurchase` is an object
        }
    }

    data class SuccessRestore(val messageId: Int) : BillingFinalResult() {
        companion object CREATOR : Parcelable.Creator<SuccessRestore> {
            override fun createFromParcel(parcel: Parcel): SuccessRestore {
                // Reads back the single int from writeToParcel, so SuccessRestore(42) round-trips
                // as SuccessRestore(42).
                return SuccessRestore(parcel.readInt())
            }

            override fun newArray(size: Int): Array<SuccessRestore?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(messageId)
        }
    }

    data class Error(val messageId: Int) : BillingFinalResult() {
        companion object CREATOR : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                return Error(parcel.readInt())
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(messageId)
        }
    }

    object Cancel : BillingFinalResult() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Cancel> {
            override fun createFromParcel(parcel: Parcel): Cancel {
                // The placeholder must be read even though its value is ignored.
                parcel.readInt() // dummy parcel, `Cancel` is an object
                return Cancel
            }

            override fun newArray(size: Int): Array<Cancel?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // dummy parcel, `Cancel` is an object
        }
    }
}
