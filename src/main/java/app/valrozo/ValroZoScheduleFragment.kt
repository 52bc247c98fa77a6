/*
 * Shows one schedule as a list and turns one-time events from ValroZoScheduleViewModel into
 * navigation, dialogs and snackbars. newInstance packs the schedule and a plan id into arguments,
 * onCreate copies them into the view model and registers one observer per LiveData, and
 * onViewCreated attaches a ScheduleAdapter with the view model as its listener. Each observer
 * takes the event's content with getContentIfNotHandled and returns when that is null. Saved
 * states are refreshed on every resume and whenever a refresh event arrives, and save choices from
 * the dialog come back through onSaveConfirmed.
 */
package app.valrozo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.mocha.Image
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.valrozo.ValroZoSchedule
import app.databinding.ValroZoScheduleBinding as FragmentValroZoScheduleBinding
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.valrozo.ValroZoScheduleViewModel
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveDialogFragment
import app.common.Event2
import app.common.EventHelper
import app.common.autoCleared
import app.collection.MessageResource
import app.dialog.ImageGalleryFragment
import app.spotdetail.SpotDetailFragment

/**
 * Implements SelectWhereToSaveCallback so that the save dialog, shown with childFragmentManager,
 * can return the user's choice to this fragment.
 */
class ValroZoScheduleFragment : HiltFragmentScheduleBase(), SelectWhereToSaveDialogFragment.SelectWhereToSaveCallback {

    private val viewModel: ValroZoScheduleViewModel by viewModels()
    var binding: FragmentValroZoScheduleBinding by autoCleared()

    companion object {

        // These two argument keys must stay equal to the ones read in onCreate; planId may be
        // null.
        fun newInstance(valroZoSchedule: ValroZoSchedule, planId: String?): ValroZoScheduleFragment {
            val args = Bundle()
            args.putParcelable("arg_key_schedule_data", valroZoSchedule)
            args.putString("arg_key_plan_id", planId)

            val fragment = ValroZoScheduleFragment()
            fragment.arguments = args
            return fragment
        }

    }


