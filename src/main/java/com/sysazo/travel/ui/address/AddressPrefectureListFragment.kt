/*
 * Shows a region-grouped list of prefectures and opens an address list for the one the user picks.
 * Companion factories pack optional plan ID, date and search type into arguments, which onCreate
 * copies into the view model before anything observes it. The view model's prefecture LiveData
 * drives the progress, list and error states, and its Event2 selection LiveData leads to
 * navigateToAddress. A load error opens an alert whose positive button pops the back stack through
 * onDialogButtonClicked.
 */
package com.sysazo.travel.ui.address

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import ui.address.injection.AddressSearchFragmentBase
import com.sysazo.travel.R
import com.sysazo.travel.constants.SearchType
import com.sysazo.travel.data.server.contents.Address
import app.databinding.AddressPrefectureListBinding as FragmentAddressPrefectureListBinding
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LayoutState as BaseLayoutState
import app.dialog.LayoutState
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import java.time.LocalDate

class AddressPrefectureListFragment : AddressSearchFragmentBase(), AlertDialogFragment.AlertDialogListener {

    /**
     * Scoped to this fragment, so the same view model instance and its search fields outlive view
     * recreation.
     */
    private val viewModel by viewModels<AddressPrefectureListViewModel>()
    private var binding by autoCleared<FragmentAddressPrefectureListBinding>()
    private var listStateHelper: LayoutState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setShowsBottomNav(false)

        // The plan ID argument is stored as searchKeyword; a missing argument leaves searchKeyword
        // and date null.
        viewModel.searchKeyword = arguments?.getString(ARG_PLAN_ID)
        viewModel.date = arguments?.getSerializable(ARG_DATE) as? LocalDate
        // A missing or wrongly typed value makes the safe cast yield null, so the type falls back
        // to DEFAULT; newInstanceForSearchType(null) ends here as DEFAULT.
        viewModel.searchType = arguments?.getSerializable(ARG_SEARCH_TYPE) as? SearchType ?: SearchType.DEFAULT

        val keyword = viewModel.searchKeyword
        if (!keyword.isNullOrEmpty()) {
            setShowsBottomNav(false)
        }

        // Registered with the fragment's lifecycle rather than the view's, so this observer is
        // added once per fragment instance in onCreate, not again on each view recreation.
        viewModel.selectedAddressLiveData.observe(this) { event ->
            handleAddressResult(event)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddressPrefectureListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.address_list_title))

        // Recreated for every new view because it holds that view and its RecyclerView.
        listStateHelper = LayoutState(view, binding.recyclerView)

        // Tied to viewLifecycleOwner because the callback touches binding, which only exists while
        // the view does.
        viewModel.prefectureListLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiResult.Idle -> {
                    listStateHelper?.setStatus(BaseLayoutState.LayoutStatus.PROGRESS)
                }

                is UiResult.Success -> {
                    // A fresh adapter per success; passing the view model as listener routes row
                    // taps back to it rather than to this fragment.
                    binding.recyclerView.adapter = PrefectureListAdapter(result.data, viewModel)
                    listStateHelper?.setStatus(BaseLayoutState.LayoutStatus.NORMAL)
                }

                is UiResult.Error -> {
                    listStateHelper?.setStatus(BaseLayoutState.LayoutStatus.ERROR)
                    // The dialog carries the LOADING_FAILED request code that
                    // onDialogButtonClicked checks.
                    showErrorDialog(result.messageId)
                }
            }
        }
    }

    override fun onDialogCancelled(requestCode: Int, arguments: Bundle?) {
    }

    override fun onDialogButtonClicked(requestCode: Int, which: Int, arguments: Bundle?) {
        // Negative or neutral buttons, like cancelling, leave the screen as it is.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return
        }

        // Compared against the ordinal because showErrorDialog creates the dialog from
        // AlertType.LOADING_FAILED; confirming it leaves this screen.
        if (requestCode == AlertType.LOADING_FAILED.ordinal) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun handleAddressResult(event: Event2<Address>) {
        // Empty event content ends here without navigation.
        val address = event.getContent() ?: return
        navigateToAddress(address)
    }

    private fun navigateToAddress(address: Address) {
        // An address lacking a code or a name is ignored rather than opened.
        val code = address.code ?: return
        val name = address.name?.get() ?: return

        // HOME searches hand over the whole Address and the search type; every other type hands
        // over the keyword and date instead.
        val fragment = if (viewModel.searchType == SearchType.HOME) {
            AddressListFragment.newInstanceForAddress(code, name, viewModel.searchType, address)
        } else {
            AddressListFragment.newInstance(code, name, viewModel.searchKeyword, viewModel.date)
        }

        // Added to the back stack, so Back returns to this prefecture list.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun showErrorDialog(messageId: Int) {
        val dialog = AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null)
        dialog.setMessageResId(messageId)
        dialog.setPositiveButtonResId(R.string.cmn_ok)
        dialog.show(childFragmentManager, DIALOG_TAG_TIME_OUT)
    }

    companion object {
        private const val ARG_PLAN_ID = "arg_key_plan_id"
        private const val ARG_DATE = "arg_key_date"
        private const val ARG_SEARCH_TYPE = "arg_key_search_type"
        private const val DIALOG_TAG_TIME_OUT = "dialog_tag_error_back"

        /**
         * With all defaults, the fragment gets DEFAULT search type and no keyword or date.
         */
        fun newInstance(
            planId: String? = null,
            date: LocalDate? = null,
            searchType: SearchType = SearchType.DEFAULT
        ): AddressPrefectureListFragment {
            val args = Bundle().apply {
                putString(ARG_PLAN_ID, planId)
                putSerializable(ARG_DATE, date)
                putSerializable(ARG_SEARCH_TYPE, searchType)
            }
            return AddressPrefectureListFragment().apply {
                arguments = args
            }
        }

        /**
         * Only the search type is stored, so keyword and date read back as null.
         */
        fun newInstanceForSearchType(searchType: SearchType?): AddressPrefectureListFragment {
            val args = Bundle().apply {
                putSerializable(ARG_SEARCH_TYPE, searchType)
            }
            return AddressPrefectureListFragment().apply {
                arguments = args
            }
        }
    }
}
