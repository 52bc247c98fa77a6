/*
 * Loads photos through Glide with a blank-colour placeholder, either centre-cropped or
 * circle-cropped. It also shows a date range that hides itself unless both ends are present.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.util.GlideRequestHelper
import com.sysazo.travel.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

object PhotoDateBindings {
    @JvmStatic
    @BindingAdapter("load_photo")
    fun ImageView.loadPhoto(imagePath: String) {
        // The request is obtained from the context rather than the view, unlike the other image
        // adapters in this package.
        GlideRequestHelper.getGlideRequests(context)
            .load(imagePath)
            .placeholder(R.color.blank_image_color)
            .error(R.color.blank_image_color)
            .centerCrop()
            .into(this)
    }

    @JvmStatic
    @BindingAdapter("date_start", "date_end", requireAll = false)
    fun TextView.setDateRangeText(dateFrom: LocalDate?, dateTo: LocalDate?) {
        // requireAll false lets either date be unbound; a missing end hides the whole label rather
        // than showing half a range.
        if (dateFrom == null || dateTo == null) {
            visibility = View.GONE
        } else {
            // Both dates use the default locale's SHORT style and are joined as "start - end".
            val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                .withLocale(Locale.getDefault())
            text = "%s - %s".format(formatter.format(dateFrom), formatter.format(dateTo))
            visibility = View.VISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("load_photo_cropped")
    fun ImageView.loadPhotoCropped(imagePath: String) {
        GlideRequestHelper.getGlideRequests(context)
            .load(imagePath)
            .placeholder(R.color.blank_image_color)
            .error(R.color.blank_image_color)
            .circleCrop()
            .into(this)
    }
}
