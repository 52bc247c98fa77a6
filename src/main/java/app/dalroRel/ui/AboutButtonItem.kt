/*
 * A list row built from the about-button layout. Tapping its root view calls onRetry on the
 * DalroRelView it was given. It holds no data of its own, so any two instances count as the same
 * item with the same content.
 */
package app.dalroRel.ui

import android.view.View
import app.databinding.TtAboutButtonBinding
import com.sysazo.travel.R
import diff.DiffItem
import item.BindableItem
import listitem.ListItemContracts
import dalrorel.DalroRelView

class AboutButtonItem(
    private val listener: DalroRelView
) : BindableItem<TtAboutButtonBinding>(), ListItemContracts.DiffItemCallback {

    override fun getLayout(): Int =
        R.layout.tt_about_tt_button_item

    override fun createBinding(view: View): TtAboutButtonBinding =
            TtAboutButtonBinding.bind(view)

    override fun bind(viewBinding: TtAboutButtonBinding, position: Int) {
        viewBinding.root.setOnClickListener {
            onClick(it)
        }
    }

    /**
     * Every AboutButtonItem matches every other one; only items of another kind reach the
     * superclass check.
     */
    override fun isSameAs(other: DiffItem<*>): Boolean {
        return if (other is AboutButtonItem) {
            true
        } else {
            super.isSameAs(other)
        }
    }

    override fun hasSameContentAs(other: DiffItem<*>): Boolean {
        return if (other is AboutButtonItem) {
            true
        } else {
            super.hasSameContentAs(other)
        }
    }

    private fun onClick(v: View) {
        listener.onRetry()
    }
}
