/*
 * Wraps an optional list of SpotData for both Java serialization and Parcel. The list is written
 * as a presence flag, then a count, then each spot through SpotData's own writeToParcel, and
 * CREATOR reads it back in that same order.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.data.server.mocha.SpotData
import java.io.Serializable

data class ArticleRelation(
        @JvmField val spots: List<SpotData>? = null
) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID: Long = 1512555670093012305L

        @JvmField
        val CREATOR: Parcelable.Creator<ArticleRelation> = object : Parcelable.Creator<ArticleRelation> {
            override fun createFromParcel(`in`: Parcel): ArticleRelation {
                return ArticleRelation(
                        if (`in`.readInt() == 0) null else arrayListOf<SpotData>().apply {
                            // A flag of 0 gives a null list; otherwise the count decides how many
                            // SpotData entries are decoded, so count 0 yields an empty list.
                            repeat(`in`.readInt()) {
                                add(SpotData.CREATOR.createFromParcel(`in`))
                            }
                        }
                )
            }

            override fun newArray(size: Int): Array<ArticleRelation?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing 0 for null, and 1 plus the size otherwise, keeps a null list distinct from an
        // empty one.
        dest.writeInt(if (spots == null) 0 else 1)
        spots?.let {
            dest.writeInt(it.size)
            it.forEach { spot -> spot.writeToParcel(dest, flags) }
        }
    }
}