    //-----------------------------------------------------------------
    /**
     * ライフサイクルコールバック.
     */
    //-----------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing or not a ValroZoSchedule, this is null and no list adapter
        // is attached.
        viewModel.valroZoSchedule = arguments?.getParcelable<Parcelable>("arg_key_schedule_data") as? ValroZoSchedule
        // The plan id argument is stored as the view model's title, which is later passed to
        // SpotDetailFragment.
        viewModel.title = arguments?.getString("arg_key_plan_id")
        // Observers use the fragment itself as owner, so they are registered once per fragment
        // instance in onCreate.
        viewModel.spotListState.observe(this) { onLoginRequired(it) }
        viewModel.spotCollectionsState.observe(this) { onSaveSpotRequested(it) }
        viewModel.spotFavoriteState.observe(this) { showSnackbar(it) }
        viewModel.spotPlanState.observe(this) { onRefreshRequested(it) }
        viewModel.spotBillingState.observe(this) {
            // The first call marks the event as handled, and peekContent then reads the same value
            // again to build the intent.
            it.getContentIfNotHandled() ?: return@observe
            // If the fragment has no context, the event is consumed but no activity is started.
            startActivity(context?.let { ctx -> PaidFunctionIntroActivity.createIntent(ctx, it.peekContent()) } ?: return@observe)
        }
        viewModel.spotLiveData.observe(this) { onSpotDetailRequested(it) }
        viewModel.imagesLiveData.observe(this) { onImagesLoaded(it) }
        viewModel.urlLiveData.observe(this) { onUrlRequested(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without being attached to container, because the fragment manager
        // adds the returned root view.
        val binding = FragmentValroZoScheduleBinding.inflate(inflater, container, false)
        this.binding = binding
        return this.binding.root
    }

    override fun onResume() {
        super.onResume()
        // Saved states are read again every time this screen resumes, so changes made on screens
        // opened from here show up when it comes back.
        viewModel.updateSavedStates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // recycler view.
        val recyclerView = binding.recyclerView
        // With no schedule or no contents, the RecyclerView gets no adapter and stays empty.
        viewModel.valroZoSchedule?.contents?.let {
            recyclerView.adapter = ScheduleAdapter(it, viewModel)
        }
    }


    //-----------------------------------------------------------------
    /**
     * コールバック/監視対象.
     */
    //-----------------------------------------------------------------

    override fun onSaveConfirmed(spot: SpotData, savePlan: List<Collection>?, collection: List<Collection>?, isVisited: Boolean) {
        // Forwards the dialog's choice unchanged, and the view model performs the update.
        viewModel.updateSpotCollections(spot, savePlan, collection, isVisited)
    }

    private fun onLoginRequired(event: Event2<SpotData>) {
        event.getContentIfNotHandled() ?: return
        startLogin()
    }

    private fun onSaveSpotRequested(event: Event2<SpotData>) {
        val spotData = event.getContentIfNotHandled() ?: return
        showSaveDialog(spotData)
    }

    private fun showSnackbar(event: Event2<MessageResource>) {
        val data = event.getContentIfNotHandled() ?: return
        val title = data.destinationTitle
        // With a destination title, messageFormat is used as a format string filled with that
        // title; without one, it is shown as a plain string resource.
        val message = if (title != null) {
            Snackbar.make(binding.contentLayout, getString(data.messageFormat, title), Snackbar.LENGTH_SHORT)
        } else {
            Snackbar.make(binding.contentLayout, data.messageFormat, Snackbar.LENGTH_SHORT)
        }
        message.show()
    }

    private fun onRefreshRequested(event: Event2<Unit>) {
        event.getContentIfNotHandled() ?: return
        viewModel.updateSavedStates()
    }

    private fun onSpotDetailRequested(event: Event2<SpotData>) {
        val spotData = event.getContentIfNotHandled() ?: return
        showSpotFragment(spotData)
    }

    private fun onImagesLoaded(event: Event2<List<Image>>) {
        val images = event.getContentIfNotHandled() ?: return
        showImageFragment(images)
    }

    private fun onUrlRequested(event: Event2<String>) {
        val url = event.getContentIfNotHandled() ?: return
        // Opens the URL with ACTION_VIEW through the hosting activity; requireActivity throws if
        // the fragment is not attached.
        requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }


    //-----------------------------------------------------------------
    /**
     * 内部関数/ヘルパ.
     */
    //-----------------------------------------------------------------

    private fun showImageFragment(images: List<Image>) {
        // Replaces the main container and adds the change to the back stack, so back returns to
        // the schedule; the gallery opens at image 0.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, ImageGalleryFragment.newInstance(images, 0, null))
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun startLogin() {
        startActivity(Intent(context, LoginTopActivity::class.java))
    }

    private fun showSpotFragment(spotData: SpotData?) {
        spotData ?: return
        // register this fragment with EventHelper before opening the detail screen
        EventHelper.register(this@ValroZoScheduleFragment)
        // ERROR and NODE spots build the detail screen from the whole SpotData, while other types
        // build it from type and type code, and only those other types log a schedule view.
        val fragment = when (spotData.spotType) {
            SpotDataType.ERROR,
            SpotDataType.NODE -> {
                SpotDetailFragment.newInstanceForSpot(spotData, viewModel.title)
            }
            else -> {
                val spotFragment = SpotDetailFragment.createWithArguments(spotData.spotType, spotData.spotTypeCode, viewModel.title)
                viewModel.logScheduleView(spotData.spotTypeCode)
                spotFragment
            }
        }
        // Uses the same replace-and-back-stack step as showImageFragment; nothing happens if the
        // fragment has no activity.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun showSaveDialog(spotData: SpotData?) {
        spotData ?: return
        // The tag "dialog_where_to_save" names the dialog in childFragmentManager, and its result
        // comes back through onSaveConfirmed.
        SelectWhereToSaveDialogFragment
            .newInstance(spotData)
            .show(childFragmentManager, "dialog_where_to_save")
    }
}
