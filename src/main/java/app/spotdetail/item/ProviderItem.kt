/*
 * A row naming the data provider. v formats providerName into the spot_data_provider string and
 * shows the second view only when providerVisible is true. m and q compare only providerName, so
 * items that differ only in providerVisible pass both checks.
 */
package app.spotdetail.item

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.sysazo.travel.R
import hl.i_2
import il.a_2
import listitem.ListItemContracts
import app.databinding.ItemProviderNameBinding

class ProviderItem(private val providerName: String, private val providerVisible: Boolean) : a_2<ItemProviderNameBinding>(), ListItemContracts.DiffItemCallback {

    override fun y(view: View) = ItemProviderNameBinding.bind(view)

    override fun m(other: i_2<*>): Boolean {
        if (other is ProviderItem) {
            return other.providerName == providerName
        }

        return super.m(other)
    }

    override fun q(other: i_2<*>): Boolean {
        if (other is ProviderItem) {
            return other.providerName == providerName
        }

        return super.q(other)
    }

    override fun j() = R.layout.spot_detail_provider_item

    override fun v(binding: ItemProviderNameBinding, position: Int) {
        binding.providerName.text = binding.root.context.getString(R.string.spot_data_provider, providerName)
        binding.avoidingInfectionProviderName.visibility = if (providerVisible) VISIBLE else GONE
    }
}
