/*
 * Shows one footer text in a TextViewBinding4 view. In both comparisons, two footer rows match
 * only when their texts are equal.
 */
package settings.item

import android.view.View
import app.databinding.TextViewBinding4
import com.sysazo.travel.R
import hl.i_2
import il.a_2

class SettingsFooterItem(
    private val text: String
): a_2<TextViewBinding4>() {
    override fun v(viewBinding: TextViewBinding4, position: Int) {
        viewBinding.textView.text = text
    }

    override fun j(): Int = R.layout.settings_footer_item

    override fun y(view: View): TextViewBinding4 = TextViewBinding4.bind(view)

    /**
     * Rows that are not footers are handed to the base comparison rather than being rejected here.
     */
    override fun m(other: i_2<*>): Boolean =
        if (other is SettingsFooterItem) {
            other.text == text
        } else {
            super.m(other)
        }

    override fun q(other: i_2<*>): Boolean =
        if (other is SettingsFooterItem) {
            other.text == text
        } else {
            super.q(other)
        }
}
