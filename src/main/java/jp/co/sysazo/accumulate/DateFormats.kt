package jp.co.sysazo.accumulate

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date formats of the tracking upload. Each read gives a new formatter, as SimpleDateFormat is not thread-safe.
 */
object DateFormats {
    val ISO8601: DateFormat
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
}
