/*
 * Describes the list row shown when no spots are found. It binds the empty-result layout and sends
 * taps on its search-map button to the listener's onMoreTapped.
 */
package ui.spot

import android.view.View
import com.sysazo.travel.R
import app.databinding.SearchMapEmptyBinding
import il.a_2
import listitem.ListItemContracts
import nearby.NearbyListener as SpotListener

class EmptySpotItem(private val listener: SpotListener) :
    a_2<SearchMapEmptyBinding>(),
    ListItemContracts.DiffItemCallback {
    override fun j(): Int = R.layout.item_spot_detail_empty

    override fun y(view: View): SearchMapEmptyBinding = SearchMapEmptyBinding.bind(view)

    /**
     * Each call sets a new click listener, so binding the row again leaves only one handler.
     */
    override fun v(viewBinding: SearchMapEmptyBinding, position: Int) {
        viewBinding.searchMapButton.setOnClickListener {
            listener.onMoreTapped()
        }
    }
}
