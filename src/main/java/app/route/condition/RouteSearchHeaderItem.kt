/*
 * A list header that binds a title and shows or hides an alert text according to showAlert.
 */
package app.route.condition

import android.view.View
import com.sysazo.travel.R
import item.BindableItem
import diff.DiffItem
import app.ui.binding.setVisible
import app.databinding.AlertTitleBinding

class RouteSearchHeaderItem(private val title: String, private val showAlert: Boolean = false) :
    BindableItem<AlertTitleBinding>() {

    override fun createBinding(view: View): AlertTitleBinding {
        return AlertTitleBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.route_search_settings_header_item
    }

    /**
     * Identity covers both title and showAlert, while content covers only title. Toggling the
     * alert alone therefore makes this count as a different item rather than a changed one.
     */
    override fun isSameAs(other: DiffItem<*>): Boolean {
        return if (other is RouteSearchHeaderItem) other.title == title && other.showAlert == showAlert else super.isSameAs(other)
    }

    override fun hasSameContentAs(other: DiffItem<*>): Boolean {
        return if (other is RouteSearchHeaderItem) other.title == title else super.hasSameContentAs(other)
    }

    override fun bind(viewBinding: AlertTitleBinding, position: Int) {
        viewBinding.title.text = title
        viewBinding.alertText.setVisible(showAlert)
    }
}
