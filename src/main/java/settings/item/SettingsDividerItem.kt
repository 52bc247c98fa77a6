/*
 * A divider row with no content: it only inflates its layout, binds nothing, and counts as
 * matching any other divider in both comparisons.
 */
package settings.item

import android.view.View
import app.databinding.RootViewBinding
import com.sysazo.travel.R
import hl.i_2
import il.a_2

class SettingsDividerItem: a_2<RootViewBinding>() {
    override fun j(): Int =
        R.layout.settings_divider_item

    override fun y(view: View): RootViewBinding =
        RootViewBinding.bind(view)

    override fun m(other: i_2<*>): Boolean =
        other is SettingsDividerItem || super.m(other)

    override fun q(other: i_2<*>): Boolean =
        other is SettingsDividerItem || super.q(other)

    /**
     * The layout is static, so there is nothing to fill.
     */
    override fun v(viewBinding: RootViewBinding, position: Int) {
    }
}
