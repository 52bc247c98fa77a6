/*
 * Hosts the filter dialog. newInstance packs the GallaNo list, the flags, the sort order and the
 * selected category codes into arguments, and onCreate copies them into the view model before the
 * dialog is built. The view model builds the category list from the GallaNo list and is also the
 * adapter's listener. Toggles therefore update its code list and fire filterChanged, which this
 * fragment observes to push the matching names back into the adapter. Location is requested while
 * the dialog is created, and the positive button hands the view model's current values to the
 * parent fragment.
 */
package com.sysazo.travel.ui.collection.spot.filter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.autoCleared
import app.databinding.GallaNoFilterDialogBinding
import app.util.GeoLocationUtils
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.RouteSortOrder
import com.sysazo.travel.data.server.contents.collection.GallaNo

/**
 * コレクションページでのフィルタDialogFragment
 */
class GallaNoFilterDialogFragment : HiltEvvoNoFragment() {

    companion object {
        private const val ARG_KEY_IS_MY_COLLECTION = "arg_key_is_my_collection"
        private const val ARG_KEY_NOT_SHOWED_CHECK_IN = "arg_key_not_showed_check_in"
        private const val ARG_KEY_SORT_TYPE = "arg_key_sort_type"
        private const val ARG_KEY_SPOT_LIST = "arg_key_spot_list"
        private const val ARG_KEY_FILTERED_CATEGORY_CODE_LIST = "arg_key_filtered_category_code_list"

        /**
         * Lists are copied into ArrayLists because Bundle stores only ArrayList values, and the
         * sort order travels as a Serializable.
         */
        fun newInstance(
            spotList: List<GallaNo>,
            isMyCollection: Boolean,
            notShowedCheckIn: Boolean,
            sortType: RouteSortOrder,
            filteredCategoryCodeList: List<String>,
        ): GallaNoFilterDialogFragment {
            return GallaNoFilterDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_KEY_SPOT_LIST, ArrayList(spotList))
                    putBoolean(ARG_KEY_IS_MY_COLLECTION, isMyCollection)
                    putBoolean(ARG_KEY_NOT_SHOWED_CHECK_IN, notShowedCheckIn)
                    putSerializable(ARG_KEY_SORT_TYPE, sortType)
                    putStringArrayList(ARG_KEY_FILTERED_CATEGORY_CODE_LIST, ArrayList(filteredCategoryCodeList))
                }
            }
        }
    }

    /**
     * 親Fragment向け
     */
    interface FilterResultListener {
        fun onFilterApplied(
            isMyCollection: Boolean,
            sortType: RouteSortOrder,
            categoryCodes: List<String>,
            location: NTGeoLocation?
        )
    }

    private val viewModel: GallaNoFilterDialogViewModel by viewModels()
    private var binding by autoCleared<GallaNoFilterDialogBinding>()

    /**
     * The view model is scoped to this fragment, and this method overwrites its state from the
     * arguments whenever it runs. loadSpots must run before the selection is mapped to names,
     * because getFilteredCategoryNames looks codes up in categoryPairs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val spotList = arguments?.getParcelableArrayList<GallaNo>(ARG_KEY_SPOT_LIST).orEmpty()
        viewModel.loadSpots(spotList)
        viewModel.myCollection = arguments?.getBoolean(ARG_KEY_IS_MY_COLLECTION) ?: false

        viewModel.notShowedCheckIn.value = arguments?.getBoolean(ARG_KEY_NOT_SHOWED_CHECK_IN) ?: false

        val sortType = arguments?.getSerializable(ARG_KEY_SORT_TYPE) as? RouteSortOrder
        // sortTypeCode holds the viewId rather than the enum, and a missing or unreadable sort
        // type falls back to UPDATE.
        viewModel.sortTypeCode.value = (sortType ?: RouteSortOrder.UPDATE).viewId

        // Clearing first makes the selection equal the argument list exactly, instead of adding
        // onto codes already held.
        viewModel.filteredCategoryCodes.clear()
        viewModel.filteredCategoryCodes.addAll(arguments?.getStringArrayList(ARG_KEY_FILTERED_CATEGORY_CODE_LIST).orEmpty())
        // 選択中カテゴリを反映
        viewModel.filterChanged.observe(this) {
            // The adapter is attached only in onCreateDialog, so the type check skips the refresh
            // while none is set.
            val adapter = binding.recyclerView.adapter
            if (adapter is CategoryFilterAdapter) {
                adapter.setSelectedCategories(viewModel.getFilteredCategoryNames())
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_collection_spot_filter, null, false
        )
        binding.viewModel = viewModel
        observeUserLocation()

        // Rows are labelled with the category names in categoryPairs order, and the view model
        // receives the toggle and clear events.
        val adapter = CategoryFilterAdapter(viewModel.categoryPairs.map { it.first }, viewModel)
        // Sets the initial checked state from the codes read in onCreate.
        adapter.setSelectedCategories(viewModel.getFilteredCategoryNames())
        binding.recyclerView.adapter = adapter
        // The positive button reports, in order, the check-in flag (false if unset), the sort type
        // converted back from its viewId, the selected codes and the last location. It does so
        // only when the parent fragment implements FilterResultListener. The negative button has
        // no listener, so it only closes the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.cmn_filter)
            .setPositiveButton(R.string.cmn_done) { _, _ ->
                (parentFragment as? FilterResultListener)?.onFilterApplied(
                    viewModel.notShowedCheckIn.value ?: false,
                    RouteSortOrder.findByViewId(viewModel.sortTypeCode.value),
                    viewModel.filteredCategoryCodes,
                    viewModel.location,
                )
            }
            .setNegativeButton(R.string.cmn_cancel, null)
            .setView(binding.root)
            .create()
    }

    /**
     * 現在地の取得
     */
    private fun observeUserLocation() {
        // Nothing is requested when the fragment has no context. On success the location is stored
        // in the view model for the positive button and the binding's checked flag is set true. On
        // error the flag is set false and the location stays as it was.
        context?.let { context ->
            GeoLocationUtils.getGeoLocationObservable(context).subscribe(
                { geoLocation ->
                    viewModel.location = geoLocation
                    binding.setChecked(true)
                },
                {
                    binding.setChecked(false)
                }
            )
        }
    }
}
