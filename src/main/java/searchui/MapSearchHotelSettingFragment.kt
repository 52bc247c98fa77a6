/*
 * Lets the user pick one price range and any number of hotel labels, then hands the choices back
 * to the previous screen. newInstance passes the starting choices as serializable arguments, and
 * onCreateView loads them into the view model. Observers on the view model's cost and hotelLabels
 * then rebuild the two lists. Rows keep no state of their own: their callbacks go only to the view
 * model. onConfirm posts the current values under REQUEST_KEY and pops the back stack.
 */
package searchui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.common.autoCleared
import app.listitems.SectionHeaderItem
import app.util.UiText
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.HotelLabelItem
import app.databinding.CostListBinding as FragmentMapSearchPrideVoBinding
import com.sysazo.travel.ui.map.search.MapSearchHotelSettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import hl.d_2
import hl.h_2
import hl.m_2
import pridevo.PrideVoCheckBoxItem
import pridevo.PrideVoCostItem
import pridevo.PrideVoSwitchItem

@AndroidEntryPoint
class MapSearchHotelSettingFragment : SearchHotelFragmentBase() {

	private var binding: FragmentMapSearchPrideVoBinding by autoCleared()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(false)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map_search_hotel_settings, container, false)
		binding.lifecycleOwner = viewLifecycleOwner

		@Suppress("UNCHECKED_CAST")
		val initialCheckedItems = arguments?.getSerializable(SETTING_LABEL_LIST_ARG_KEY) as? List<HotelLabelItem> ?: listOf()
		val initialCostRange = arguments?.getSerializable(SETTING_COST_LIST_ARG_KEY) as? PriceRange ?: PriceRange.NONE

		// The arguments never change, so the view model gets the same starting values every time
		// the view is recreated.
		viewModel.setInitialSettings(initialCheckedItems, initialCostRange)

		binding.topRecyclerView.adapter = costAdapter
		binding.bottomRecyclerView.adapter = labelAdapter

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		setupToolbar(binding.toolbar, getString(R.string.map_search_result_hotel_title))

		// Each emission rebuilds a whole list. The observers are tied to the view lifecycle, so
		// they stop when the view is destroyed.
		viewModel.cost.observe(viewLifecycleOwner){ buildCostOptions() }
		viewModel.hotelLabels.observe(viewLifecycleOwner){ buildLabelOptions() }

		binding.actionButton.setOnClickListener(::onConfirm)
	}

	private val viewModel by viewModels<MapSearchHotelSettingViewModel>()

	private val costAdapter = d_2<h_2>()

	private val labelAdapter = d_2<h_2>()

	private fun onConfirm(v: View) {
		// Cost may be null. The label entry is a copy made by toList(), or null if labelItems has
		// no value.
		setFragmentResult(
			REQUEST_KEY,
			bundleOf(
				SETTING_COST_RES_KEY to viewModel.cost.value,
				SETTING_LABEL_RES_KEY to viewModel.labelItems.value?.toList()
			)
		)

		parentFragmentManager.popBackStack()
	}

	/**
	 * 料金項目一覧を構築する。
	 */
	private fun buildCostOptions() {
		costAdapter.P()

		val groups = mutableListOf<m_2>()

		// Builds one row per PriceRange, and a row is checked only if it equals the current cost.
		// If cost is null, no row is checked.
		val options = PriceRange.values().map { cost ->
			PrideVoCostItem(cost.label, viewModel.cost.value == cost, onCheckChanged = {
				viewModel.selectCost(cost)
			})
		}

		val costGroup = m_2()
		costGroup.j(options)

		groups.add(costGroup)
		costAdapter.c0(groups)
	}

	/**
	 * ホテルラベル項目一覧を構築する。
	 */
	private fun buildLabelOptions() {
		labelAdapter.P()

		val groups = mutableListOf<m_2>()

		// 各項目はセクション見出しとチェックボックスの組み合わせ

		viewModel.hotelLabels.value?.forEach { label ->
			val settingGroup = m_2()

			// A label with a null name gets an empty header.
			settingGroup.f(SectionHeaderItem(title = UiText.fromText(label.label ?: "")))

			// A collapsed group shows only its first three items. With five items and showFull
			// false, three rows appear; with two items, both appear.
			val options = (if (label.showFull) label.items else label.items?.take(3))?.map { item ->
				val checked = viewModel.labelItems.value?.contains(item) ?: false
				PrideVoCheckBoxItem(
					title = item.label ?: "",
					checked = checked,
					onCheckedChange = {
						viewModel.toggleLabel(item)
					}
				)
			}

			// If items is null, the group gets only its header and the toggle row.
			if (options != null) {
				settingGroup.j(options)
			}

			// The toggle sits below the options, and a click passes the opposite of the current
			// showFull.
			settingGroup.f(PrideVoSwitchItem(
				expanded = label.showFull,
				onClick = {
					viewModel.setLabelChecked(label, !label.showFull)
				}
			))

			groups.add(settingGroup)
		}

		labelAdapter.c0(groups)
	}

	companion object {
		const val REQUEST_KEY = "REQ_HOTEL_SETTING_KEY"
		const val SETTING_LABEL_RES_KEY = "SETTING_LABEL_LIST_KEY"
		const val SETTING_COST_RES_KEY = "SETTING_COST_LIST_KEY"

		const val SETTING_LABEL_LIST_ARG_KEY = "SETTING_LABEL_LIST_ARG_KEY"
		const val SETTING_COST_LIST_ARG_KEY = "SETTING_COST_LIST_ARG_KEY"

		/**
		 * Either argument may be null. A null is stored in the bundle, the as? cast in
		 * onCreateView fails on it, and the default is used instead.
		 */
		fun newInstance(
			initialCheckedItems: List<HotelLabelItem>?,
			initialCostRange: PriceRange?
		): MapSearchHotelSettingFragment {
			return MapSearchHotelSettingFragment().apply {
				arguments = bundleOf(
					SETTING_LABEL_LIST_ARG_KEY to initialCheckedItems,
					SETTING_COST_LIST_ARG_KEY to initialCostRange
				)
			}
		}
	}
}
