/*
 * Hosts a tabbed explore screen whose ViewPager, fed by ExplorePagerAdapter, drives a TabLayout.
 * The selected tab index goes to the view model on pause and comes back, clamped to the tab range,
 * when the view is created. Each shown tab is logged by its label resource. Creation chains a
 * location permission request and then a notification request, a reload event from the view model
 * opens a search screen, and non-paid accounts get a top ad.
 */
package app.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.common.AdPlacement
import app.common.AdViewFactory
import app.common.Event2
import app.common.autoCleared
import com.sysazo.travel.R
import app.databinding.ExploreTopBinding as FragmentExplorePagerBinding
import com.sysazo.travel.ui.explore.ExplorePagerViewModel
import com.sysazo.travel.ui.explore.search.FreeWordSearchFragment
import javax.inject.Inject

class ExploreFragment : ExploreFragmentBase() {

    private val viewModel by viewModels<ExplorePagerViewModel>()
    private var binding by autoCleared<FragmentExplorePagerBinding>()
    private var pagerAdapter: ExplorePagerAdapter? = null

    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onNotificationPermissionResult)
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onLocationPermissionResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCreated(false)

        viewModel.reloadEvent.observe(this, ::onAdStateChanged)

        // The notification request is launched from this request's result, so the two requests run
        // one after the other.
        locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
    }

    private fun onAdStateChanged(event: Event2<Unit>) {
        // Returns early when no unhandled content is left, so an event that was already consumed
        // does not open search again.
        event.getContentIfNotHandled() ?: return
        showSearchFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentExplorePagerBinding>(
            inflater,
            R.layout.fragment_explore_pager,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Paired with getTabIndex in onViewCreated, so the user comes back to the same tab.
        viewModel.saveTabIndex(binding.tabLayout.selectedTabPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupWithViewPager so the tabs are built from the adapter's titles.
        setupViewPager()
        binding.tabLayout.setupWithViewPager(binding.viewPager, true)

        val tabIndex = viewModel.getTabIndex()
            .coerceIn(0, pagerAdapter?.count?.minus(1))
        binding.tabLayout.getTabAt(tabIndex)?.select()

        // Logs the restored tab by its label resource, using the same enum order as the adapter.
        viewModel.logTabTap(ExplorePagerAdapter.Tab.values()[tabIndex].getLabelRes())

        viewModel.getVisible().observe(viewLifecycleOwner) {
            binding.viewPager?.setPagingEnabled(it)
        }

        setupTopAd()
    }

    private fun showSearchFragment() {
        // Swaps the whole main container for search and adds the change to the back stack so back
        // returns here; nothing happens without an activity.
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.main_container, FreeWordSearchFragment.newInstance())
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun onLocationPermissionResult(granted: Boolean) {
        // Asks for notification permission whatever the location answer was.
        notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
    }

    private fun onNotificationPermissionResult(granted: Boolean) {
    }

    private fun setupTopAd() {
        // Only non-paid accounts get an ad view; for paid accounts the container is just hidden.
        val visible = viewModel.getAccount().isNonPaid

        if (visible) {
            // The callback's own visible flag lets the ad show or hide its container later.
            adCreator.createAdView(AdPlacement.EXPLORE) { visible ->
                binding.exploreTopAdContainerView.visibility = if (visible) View.VISIBLE else View.GONE
            }.let(binding.exploreTopAdContainerView::addView)
        }

        // Sets the starting visibility, which the ad callback may change afterwards.
        binding.exploreTopAdContainerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setupViewPager() {
        context?.let { ExplorePagerAdapter(childFragmentManager, it) }
            ?.also { pagerAdapter = it }
            ?.let(binding.viewPager::setAdapter)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                viewModel.logTabTap(ExplorePagerAdapter.Tab.values()[position].getLabelRes())
            }
        })
    }

    @Inject
    lateinit var adCreator: AdViewFactory

    companion object {
        fun newInstance(): ExploreFragment {
            return ExploreFragment()
        }
    }
}
