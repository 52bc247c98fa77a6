/*
 * Lists transport nodes and returns the one the user chooses to a listening fragment, then pops
 * itself off the back stack. Arguments are copied into the ViewModel in onCreate, before
 * onCreateView reads selectedLink from it. The RecyclerView first shows the selected link's nodes
 * when there is no keyword. When the initial load succeeds, it switches to the paged adapter, and
 * fetch and load states drive a Snackbar and the ErrorView.
 */
package transport.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.constants.SortCriterion
import com.sysazo.travel.data.server.mocha.TransportLinkItem
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import app.databinding.TransportNodeListBinding as FragmentTransportNodeListBinding
import com.sysazo.travel.ui.transport.TransportNodeListViewModel
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import app.dialog.ErrorView
import app.dialog.LayoutState

class TransportNodeListFragment : TransportListBaseFragment() {

    /*** ViewModels ***/

    private val viewModel: TransportNodeListViewModel by viewModels()

    /*** Variables ***/

    private var stateView: ErrorView? = null

    /**
     * Paged adapter fed from transportNodeList; it is installed on the RecyclerView only when the
     * initial load succeeds.
     */
    private var linkAdapter: TransportNodePagedAdapter? = null

    /**
     * Stays null when the selected link has no nodes or is absent.
     */
    private var nodeAdapter: TransportNodeAdapter? = null

    /*** ViewBindings ***/

    var binding by autoCleared<FragmentTransportNodeListBinding>()

    /*** Methods ***/

    private fun onNodeSelected(event: Event2<TransportNodeItem>) {
        // A null result, such as an event already consumed, ends the method without notifying or
        // popping.
        val node = event.getContentIfNotHandled() ?: return
        // Without a transportType, nothing is delivered and the fragment stays open.
        val transportType = viewModel.transportType ?: return

        // The receiver is the parent fragment's target fragment; if it does not implement the
        // listener, the back stack is still popped.
        val parent = parentFragment?.targetFragment
        if (parent is OnNodeChosenListener) {
            parent.onNodeChosen(node, transportType)
        }
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onLinkChanged(links: PagedList<TransportNodeItem>) {
        linkAdapter?.submitList(links)
    }

    private fun onLinkStateChanged(status: UiResult<Unit>) {
        when (status) {
            is UiResult.Idle -> {
                linkAdapter?.setStatus(status)
            }
            is UiResult.Success -> {
                linkAdapter?.setStatus(status)
            }
            is UiResult.Error -> {
                // Errors show a short Snackbar with the message resource and are still forwarded
                // to the adapter.
                Snackbar.make(binding.rootLayout2, status.messageId, Snackbar.LENGTH_SHORT).show()
                linkAdapter?.setStatus(status)
            }
        }
    }

    private fun onNodeStateChanged(state: UiResult<*>) {
        // Every initial-load state change resets the scroll position to the top.
        binding.nodeRecyclerView.scrollToPosition(0)
        when (state) {
            is UiResult.Idle -> {
                stateView?.setLayoutStatus(LayoutState.LayoutStatus.PROGRESS)
            }
            is UiResult.Success -> {
                stateView?.setLayoutStatus(LayoutState.LayoutStatus.NORMAL)
                // Success replaces any node adapter set in onViewCreated with the paged adapter.
                binding.nodeRecyclerView.adapter = linkAdapter
                // data is cast to Boolean here: true shows the list and false hides it.
                binding.nodeRecyclerView.visibility =
                    if (state.data as Boolean) View.VISIBLE else View.GONE
            }
            is UiResult.Error -> {
                stateView?.setLayoutStatus(LayoutState.LayoutStatus.NORMAL)
                binding.nodeRecyclerView.visibility = View.GONE
            }
        }
    }

    /*** Overrides ***/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments leave each of these ViewModel fields null.
        viewModel.keyword = arguments?.getString(ARG_KEY_KEYWORD)
        viewModel.setReservationType(arguments?.getSerializable(ARG_KEY_RESERVATION_TYPE) as? ReservationType2)
        viewModel.transportType = arguments?.getSerializable(ARG_KEY_RESERVATION_SEARCH_TYPE) as? SortCriterion
        viewModel.selectedLink = arguments?.getParcelable(ARG_KEY_TRANSPORT_LINK)
        viewModel.refresh()
        // Observed with the fragment as owner, not the view lifecycle, so selections are handled
        // whenever the fragment is at least started.
        viewModel.selectedNode.observe(this) {
            onNodeSelected(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTransportNodeListBinding.inflate(inflater, container, false)
        linkAdapter = TransportNodePagedAdapter(viewModel)
        val nodes = viewModel.selectedLink?.nodes
        // Both null and empty node lists skip creating the static adapter.
        if (!nodes.isNullOrEmpty()) {
            nodeAdapter = TransportNodeAdapter(nodes, viewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a keyword, the list stays without an adapter until the initial load succeeds.
        if (viewModel.keyword.isNullOrEmpty()) {
            binding.nodeRecyclerView.adapter = nodeAdapter
        }
        stateView = ErrorView(view, binding.nodeListContainer)
        // These LiveData getters may return null, in which case that state is simply not observed.
        viewModel.transportNodeList?.observe(viewLifecycleOwner) {
            onLinkChanged(it)
        }
        viewModel.getFetchStatus()?.observe(viewLifecycleOwner) {
            onLinkStateChanged(it)
        }
        viewModel.getInitialLoadStatus()?.observe(viewLifecycleOwner) {
            onNodeStateChanged(it)
        }
    }

    fun interface OnNodeChosenListener {
        fun onNodeChosen(node: TransportNodeItem, searchType: SortCriterion)
    }

    companion object {

        private const val ARG_KEY_KEYWORD = "arg_key_keyword"
        private const val ARG_KEY_RESERVATION_TYPE = "arg_key_reservation_type"
        private const val ARG_KEY_RESERVATION_SEARCH_TYPE = "arg_key_reservation_search_type"
        private const val ARG_KEY_TRANSPORT_LINK = "arg_key_transport_link"

        /**
         * Stores all four values in the argument Bundle; onCreate reads them back with the same
         * keys and casts.
         */
        fun newInstance(
            keyword: String?,
            reservationType: ReservationType2?,
            reservationSearchType: SortCriterion?,
            link: TransportLinkItem?
        ): TransportNodeListFragment {
            val args = Bundle()
            args.putString(ARG_KEY_KEYWORD, keyword)
            args.putSerializable(ARG_KEY_RESERVATION_TYPE, reservationType)
            args.putSerializable(ARG_KEY_RESERVATION_SEARCH_TYPE, reservationSearchType)
            args.putParcelable(ARG_KEY_TRANSPORT_LINK, link)
            val fragment = TransportNodeListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
