/*
 * Holds the optional texts of a dialog, decoded with kotlinx.serialization (snake_case keys for
 * the three button and link texts) and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must keep the same five-string order, because a
 * parcel carries values by position, not by name.
 */
package com.sysazo.travel.data.config.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ElsaNexDialogParam(
    val title: String? = null,
    val message: String? = null,
    @SerialName("action_button_text")
    val actionButtonText: String? = null,
    @SerialName("close_button_text")
    val closeButtonText: String? = null,
    @SerialName("report_or_opinion_text")
    val reportOrOpinionText: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * A null field is written as a null string and read back as null, so absent texts survive the
     * round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(message)
        out.writeString(actionButtonText)
        out.writeString(closeButtonText)
        out.writeString(reportOrOpinionText)
    }

    class Creator : Parcelable.Creator<ElsaNexDialogParam> {
        override fun createFromParcel(parcel: Parcel) = ElsaNexDialogParam(
            title = parcel.readString(),
            message = parcel.readString(),
            actionButtonText = parcel.readString(),
            closeButtonText = parcel.readString(),
            reportOrOpinionText = parcel.readString(),
        )

        override fun newArray(size: Int): Array<ElsaNexDialogParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ElsaNexDialogParam> = Creator()
    }
}
