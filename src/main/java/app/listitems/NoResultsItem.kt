/*
 * Shows a fixed no-results layout in a list; the bind override does nothing because the layout has
 * no data to fill in.
 */
package app.listitems

import android.view.View
import app.databinding.TextViewBinding2
import listitem.ListItemContracts
import com.sysazo.travel.R
import il.a_2

/**
 * Item that states no results were found.
 */
class NoResultsItem : a_2<TextViewBinding2>(), ListItemContracts.CompatDiffItemCallback {

    override fun j(): Int = R.layout.item_no_results_found

    override fun y(view: View): TextViewBinding2 = TextViewBinding2.bind(view)

    override fun v(viewBinding: TextViewBinding2, position: Int) = Unit
}
