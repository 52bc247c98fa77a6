/*
 * Turns metres, minutes and counts into display strings, and parses duration strings back into
 * hours and minutes. Distances and durations below zero give null, and parseDuration reads the
 * same 時間/分 layout that formatDuration writes.
 */
package app.util

import java.math.BigDecimal

/**
 * 距離、距離を表す数値を見やすい文字列に変換するためのutilクラス。
 */
object DistanceFormatter {

    @Suppress("SpellCheckingInspection")
    private fun Number.formatString(): String {
        // Groups digits with the default locale's separator, so 1234567 becomes 1,234,567.
        return String.format("%,d", this)
    }

    /**
     * 距離を見やすい文字列に変換。
     *
     * @param distanceInMeter 単位がメートルの距離
     * @return 見やすい文字列
     */
    fun formatDistance(distanceInMeter: Int): String? {
        val text = when {
            distanceInMeter >= 1000 -> {
                // valueOf(m, 3) is exactly m/1000, which is then rounded half-up to one decimal:
                // 1250 gives 1.3 and 1950 gives 2.0.
                val distance = BigDecimal.valueOf(distanceInMeter.toLong(), 3).setScale(1, BigDecimal.ROUND_HALF_UP)
                // A whole result drops its .0, so 2000 shows as 2km while 1250 shows as 1.3km.
                val number = if (distance.toString().endsWith(".0")) distance.toInt() else distance.toDouble()
                "${number}km"
            }
            distanceInMeter >= 0 -> "${distanceInMeter}m"
            else -> null
        }
        return text
    }

    /**
     * 時間を見やすい文字列に変換。
     *
     * @param orgDuration 単位が分の時間
     * @return 見やすい文字列
     */
    fun formatDuration(orgDuration: Int): String? {
        return when {
            // 125 minutes gives 2時間5分, and 120 gives 2時間 with no minute part.
            orgDuration >= 60 -> {
                val hour = orgDuration / 60
                val minute = orgDuration % 60
                if (minute == 0) {
                    "${hour}時間"
                } else {
                    "${hour}時間${minute}分"
                }
            }
            orgDuration >= 0 -> "${orgDuration}分"
            else -> null
        }
    }

    /**
     * 見やすい文字列で表された時間を解析する。
     *
     * @param orgDurationText 見やすい文字列で表された時間
     * @return Pair(時間、分)
     */
    fun parseDuration(orgDurationText: String): Pair<Int, Int> {
        var hourPart = 0
        var minutePart = 0

        return if (orgDurationText.contains("分")) {
            if (orgDurationText.contains("時間")) {
                // 2時間5分 splits into 2, 5 and a trailing empty part, giving (2, 5); a non-numeric
                // part makes toInt throw NumberFormatException.
                val hMArray = orgDurationText.split("時間", "分")
                hourPart = hMArray[0].toInt()
                minutePart = hMArray[1].toInt()
                Pair(hourPart, minutePart)
            } else {
                minutePart = orgDurationText.split("分")[0].toInt()
                Pair(hourPart, minutePart)
            }
        } else {
            // Only hours remain here, so 2時間 gives (2, 0); text with neither unit is read whole as
            // a number of hours.
            hourPart = orgDurationText.split("時間")[0].toInt()
            Pair(hourPart, minutePart)
        }
    }

    /**
     * 数値を3桁ごとに ',' 区切りにした文字列を返す。
     *
     * @param number 数値
     * @return 見やすい文字列
     */
    fun formatNumber(number: Number): String {
        return number.formatString()
    }
}
