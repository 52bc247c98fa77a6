/*
 * Holds one travel plan on the device, built from a server Plan by the secondary constructor and
 * passed between Android components as a Parcelable. The constructor turns the server's date and
 * time strings into java.time values, using the current time for missing timestamps, and chooses
 * which image to show from the plan's editing rights. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in exactly the same order. isNonEditable and isPublic are computed from
 * stored flags and are not parcelled.
 */
package com.sysazo.travel.data.entity.plan

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.sysazo.travel.constants.Visibility
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.plan.Plan
import java.time.LocalDate
import java.time.OffsetDateTime

data class PlanDetail(
    val id: String,
    val version: Int = 0,
    var title: String? = null,
    var image: String? = null,
    var userImage: String? = null,
    var move: String? = null,
    var memo: String? = null,
    var fromDate: LocalDate? = null,
    var toDate: LocalDate? = null,
    var areas: List<AddressArea>? = null,
    var areaCodes: String? = null,
    var shareStatus: String = Visibility.PRIVATE.value,
    var isCoediting: Boolean = false,
    var isOwner: Boolean = false,
    var registerTime: OffsetDateTime,
    var updateTime: OffsetDateTime,
    var isViewOnly: Boolean = false,
    var localUpdateTime: OffsetDateTime? = null
) : Parcelable {

    /**
     * Requires plan.planId to be non-null, or the !! throws. Null or empty date strings become
     * null, while a malformed non-empty string makes LocalDate.parse throw.
     */
    constructor(plan: Plan) : this(
        id = plan.planId!!,
        version = plan.version,
        title = plan.title,
        image = plan.planImage,
        userImage = plan.userImage,
        move = plan.planMove,
        memo = plan.planMemo,
        fromDate = if (TextUtils.isEmpty(plan.fromDate)) {
            null
        } else {
            LocalDate.parse(plan.fromDate)
        },
        toDate = if (TextUtils.isEmpty(plan.toDate)) {
            null
        } else {
            LocalDate.parse(plan.toDate)
        },
        areas = plan.areas,
        areaCodes = plan.area,
        shareStatus = plan.shareStatus,
        isCoediting = plan.isCoediting,
        isOwner = plan.isOwner,
        registerTime = if (TextUtils.isEmpty(plan.registerTime)) {
            // A missing register time falls back to the moment of conversion.
            OffsetDateTime.now()
        } else {
            OffsetDateTime.parse(plan.registerTime)
        },
        updateTime = OffsetDateTime.now(),
        isViewOnly = plan.isViewOnly,
        localUpdateTime = OffsetDateTime.now()
    ) {
        // The updateTime passed above is only a placeholder. Here the server value wins; otherwise
        // it copies registerTime, so an empty update time with a register time present gives two
        // equal timestamps; otherwise it uses now.
        updateTime = if (!TextUtils.isEmpty(plan.updateTime)) {
            OffsetDateTime.parse(plan.updateTime)
        } else if (!TextUtils.isEmpty(plan.registerTime)) {
            registerTime
        } else {
            OffsetDateTime.now()
        }
        // isNonEditable reads isViewOnly, isOwner and isCoediting, which the primary constructor
        // has already set from the plan. Only editable plans replace planImage with a non-empty
        // userImage.
        if (!plan.userImage.isNullOrEmpty() && !isNonEditable) {
            image = plan.userImage
        }
    }

    /**
     * Example: isOwner false, isCoediting true and isViewOnly false gives editable; isViewOnly
     * true makes the plan non-editable even for the owner.
     */
    val isNonEditable: Boolean
        get() = isViewOnly || (!isOwner && !isCoediting)

    val isPublic: Boolean
        get() = Visibility.Companion.fromValue(shareStatus) == Visibility.PUBLIC


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(version)
        out.writeString(title)
        out.writeString(image)
        out.writeString(userImage)
        out.writeString(move)
        out.writeString(memo)
        out.writeSerializable(fromDate)
        out.writeSerializable(toDate)

        // The local copy lets the compiler smart-cast the mutable areas property to non-null.
        val areas = areas
        if (areas == null) {
            // A 0 flag means a null list, so it stays distinct from an empty list, which is
            // written as 1 followed by size 0.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(areas.size)
            areas.forEach(action = { it.writeToParcel(out, flags) })
        }

        out.writeString(areaCodes)
        out.writeString(shareStatus)
        // Booleans are written as 1 or 0 and read back as != 0.
        out.writeInt(if (isCoediting) 1 else 0)
        out.writeInt(if (isOwner) 1 else 0)
        out.writeSerializable(registerTime)
        out.writeSerializable(updateTime)
        out.writeInt(if (isViewOnly) 1 else 0)
        out.writeSerializable(localUpdateTime)

    }

    companion object CREATOR : Parcelable.Creator<PlanDetail> {
        override fun createFromParcel(parcel: Parcel): PlanDetail {
            // Reads must mirror writeToParcel's order. id and shareStatus are non-null properties,
            // so the !! assertions hold for parcels written by this class.
            val id: String = parcel.readString()!!
            val version: Int = parcel.readInt()
            val title: String? = parcel.readString()
            val image: String? = parcel.readString()
            val userImage: String? = parcel.readString()
            val move: String? = parcel.readString()
            val memo: String? = parcel.readString()
            val fromDate: LocalDate? = parcel.readSerializable() as LocalDate?
            val toDate: LocalDate? = parcel.readSerializable() as LocalDate?
            val areas: ArrayList<AddressArea>? = if (parcel.readInt() == 0) null else {
                // Reads the count, then rebuilds each AddressArea with its own CREATOR, in the
                // order writeToParcel wrote them.
                val size = parcel.readInt()
                val arrayList = ArrayList<AddressArea>(size)
                repeat(size) {
                    arrayList.add(AddressArea.CREATOR.createFromParcel(parcel))
                }
                arrayList
            }
            val areaCodes: String? = parcel.readString()
            val shareStatus: String = parcel.readString()!!
            val isCoediting = parcel.readInt() != 0
            val isOwner = parcel.readInt() != 0
            // Both timestamps are non-null properties, so the writer always stores a value and the
            // non-null casts succeed.
            val registerTime: OffsetDateTime = parcel.readSerializable() as OffsetDateTime
            val updateTime: OffsetDateTime = parcel.readSerializable() as OffsetDateTime
            val isViewOnly = parcel.readInt() != 0
            val localUpdateTime: OffsetDateTime? = parcel.readSerializable() as OffsetDateTime?

            return PlanDetail(
                id, version, title, image, userImage, move, memo, fromDate, toDate, areas,
                areaCodes, shareStatus, isCoediting, isOwner, registerTime, updateTime,
                isViewOnly, localUpdateTime
            )

        }

        override fun newArray(size: Int): Array<PlanDetail?> {
            return arrayOfNulls(size)
        }
    }
}
