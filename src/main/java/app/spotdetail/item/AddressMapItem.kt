/*
 * Shows the spot's address and a map image centred on its coordinate. A tap on the map area calls
 * the listener's showMap. v sets the label, shows or hides the address, and builds the image URL
 * from the coordinate. It then requests the image with every common request header attached and
 * uses blank_image_color in two of the chained calls.
 */
package app.spotdetail.item

import android.view.View
import app.databinding.MapInfoItemBinding
import app.headers.ContentsPage
import app.headers.RequestHeaders
import app.spot.detail.SpotDetailSummaryView
import app.util.GlideRequestHelper
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.Coordinate
import hl.i_2
import il.a_2
import p3.g_2
import p3.j_2

class AddressMapItem(
        private val address: String?,
        private val coordinate: Coordinate,
        private val listener: SpotDetailSummaryView
) : a_2<MapInfoItemBinding>() {

    override fun y(view: View) = MapInfoItemBinding.bind(view)

    override fun j() = R.layout.spot_detail_address_map_item

    /**
     * Coordinate and address are compared, so a changed address alone rebinds the row.
     */
    override fun m(other: i_2<*>): Boolean {
        if (other is AddressMapItem) {
            return other.coordinate == coordinate && other.address == address
        }

        return super.m(other)
    }

    /**
     * Only the coordinate is compared here, so an item whose address changed still passes this
     * check while failing m.
     */
    override fun q(other: i_2<*>): Boolean {
        if (other is AddressMapItem) {
            return other.coordinate == coordinate
        }

        return super.q(other)
    }


    override fun v(binding: MapInfoItemBinding, position: Int) {
        val context = binding.root.context
        binding.labelText.text = context.getString(R.string.spot_detail_address)

        // Only a null address hides the value text. An empty string still leaves the view visible.
        if (address != null) {
            binding.valueText.text = address
            binding.valueText.visibility = View.VISIBLE
        } else {
            binding.valueText.visibility = View.GONE
        }

        // The center value is latitude and longitude joined by a comma. For example, lat 35.6 and
        // lon 139.7 give "35.6,139.7".
        val builder = ContentsPage.MAP_IMAGE.buildUrl()
            .appendQueryParameter("center", "${coordinate.lat},${coordinate.lon}")

        GlideRequestHelper.getGlideRequests(context)
            .E(
                g_2(
                    builder.build().toString(),
                    j_2.a_2().apply {
                        // Each key and value pair returned by getCommonHeaders is passed to a, and
                        // c is called only after all of them are added.
                        RequestHeaders.getCommonHeaders(context).forEach {
                            a(it.key, it.value)
                        }
                    }.c()
                )
            )
            .R0()
            .Z(R.color.blank_image_color)
            .l(R.color.blank_image_color)
            .A0(binding.mapImage)

        binding.mapArea.setOnClickListener(this::onMapClick)
    }

    private fun onMapClick(view: View) {
        listener.showMap()
    }
}
