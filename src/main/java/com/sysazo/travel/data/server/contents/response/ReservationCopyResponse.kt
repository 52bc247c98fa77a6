/*
 * Holds the count from a reservation copy and carries it through an Android Parcel, written by
 * writeToParcel and rebuilt by the Creator exposed as CREATOR.
 */
package com.sysazo.travel.data.server.contents.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 予約のコピーのレスポンス。
 */
data class ReservationCopyResponse(
        var count: Int? = null
) : AbstractContentsResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // null の場合は 0 のみ、値がある場合は 1 に続けて値を書き込む
        val count = this.count
        if (count == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(count)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReservationCopyResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ReservationCopyResponse> {

        override fun createFromParcel(parcel: Parcel): ReservationCopyResponse {
            // Reads the presence flag, then reads the value only if the flag is non-zero: a count
            // of 3 was written as 1, 3 and comes back as 3.
            return ReservationCopyResponse(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<ReservationCopyResponse?> = arrayOfNulls(size)
    }
}
