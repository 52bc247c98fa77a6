/*
 * Shows a LocalDate as year/month/day followed by the Japanese short weekday in parentheses, in
 * bold and the accent colour. A null date shows a placeholder string in gin_nezu instead.
 */
package app.ui.binding

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.sysazo.travel.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateBindings {
    @JvmStatic
    @BindingAdapter("date_placeholder_text")
    fun TextView.setDateText(date: LocalDate?) {
        if (date != null) {
            text = date.format(DateTimeFormatter.ofPattern("yyyy/MM/dd(E)", Locale.JAPANESE))
            setTextColor(ContextCompat.getColor(context, R.color.theme_accent))
            setTypeface(typeface, Typeface.BOLD)
        } else {
            setText(R.string.new_trip_empty_value)
            setTextColor(ContextCompat.getColor(context, R.color.gin_nezu))
            // Typeface.create derives the normal style of the current family, which undoes a BOLD
            // style set by an earlier bind.
            setTypeface(Typeface.create(typeface, Typeface.NORMAL))
        }
    }
}
