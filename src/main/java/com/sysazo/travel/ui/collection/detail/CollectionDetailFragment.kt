package com.sysazo.travel.ui.collection.detail

import android.app.Activity
import android.graphics.Point
import android.graphics.PointF
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.collection.detail.CollectionDetailHiltFragment
import collection.CollectionBulkDeleteSpotFragment
import collection.edit.EditCollectionFragment
import app.gallano.edit.EditGallaNoFragment
import app.common.CheckPlanSnackbar
import app.common.PinIconResolver
import app.common.UiResult
import app.common.autoCleared
import app.common.tintItem
import app.databinding.CollectionDetailBinding
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.ErrorView
import app.dialog.LayoutState
import app.dialog.LoadingDialogFragment
import app.favorite.list.SpotPagerAdapter
import app.map.MapTopFragment
import app.collectionmember.CollectionMemberListFragment as CollectionMemberFragment
import app.addeventmenu.AddEventMenuBottomSheet
import app.addeventmenu.PlanDetailFragment
import app.settings.SettingsUserNameDialogFragment
import app.spotdetail.SpotDetailFragment
import com.google.android.material.snackbar.Snackbar
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.AddEventMenuItem
import com.sysazo.travel.constants.Extreme
import com.sysazo.travel.constants.RouteSortOrder as SortType
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.constants.UserNameDialogSource
import com.sysazo.travel.data.server.contents.collection.GallaNo
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.map.helper.MapFragmentHelper
import com.sysazo.travel.ui.billing.BillingPageType
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.collection.spot.add.AddSpotFromFavoriteFragment
import com.sysazo.travel.ui.collection.spot.filter.GallaNoFilterDialogFragment
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment
import com.sysazo.travel.ui.plan.create.CreatePlanActivity
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity
import com.trafi.anchorbottomsheetbehavior.AnchorBottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject

/**
 * Implements the callback interfaces of every child dialog it opens: alert confirmations, the user
 * name dialog, the spot filter dialog and the add-event bottom sheet. All of them are shown on
 * childFragmentManager.
 */
