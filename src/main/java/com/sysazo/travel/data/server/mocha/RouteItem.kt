/*
 * Holds one route's summary, its sections and its fares, and carries them by Java serialization or
 * as an Android parcel. writeToParcel writes each nullable field as a 0/1 presence flag followed
 * by its data, with lists prefixed by their size. CREATOR.createFromParcel reads the same flags
 * and counts in the same order to rebuild the object. Summary and sections use their own parcel
 * code, while fares go through writeSerializable, so any change on one side must be mirrored on
 * the other.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RouteItem(
    var summary: RouteSummary? = null,
    var sections: List<RouteSection>? = null,
    var fares: List<FareSection>? = null
) : Serializable, Parcelable { // ★Parcelableを実装し、処理は自分で書く

    // ★Parcelableを利用するために必須のオーバーライドメソッド
    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return 0
    }

    // ★Parcelableを利用するために必須のオーバーライドメソッド
    override fun writeToParcel(out: Parcel, flags: Int) {
        // nullだった場合に書き込んだ値にも意味を持たせるようにする｡
        if (summary == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Summary data follows its flag directly with no size prefix, so RouteSummary.CREATOR
            // must read exactly what this writes.
            summary!!.writeToParcel(out, flags)
        }
        if (sections == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count tells the reader how many records follow: an empty list writes 1 then 0
            // and reads back as an empty list, not null.
            out.writeInt(sections!!.size)
            sections!!.forEach { it.writeToParcel(out, flags) }
        }
        if (fares == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fares!!.size)
            // Each fare is written as a Serializable object rather than as a parcelable, so
            // FareSection must stay Serializable.
            fares!!.forEach { out.writeSerializable(it) }
        }
    }

    companion object {

        /**
         * Fixed serialization version id, checked when instances are deserialized.
         */
        private const val serialVersionUID = -6597884814900977843L

        // ★Parcelableを利用するために必須な独自のクラス
        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteItem> {
            // Parcelableクラスからデータを生成する
            override fun createFromParcel(parcel: Parcel): RouteItem {
                // ★フィールドに入れているものと同じ順序で読み出す
                val summary = if (parcel.readInt() == 0) null else RouteSummary.CREATOR.createFromParcel(parcel)
                var sections: ArrayList<RouteSection>? = null
                // A 0 flag leaves sections null and skips the count, matching what writeToParcel
                // wrote for a null list.
                if (parcel.readInt() != 0) {
                    val sectionCount = parcel.readInt()
                    // The list is presized from the count written just before the records.
                    sections = ArrayList(sectionCount)
                    for (i in 0 until sectionCount) {
                        sections.add(RouteSection.CREATOR.createFromParcel(parcel))
                    }
                }
                var fares: ArrayList<FareSection>? = null
                if (parcel.readInt() != 0) {
                    val fareCount = parcel.readInt()
                    fares = ArrayList(fareCount)
                    for (i in 0 until fareCount) {
                        // The cast throws ClassCastException if the stream holds an object of
                        // another type at this position.
                        fares.add(parcel.readSerializable() as FareSection)
                    }
                }

                // ★自作したParcelableな型は、値を丁寧にWrite/Readする必要がある
                return RouteItem(summary, sections, fares)
            }

            // Parcelableクラスの配列を生成する
            override fun newArray(size: Int): Array<RouteItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
