/*
 * Shows the airline list from FlightCompanyListViewModel, switching the layout between progress,
 * list and error states as results arrive. A tap in the adapter reaches the view model, which
 * emits an Event2. The fragment then hands the company to its target fragment and pops itself off
 * the back stack. The selection observer is registered in onCreate with the fragment as owner,
 * while the list observer uses the view lifecycle so it follows the current binding.
 */
package com.sysazo.travel.ui.reservation.add.flight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import reservation.addflight.AddFlightHiltFragment
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.FlightCompany
import app.databinding.FlightCompanyListBinding as FragmentFlightCompanyListBinding
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import app.dialog.ErrorView
import app.dialog.LayoutState

class FlightCompanyListFragment : AddFlightHiltFragment() {

    companion object {
        fun newInstance(): FlightCompanyListFragment {
            return FlightCompanyListFragment()
        }
    }
    
    interface OnFlightCompanySelectedListener {
        fun onFlightCompanySelected(flightCompany: FlightCompany)
    }

    private val viewModel: FlightCompanyListViewModel by viewModels()

    var binding by autoCleared<FragmentFlightCompanyListBinding>()
    /**
     * Null until onViewCreated, hence the safe calls in renderCompanies.
     */
    private var listHelper: ErrorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)

        viewModel.selectedCompany.observe(this) {
            onCompanySelected(it)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentFlightCompanyListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar,
                getString(R.string.reservation_detail_list_of_airlines))
        listHelper = ErrorView(view, binding.recyclerView)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        viewModel.companies.observe(viewLifecycleOwner) {
            renderCompanies(it)
        }
    }

    private fun onCompanySelected(event: Event2<FlightCompany>) {
        // Returns early when the event yields no content, so nothing is passed on and the screen
        // stays open.
        val company = event.getContentIfNotHandled() ?: return
        (targetFragment as? OnFlightCompanySelectedListener)?.apply {
            onFlightCompanySelected(company)
        }
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun renderCompanies(state: UiResult<List<FlightCompany>>) {
        when (state) {
            is UiResult.Idle -> {
                listHelper?.setStatus(LayoutState.LayoutStatus.PROGRESS)
            }

            is UiResult.Success -> {
                listHelper?.setStatus(LayoutState.LayoutStatus.NORMAL)
                // Builds a new adapter on every success, passing the view model as the selection
                // listener.
                val adapter = FlightCompanyAdapter(state.data, viewModel)
                binding.recyclerView.adapter = adapter
            }
            is UiResult.Error -> {
                listHelper?.setStatus(LayoutState.LayoutStatus.ERROR)
            }
        }
    }
}
