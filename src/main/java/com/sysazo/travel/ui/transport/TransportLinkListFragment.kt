/*
 * Shows a paged list of transport links for a keyword and reservation type passed as arguments,
 * and returns the link the user taps. onCreate starts the load in TransportLinkListViewModel, and
 * onViewCreated then observes its paged list and two status streams, so this order must hold. The
 * adapter uses the view model as its click listener; a click comes back as a selectedLink event,
 * which is handed to the parent fragment's target before the back stack is popped.
 */
package com.sysazo.travel.ui.transport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.server.mocha.TransportLinkItem
import app.databinding.TransportLinkListBinding as FragmentTransportLinkListBinding
import app.common.Event2
import app.common.UiResult as Resource
import app.common.autoCleared
import transport.list.TransportListBaseFragment
import app.dialog.ErrorView
import app.dialog.LayoutState as LayoutStateView

class TransportLinkListFragment : TransportListBaseFragment() {

    private val viewModel: TransportLinkListViewModel by viewModels()

    var binding: FragmentTransportLinkListBinding by autoCleared()

    private var adapter: TransportLinkAdapter? = null

    private var stateView: ErrorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needs both arguments; otherwise loadTransportLinkList is never assigned and
        // onViewCreated must not read it.
        viewModel.loadTransportLinks(
            keyword = arguments?.getString(ARG_KEY_KEYWORD),
            reservationType = arguments?.getSerializable(ARG_KEY_RESERVATION_TYPE) as? ReservationType2
        )
        // Registered once per fragment instance in onCreate, unlike the view-bound observers added
        // in onViewCreated.
        viewModel.selectedLink.observe(this, Observer { handleSelectedLink(it) })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTransportLinkListBinding.inflate(inflater, container, false)
        // The view model is the adapter's click listener, which is how taps reach
        // onTransportLinkClicked and come back as selectedLink events.
        adapter = TransportLinkAdapter(viewModel)
        binding.linkListRecycler.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        stateView = ErrorView(view, binding.linkListContainer)

        // Repeats the onCreate condition: if the load was skipped, reading the lateinit
        // loadTransportLinkList would throw UninitializedPropertyAccessException.
        if (arguments?.getString(ARG_KEY_KEYWORD) != null &&
            arguments?.getSerializable(ARG_KEY_RESERVATION_TYPE) is ReservationType2
        ) {
            viewModel.loadTransportLinkList.observe(viewLifecycleOwner, Observer { renderTransportLinkList(it) })
        }
        // Both getters return null when no data source factory was built, so the safe call leaves
        // these statuses unobserved.
        viewModel.getFetchStatus()?.observe(viewLifecycleOwner, Observer { handleFetchStatus(it) })
        viewModel.getInitialLoadStatus()?.observe(viewLifecycleOwner, Observer { handleInitialLoadStatus(it) })
    }

    private fun handleSelectedLink(event: Event2<TransportLinkItem>) {
        // Nothing happens when the event gives no content; otherwise the link goes to the listener
        // if the parent's target fragment implements it, and the back stack is popped even when no
        // listener is found.
        val link = event.getContentIfNotHandled() ?: return
        (parentFragment?.targetFragment as? TransportLinkSelectionListener)?.onTransportLinkSelected(link)
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun renderTransportLinkList(transportLinkList: PagedList<TransportLinkItem>?) {
        adapter?.submitList(transportLinkList)
    }

    /**
     * Error shows its message in a snackbar and is then passed to the adapter, as are Idle and
     * Success; any other status is dropped here.
     */
    private fun handleFetchStatus(status: Resource<Unit>) {
        if (status is Resource.Error) {
            Snackbar.make(binding.rootLayout, status.messageId, Snackbar.LENGTH_SHORT).show()
        } else if (status !is Resource.Idle && status !is Resource.Success<*>) {
            return
        }
        adapter?.updateStatus(status)
    }

    private fun handleInitialLoadStatus(status: Resource<Boolean>) {
        // Every initial-load status, including progress, resets the list to the top.
        binding.linkListRecycler.scrollToPosition(0)
        when (status) {
            is Resource.Idle -> stateView?.setStatus(LayoutStateView.LayoutStatus.PROGRESS)
            is Resource.Success -> {
                stateView?.setStatus(LayoutStateView.LayoutStatus.NORMAL)
                // The Boolean payload decides whether the list is shown; false hides it while the
                // state view stays normal.
                binding.linkListRecycler.visibility = if (status.data) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            is Resource.Error -> {
                stateView?.setStatus(LayoutStateView.LayoutStatus.NORMAL)
                binding.linkListRecycler.visibility = View.GONE
            }
        }
    }

    interface TransportLinkSelectionListener {
        fun onTransportLinkSelected(transportLink: TransportLinkItem)
    }

    companion object {
        private const val ARG_KEY_KEYWORD = "arg_key_keyword"
        private const val ARG_KEY_RESERVATION_TYPE = "arg_key_reservation_type"

        /**
         * A null reservationType is stored as is, and then no list is ever fetched or observed.
         */
        fun newInstance(keyword: String, reservationType: ReservationType2?): TransportLinkListFragment {
            val args = Bundle().apply {
                putString(ARG_KEY_KEYWORD, keyword)
                putSerializable(ARG_KEY_RESERVATION_TYPE, reservationType)
            }
            return TransportLinkListFragment().apply { arguments = args }
        }
    }
}
