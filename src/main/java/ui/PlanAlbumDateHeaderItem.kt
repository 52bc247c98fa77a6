/*
 * Binds a plan-album date header row: it names its layout resource, wraps the view in its binding,
 * and fills in a day label built from a format string plus the date.
 */
package ui

import android.view.View
import com.sysazo.travel.R
import app.databinding.CountDateBinding
import il.a_2
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class PlanAlbumDateHeaderItem(
    private val dayNumber: Int,
    private val date: LocalDate
) : a_2<CountDateBinding>() {

    override fun j(): Int {
        return R.layout.item_plan_album_date_header
    }

    override fun y(view: View): CountDateBinding {
        return CountDateBinding.bind(view)
    }

    override fun v(viewBinding: CountDateBinding, position: Int) {
        val context = viewBinding.root.context
        viewBinding.countView.text = context.getString(R.string.model_plan_day_prefix, dayNumber)
        // The pattern gives a zero-padded year, month and day, separated by slashes.
        viewBinding.dateView.text = date.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
    }
}
