/*
 * Binds the goal card of the plan album spot list. It shows the open text, the close text or
 * neither, and it forwards taps on the whole card to onClick only when showSwitch is set. Two
 * items are equal when both of their flags match.
 */
package feature.planalbum

import android.view.View
import com.sysazo.travel.R
import app.databinding.OpenCloseTimeBinding
import il.a_2

/**
 * ゴールカードのアイテムについて
 *
 * @param isClose 閉じているかどうか（true なら openText、false なら closeText を表示）
 * @param showSwitch 開閉テキストの表示とクリックを有効にするかどうか
 * @param onClick ゴールをクリックした際の処理
 */
internal data class SpotGoalItem(
    private val isClose: Boolean,
    private val showSwitch: Boolean,
    private val onClick: () -> Unit
) : a_2<OpenCloseTimeBinding>() {

    override fun j(): Int = R.layout.item_plan_album_spot_goal
    override fun y(view: View): OpenCloseTimeBinding = OpenCloseTimeBinding.bind(view)

    override fun v(viewBinding: OpenCloseTimeBinding, position: Int) {
        // Cases: with showSwitch true and isClose true, only openText shows. With showSwitch true
        // and isClose false, only closeText shows. With showSwitch false, both are hidden.
        viewBinding.openText.visibility = if (showSwitch && isClose) View.VISIBLE else View.GONE
        viewBinding.closeText.visibility = if (!showSwitch || isClose) View.GONE else View.VISIBLE

        if (showSwitch) {
            viewBinding.root.setOnClickListener {
                onClick()
            }
        } else {
            // Clearing the listener means a tap does nothing, even if this root view had a
            // listener from an earlier bind.
            viewBinding.root.setOnClickListener(null)
        }
    }

    // onClick is left out of the comparison
    override fun equals(other: Any?): Boolean {
        return if (other is SpotGoalItem) {
            other.isClose == this.isClose && other.showSwitch == this.showSwitch
        } else {
            super.equals(other)
        }
    }
}
