/*
 * Carries one transport option's schedule, its move type and its selected, cheapest and fastest
 * flags, and passes them between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, because the parcel holds
 * values only, not names.
 */
package com.sysazo.travel.data.local

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.data.server.contents.route.Comparison

/**
 * # ============================================================================
 * # Name : RouteComparisonItem
 * # Data : RouteComparisonResponseのschedule，MoveTypeと選択のフラグ
 * # 最安, 最速を保持するデータクラス
 *
 * @property comparison   スケジュール
 * @property type         移動手段
 * @property isSelected   選択されているか
 * @property isCheapest   最安ラベル表示するか
 * @property isFastest    最速ラベル表示するか
 */
data class RouteComparisonItem(
        val comparison: Comparison,
        val type: MoveType,
        val isSelected: Boolean,
        var isCheapest: Boolean = false,
        var isFastest: Boolean = false) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in the order comparison, type name, selected, cheapest, fastest. Reading
     * stops where Comparison's creator leaves the parcel, so both sides must stay in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        comparison.writeToParcel(out, flags)
        out.writeString(type.name)
        // Parcel writes no Booleans here, so each flag goes as 1 or 0, and the reader treats any
        // non-zero as true.
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(if (isCheapest) 1 else 0)
        out.writeInt(if (isFastest) 1 else 0)
    }

    companion object {

        /**
         * 受け渡し終わったデータを復元する.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RouteComparisonItem?> =
                object : Parcelable.Creator<RouteComparisonItem?> {

                    override fun createFromParcel(parcel: Parcel): RouteComparisonItem? {
                        val comparison = Comparison.CREATOR.createFromParcel(parcel)
                        // The enum is stored by name. A null string fails at !!, and a name not in
                        // MoveType makes valueOf throw IllegalArgumentException, so renaming a
                        // constant breaks items that are already parcelled.
                        val type = MoveType.valueOf(parcel.readString()!!)
                        val isSelected = parcel.readInt() != 0
                        val isCheapest = parcel.readInt() != 0
                        val isFastest = parcel.readInt() != 0
                        return RouteComparisonItem(comparison, type, isSelected, isCheapest, isFastest)
                    }

                    // Android uses this to size arrays of items. Every slot starts as null.
                    override fun newArray(size: Int): Array<RouteComparisonItem?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
