/*
 * Runs an address search screen and routes the user between search results, a prefecture list and
 * a plan detail screen. Plan id, date and search type come in through arguments and are copied
 * into the view model in onCreate. A search key press swaps a result list into the activity's
 * fragment manager. View model events clear the input, open the prefecture list or return the
 * date. The toolbar arrow and the back key both go through navigateBack, so they behave the same.
 */
package com.sysazo.travel.ui.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import ui.address.injection.AddressSearchListFragmentBase
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.constants.SearchType
import app.databinding.AddressSearchBinding as FragmentAddressSearchBinding
import app.common.CheckPlanSnackbar
import app.common.EventHelper
import app.common.autoCleared
import app.common.showKeyboard
import java.time.LocalDate
import javax.inject.Inject

class AddressSearchFragment : AddressSearchListFragmentBase() {

    var binding by autoCleared<FragmentAddressSearchBinding>()

    private val viewModel by viewModels<AddressSearchViewModel>()

    @Inject
    lateinit var snackBarCreator: CheckPlanSnackbar

    companion object {
        /**
         * Builds the plan flow; planId and date may be null and then reach the view model as null.
         * searchType defaults to DEFAULT, which makes going back return a date result.
         */
        fun newInstanceForPlan(planId: String?, date: LocalDate?, searchType: SearchType = SearchType.DEFAULT) =
            AddressSearchFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_key_plan_id", planId)
                    putSerializable("arg_key_date", date)
                    putSerializable("arg_key_search_type", searchType)
                }
            }

        /**
         * Stores only the search type, so the plan id and date read back as null in onCreate.
         */
        fun newInstanceForSearchType(searchType: SearchType) =
            AddressSearchFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("arg_key_search_type", searchType)
                }
            }
    }

    /**
     * In the DEFAULT flow, going back hands the date to the plan screen; any other type just pops
     * the top back-stack entry.
     */
    private fun navigateBack() {
        if (viewModel.searchType == SearchType.DEFAULT) {
            returnDateResult()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun returnDateResult() {
        // The request key and the bundle key are the same string, so the listener reads the date
        // under that key; the date may be null.
        setFragmentResult("REQUEST_KEY_SELECT_DATE", bundleOf("REQUEST_KEY_SELECT_DATE" to viewModel.date))
        // Pops back-stack entries down to and including the one named fragment_tag_plan_detail.
        activity?.supportFragmentManager?.popBackStack("fragment_tag_plan_detail", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun performSearch() {
        // A null keyword ends the search with no effect; text that is blank after trimming is
        // still searched, as an empty keyword.
        val keyword = viewModel.keywordLiveData.value?.trim() ?: return
        // HOME searches by keyword and type only; other types also pass viewModel.keyword, which
        // holds the plan id, plus the date.
        val listFragment = if (viewModel.searchType == SearchType.HOME) {
            AddressSearchListFragment.newInstance(keyword, viewModel.searchType)
        } else {
            AddressSearchListFragment.newInstanceWithPlan(keyword, viewModel.keyword, viewModel.date)
        }
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.search_result_layout, listFragment)
            ?.addToBackStack(null)
            ?.commit()
        // Hides the title once results show; nothing in this class makes it visible again.
        binding.titleText.visibility = View.GONE
    }

    private fun showMainFragment() {
        // Same split as performSearch: HOME lists prefectures by type, other types by plan id and
        // date.
        val fragment = if (viewModel.searchType == SearchType.HOME) {
            AddressPrefectureListFragment.newInstanceForSearchType(viewModel.searchType)
        } else {
            AddressPrefectureListFragment.newInstance(
                planId = viewModel.keyword,
                date = viewModel.date
            )
        }
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun showAddedSpotSnackBar() {
        // Whether plan detail is still held picks the snackbar; with it, the snackbar's callback
        // tells the view model the spot was added.
        val planDetailFragment = activity?.supportFragmentManager?.findFragmentByTag("fragment_tag_plan_detail")
        if (planDetailFragment != null) {
            snackBarCreator.show(binding.root) {
                viewModel.notifyAddSpotToPlan()
            }
        } else {
            Snackbar.make(binding.root, R.string.plan_edit_added_spot, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 110 shows the snackbar; every other result is
        // ignored.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            showAddedSpotSnackBar()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turned off because onViewCreated sets up its own toolbar from the binding.
        enableDefaultToolbar = false
        viewModel.apply {
            // keyword holds the plan id, not the search text.
            keyword = arguments?.getString("arg_key_plan_id")
            date = arguments?.getSerializable("arg_key_date") as? LocalDate
            searchType = arguments?.getSerializable("arg_key_search_type") as SearchType
            spotSearchEventLiveData.observe(this@AddressSearchFragment) {
                // contentIfNotHandled gives null once the event has been consumed, so each event
                // acts only once.
                it.contentIfNotHandled ?: return@observe
                // 入力欄をクリア
                binding.searchEdit.editableText.clear()
            }
            addSpotEventLiveData.observe(this@AddressSearchFragment) {
                it.contentIfNotHandled ?: return@observe
                showMainFragment()
            }
            openPlanEventLiveData.observe(this@AddressSearchFragment) {
                it.contentIfNotHandled ?: return@observe
                returnDateResult()
            }
        }
        // バックキーで前の画面に戻る
        activity?.onBackPressedDispatcher?.addCallback(this) {
            // The back key takes the same path as the toolbar arrow.
            navigateBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_address_search, container, false)
        // Binds layout LiveData to the view lifecycle, so updates stop once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground.
        EventHelper.hideKeyboard(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, "")
        binding.toolbar.run {
            setNavigationIcon(R.drawable.ic_backarrow_b)
            setNavigationOnClickListener {
                navigateBack()
            }
        }
        binding.searchEdit.run {
            requestFocus()
            showKeyboard()
            // Only the search action is consumed; returning false leaves other editor actions to
            // their default handling.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EventHelper.hideKeyboard(this@AddressSearchFragment)
                    performSearch()
                    return@setOnEditorActionListener true
                }
                false
            }
        }
    }
}
