/*
 * Shows an airport search list and hands a picked airport back to a calling fragment. newInstance
 * packs the select type, current airport code and reservation flag into arguments. onCreate reads
 * them back, passes the type and code to AirportSearchViewModel, and hands onAirportsChanged to
 * the view model's search result. It also adds an observer that may start the airport preload
 * service. onCreateView binds the layout to the view model and wires the adapter, the search key
 * and a drag listener that hides the keyboard. Each result either fills the list or shows the
 * empty view, and a tapped airport goes to the target fragment only when the reservation flag is
 * set.
 */
package com.sysazo.travel.ui.reservation.add.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.e_2;
import androidx.lifecycle.f_2;
import androidx.lifecycle.k0;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.data.entity.flight.Airport;
import com.sysazo.travel.data.pref.config.PrefCacheDataConfig;
import app.databinding.AirportSearchBinding;
import com.sysazo.travel.intent.service.PreLoadAirportListService;
import com.sysazo.travel.result.SearchResult;
import com.sysazo.travel.result.Status;
import com.sysazo.travel.type.AirportSelectType;
import com.sysazo.travel.type.FlightDirection;
import com.sysazo.travel.utils.AutoClearedBinding;
import util.KeyboardUtils;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 空港検索画面
 */
public class AirportSearchFragment extends BaseFragment {

    private AirportSearchViewModel viewModel;
    private final AirportListAdapter airportAdapter = new AirportListAdapter();
    private AutoClearedBinding<AirportSearchBinding> binding;

    /**
     * The type must not be null, because onCreate passes it to Objects.requireNonNull; airportCode
     * is stored as given.
     */
    public static AirportSearchFragment newInstance(AirportSelectType type, String airportCode, boolean fromReservation) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("args_key_select_type", type);
        bundle.putString("args_key_selected_airport_code", airportCode);
        bundle.putBoolean("args_key_is_reservation_search", fromReservation);
        AirportSearchFragment fragment = new AirportSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomNavigationVisible(false);
        getLifecycle().addObserver(new f_2() {
            @Override
            public void a(LifecycleOwner source) {
                Context context = requireContext();
                // Starts PreLoadAirportListService only when no airport load is in progress and no
                // cache timestamp has been stored yet.
                if (!PrefCacheDataConfig.isLoadingAirports(context)
                        && PrefCacheDataConfig.getTimeStampOfAirportsCache(context) == null) {
                    context.startService(new Intent(context, PreLoadAirportListService.class));
                }
            }

            @Override
            public void b(LifecycleOwner source) {
                e_2.a(this, source);
            }

            @Override
            public void d(LifecycleOwner source) {
                e_2.c(this, source);
            }

            @Override
            public void e(LifecycleOwner source) {
                e_2.f(this, source);
            }

            @Override
            public void f(LifecycleOwner source) {
                e_2.b(this, source);
            }

            @Override
            public void g(LifecycleOwner source) {
                e_2.e(this, source);
            }
        });
        viewModel = new k0(this).a(AirportSearchViewModel.class);

        Bundle bundle = getArguments();
        // Without arguments the adapter gets no click listener and setup is never called, but
        // onAirportsChanged is still registered below.
        if (bundle != null) {
            AirportSelectType airportSelectType = (AirportSelectType) bundle.getSerializable("args_key_select_type");
            String airportCode = bundle.getString("args_key_selected_airport_code");
            boolean isReservationSearch = bundle.getBoolean("args_key_is_reservation_search");
            // The listener is set before the null check, so a null type still throws on the next
            // line, before setup runs.
            airportAdapter.setOnItemClickListener(airport -> notifyAirportSelected(airportSelectType, isReservationSearch, airport));
            Objects.requireNonNull(airportSelectType);
            viewModel.setup(airportSelectType, airportCode);
        }
        viewModel.getSearchResult().h(this, result -> onAirportsChanged(result));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AirportSearchBinding binding = androidx.databinding.f_2.h(inflater, R.layout.fragment_airport_search, container, false);
        this.binding = new AutoClearedBinding<>(this, binding);

        setupToolbar(binding.toolbar, "");

        binding.a0(this);
        binding.setViewModel(viewModel);
        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        binding.recyclerView.setAdapter(airportAdapter);
        // Hides the keyboard as soon as the reported scroll state becomes SCROLL_STATE_DRAGGING.
        binding.recyclerView.l(new RecyclerView.u() {
            @Override
            public void a(RecyclerView recyclerView, int newState) {
                super.a(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideKeyboard(getActivity());
                }
            }
        });
        return binding.a();
    }

    /**
     * Every type other than ARRIVAL maps to DEPARTURE. When the flag is set and a target fragment
     * exists, that target is cast to AirportSelectionListener. The Z0 call after that runs whether
     * or not the target was told.
     */
    private void notifyAirportSelected(AirportSelectType type, boolean setAnswerForCaller, Airport airport) {
        FlightDirection flightDirection = FlightDirection.DEPARTURE;
        switch (type) {
            case ARRIVAL:
                flightDirection = FlightDirection.ARRIVAL;
                break;
            default:
                break;
        }

        if (setAnswerForCaller && getTargetFragment() != null) {
            ((AirportSelectionListener) getTargetFragment()).onAirportPicked(airport, flightDirection);
        }
        getActivity().s().Z0();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed, after hiding the keyboard; any other action returns
        // false and is left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideKeyboard(getActivity());
            return true;
        }
        return false;
    }

    private void onAirportsChanged(SearchResult result) {
        // A null result is ignored. Only SUCCESS with a non-empty list fills the adapter and shows
        // the list. Failure, null data and an empty list all give the adapter an empty list with
        // true and show the empty view, so a SUCCESS with zero airports takes the else branch. The
        // message is passed on in both cases.
        if (null != result) {
            binding.get().recyclerView.l1(0);
            if (result.status == Status.SUCCESS
                    && result.data != null
                    && !((List) result.data).isEmpty()) {
                airportAdapter.setItems((List<Airport>) result.data, result.message, false);
                binding.get().recyclerView.setVisibility(View.VISIBLE);
                binding.get().emptyView.setVisibility(View.GONE);
            } else {
                airportAdapter.setItems(Collections.emptyList(), result.message, true);
                binding.get().recyclerView.setVisibility(View.GONE);
                binding.get().emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The target fragment must implement this to receive the picked airport and its flight
     * direction.
     */
    public interface AirportSelectionListener {
        void onAirportPicked(Airport airport, FlightDirection flightDirection);
    }
}
