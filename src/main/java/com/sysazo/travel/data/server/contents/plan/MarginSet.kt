/*
 * Carries an optional before and after margin, sends them between Android components as a
 * Parcelable, and gives their combined duration. writeToParcel and CREATOR.createFromParcel share
 * one layout: for each margin an int flag, then that margin's own fields when the flag is 1.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class MarginSet(
        var before: Margin? = null,
        var after: Margin? = null
) : Parcelable {
    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which is where Parcel
     * looks for the creator.
     */
    companion
    object CREATOR : Parcelable.Creator<MarginSet> {
        override fun createFromParcel(parcel: Parcel): MarginSet {
            // Reads before, then after, in the order writeToParcel wrote them; a 0 flag means null
            // and reads nothing more.
            return MarginSet(
                    if (parcel.readInt() == 0) null else parcelableCreator<Margin>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Margin>().createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<MarginSet?> = arrayOfNulls(size)
    }

    // Like copy(), but the margins default to copies instead of the same instances
    fun deepCopy(
            before: Margin? = this.before?.copy(),
            after: Margin? = this.after?.copy()
    ): MarginSet = MarginSet(before, after)

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (before == null) dest.writeInt(0) else {
            dest.writeInt(1)
            before!!.writeToParcel(dest, flags)
        }
        if (after == null) dest.writeInt(0) else {
            dest.writeInt(1)
            after!!.writeToParcel(dest, flags)
        }
    }
    /**
     * A missing margin counts as 0, so before 300 with after null gives 300.
     */
    fun getTotalDuration(): Long = (before?.getDuration() ?: 0L) + (after?.getDuration() ?: 0L)
}