@AndroidEntryPoint
class CollectionDetailFragment : CollectionDetailHiltFragment(), AlertDialogFragment.AlertDialogListener,
        SettingsUserNameDialogFragment.Listener, GallaNoFilterDialogFragment.FilterResultListener, AddEventMenuBottomSheet.OnEventTypeSelectedListener {

    /**
     * Set in onCreateView and cleared by autoCleared when the view goes away, so it must only be
     * read while a view exists.
     */
    private var binding by autoCleared<CollectionDetailBinding>()

    /**
     * Scoped to this fragment, so list, selection, filter and bottom sheet state survive view
     * recreation but not removal of the fragment.
     */
    private val viewModel: CollectionDetailViewModel by viewModels()

    /**
     * Created in onViewCreated from the root view and the scroll view, so every use goes through
     * ?. in case it is still null.
     */
    private var viewHelper: ErrorView? = null

    /**
     * Filled by Hilt through its setter. It is only used in showAddedSpotSnackBar when a plan id
     * is present.
     */
    @set:Inject
    lateinit var snackBarCreator: CheckPlanSnackbar


    companion object {
        /**
         * Stores the id under the same key that onCreate reads back. Without it onCreate returns
         * early.
         */
        fun newInstance(collectionId: String): CollectionDetailFragment {
            return CollectionDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_key_collection_id", collectionId)
                }
            }
        }
    }

    /* --- Lifecycle --- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no id, onCreate returns right after super: the view model gets no id and none of
        // the observers below are registered.
        val collectionId = arguments?.getString("arg_key_collection_id") ?: return
        viewModel.setCollectionIdValue(collectionId)

        // These observers use the fragment itself as owner. They are registered once per fragment
        // instance rather than once per view, and they keep working across view recreation.
        observeSpotActions()
        observeMessages()
        observeDeleteState()
        observeEvents()
        observeUiEvents()

        // Idle shows the "deleting" loading dialog, and Success or Error dismisses it. Error also
        // shows result.messageId as a toast. A null value is ignored.
        viewModel.removeMemberResult.observe(this) { result ->
            when (result) {
                null -> {}
                is UiResult.Idle -> {
                    // ダイアログを表示
                    showLoadingDialog(getString(R.string.cmn_deleting))
                }
                is UiResult.Success -> {
                    // ダイアログを非表示
                    dismissLoadingDialog()
                }
                is UiResult.Error -> {
                    // ダイアログを非表示
                    dismissLoadingDialog()
                    Toast.makeText(activity, result.messageId, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // On Success the options menu is rebuilt, so onCreateOptionsMenu re-reads
        // collection.isPublic() and shows or hides change_to_private to match.
        viewModel.shareStatusResult.observe(this) { result ->
            when (result) {
                null -> {}
                is UiResult.Idle -> {
                    // ダイアログを表示
                    showLoadingDialog(getString(R.string.cmn_loading))
                }
                is UiResult.Success -> {
                    // ダイアログを非表示
                    dismissLoadingDialog()
                    // メニュー更新
                    activity?.invalidateOptionsMenu()
                }
                is UiResult.Error -> {
                    // ダイアログを非表示
                    dismissLoadingDialog()
                    Toast.makeText(activity, result.messageId, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // On Success the string in result.data is handed to shareCollection as the text to send.
        viewModel.copyCollectionIdResult.observe(this) { result ->
            when (result) {
                null -> {}
                is UiResult.Idle -> {
                    // ダイアログを表示
                    showLoadingDialog(getString(R.string.cmn_loading))
                }
                is UiResult.Success -> {
                    // ダイアログを非表示
                    dismissLoadingDialog()
                    shareCollection(result.data)
                }
                is UiResult.Error -> {
                    // ダイアログを非表示
                    dismissLoadingDialog()
                    Toast.makeText(activity, result.messageId, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // On Success the top back stack entry is popped, which leaves this screen.
        viewModel.deleteCollectionResult.observe(this) { result ->
            when (result) {
                null -> {}
                is UiResult.Idle -> {
                    // ダイアログを表示
                    showLoadingDialog(getString(R.string.cmn_loading))
                }
                is UiResult.Success -> {
                    // ダイアログを非表示
                    dismissLoadingDialog()
                    activity?.supportFragmentManager?.popBackStack()
                }
                is UiResult.Error -> {
                    // ダイアログを非表示
                    dismissLoadingDialog()
                    Toast.makeText(activity, result.messageId, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Each observer acts only when the event's content is non-null. spotAddState's content value
     * is not used, only its presence.
     */
    private fun observeSpotActions() {
        viewModel.spotDetailState().observe(this) { event ->
            event.content?.let { spotData ->
                showSelectPlanDialog(spotData)
            }
        }

        viewModel.spotRemoveState().observe(this) { event ->
            event.content?.let { spotData ->
                openAddToSchedule(spotData)
            }
        }

        viewModel.spotAddState().observe(this) { event ->
            event.content?.let {
                openLogin()
            }
        }
    }

    /**
     * On Success, result.data is the id that showCollectionDetailFragment opens, replacing this
     * screen.
     */
    private fun observeMessages() {
        // 共有状態
        viewModel.copyCollectionState.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> {
                    // ダイアログを表示
                    showLoadingDialog(getString(R.string.cmn_loading))
                }
                is UiResult.Success -> {
                    // ダイアログを非表示
                    dismissLoadingDialog()
                    showCollectionDetailFragment(result.data)
                }
                is UiResult.Error -> {
                    // Toastを表示
                    dismissLoadingDialog()
                    Toast.makeText(activity, result.messageId, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Same flow as deleteCollectionResult, but its loading dialog uses the "deleting" title.
     */
    private fun observeDeleteState() {
        viewModel.deleteCollectionState.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> {
                    // ダイアログを表示
                    showLoadingDialog(getString(R.string.cmn_deleting))
                }
                is UiResult.Success -> {
                    // ダイアログを非表示
                    dismissLoadingDialog()
                    activity?.supportFragmentManager?.popBackStack()
                }
                is UiResult.Error -> {
                    // Toastを表示
                    dismissLoadingDialog()
                    Toast.makeText(activity, result.messageId, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Each observer maps a one-shot event to a dialog or sheet. A null event or null content ends
     * the lambda without doing anything.
     */
    private fun observeUiEvents() {
        viewModel.addSpotEvent.observe(this) { event ->
            event?.content ?: return@observe
            showAddMenu()
        }

        viewModel.shareRequiredEvent.observe(this) { event ->
            event?.content ?: return@observe
            showUserNameDialog()
        }

        // The content is the GallaNo whose code goes into the confirmation dialog's bundle for
        // onDialogButtonClicked.
        viewModel.spotDeleteEvent.observe(this) { event ->
            val spot = event?.content ?: return@observe
            showDeleteSpotDialog(spot)
        }

        viewModel.deleteCollectionEvent.observe(this) { event ->
            event?.content ?: return@observe
            showDeleteDialog()
        }

        viewModel.notPublicEvent.observe(this) { event ->
            event?.content ?: return@observe
            showPublishDialog()
        }

        viewModel.exitEvent.observe(this) { event ->
            event?.content ?: return@observe
            showExitDialog()
        }

        viewModel.changeToPrivateEvent.observe(this) { event ->
            event?.content ?: return@observe
            showChangeToPrivateDialog()
        }

        // The content is a string resource id, resolved in showErrorDialog.
        viewModel.messageEvent.observe(this) { event ->
            val messageId = event?.content ?: return@observe
            showErrorDialog(messageId)
        }

        // The emitted value is not inspected, so every emission opens the filter dialog.
        viewModel.filterEvent.observe(this) {
            showFilterDialog()
        }
    }

    /**
     * Navigation events: each non-null content opens another screen, sheet or activity.
     */
    private fun observeEvents() {
        viewModel.spotSelectedEvent.observe(this) { event ->
            val spotData = event?.content ?: return@observe
            showSpotDetail(spotData)
        }

        viewModel.editButtonTapEvent.observe(this) { event ->
            event?.content ?: return@observe
            showCollectionMemos()
        }

        viewModel.spotSearchEvent.observe(this) { event ->
            event?.content ?: return@observe
            showCollectionEdit()
        }

        viewModel.memberListEvent.observe(this) { event ->
            event?.content ?: return@observe
            showCollectionSettings()
        }

        viewModel.spotEditEvent.observe(this) { event ->
            val spot = event?.content ?: return@observe
            showGallaNoDetail(spot)
        }

        viewModel.favoritesEvent.observe(this) { event ->
            event?.content ?: return@observe
            showAddSpotFromFavorite()
        }

        viewModel.deleteSpotEvent.observe(this) { event ->
            event?.content ?: return@observe
            showSpotSearch()
        }

        viewModel.createPlanEvent.observe(this) { event ->
            event?.content ?: return@observe
            openCreatePlan()
        }

        // first is the plan id and second is the date, which may be null. Both pass straight to
        // PlanDetailFragment.
        viewModel.planAddedEvent.observe(this) { event ->
            val eventMessage = event?.content ?: return@observe
            showPlanDateFragment(eventMessage.first, eventMessage.second)
        }
        // Opens the paid-function intro for plan creation instead of the create-plan screen. The
        // observer skips this when the fragment has no context.
        viewModel.createPlanWithSpotsEvent.observe(this) { event ->
            event?.content ?: return@observe
            val context = context ?: return@observe
            startActivity(PaidFunctionIntroActivity.createIntent(context, BillingPageType.PLAN_CREATE))
        }
    }

    /**
     * Launched for a result. onActivityResult reacts only to request codes 100 or 110 together
     * with RESULT_OK.
     */
    private fun openAddToSchedule(spotData: SpotData) {
        val activity = activity ?: return
        val context = context ?: return
        AddToScheduleActivity.launchForResult(activity,
                AddToScheduleActivity.newAddSpotIntent(context, spotData))
    }

    /**
     * Replaces the whole main container and adds an unnamed back stack entry, so Back returns to
     * this screen. The other replace-based transitions below follow the same pattern.
     */
    private fun showAddSpotFromFavorite() {
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.main_container, AddSpotFromFavoriteFragment.newInstance(viewModel.collectionId))
                ?.addToBackStack(null)
                ?.commit()
    }

    private fun showSpotSearch() {
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.main_container, CollectionBulkDeleteSpotFragment.newInstance(viewModel.collectionId))
                ?.addToBackStack(null)
                ?.commit()
    }

    /**
     * popBackStackImmediate removes the top entry synchronously before the new detail screen for
     * id is added. Back from the copy therefore skips the screen that was popped.
     */
    private fun showCollectionDetailFragment(id: String) {
        activity?.supportFragmentManager?.let { manager ->
            manager.popBackStackImmediate()
            manager.beginTransaction()
                .replace(R.id.main_container, newInstance(id))
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Passes the collection's spot areas to plan creation. Example: three spots in two distinct
     * areas give a list of two. Note and title become "" when the collection has not loaded.
     */
    private fun openCreatePlan() {
        val context = context ?: return
        val activity = activity ?: return
        val collectionId = viewModel.collectionId
        val list = viewModel.spotList.map { it.area.convertToAddressArea() }.distinct()
        val note = viewModel.collection?.note ?: ""
        val title = viewModel.collection?.title ?: ""
        CreatePlanActivity.start(activity,
            CreatePlanActivity.newCollectionIntent(context, collectionId, list, note, title))
    }

    /**
     * viewModel.collection is passed as is and may be null if the load has not finished.
     */
    private fun showCollectionMemos() {
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.main_container, EditCollectionFragment.newInstance(collection = viewModel.collection))
                ?.addToBackStack(null)
                ?.commit()
    }

    /**
     * Owner status defaults to false while the collection is not loaded.
     */
    private fun showGallaNoDetail(spot: GallaNo) {
        val collectionId = viewModel.collectionId
        val collection = viewModel.collection
        val fragment = EditGallaNoFragment.newInstance(collectionId, spot, collection?.myCollection ?: false)
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.main_container, fragment)
                ?.addToBackStack(null)
                ?.commit()
    }

    private fun openLogin() {
        val intent = Intent(context, LoginTopActivity::class.java)
        startActivity(intent)
    }

    /**
     * Unlike the other transitions, this one gives its back stack entry a name rather than null.
     */
    private fun showCollectionEdit() {
        val activity = activity ?: return
        activity.supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, MapTopFragment.newInstanceForCollection(viewModel.collectionId))
                .addToBackStack("fragment_tag_collection_detail")
                .commit()
    }

    /**
     * Does nothing until the collection has loaded.
     */
    private fun showCollectionSettings() {
        val collection = viewModel.collection ?: return
        val fragment = CollectionMemberFragment.newInstance(collection)
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.main_container, fragment)
                ?.addToBackStack(null)
                ?.commit()
    }

    private fun showPlanDateFragment(id: String, localDate: LocalDate?) {
        val fragment = PlanDetailFragment.newInstance(id, localDate)
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.main_container, fragment)
                ?.addToBackStack(null)
                ?.commit()
    }

    /**
     * The spot type is resolved from spotData.type before the transaction.
     */
    private fun showSpotDetail(spotData: SpotData) {
        val type = SpotDataType.fromValue(spotData.type)
        activity?.supportFragmentManager?.let { manager ->
            val spotCode = spotData.code ?: return
            manager.beginTransaction()
                    .replace(R.id.main_container,
                            SpotDetailFragment.createWithArguments(type, spotCode, collectionId = viewModel.collectionId))
                    .addToBackStack(null)
                    .commit()
        }
        // Runs even when there is no activity, because only the let block is skipped in that case.
        viewModel.logSpotClick(spotData.spotTypeCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request codes 100 and 110 with RESULT_OK show the snackbar. Cancelled or other
        // results are ignored.
        if ((requestCode == 100 || requestCode == 110) &&
                resultCode == Activity.RESULT_OK) {
            val planId = data?.getStringExtra("bundle_key_plan_id")
            // The safe cast yields null when the extra is missing or is not a LocalDate.
            val planDate = data?.getSerializableExtra("bundle_key_plan_date") as? LocalDate
            showAddedSpotSnackBar(planId, planDate)
        }
    }

    /**
     * loadCollection runs on every view creation, for example when returning here from the back
     * stack, so the data is reloaded each time. The results arrive through the observers set in
     * onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<CollectionDetailBinding>(
            inflater, R.layout.fragment_collection_detail, container, false
        )
        this.binding = binding
        // The layout reads viewModel and collection through data binding. Using the view's
        // lifecycle stops those updates when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.loadCollection()
        return binding.root
    }

    /**
     * The menu depends on the loaded collection, so the result observers call
     * invalidateOptionsMenu to rebuild it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val collection = viewModel.collection
        // Before the collection loads, collection is null, so the editor menu with exit is shown.
        // After a load the owner menu may replace it.
        val isMyCollection = collection?.myCollection ?: false
        if (isMyCollection) {
            inflater.inflate(R.menu.menu_collection_detail_owner, menu)
            // change_to_private is visible only for an owned collection that isPublic() reports as
            // public.
            menu.findItem(R.id.change_to_private).isVisible = collection?.isPublic() ?: false
            val item = menu.findItem(R.id.delete)
            // Without a context the item is left untinted, but the menu is already inflated.
            val context = context ?: return
            item.tintItem(context, R.color.error)
        } else {
            inflater.inflate(R.menu.menu_collection_detail_editor, menu)
            val item = menu.findItem(R.id.exit)
            val context = context ?: return
            item.tintItem(context, R.color.error)
        }
    }

    /**
     * Spot pins live on the activity's map rather than in this view, so they are removed whenever
     * the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MapFragmentHelper.find(activity)?.removeSpotMarkers()
    }

    /**
     * Each handled item forwards to the view model and returns true. Any other id falls through to
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.invite -> {
                // isMenu = true tells the view model the invite came from the options menu.
                viewModel.onInviteTapped(isMenu = true)
                true
            }
            R.id.edit -> {
                viewModel.onEditButtonTapped(CollectionDetailViewModel.EditButtonType.EDIT_MENU)
                true
            }
            R.id.copy -> {
                viewModel.onCopyMenuTapped()
                true
            }
            R.id.create_plan -> {
                viewModel.onCreatePlanMenuTapped()
                true
            }

            R.id.delete_spots_in_bulk -> {
                viewModel.onDeleteSpotMenuTapped()
                true
            }

            R.id.exit -> {
                viewModel.onExitMenuTapped()
                true
            }

            R.id.delete -> {
                viewModel.onDeleteMenuTapped()
                true
            }

            R.id.change_to_private -> {
                viewModel.onChangeToPrivateMenuTapped()
                true
            }

            R.id.reload -> {
                viewModel.onReloadTapped()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Order matters: the map state is initialised first, and setupBottomSheet stores the pixel
     * sizes and bottom sheet state that later marker and margin updates read.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MapFragmentHelper.find(activity)?.initSpotMapState()
        setupToolbar(binding.toolbar, "")
        setupViewPager()
        setupBottomSheet()
        // viewHelper switches the scroll view between progress and normal layouts.
        viewHelper = ErrorView(view, binding.scrollView)

        // Idle shows progress. Success binds the collection, restores the normal layout and
        // rebuilds the menu. Error restores the normal layout and shows a toast, keeping whatever
        // collection was bound before.
        viewModel.collectionResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                null -> {}
                is UiResult.Idle -> viewHelper?.setStatus(LayoutState.LayoutStatus.PROGRESS)
                is UiResult.Success -> {
                    binding.collection = result.data
                    viewHelper?.setStatus(LayoutState.LayoutStatus.NORMAL)
                    activity?.invalidateOptionsMenu()
                }
                is UiResult.Error -> {
                    viewHelper?.setStatus(LayoutState.LayoutStatus.NORMAL)
                    Toast.makeText(context, result.messageId, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // The silent refresh path: no progress state and no error feedback, only rebinding and a
        // menu rebuild on Success.
        viewModel.refreshedCollectionResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                null -> {}
                is UiResult.Idle -> {
                    // nop
                }
                is UiResult.Success -> {
                    binding.collection = result.data
                    activity?.invalidateOptionsMenu()
                }
                is UiResult.Error -> {
                    // 何もしない
                }
            }
        }

        // The pager always gets viewModel.spotDataList, while the list adapter and visibility use
        // result.data.
        viewModel.spotsResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                null -> {}
                is UiResult.Idle -> {
                    // nop
                }
                is UiResult.Success -> {
                    (binding.pager.adapter as? SpotPagerAdapter)?.setSpots(viewModel.spotDataList)
                    // A non-empty result builds a new GallaNoAdapter each time, passing owner
                    // status and the view model, and redraws the pins. An empty result shows the
                    // detailValue view and clears the pins.
                    if (result.data.isNotEmpty()) {
                        binding.spotRecyclerView.adapter = GallaNoAdapter(result.data, viewModel.collection?.myCollection ?: false, viewModel)
                        binding.spotRecyclerView.visibility = View.VISIBLE
                        binding.detailValue.visibility = View.GONE
                        // Flushes pending binding updates before the map markers are recomputed.
                        binding.executePendingBindings()
                        updateMapMarkers()
                    } else {
                        binding.spotRecyclerView.visibility = View.GONE
                        binding.detailValue.visibility = View.VISIBLE
                        MapFragmentHelper.find(activity)?.removeSpotMarkers()
                    }

                    // The add button follows viewModel.spotList rather than result.data, so the
                    // two can disagree if those lists differ.
                    binding.actionButton.visibility = if (viewModel.spotList.isEmpty()) View.GONE else View.VISIBLE
                }
                is UiResult.Error -> {
                    (binding.pager.adapter as? SpotPagerAdapter)?.setSpots(viewModel.spotDataList)
                    // On error the empty-state view replaces the list, the add button is hidden
                    // and all pins are removed.
                    binding.detailValue.visibility = View.VISIBLE
                    binding.spotRecyclerView.visibility = View.GONE
                    binding.actionButton.visibility = View.GONE

                    MapFragmentHelper.find(activity)?.removeSpotMarkers()
                }
            }
        }
    }

    /**
     * Called by the user name dialog after the name is saved. It retries the copy that
     * shareRequiredEvent interrupted.
     */
    override fun onSaved() {
        viewModel.retryCopyCollection()
    }

    /**
     * Passes the dialog's chosen filter straight to the view model. The new list arrives through
     * spotsResult.
     */
    override fun onFilterApplied(hideChecked: Boolean, sortType: SortType, filteredCategoryCodes: List<String>, location: NTGeoLocation?) {
        viewModel.applyFilter(hideChecked, sortType, filteredCategoryCodes, location)
    }


    /* --- Private --- */

    private fun updateMapMarkers() {
        // Rebuilds every pin from scratch: it clears the old pins, then adds one pin per
        // geoLocationList index, using the spotDataList entry at the same index.
        val helper = MapFragmentHelper.find(activity) ?: return
        helper.removeSpotMarkers()
        for (index in viewModel.geoLocationList.indices) {
            //スポットをマップに追加
            val context = context ?: return
            // If spotDataList is shorter than geoLocationList, or the context is gone, the whole
            // method returns here, and the focus, bounds and margin steps below do not run.
            val spotData = viewModel.spotDataList.getOrNull(index) ?: return
            // Each pin's callback captures its own loop index, so tapping it selects that pager
            // page.
            helper.addGallaNoMarker(spotData, PinIconResolver.getCollectionPinOff(context, spotData.category.code)) { data ->
                onMarkerSelected(index, data)
            }
        }
        // The selected pin is drawn first, then the map is fitted and its bottom margin is set for
        // the current bottom sheet state.
        focusSelectedSpot()
        updateMapBounds()
        updateMapBottomMargin()
    }

    /**
     * Only the index is used. The data argument is ignored.
     */
    private fun onMarkerSelected(index: Int, data: SpotData) {
        viewModel.selectedIndex = index
        // Moving the pager to a different page triggers onPageSelected in setupViewPager, which
        // refocuses the map.
        binding.pager.currentItem = index
    }

    /**
     * Replaces the single highlighted pin with one for the selected spot and centres the map on
     * that spot's coordinates.
     */
    private fun focusSelectedSpot() {
        val helper = MapFragmentHelper.find(activity) ?: return
        helper.removeSelectedSpotMarker()
        // -1 means nothing is selected yet, so the first spot is highlighted.
        val index = if (viewModel.selectedIndex != -1) viewModel.selectedIndex else 0
        val context = context ?: return
        val spotData = viewModel.spotDataList.getOrNull(index) ?: return
        helper.addSelectedSpotPinMarker(spotData,
            PinIconResolver.getCollectionPinOn(context, spotData.category.code))
        helper.setMapCenterLocation(NTGeoLocation(spotData.coord.lat, spotData.coord.lon), true)
        // The pager is set from selectedIndex itself, not from the fallback index used for the
        // pin.
        binding.pager.currentItem = viewModel.selectedIndex
    }

    /**
     * Moves the map controls above the bottom sheet. The scale indicator is shifted up by the same
     * space plus body_margin_normal. For example, a space of 500 px with a 16 px margin gives the
     * offset (0, -516).
     */
    private fun updateMapBottomMargin() {
        val helper = MapFragmentHelper.find(activity) ?: return
        // BottomSheetの状態: 4 = 折りたたみ, 6 = アンカー
        val bottomSpace = when (viewModel.columnCount) {
            // Collapsed: secondaryMessageId plus the pager item height, for example 200 + 300 =
            // 500 px. The collapsed dimension is used when secondaryMessageId is null.
            4 -> viewModel.secondaryMessageId?.plus(
                resources.getDimensionPixelSize(R.dimen.map_spot_pager_item_height))
                    ?: resources.getDimensionPixelSize(R.dimen.collection_detail_bottom_sheet_collapsed_map_bottom_margin)
            // Anchored: editButtonMessageId, or the anchored dimension when it is null, plus
            // body_margin_normal, computed as a float and then truncated to Int.
            6 ->
                (viewModel.editButtonMessageId ?: resources.getDimensionPixelSize(
                        R.dimen.collection_detail_bottom_sheet_anchored_map_bottom_margin)).toFloat() + resources.getDimensionPixelSize(R.dimen.body_margin_normal)
            else -> return
        }.toInt()
        bottomSpace.run {
            helper.setMapPartsBottomMargin(this)
            val halfMargin = resources.getDimensionPixelSize(R.dimen.body_margin_normal)
            helper.setScaleIndicatorOffset(PointF(0f, (this + halfMargin) * -1f))
        }
    }

    /**
     * Links pager swipes to the map: each selected page becomes the view model's selection and is
     * highlighted on the map.
     */
    private fun setupViewPager() {
        // ViewPagerの初期化
        binding.pager.adapter = SpotPagerAdapter(viewModel, null, true, true)
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                viewModel.selectedIndex = position
                focusSelectedSpot()
            }
        })
    }

    /**
     * Sizes the sheet from the screen height. For example, a height of 2000 px and a 48 px xxxwide
     * margin give an anchor offset of 800 + 48 = 848. The peek height is the action bar plus
     * body_margin_normal.
     */
    private fun setupBottomSheet() {
        val wm = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val point = Point()
        // Without a WindowManager the point stays at 0,0, so the anchor offset is only the margin.
        wm?.defaultDisplay?.getSize(point)
        val editButtonMessageId = (point.y * 0.4).toInt() + (context?.resources?.getDimensionPixelSize(R.dimen.body_margin_xxxwide) ?: 0)
        // Only when there is no context: the peek height falls back to 10% of the anchor offset,
        // truncated.
        val secondaryMessageId = context?.resources?.run {
            getDimensionPixelSize(R.dimen.actionbar_height) + getDimensionPixelSize(R.dimen.body_margin_normal)
        } ?: (editButtonMessageId * 0.1).toInt()

        // Stored in the view model for updateMapBottomMargin and updateMapBounds.
        viewModel.editButtonMessageId = editButtonMessageId
        viewModel.secondaryMessageId = secondaryMessageId
        // from may return null, so the sheet setup and the tap callback run only when the behavior
        // exists.
        val behavior = AnchorBottomSheetBehavior.from(binding.interceptTapFrame)
        behavior?.apply {
            setAnchorOffset(editButtonMessageId)
            setPeekHeight(secondaryMessageId)
            // 6 = アンカー状態
            setState(6)
            addBottomSheetCallback(object : AnchorBottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // do nothing
                }

                // newState is stored in columnCount, which updateMapBounds and
                // updateMapBottomMargin switch on. Both are called again on every state change.
                override fun onStateChanged(bottomSheet: View, oldState: Int, newState: Int) {
                    viewModel.columnCount = newState
                    // With no spots, the button stays as the spots result left it.
                    if (!viewModel.spotList.isEmpty()) {
                        // スポットがある場合のみ、BottomSheetの状態に応じて「＋」ボタンを表示する
                        binding.actionButton.visibility = if (newState == 4) View.GONE else View.VISIBLE
                    }

                    updateMapBounds()
                    updateMapBottomMargin()

                    // Only in the collapsed state does the frame take single taps, and the
                    // callback below moves the sheet back to the anchored state.
                    binding.interceptTapFrame?.needsInterceptSingleTapEvent = newState == 4
                }
            })

            binding.interceptTapFrame?.singleTapEventCallback = {
                setState(6)
            }
        }
    }

    /**
     * The chosen item from the add menu is passed on to the view model as is.
     */
    override fun onEventTypeSelected(type: AddEventMenuItem) {
        viewModel.onAddSpotMenuSelected(type)
    }


    /**
     * Shown when sharing needs a user name. Saving it calls onSaved.
     */
    private fun showUserNameDialog() {
        SettingsUserNameDialogFragment.newInstance(
            type = UserNameDialogSource.COLLECTION_DETAIL
        )
            .show(childFragmentManager, "tag_settings_user_name_dialog")
    }

    /**
     * With a null or empty plan id, a plain "added" snackbar is shown and nothing else happens.
     */
    private fun showAddedSpotSnackBar(planId: String?, planDate: LocalDate?) {
        if (planId.isNullOrEmpty()) {
            Snackbar.make(binding.footerLayout, R.string.plan_edit_added_spot,
                    Snackbar.LENGTH_LONG).show()
            return
        }

        // The snackbar action calls onPlanAdded with the plan id and date from the result.
        snackBarCreator.show(binding.footerLayout){
            viewModel.onPlanAdded(planId, planDate)
        }
    }

    /**
     * Fits all spot locations into the visible map area. Example: a 24 px margin and a 56 px
     * action bar give a top inset of 56 + 48 = 104 px. The left and right insets are 24, and the
     * bottom inset is the sheet-dependent height plus 24.
     */
    private fun updateMapBounds() {
        val helper = MapFragmentHelper.find(activity) ?: return
        val margin = resources.getDimensionPixelSize(R.dimen.body_margin_xwide).toFloat()
        // States other than 4 and 6 leave the map bounds unchanged.
        when (viewModel.columnCount) {
            // 折りたたみ状態
            4 -> {
                val bottomMargin = resources.getDimensionPixelSize(R.dimen.collection_detail_bottom_sheet_collapsed_map_bottom_margin) + margin
                val topMargin = resources.getDimensionPixelSize(R.dimen.actionbar_height) + margin * 2
                // An empty location list falls back to Extreme.toGeoLocations(), so
                // showAllLocationsOnMap is never given an empty list.
                val geoLocationList =
                        if (viewModel.geoLocationList.isEmpty()) Extreme.toGeoLocations() else viewModel.geoLocationList

                helper.showAllLocationsOnMap(geoLocationList, margin, topMargin, margin, bottomMargin)
            }
            // アンカー状態
            6 -> {
                // The anchored bottom inset is the stored anchor offset, or the anchored dimension
                // when none was stored.
                val mapBottomMargin = viewModel.editButtonMessageId ?: resources.getDimensionPixelSize(
                        R.dimen.collection_detail_bottom_sheet_anchored_map_bottom_margin)
                val bottomMargin = mapBottomMargin + margin
                val topMargin = resources.getDimensionPixelSize(R.dimen.actionbar_height) + margin * 2
                val geoLocationList =
                        if (viewModel.geoLocationList.isEmpty()) Extreme.toGeoLocations() else viewModel.geoLocationList

                helper.showAllLocationsOnMap(geoLocationList, margin, topMargin, margin, bottomMargin)
            }
        }
    }

    /**
     * Offers only spot search and favorites. The selection returns through onEventTypeSelected.
     */
    private fun showAddMenu() {
        val intents = listOf(AddEventMenuItem.SPOT_SEARCH, AddEventMenuItem.FAVORITES)
        AddEventMenuBottomSheet(intents).show(childFragmentManager, "bottom_sheet_dialog_tag_add_menu")
    }

    /**
     * Sends the id as plain text through a chooser titled with the invite string.
     */
    private fun shareCollection(id: String) {
        val context = activity ?: return
        val packageManager = context.packageManager ?: return
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, id)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.collection_menu_invite))
        // The chooser starts only if some activity can handle ACTION_SEND. Otherwise the share
        // does nothing.
        if (sendIntent.resolveActivity(packageManager) != null) {
            startActivity(shareIntent)
        }
    }

    /**
     * Opens the dialog with the current spots and filter state, so it shows what is applied now.
     * The result comes back through onFilterApplied.
     */
    private fun showFilterDialog() {
        val spotDataList = viewModel.spotList
        val myCollection = viewModel.collection?.myCollection ?: false
        GallaNoFilterDialogFragment.newInstance(spotDataList, myCollection, viewModel.hideChecked, viewModel.sortType, viewModel.filteredCategoryCodes)
            .show(childFragmentManager, "tag_collection_spot_filter_dialog")
    }

    /* --- AlertDialogFragmentのコールバック --- */
    override fun onDialogButtonClicked(dialogId: Int, which: Int, arguments: Bundle?) {
        // Dialogs are told apart by AlertType ordinal, and only the positive button acts.
        // LOADING_FAILED has no branch, so closing the error dialog does nothing here.
        when {
            dialogId == AlertType.DELETE_COLLECTION_SPOT.ordinal -> {
                // 確認ダイアログで削除ボタンを選択された場合
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The spot code comes from the bundle built in showDeleteSpotDialog. A missing
                    // or empty code skips the removal.
                    val spotCode = arguments?.getString("arg_confirm_delete_spot_code")
                    if (!spotCode.isNullOrEmpty()) {
                        viewModel.removeMember(spotCode)
                    }
                }
            }

            dialogId == AlertType.DELETE_COLLECTION.ordinal -> {
                // 確認ダイアログで削除ボタンを選択された場合
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.removeCollection()
                }
            }
            dialogId == AlertType.PUBLISH_COLLECTION.ordinal -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.makeCollectionPublic()
                }
            }
            // Confirming exit calls deleteCollection, whose state is observed in
            // observeDeleteState.
            dialogId == AlertType.EXIT_COLLECTION.ordinal -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.deleteCollection()
                }
            }
            dialogId == AlertType.CHANGE_TO_PRIVATE_COLLECTION.ordinal -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.makeCollectionPrivate()
                }
            }
        }
    }

    /**
     * Cancelling any of these dialogs needs no action.
     */
    override fun onDialogCancelled(dialogId: Int, arguments: Bundle?) {
    }

    /**
     * Each of these shows its confirmation dialog on childFragmentManager with cancel and OK
     * buttons.
     */
    private fun showChangeToPrivateDialog() {
        AlertDialogFragment.newInstance(AlertType.CHANGE_TO_PRIVATE_COLLECTION, true, null)
            .setMessage(getString(R.string.collection_change_to_private_alert_message))
            .setNegativeButtonResId(R.string.cmn_cancel)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, "tag_confirm_change_to_private_dialog")
    }

    /**
     * Without a context, the return inside the chain skips showing the dialog entirely.
     */
    private fun showDeleteDialog() {
        AlertDialogFragment.newInstance(AlertType.DELETE_COLLECTION, true, null)
            .setMessage(getString(R.string.edit_trip_delete_alert, viewModel.collection?.title))
            .setNegativeButtonResId(R.string.cmn_cancel)
            .setPositiveButtonResId(R.string.cmn_delete)
            .setPositiveButtonColorResId(ContextCompat.getColor(context ?: return, android.R.color.holo_red_light))
            .show(childFragmentManager, "tag_confirm_delete_dialog")
    }

    /**
     * The spot's code travels in the dialog arguments and comes back in onDialogButtonClicked.
     */
    private fun showDeleteSpotDialog(gallaNo: GallaNo) {
        val bundle = Bundle()
        bundle.putString("arg_confirm_delete_spot_code", gallaNo.code)
        AlertDialogFragment.newInstance(AlertType.DELETE_COLLECTION_SPOT, true, bundle)
            .setMessage(getString(R.string.edit_trip_delete_alert, gallaNo.name))
            .setNegativeButtonResId(R.string.cmn_cancel)
            .setPositiveButtonResId(R.string.cmn_delete)
            .setPositiveButtonColorResId(ContextCompat.getColor(context ?: return, android.R.color.holo_red_light))
            .show(childFragmentManager, "tag_confirm_delete_dialog")
    }

    private fun showExitDialog() {
        AlertDialogFragment.newInstance(AlertType.EXIT_COLLECTION, true, null)
            .setMessage(getString(R.string.collection_exit_alert_message))
            .setNegativeButtonResId(R.string.cmn_cancel)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, "tag_confirm_exit_dialog")
    }

    private fun showPublishDialog() {
        AlertDialogFragment.newInstance(AlertType.PUBLISH_COLLECTION, true, null)
            .setMessage(getString(R.string.collection_publish_alert_message))
            .setNegativeButtonResId(R.string.cmn_cancel)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, "tag_confirm_publish_dialog")
    }


    /**
     * Has only a close button. The resource id comes from messageEvent.
     */
    private fun showErrorDialog(messageId: Int) {
        AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null)
                .setMessage(getString(messageId))
                .setNegativeButtonResId(R.string.cmn_close)
                .show(childFragmentManager, "tag_error_dialog")
    }

    /**
     * Every loading dialog uses the same tag, which dismissLoadingDialog looks up.
     */
    private fun showLoadingDialog(title: String) {
        LoadingDialogFragment.newInstance(title)
                .show(childFragmentManager, "tag_loading_dialog")
    }

    /**
     * Does nothing when no fragment has that tag or when it is not a LoadingDialogFragment.
     */
    private fun dismissLoadingDialog() {
        val loadingDialog = childFragmentManager.findFragmentByTag("tag_loading_dialog") ?: return
        if (loadingDialog is LoadingDialogFragment) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Opened from spotDetailState with the spot to add to a plan.
     */
    private fun showSelectPlanDialog(spotData: SpotData) {
        SelectPlanDialogFragment.newInstance(spotData)
            .show(childFragmentManager, "tag_select_plan_dialog")
    }
}
