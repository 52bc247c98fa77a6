/*
 * Shows a section title in a SimpleTextBinding view. Both comparisons treat two headers as
 * matching exactly when their titles are equal.
 */
package settings.item

import android.view.View
import app.databinding.SimpleTextBinding
import com.sysazo.travel.R
import hl.i_2
import il.a_2

class SettingsSectionHeaderItem(
    private val title: String
): a_2<SimpleTextBinding>() {

    override fun v(viewBinding: SimpleTextBinding, position: Int) {
        viewBinding.textView.text = title
    }

    override fun j(): Int = R.layout.settings_section_header_item

    override fun y(view: View): SimpleTextBinding = SimpleTextBinding.bind(view)

    /**
     * The title is the header's only state, so the identity check and the content check give the
     * same answer.
     */
    override fun m(other: i_2<*>): Boolean =
        if (other is SettingsSectionHeaderItem) {
            other.title == title
        } else {
            super.m(other)
        }

    override fun q(other: i_2<*>): Boolean =
        if (other is SettingsSectionHeaderItem) {
            other.title == title
        } else {
            super.q(other)
        }
}
