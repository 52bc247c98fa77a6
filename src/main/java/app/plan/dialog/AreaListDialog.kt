/*
 * Shows a titled list of area names and hands the tapped area back to the parent fragment.
 * newInstance packs the areas into the arguments bundle, and onCreateDialog reads them back and
 * builds the row labels. A tap stores the chosen area in the view model shared with the parent,
 * then closes the dialog.
 */
package app.plan.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleTopViewModel

/**
 * エリアを一覧表示するダイアログ
 */
class AreaListDialog : HiltScheduleFragmentBase() {
    /**
     * The view model is scoped to the parent fragment, so the parent sees the area written here in
     * its own instance of this view model. The dialog must be shown as a child fragment, or
     * requireParentFragment throws.
     */
    private val viewModel by viewModels<ScheduleTopViewModel>(ownerProducer = { requireParentFragment() })

    companion object {
        private const val ARG_KEY_AREA_LIST = "arg_key_area_list"

        fun newInstance(areaList: List<AddressArea>): AreaListDialog {
            return AreaListDialog().apply {
                arguments = Bundle().apply {
                    // Bundles store Parcelable lists as ArrayList, so the list is wrapped in one
                    // here.
                    putParcelableArrayList(ARG_KEY_AREA_LIST, ArrayList(areaList))
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.plan_destination_list_title)
        builder.setNegativeButton(R.string.cmn_close, null) // 閉じるだけなのでClickListenerは未設定

        val areaList = arguments?.getParcelableArrayList<AddressArea>(ARG_KEY_AREA_LIST)
        // Labels keep the order of areaList, so a row index maps straight back to its area.
        val items = areaList?.map { it.name }?.toTypedArray()

        // which is the tapped row index. Tapping the third row gives 2 and selects areaList[2].
        builder.setItems(items) { _, which ->
            viewModel.setSelectedArea(areaList?.getOrNull(which))
            dismiss()
        }
        return builder.create()
    }
}
