/*
 * Lets the user pick one special pass from a list and returns that choice to the parent fragment.
 * The pass given to newInstance is read in onCreate and handed to the view model as the current
 * selection. When the view model reports success, the list is built from its items, and the item
 * equal to the selection is marked. Tapping a row stores that pass and rebuilds the list so the
 * mark moves. When the view model's event fires, the selected pass is posted as a fragment result
 * and this fragment pops itself.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import com.sysazo.travel.data.server.mocha.SpecialPassItem
import app.databinding.SpecialPassListBinding as FragmentSpecialPassListBinding
import com.sysazo.travel.ui.BaseFragment
import app.route.condition.HiltFragmentBaseE
import app.route.condition.SpecialPassListItem
import dialog.ConfirmationDialogFragment as ConfirmationDialog
import dialog.ConfirmationDialogType
import hl.d_2
import hl.h_2
import app.common.UiResult
import app.common.autoCleared

class SpecialPassListFragment : HiltFragmentBaseE() {
    companion object {
        private const val ARG_KEY_SELECTED_SPECIAL_PASS = "arg_key_selected_free_pass"

        /**
         * The pass is kept in the arguments bundle, so it is still available if the fragment is
         * re-created; onCreate reads it back under the same key.
         */
        fun newInstance(selectedSpecialPass: SpecialPassItem): SpecialPassListFragment {
            val bundle = Bundle().apply {
                putParcelable(ARG_KEY_SELECTED_SPECIAL_PASS, selectedSpecialPass)
            }
            return SpecialPassListFragment().apply {
                arguments = bundle
            }
        }
    }

    private val viewModel by viewModels<SpecialPassListViewModel>()

    var binding by autoCleared<FragmentSpecialPassListBinding>()

    private val adapter = d_2<h_2>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
        // A missing argument, or one that is not a SpecialPassItem, becomes null through the safe
        // cast instead of throwing.
        viewModel.selectPass(
            arguments?.getParcelable(ARG_KEY_SELECTED_SPECIAL_PASS) as? SpecialPassItem
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_special_pass_list, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The adapter is a fragment field, so a re-created view reattaches the same adapter
        // instance.
        binding.passList.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.route_search_condition_free_pass_setting))

        viewModel.result.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiResult.Idle -> {
                    // nop
                }
                is UiResult.Success -> {
                    // Each success rebuilds the whole list from the view model's current items.
                    buildItemList()
                }
                is UiResult.Error -> Snackbar.make(binding.contentLayout, result.messageId, Snackbar.LENGTH_SHORT)
                        .show()
            }
        }

        viewModel.event.observe(viewLifecycleOwner) {
            parentFragmentManager.apply {
                // The parent must listen on this request key and read the pass under the result
                // key; the value sent is whatever selectedPass holds when the event fires.
                setFragmentResult(
                    "REQUEST_KEY_SPECIAL_PASS_LIST_FRAGMENT",
                    bundleOf(
                        "RESULT_KEY_SPECIAL_PASS" to viewModel.selectedPass
                    )
                )
                // The result is set before popping, so it is already queued when this screen
                // closes.
                popBackStack()
            }
        }
    }

    // A pass without a name aborts the rebuild and leaves the list as it was.
    private fun buildItemList() {
        val itemList = viewModel.specialPassItems.mapNotNull { specialPass ->
            SpecialPassListItem(
                specialPass.name ?: return,
                specialPass.annotationText,
                viewModel.selectedPass == specialPass
            ) {
                // The selection is set first, so the rebuild below marks this row.
                viewModel.selectedPass = specialPass
                // The dialog appears only when the id starts with "youth18" and the stored
                // preference is false; a null id skips it, and the selection stays set either way.
                if (specialPass.id?.startsWith("youth18") == true &&
                    !PrefUserSettingsConfig.getShowFreePassSettingConfirmation(requireContext())
                ) {
                    ConfirmationDialog.newInstance(ConfirmationDialogType.FREE_PASS_SETTING)
                        .show(childFragmentManager, "USER_CONFIRMATION_DIALOG")
                }
                // Rebuilding creates every item again, so each row's selected flag matches the new
                // selection.
                buildItemList()
            }
        }
        adapter.c0(itemList)
    }
}
