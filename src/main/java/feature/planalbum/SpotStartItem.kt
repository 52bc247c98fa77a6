/*
 * Shows the start row of the plan album spot list: its layout is inflated, and binding sets no
 * data.
 */
package feature.planalbum

import android.view.View
import com.sysazo.travel.R
import app.databinding.TimeLineItemBinding
import il.a_2

internal class SpotStartItem : a_2<TimeLineItemBinding>() {

    override fun y(view: View): TimeLineItemBinding = TimeLineItemBinding.bind(view)

    override fun v(viewBinding: TimeLineItemBinding, position: Int) {
    }

    override fun j(): Int = R.layout.item_plan_album_spot_start
}
