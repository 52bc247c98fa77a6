package app.route.condition

import android.view.View
import com.sysazo.travel.R
import app.groupitem.BindingItem
import app.diffitem.DiffItem
import app.bindingadapter.setVisible
import app.databinding.AlertTitleBinding

class RouteSearchHeaderItem(private val title: String, private val showAlert: Boolean = false) :
    BindingItem<AlertTitleBinding>() {

    override fun initializeViewBinding(view: View): AlertTitleBinding {
        return AlertTitleBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.route_search_settings_header_item
    }

    /**
     * showAlert is part of identity, so toggling the alert makes a different item rather than a
     * content change.
     */
    override fun isSameAs(other: DiffItem<*>): Boolean {
        return if (other is RouteSearchHeaderItem) other.title == title && other.showAlert == showAlert else super.isSameAs(other)
    }

    override fun hasSameContentAs(other: DiffItem<*>): Boolean {
        // Content compares only the title; showAlert was already matched by isSameAs.
        return if (other is RouteSearchHeaderItem) other.title == title else super.hasSameContentAs(other)
    }

    override fun bind(viewBinding: AlertTitleBinding, position: Int) {
        viewBinding.titleText.text = title
        viewBinding.alertText.setVisible(showAlert)
    }
}
