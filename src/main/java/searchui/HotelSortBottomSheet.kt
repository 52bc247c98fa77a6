/*
 * Shows a bottom sheet with one tappable row for each SortOrder value, in the order values()
 * returns them. Tapping a row posts that SortOrder as a fragment result under REQUEST_KEY and
 * closes the sheet. onCreateView must assign the binding before onViewCreated attaches the adapter
 * and builds the rows.
 */
package searchui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import app.common.autoCleared
import com.sysazo.travel.R
import app.databinding.SpotListItemBinding3 as FragmentHotelSearchSortBottomSheetBinding
import dagger.hilt.android.AndroidEntryPoint
import hl.g_2
import settings.item.SettingsBasicItem

@AndroidEntryPoint
class HotelSortBottomSheet: HiltBottomSheetFragment() {

	var binding: FragmentHotelSearchSortBottomSheetBinding by autoCleared()

	private val adapter = g_2()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hotel_search_sort_bottom_sheet, container, false)
		binding.lifecycleOwner = viewLifecycleOwner
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.recyclerView.adapter = adapter

		val items = SortOrder.values().map { sort ->
			SettingsBasicItem(title = sort.label) {
				// Whoever listens for REQUEST_KEY must read the value with the literal key
				// "HOTEL_SEARCH_SORT_KEY", because this bundle key is not a shared constant.
				setFragmentResult(
					REQUEST_KEY,
					bundleOf(
						"HOTEL_SEARCH_SORT_KEY" to sort
					)
				)
				// Dismissing after setFragmentResult means the result is already posted when the
				// sheet closes.
				dismiss()
			}
		}
		adapter.c0(items)
	}

	companion object {
		const val REQUEST_KEY = "REQ_HOTEL_SEARCH_SORT"
	}
}
