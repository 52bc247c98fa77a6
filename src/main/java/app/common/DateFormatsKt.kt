package app.common

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * 日付表記をロケールごとに適した短形式にフォーマットする
 */
fun OffsetDateTime.formatDate(): String =
    DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(Locale.getDefault()).let { toLocalDate().format(it) }

/**
 * 日付＋時間表記をロケールごとに適した短形式にフォーマットする
 */
fun OffsetDateTime.formatDateTime(): String =
    DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT, FormatStyle.SHORT).withLocale(Locale.getDefault()).let { format(it) }

/**
 * 時間表記をロケールごとに適した短形式にフォーマットする
 */
fun OffsetDateTime.formatTime(): String = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(Locale.getDefault()).let { format(it) }

/**
 * [startDate]～[endDate] に自分が含まれているかを判定する
 */
fun LocalDate.isInRange(startDate: LocalDate, endDate: LocalDate): Boolean =
    (startDate.isAfter(this).not() && endDate.isBefore(this).not())
