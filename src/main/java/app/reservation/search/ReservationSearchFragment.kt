/*
 * Runs a keyword search screen for reservations. onCreate copies the reservation type, sort
 * criterion and transport link from the fragment arguments into the view model. It also subscribes
 * to the view model's result and navigation events. On the keyboard search action, or on entry
 * when a link with nodes was passed, performSearch puts a result list into a child container. When
 * a navigation event arrives, the trimmed query goes to the target fragment through
 * OnKeywordSelectedListener and the screen pops itself off the activity back stack.
 */
package app.reservation.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.common.autoCleared
import app.common.hideKeyboard
import app.common.showKeyboard
import app.databinding.ReservationSearchBinding
import app.favorite.list.SpotListFragment
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.constants.SortCriterion
import com.sysazo.travel.data.server.mocha.TransportLinkItem
import com.sysazo.travel.ui.reservation.add.search.ReservationSearchViewModel
import com.sysazo.travel.ui.transport.TransportLinkListFragment
import transport.list.TransportNodeListFragment

class ReservationSearchFragment : ReservationSearchHiltFragment() {

    private val viewModel by viewModels<ReservationSearchViewModel>()

    var binding by autoCleared<ReservationSearchBinding>()

    /**
     * The target fragment implements this to receive the keyword. If the target does not implement
     * it, the safe cast skips the callback, but the screen still pops.
     */
    interface OnKeywordSelectedListener {
        fun onKeywordSelected(keyword: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsBottomNav = false
        with(viewModel) {
            // The as? casts turn a missing or mistyped argument into null instead of throwing, so
            // the view model may hold null for any of these three.
            setSearchCondition(arguments?.getSerializable(ARG_KEY_RESERVATION_TYPE) as? ReservationType2)
            setTransportType(arguments?.getSerializable(ARG_KEY_RESERVATION_SEARCH_TYPE) as? SortCriterion)
            setTransportLink(arguments?.getParcelable(ARG_KEY_TRANSPORT_LINK))
        }
        // Each event is handled once, so a redelivered event does not clear the search text again.
        viewModel.results.observe(this) { event ->
            event.contentIfNotHandled ?: return@observe
            binding.searchEdit.editableText.clear()
        }
        viewModel.navigation.observe(this) { event ->
            event.contentIfNotHandled ?: return@observe
            // A null or blank query ends handling with no callback and no pop; for example, "  "
            // trims to "" and returns here.
            val q = viewModel.query.value?.trim()
            if (q.isNullOrEmpty()) return@observe
            (targetFragment as? OnKeywordSelectedListener)?.onKeywordSelected(q)
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<ReservationSearchBinding>(
            inflater,
            R.layout.fragment_reservation_search,
            container,
            false
        ).apply {
            // Gives the layout's LiveData bindings a view-scoped owner, so they update while the
            // view is shown and stop when it is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ReservationSearchFragment.viewModel
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard that onViewCreated opened, so it does not stay up over whatever
        // screen comes next.
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setupToolbar(toolbar, "")
            // Searches at once when a link with nodes was passed in and no result is shown yet. The
            // query may still be empty here, so only the node-list branch of performSearch goes ahead.
            if (this@ReservationSearchFragment.viewModel.transportLink?.nodes?.isNotEmpty() == true &&
                childFragmentManager.findFragmentByTag(FRAGMENT_TAG_SEARCH_RESULT) == null
            ) {
                performSearch()
            }
            searchEdit.let { editText ->
                editText.requestFocus()
                editText.showKeyboard()
                // Returning true consumes the search action. Any other action returns false, so
                // the default editor handling still runs.
                editText.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        hideKeyboard()
                        performSearch()
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }

    /**
     * HOTEL and NAME searches need a non-empty trimmed query, otherwise nothing happens. Every
     * other criterion opens the node list even with a null or empty query and passes the transport
     * link along. For example, HOTEL with " Kyoto " opens a spot list for "Kyoto", while a null
     * condition with a non-NAME criterion goes straight to the node list.
     */
    private fun performSearch() {
        val q = viewModel.query.value?.trim()
        val fragment: Fragment =
            if (viewModel.searchCondition == ReservationType2.HOTEL) {
                if (q.isNullOrEmpty()) return
                SpotListFragment.newInstance(
                    keyword = q,
                    spotDataType = ReservationType.findByCode(viewModel.searchCondition?.code),
                    hasResultListener = true
                )
            } else {
                if (viewModel.transportType == SortCriterion.NAME) {
                    if (q.isNullOrEmpty()) return
                    TransportLinkListFragment.newInstance(q, viewModel.searchCondition)
                } else {
                    TransportNodeListFragment.newInstance(
                        q,
                        viewModel.searchCondition,
                        viewModel.transportType,
                        viewModel.transportLink
                    )
                }
            }
        // The tag lets onViewCreated find an existing result list after recreation. Because the
        // back stack entry sits on the child manager, Back removes the result list before it
        // leaves this screen.
        childFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace(R.id.search_result_layout, fragment, FRAGMENT_TAG_SEARCH_RESULT)
            .commit()
    }

    companion object {
        private const val ARG_KEY_RESERVATION_TYPE = "arg_key_reservation_type"
        private const val ARG_KEY_RESERVATION_SEARCH_TYPE = "arg_key_reservation_search_type"
        private const val ARG_KEY_TRANSPORT_LINK = "arg_key_transport_link"
        private const val FRAGMENT_TAG_SEARCH_RESULT = "fragment_tag_search_result"

        /**
         * The type may be null; performSearch then treats the search as non-hotel.
         */
        fun newInstance(
            type: ReservationType2?,
            searchType: SortCriterion,
            transportLink: TransportLinkItem?
        ) = ReservationSearchFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_KEY_RESERVATION_TYPE, type)
                putSerializable(ARG_KEY_RESERVATION_SEARCH_TYPE, searchType)
                putParcelable(ARG_KEY_TRANSPORT_LINK, transportLink)
            }
        }
    }

}
