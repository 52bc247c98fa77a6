/*
 * Data binding adapters for reservation fields. They format start and end dates and times in the
 * short localized style, colour end values by validity, show length errors on the
 * confirmation-number and fee inputs, and enable or disable a theme selector. Each is a static
 * extension function that generated binding code calls when its layout attributes are set.
 */
package app.reservation

import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType2
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

object ReservationBindings {

    /**
     * endDate and isValid must be bound together. An invalid end date keeps its text but takes the
     * error colour.
     */
    @JvmStatic
    @BindingAdapter(value = ["endDate", "isValid"])
    fun TextInputEditText.bindEndDate(endDate: LocalDate, isValid: Boolean) {
        setText(endDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)))
        val color = ContextCompat.getColor(context, if (isValid) R.color.keshizumi else R.color.error)
        setTextColor(color)
    }

    @JvmStatic
    @BindingAdapter(value = ["endTime", "isValid"])
    fun TextInputEditText.bindEndTime(endOffsetTime: OffsetDateTime, isValid: Boolean) {
        setText(endOffsetTime.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)))
        val color = ContextCompat.getColor(context, if (isValid) R.color.keshizumi else R.color.error)
        setTextColor(color)
    }

    @JvmStatic
    @BindingAdapter(value = ["checkConfirmNumberError"])
    fun TextInputLayout.bindConfirmNumberError(errorText: String?) {
        // A null value returns early, so any error already shown stays in place.
        if (errorText == null) return
        // The message appears only above 32 characters: 33 characters show the error, while
        // exactly 32 clears it.
        error = if (errorText.length > 32) {
            context.resources.getString(R.string.reservation_detail_confirm_number_error_message)
        } else null
    }

    @JvmStatic
    @BindingAdapter(value = ["checkFeeError"])
    fun TextInputLayout.bindFeeError(errorText: String?) {
        if (errorText == null) return
        // The same rule with an 8-character limit: 9 characters show the fee error, and 8 or fewer
        // clear it.
        error = if (errorText.length > 8) {
            context.resources.getString(R.string.reservation_detail_fee_error_message)
        } else null
    }

    @JvmStatic
    @BindingAdapter(value = ["isResourceEditable", "isNoFee", "type"])
    fun TextView.updateThemeSelector(
        isResourceEditable: Boolean,
        isNoFee: Boolean,
        type: ReservationType2
    ) {
        // Hotels count as satisfying the second condition regardless of isNoFee
        val isHotel = type == ReservationType2.HOTEL
        // For example, an editable hotel with isNoFee false is enabled, while a reservation that
        // is not editable is disabled for any type.
        isEnabled = isResourceEditable && (isNoFee || isHotel)
        // The drawable is picked from isEnabled after it is assigned, so the background always
        // matches the enabled state.
        background = AppCompatResources.getDrawable(
            context,
            if (isEnabled) R.drawable.selector_theme else R.drawable.selector_theme_disable
        )
    }

    @JvmStatic
    @BindingAdapter(value = ["startDate"])
    fun TextInputEditText.bindStartDate(startDate: LocalDate) {
        setText(startDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)))
        val color = ContextCompat.getColor(context, R.color.keshizumi)
        setTextColor(color)
    }

    @JvmStatic
    @BindingAdapter(value = ["startTime"])
    fun TextInputEditText.bindStartTime(startOffsetTime: OffsetDateTime) {
        setText(startOffsetTime.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)))
    }
}
