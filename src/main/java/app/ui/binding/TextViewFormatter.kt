package app.ui.binding

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sysazo.travel.R
import com.sysazo.travel.constants.AffiliateReservationType
import com.sysazo.travel.constants.PlanMoveError
import com.sysazo.travel.constants.TransportType
import com.sysazo.travel.data.server.contents.plan.Margin
import com.sysazo.travel.data.server.contents.plan.Move
import com.sysazo.travel.data.server.contents.plan.Schedule
import app.util.DistanceFormatter
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.abs

object TextViewFormatter {

    @JvmStatic
    fun TextView.setDateTimeRange(from: LocalDateTime?, to: LocalDateTime?) {
        // Both ends are needed. If either is null, only visibility changes (to GONE) and the old
        // text stays. The pattern drops leading zeros, so hour 9 and minute 5 print as "9:05".
        if (from != null && to != null) {
            val formatter = DateTimeFormatter.ofPattern("yyyy/M/d H:mm")
            text = String.format("%s ~ %s", from.format(formatter), to.format(formatter))
        } else {
            visibility = View.GONE
        }
    }

    @JvmStatic
    fun TextView.setLabelFromKey(key: String?) {
        // A null or empty key leaves the text unchanged; otherwise the label is the subtitle
        // resource of the reservation type matched by code.
        if (!key.isNullOrEmpty()) {
            setText(AffiliateReservationType.findByCode(key).subtitleResId)
        }
    }

