/*
 * Loads the airline list once, when the view model is created, and exposes it as UiResult states.
 * It also turns adapter selections into Event2 values for the list screen. The subscription is
 * added to disposables and released in onCleared.
 */
package com.sysazo.travel.ui.reservation.add.flight

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.response.FlightCompanyResponse
import com.sysazo.travel.data.server.mocha.FlightCompany
import app.common.Event2
import app.common.UiResult
import app.repository.FlightCompanyApi
import app.util.Logger

class FlightCompanyListViewModel(
    private val flightRepository: FlightCompanyApi
) : ViewModel(), FlightCompanyAdapter.OnCompanySelectedListener {

    private val disposables = cm.b_2()

    private val companiesState = MutableLiveData<UiResult<List<FlightCompany>>>()
    val companies: LiveData<UiResult<List<FlightCompany>>> = companiesState

    private val selectedCompanyState = MutableLiveData<Event2<FlightCompany>>()
    val selectedCompany: LiveData<Event2<FlightCompany>> = selectedCompanyState

    init {
        loadCompanies()
    }

    private fun loadCompanies() {
        // The lambda given to f sets Idle, which the screen shows as progress; the two lambdas
        // given to r handle the response and the failure.
        disposables.b(
            flightRepository.fetchFlightCompanies()
                .m(bm.a_2.a())
                .f { companiesState.value = UiResult.Idle }
                .r({ response: FlightCompanyResponse ->
                    val items = response.items
                    // A null or empty items list counts as a failure and shows the generic server
                    // error message rather than an empty list.
                    companiesState.value = if (!items.isNullOrEmpty()) {
                        UiResult.Success(items)
                    } else {
                        UiResult.Error(R.string.cmn_server_error_message)
                    }
                }, { error ->
                    companiesState.value = UiResult.Error(ApiError(error).errorType.messageId)
                    Logger.error(Logger.getTag(FlightCompanyListViewModel::class.java), error.message)
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    override fun onCompanySelected(company: FlightCompany) {
        // A new Event2 per tap, so choosing the same company twice still emits a distinct value.
        selectedCompanyState.value = Event2(company)
    }
}
