/*
 * Shows a day's location log on the activity's shared map screen, found through MapFragmentHelper,
 * with this fragment acting as its overlay. In onCreate the map is put into location-log state.
 * Once the view is inflated, onViewCreated sets the toolbar and subscribes to five LiveData
 * streams of Event2 values from LocationLogMapViewModel. Each handler acts only when consume()
 * gives a non-null value. Each stream drives one action: opening the date picker, drawing and
 * framing the markers, opening a help URL in the browser, toggling the progress indicator, or
 * showing a snackbar. onDestroyView removes the markers again so they don't stay on the shared
 * map.
 */
package app.locationlog

import android.app.DatePickerDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.Event2
import app.common.autoCleared
import app.util.BrowserLauncher
import com.google.android.material.snackbar.Snackbar
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import app.databinding.LocationLogBinding as FragmentLocationLogMapBinding
import com.sysazo.travel.map.helper.MapFragmentHelper
import com.sysazo.travel.ui.mypage.log.LocationLogMapViewModel
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * 位置情報ログ表示画面
 */
class LocationLogMapFragment : LocationLogHiltFragment() {

    private var binding by autoCleared<FragmentLocationLogMapBinding>()
    /**
     * The ViewModel is scoped to this fragment, so it survives configuration changes while the
     * fragment does.
     */
    private val viewModel by viewModels<LocationLogMapViewModel>()

    private fun setLoadingVisible(visible: Boolean) {
        binding.progressIndicator.isVisible = visible
    }

    /**
     * DatePickerDialog counts months from 0 while LocalDate counts from 1. So 15 March is passed
     * as year, 2, 15.
     */
    private fun showDatePicker(selectedDate: LocalDate) {
        val dialog = DatePickerDialog(
            requireContext(),
            this::onDatePicked,
            selectedDate.year,
            selectedDate.monthValue - 1,
            selectedDate.dayOfMonth
        )
        // The upper limit is this moment yesterday in the system time zone, so today and later
        // dates can't be picked.
        dialog.datePicker.maxDate = ZonedDateTime.now().minusDays(1).toInstant().toEpochMilli()
        dialog.setTitle("")
        dialog.show()
    }

    /**
     * The month is passed on in DatePicker's 0-based form without conversion, so the ViewModel
     * gets 0 for January. The view argument is unused.
     */
    private fun onDatePicked(view: DatePicker?, year: Int, month: Int, day: Int) {
        viewModel.onDateSelected(year, month, day)
    }

    /**
     * If no map fragment is found, nothing happens. Old markers are removed before new ones are
     * added, so a reload replaces them instead of stacking. A null or empty list leaves the map
     * cleared.
     */
    private fun showLocationLogs(logs: List<NTGeoLocation>?) {
        MapFragmentHelper.find(requireActivity())?.let { mapFragment ->
            mapFragment.removeLocationLogClusterMarkerCondition()
            if (!logs.isNullOrEmpty()) {
                mapFragment.addLocationLogClusterMarkerCondition(logs)

                // The same margin is used for three paddings. The other is twice the sum of action
                // bar height and margin: a 56 px bar and 24 px margin give (56 + 24) * 2 = 160 px.
                val basic = resources.getDimensionPixelSize(R.dimen.body_margin_xwide).toFloat()
                val actionBar = resources.getDimensionPixelSize(R.dimen.actionbar_height)
                mapFragment.showAllLocationsOnMap(
                    logs,
                    basic,
                    (actionBar + basic) * 2,
                    basic,
                    basic
                )
            }
        }
    }

    private fun onDateLoaded(localDateEvent: Event2<LocalDate>) {
        localDateEvent.consume()?.let {
            showDatePicker(it)
        }
    }

    private fun onLocationsLoaded(geoLocationsEvent: Event2<List<NTGeoLocation>>) {
        geoLocationsEvent.consume()?.let {
            showLocationLogs(it)
        }
    }

    private fun onUrlLoaded(urlEvent: Event2<String>) {
        urlEvent.consume()?.let {
            val context = requireContext()
            val uri = Uri.parse(it)
            BrowserLauncher.openUri(context, uri)
        }
    }

    private fun onVisibilityLoaded(visibleEvent: Event2<Boolean>) {
        visibleEvent.consume()?.let {
            setLoadingVisible(it)
        }
    }

    /**
     * The Int is a string resource ID, which Snackbar.make resolves to text.
     */
    private fun onMessageLoaded(messageEvent: Event2<Int>) {
        messageEvent.consume()?.let { message ->
            Snackbar.make(binding.contentLayout, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * This relies on viewLifecycleOwner, so it may only be called once the view exists. Observers
     * are removed automatically when the view is destroyed.
     */
    fun observeViewModel() {
        viewModel.dateLiveData.observe(viewLifecycleOwner, this::onDateLoaded)
        viewModel.logsLiveData.observe(viewLifecycleOwner, this::onLocationsLoaded)
        viewModel.helpPathLiveData.observe(viewLifecycleOwner, this::onUrlLoaded)
        viewModel.loadingLiveData.observe(viewLifecycleOwner, this::onVisibilityLoaded)
        viewModel.messageLiveData.observe(viewLifecycleOwner, this::onMessageLoaded)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting the lifecycle owner lets LiveData expressions in the layout update while the
        // view is alive.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_location_log_map, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
        MapFragmentHelper.find(activity)?.startLocationLogState()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_location_log_map, menu)
    }

    /**
     * The help item is passed to the ViewModel but not reported as consumed. The method always
     * returns super's result, so other items are handled there.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_help -> {
                viewModel.showTravelLogHelp()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.travel_log_title))

        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MapFragmentHelper.find(activity)?.removeLocationLogClusterMarkerCondition()
    }

    /**
     * create() takes no arguments and calls the no-argument constructor, so the fragment gets no
     * arguments bundle.
     */
    companion object {

        /**
         * インスタンスを生成します。
         *
         * @return 生成したインスタンス
         */
        fun create() = LocationLogMapFragment()
    }
}