    @JvmStatic
    fun TextView.setCooperationBadge(move: Move?) {
        // The badge shows only for an unreserved move that has cooperation data and a type code
        // TransportType recognises; every other case hides it.
        if (move == null || move.isReserved || move.cooperation == null) {
            this.visibility = View.GONE
            return
        }

        val type = TransportType.fromCode(move.cooperation?.type)
        if (type != null) {
            setText(type.labelRes)
            // Puts the type's icon on the left at its intrinsic size, with the narrow body margin
            // as the gap before the label.
            setCompoundDrawablesWithIntrinsicBounds(type.iconRes, 0, 0, 0)
            this.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.body_margin_narrow)
            this.visibility = View.VISIBLE
        } else {
            this.visibility = View.GONE
        }
    }

    @JvmStatic
    fun TextView.setTimeRange(from: LocalDateTime?, to: LocalDateTime?) {
        if (from != null && to != null) {
            // SHORT localized style follows the default locale, so the result may be 24-hour or
            // AM/PM depending on the device.
            val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(Locale.getDefault())
            text = String.format("%s - %s", from.format(formatter), to.format(formatter))
        } else {
            this.visibility = View.GONE
        }
    }

    @JvmStatic
    fun TextView.setOffsetTime(time: OffsetDateTime?) {
        // A null time leaves the current text in place.
        time?.let {
            val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(Locale.getDefault())
            this.text = it.format(formatter)
        }
    }

    @JvmStatic
    fun TextView.setResourceLabel(reason: String?) {
        // A null or unrecognised reason code leaves the text unchanged.
        PlanMoveError.findByCode(reason)?.let { error ->
            text = context.getString(error.messageResId)
        }
    }

    @JvmStatic
    fun TextView.setMoveSummary(move: Move?) {
        val builder = StringBuilder()
        move?.let {
            // A negative time counts as unknown and is left out of the summary.
            if (move.time >= 0) {
                builder.append(DistanceFormatter.formatDuration(it.time))
            }

            // The space is added only after a duration, so a fare on its own has no leading space.
            // A duration with no fare keeps a trailing space.
            if (builder.isNotEmpty()) builder.append(" ")
            val fare = move.fare?.costString
            if (!fare.isNullOrEmpty()) {
                builder.append(fare)
            }

            // A null move leaves the text untouched.
            this.text = builder.toString()
        }
    }

    @JvmStatic
    fun TextView.setYenAmount(price: Int?) {
        setText(context.getString(R.string.common_yen_mark) + DistanceFormatter.formatNumber(price ?: 0))
    }

    @JvmStatic
    fun TextView.setScheduleCost(schedule: Schedule?) {
        // Events with no poi or no cost add 0. A null schedule or event list gives 0.
        val price = schedule?.events?.let { e -> e.sumOf { evt -> evt.poi?.cost ?: 0 } }
        setText(context.getString(R.string.common_yen_mark) + DistanceFormatter.formatNumber(price ?: 0))
    }


    @JvmStatic
    fun TextView.setDateWithWeekday(selectDate: LocalDate) {
        // The weekday is the locale's short name, and the date is month/day without leading zeros.
        val w = selectDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        val d = selectDate.format(DateTimeFormatter.ofPattern("M/d"))
        text = String.format("%s (%s)", d, w)
    }

    @JvmStatic
    fun TextView.setDurationMinutes(
        startTime: OffsetDateTime?,
        endTime: OffsetDateTime?
    ) {
        startTime?.let { s ->
            endTime?.let { e ->
                val minutes = Duration.between(s, e).toMinutes().toInt()
                // 時間が負なら赤文字
                this.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (minutes < 0) R.color.error else R.color.theme_accent
                    )
                )

                // The sign is written by hand and only the absolute value is formatted, so -75
                // minutes shows as "-" plus the text for 75.
                this.text = if (minutes < 0) {
                    "-" + DistanceFormatter.formatDuration(abs(minutes))
                } else {
                    DistanceFormatter.formatDuration(minutes)
                }
            }
        }
    }


    @JvmStatic
    fun TextView.setIsoDateTime(value: String?) {
        text = if (!value.isNullOrEmpty()) {
            // Only the first 19 characters (date and time to seconds) are parsed, so any fraction
            // or offset is dropped without conversion. Input shorter than 19 characters throws.
            val dt = LocalDateTime.parse(value.substring(0, 19), DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            dt.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(Locale.getDefault()))
        } else {
            null
        }
    }

    @JvmStatic
    fun TextView.setFareTotal(schedule: Schedule?) {
        var isGap = false
        // Undefined fares still add their cost, but any one of them sets the flag. The yen text
        // then ends in "~" to mark the total as a minimum.
        val amount = schedule?.summary?.fares?.sumOf {
            isGap = isGap || it.isUndefinedFare
            it.cost
        } ?: 0

        val yen = context.getString(R.string.common_yen_mark) + DistanceFormatter.formatNumber(amount)
        text = if (isGap) yen + "~" else yen
    }

    @JvmStatic
    fun TextView.setWaitingTime(margin: Margin?) {
        if (margin == null) return
        // Same 19-character truncation, with no zone adjustment. If either time is missing, the
        // text is left unchanged.
        val start = margin.startTime?.substring(0, 19)?.let { sdt -> LocalDateTime.parse(sdt, DateTimeFormatter.ISO_DATE_TIME) }
        val end = margin.endTime?.substring(0, 19)?.let { edt -> LocalDateTime.parse(edt, DateTimeFormatter.ISO_DATE_TIME) }
        if (start == null || end == null) return
        val waitTime = Duration.between(start, end).toMinutes().toInt()
        val waitTimeStr = DistanceFormatter.formatDuration(waitTime)
        // The formatted wait is passed as the argument of the plan_waiting_time string.
        text = context.getString(R.string.plan_waiting_time, waitTimeStr)
    }


    @JvmStatic
    fun TextView.setPriceYen(price: Int?) {
        setText(context.getString(R.string.common_yen_mark) + DistanceFormatter.formatNumber(price ?: 0))
    }

    @JvmStatic
    fun TextView.setStartTime(start: LocalDateTime?) {
        start?.let {
            val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(Locale.getDefault())
            // The trailing " -" shows an open-ended start; a null start hides the view instead.
            text = String.format("%s -", it.format(formatter))
        } ?: run {
            visibility = View.GONE
        }
    }

    @JvmStatic
    fun TextView.setDateTimeOrPlaceholder(dateTime: LocalDateTime?) {
        // A null value shows a dashed placeholder shaped like the date pattern.
        text = dateTime?.format(DateTimeFormatter.ofPattern("yyyy/M/d H:mm"))
            ?: "----/--/--  --:--"
    }

    @JvmStatic
    fun TextView.setShortTime(dateTime: LocalDateTime?) {
        // A null value clears the text.
        text = dateTime?.let {
            val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
                .withLocale(Locale.getDefault())
            it.format(formatter)
        }
    }

    @SuppressLint("SetTextI18n")
    @JvmStatic
    fun TextView.setDurationText(durationMinutes: Int) {
        // The resource label and duration are joined by concatenation, which is why the
        // SetTextI18n lint warning is suppressed.
        text = context.getString(R.string.cmn_duration) + DistanceFormatter.formatDuration(durationMinutes)
    }
}
