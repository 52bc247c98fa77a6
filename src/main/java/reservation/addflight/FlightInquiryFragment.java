/*
 * Screen where the user submits a flight inquiry; the layout is data-bound to a
 * FlightInquiryViewModel, and the next button starts the request. A tap hides the keyboard, shows
 * a progress dialog that cannot be cancelled, and observes the result of createInquiry() on the
 * view lifecycle. Each non-null Resource closes the dialog. On SUCCESS the fragment is popped off
 * the back stack; any other state shows its message in a toast. Destroying the view also closes
 * the dialog.
 */
package reservation.addflight;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FlightInquiryBinding;
import app.headers.Resource;
import app.headers.ResourceState;
import util.KeyboardUtils;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.reservation.add.flight.FlightInquiryViewModel;

public class FlightInquiryFragment extends FlightInquiryHiltFragment {

    /**
     * Scoped to this fragment and created in onCreate, before onCreateView binds it to the layout.
     */
    private FlightInquiryViewModel viewModel;

    /**
     * インスタンスを返します。
     */
    public static FlightInquiryFragment newInstance() {
        return new FlightInquiryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsBottomNav(false);

        // Obtained through this fragment's provider, so it is kept across configuration changes
        // and uses the factory from FlightInquiryHiltFragment.
        viewModel = new ViewModelProvider(this).get(FlightInquiryViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FlightInquiryBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flight_inquiry, container, false);
        // Using the view lifecycle owner stops LiveData in the layout from updating once the view
        // is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        setupToolbar(binding.toolbar, getString(R.string.add_flight_reservation_page_title));
        binding.nextButton.setOnClickListener(this::onSubmitClicked);
        return binding.getRoot();
    }

    private void onSubmitClicked(final View view) {
        final FragmentActivity activity = getActivity();
        // getActivity() can be null when the fragment is detached, so the keyboard is hidden only
        // if an activity exists.
        if (activity != null) {
            KeyboardUtils.hideKeyboard(activity);
        }
        // Every tap calls createInquiry() again and shows a new dialog with its own observer.
        observeSearchState();
    }

    private void observeSearchState() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.cmn_loading));
        // The dialog can't be cancelled, so it stays up until a non-null state arrives or the view is destroyed.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setOnCancelListener(DialogInterface::dismiss);
        progressDialog.show();
        // Tied to the view lifecycle, so a dialog still showing is closed when the view is
        // destroyed.
        getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                progressDialog.dismiss();
            }
        });
        // Observes on the view lifecycle owner, so callbacks stop after the view is destroyed.
        viewModel.createInquiry().observe(getViewLifecycleOwner(), state -> onSearchStateChanged(progressDialog, state));
    }

    private void onSearchStateChanged(final ProgressDialog progressDialog,
                                      final Resource state) {
        // A null state leaves the dialog showing and waits for the next value.
        if (state == null) {
            return;
        }
        progressDialog.dismiss();
        if (state.state == ResourceState.SUCCESS) {
            // On SUCCESS the back stack is popped, returning to the previous screen.
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            // Any state other than SUCCESS shows state.message in a short toast.
            Toast.makeText(getContext(), state.message, Toast.LENGTH_SHORT).show();
        }
    }
}
