/*
 * Shows the detail screen for one spot. Arguments built by the companion factories are read in
 * onCreate and copied into SpotDetailViewModel, which loads the spot. The view then binds a
 * toolbar, tabs and a pager, and observes the view model's LiveData streams. Each stream carries
 * Event2 values, and non-null content triggers one UI action: a snackbar, the login screen, a save
 * or plan dialog, the schedule screen or a plan detail fragment. The favorite icon follows the
 * spot's isSaved observable through savedCallback, which onDestroyView detaches. Results from plan
 * screens arrive in onActivityResult and end in a snackbar or a back-stack pop.
 */
package app.spotdetail

import analytics.PageType
import analytics.SectionType
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.addeventmenu.PlanDetailFragment
import app.analytics.AnalyticsLogger
import app.common.CheckPlanSnackbar
import app.common.Event2
import app.common.autoCleared
import app.databinding.SpotDetailBinding2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity
import com.sysazo.travel.ui.spot.detail.SpotDetailViewModel
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveDialogFragment
import java.time.LocalDate
import javax.inject.Inject

/**
 * Implements SelectWhereToSaveCallback, so the where-to-save choice comes back through
 * onSaveConfirmed.
 */
class SpotDetailFragment : SpotDetailFragmentBase(),
    SelectWhereToSaveDialogFragment.SelectWhereToSaveCallback {

    /**
     * Assigned in onCreateView and held through autoCleared, so reads belong to the view's
     * lifetime. This is why every observer below is tied to viewLifecycleOwner rather than to the
     * fragment.
     */
    private var binding: SpotDetailBinding2 by autoCleared()

    /**
     * Scoped to this fragment by viewModels(). When the fragment is created again, onCreate sets
     * its fields and calls loadSpotDetail again.
     */
    private val viewModel: SpotDetailViewModel by viewModels()

    /**
     * Injected; it is used only in handleAddedToPlan, when both a plan id and a date came back.
     */
    @Inject
    lateinit var snackBarCreator: CheckPlanSnackbar

    /**
     * A single shared instance, so the exact object added in bindSpot can be removed later. Any
     * change to isSaved calls invalidateOptionsMenu, which reruns onCreateOptionsMenu and picks
     * the filled or outline heart.
     */
    private val savedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            activity?.invalidateOptionsMenu()
        }
    }

    override fun onDestroyView() {
        // Only the spot currently held by spotDataEvent is detached. The anonymous callback
        // captures this fragment, so leaving it registered would tie the spot's observable to a
        // fragment whose view is gone.
        viewModel.spotDataEvent.value?.isSaved?.removeOnPropertyChangedCallback(savedCallback)
        super.onDestroyView()
    }

    /**
     * Fields set before loadSpotDetail are already on the view model when it runs; ttRecommend,
     * planOpened, sourceType and kind are set after the call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments nothing is loaded, and showsBottomNav keeps the base class value.
        arguments?.let { arguments ->
            showsBottomNav =
                arguments.getBoolean(ARG_KEY_IS_SHOW_BOTTOM_NAVIGATION)
            with(viewModel) {
                // dateSelected receives the hide-add-button flag, and memo below receives the
                // collection id. Missing keys give false or null.
                dateSelected = arguments.getBoolean(ARG_KEY_IS_HIDE_ADD_BUTTON, false)
                selectedPlanId = arguments.getString(ARG_KEY_EDITING_PLAN, null)
                selectedDate = arguments.getSerializable(ARG_KEY_SELECTED_DATE) as? LocalDate
                memo = arguments.getString(ARG_KEY_COLLECTION_ID, null)
                reserved = arguments.getBoolean(ARG_KEY_FROM_SCHEDULE)
                // A newInstanceForSpot fragment supplies SpotData with a null code and type. A
                // createWithArguments fragment supplies a code and type with a null SpotData. The
                // as? casts turn missing or mismatched entries into null.
                loadSpotDetail(
                    arguments.getParcelable<Parcelable>(ARG_KEY_SPOT_DATA) as? SpotData,
                    arguments.getString(ARG_KEY_CODE, null),
                    arguments.getSerializable(ARG_KEY_TYPE) as? SpotDataType,
                    arguments.getString(ARG_KEY_SEASON_CODE, null)
                )
                ttRecommend = arguments.getBoolean(ARG_KEY_TT_SPOT)
                planOpened = arguments.getBoolean(ARG_KEY_SHOWS_TT_EVALUATION_BUTTON)
                // A missing label falls back to OTHER's own label, so fromLabel always gets a
                // string. For example, a newInstanceForSpot fragment never stores this key and
                // resolves from OTHER's label.
                sourceType = PageType.fromLabel(
                    arguments.getString(
                        ARG_KEYS_PAGE_TRANSITION_FROM,
                        PageType.OTHER.label
                    )
                )
                kind = SectionType.fromLabel(
                    arguments.getString(
                        ARG_KEYS_SECTION_TRANSITION_FROM,
                        SectionType.OTHER.label
                    )
                )
            }
        }
        // This check runs right after loadSpotDetail returns, so a view event is logged only if
        // the spot value is already set by then. The logged name comes from the spot's observable
        // name field.
        if (viewModel.spotDataEvent.value != null) {
            AnalyticsLogger.logEvent(
                context,
                R.string.fa_event_view_spot,
                R.string.fa_key_spot_name,
                viewModel.spotDataEvent.value?.name?.get()
            )
        }
    }

    /**
     * Inflates through data binding and gives the binding viewLifecycleOwner, so layout
     * expressions stop following LiveData once the view is destroyed, even though the fragment
     * lives on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_spot_detail, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    /**
     * The second toolbar is prepared with an empty title and hidden; the visible toolbar gets its
     * title later in bindSpot. Tabs are linked to the pager before it has an adapter, which
     * bindSpot installs. Observing starts last because every handler writes to the binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.secondToolbar, null)
        binding.secondToolbar.setBackgroundResource(R.color.default_toolbar_color)
        binding.secondToolbar.title = ""
        binding.secondToolbar.visibility = View.GONE
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        observeViewModel()
    }

    /**
     * A trigger action is logged only when the spot ends up saved. The destination lists and the
     * flag then always go to the view model, for a save or a removal alike.
     */
    override fun onSaveConfirmed(
        spot: SpotData,
        destinations: List<Collection>?,
        savedDestinations: List<Collection>?,
        isSaved: Boolean
    ) {
        if (isSaved) {
            viewModel.logSpotTriggerAction(spot)
        }
        viewModel.updateSpotCollections(spot, destinations, savedDestinations, isSaved)
    }

    /**
     * Runs again on every invalidateOptionsMenu. The icon reflects isSaved at that moment, and
     * with no spot yet the comparison with true picks the outline icon. Favorite is disabled only
     * for type NODE. A spot-data fragment stores no type, so the cast gives null and the item
     * stays enabled.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_spot_detail, menu)
        val favorite = menu.findItem(R.id.favorite)
        favorite.setIcon(
            if (viewModel.spotDataEvent.value?.isSaved?.get() == true) {
                R.drawable.ic_favorite_24dp
            } else {
                R.drawable.ic_favorite_border_24dp
            }
        )
        favorite.isEnabled =
            arguments?.getSerializable(ARG_KEY_TYPE) as? SpotDataType != SpotDataType.NODE
    }

    /**
     * Consumes the favorite click and leaves the outcome to the view model and its events; other
     * items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.favorite -> {
                viewModel.addSpotToFavorite()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Both plan request codes share the success path. Only for the other-plan code, a cancel that
     * still carries a non-empty plan id pops the plan detail entry inclusively; a cancel with no
     * data or an empty id does nothing. Any other request code or result is ignored apart from the
     * base call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ADD_TO_PLAN || requestCode == REQUEST_CODE_ADD_TO_OTHER_PLAN) {
            if (resultCode == Activity.RESULT_OK) {
                val planId = data?.getStringExtra(BUNDLE_KEY_PLAN_ID)
                // A missing extra, or one that is not a LocalDate, becomes null, which sends
                // handleAddedToPlan to the plain snackbar.
                val addedDate = data?.getSerializableExtra(BUNDLE_KEY_PLAN_DATE) as? LocalDate
                handleAddedToPlan(planId, addedDate)
            } else if (requestCode == REQUEST_CODE_ADD_TO_OTHER_PLAN &&
                resultCode == Activity.RESULT_CANCELED
            ) {
                data?.getStringExtra(BUNDLE_KEY_PLAN_ID)
                    ?.takeIf { planId ->
                        planId.isNotEmpty()
                    }
                    ?.let {
                        activity?.let { fragmentActivity ->
                            fragmentActivity.supportFragmentManager.popBackStack(
                                FRAGMENT_TAG_PLAN_DETAIL,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                            )
                        }
                    }
            }
        }
    }

    /**
     * Offering the plan link needs both a non-empty plan id and a date. If either is missing, the
     * user only gets a long plain confirmation snackbar.
     */
    private fun handleAddedToPlan(planId: String?, selectedDate: LocalDate?) {
        if (planId.isNullOrEmpty() || selectedDate == null) {
            Snackbar.make(
                binding.coordinatorLayout,
                R.string.plan_edit_added_spot,
                Snackbar.LENGTH_LONG
            )
                .show()
        } else {
            // The block passes the plan id and date to showPlanAdded; CheckPlanSnackbar decides
            // when the block runs.
            snackBarCreator.show(binding.coordinatorLayout) {
                viewModel.showPlanAdded(planId, selectedDate)
            }
        }
    }

    /**
     * Observers bound to viewLifecycleOwner are dropped when the view is destroyed and added again
     * for the next view by onViewCreated.
     */
    private fun observeViewModel() {
        // Each spot value rebinds the toolbar, title, saved callback and pager; bindSpot skips
        // null values.
        viewModel.spotDataEvent.observe(viewLifecycleOwner, Observer {
            bindSpot(it)
        })
        viewModel.planDateEvent.observe(viewLifecycleOwner, Observer {
            onPlanDateSelected(it)
        })
        observeUiEvents()
        observeSpotEvents()
        viewModel.toastEvent.observe(viewLifecycleOwner, Observer {
            onMessageEvent(it)
        })
    }

    /**
     * The content is a string resource id; null content shows nothing.
     */
    private fun onMessageEvent(event: Event2<Int>) {
        event.content?.let {
            Snackbar.make(binding.coordinatorLayout, it, Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Each handler here acts only on non-null event content, so an event delivered with null
     * content does nothing.
     */
    private fun observeUiEvents() {
        viewModel.spotListState.observe(viewLifecycleOwner, Observer {
            it.content?.let {
                openLogin()
            }
        })
        viewModel.spotCollectionsState.observe(viewLifecycleOwner, Observer {
            val spotDestinationData = it.content ?: return@Observer
            showSaveDialog(spotDestinationData)
        })
        viewModel.spotFavoriteState.observe(viewLifecycleOwner, Observer {
            val messageData = it.content ?: return@Observer
            // With a destination title, the resource is a format string and the title is its
            // argument. Without one, the resource text is shown as is.
            if (messageData.destinationTitle != null) {
                val message = getString(messageData.messageFormat, messageData.destinationTitle)
                Snackbar
                    .make(binding.coordinatorLayout, message, Snackbar.LENGTH_SHORT)
                    .show()
            } else {
                Snackbar
                    .make(binding.coordinatorLayout, messageData.messageFormat, Snackbar.LENGTH_SHORT)
                    .show()
            }
        })
        // Any non-null content rebuilds the options menu; the content value itself is not used.
        viewModel.spotPlanState.observe(viewLifecycleOwner, Observer {
            it.content?.let {
                activity?.invalidateOptionsMenu()
            }
        })
        // Presence is checked with content, while the intent is built from contentIfNotHandled.
        // Nothing starts when the fragment has no context.
        viewModel.spotBillingState.observe(viewLifecycleOwner, Observer { event ->
            event.content?.let {
                context?.let { context ->
                    startActivity(
                        PaidFunctionIntroActivity.createIntent(context, event.contentIfNotHandled)
                    )
                }
            }
        })
    }

    /**
     * spotDetailState opens the plan selection dialog and spotRemoveState opens the schedule
     * screen, each only when it carries non-null SpotData.
     */
    private fun observeSpotEvents() {
        viewModel.spotAddState().observe(viewLifecycleOwner, Observer {
            it.content?.let {
                openLogin()
            }
        })
        viewModel.spotDetailState().observe(viewLifecycleOwner, Observer {
            val spotData = it.content ?: return@Observer
            showPlanSelectDialog(spotData)
        })
        viewModel.spotRemoveState().observe(viewLifecycleOwner, Observer {
            val spotData = it.content ?: return@Observer
            addToSchedule(spotData)
        })
        viewModel.spotAddState().observe(viewLifecycleOwner, Observer {
            it.content?.let {
                openLogin()
            }
        })
    }

    /**
     * When reserved is set (it comes from the from-schedule argument), the date is dropped and the
     * schedule screen gets null; otherwise the selected date from the arguments is passed. Nothing
     * is launched when the fragment is detached.
     */
    private fun addToSchedule(data: SpotData) {
        activity?.let {
            val date = if (viewModel.reserved) {
                null
            } else {
                viewModel.selectedDate
            }
            AddToScheduleActivity.launchForResult(
                it,
                AddToScheduleActivity.newAddSpotIntent(
                    it,
                    data,
                    viewModel.selectedPlanId,
                    date
                )
            )
        }
    }

    /**
     * Starts the login screen without waiting for a result.
     */
    private fun openLogin() {
        startActivity(Intent(context, LoginTopActivity::class.java))
    }

    /**
     * If no fragment carries the plan detail tag, a new one replaces main_container and joins the
     * back stack under a null name. If one exists, the date is sent as a fragment result, and the
     * back stack is popped inclusively by the tag name.
     */
    private fun showPlanDetail(id: String, date: LocalDate) {
        activity?.let {
            it.supportFragmentManager.also {
                if (it.findFragmentByTag(FRAGMENT_TAG_PLAN_DETAIL) == null) {
                    it.beginTransaction()
                        .replace(
                            R.id.main_container,
                            PlanDetailFragment.newInstance(id, date),
                            FRAGMENT_TAG_PLAN_DETAIL
                        )
                        .addToBackStack(null)
                        .commit()
                } else {
                    it.setFragmentResult(
                        REQUEST_KEY_SELECT_DATE,
                        bundleOf(REQUEST_KEY_SELECT_DATE to date)
                    )
                    it.popBackStack(FRAGMENT_TAG_PLAN_DETAIL, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }
    }

    private fun onPlanDateSelected(event: Event2<Pair<String, LocalDate>>) {
        // The pair holds the plan id first and the date second; null content leaves navigation
        // untouched.
        val pair = event.content ?: return
        showPlanDetail(pair.first, pair.second)
    }

    /**
     * Both dialogs go on childFragmentManager with fixed tags, so they are nested under this
     * fragment.
     */
    private fun showPlanSelectDialog(spotData: SpotData) {
        SelectPlanDialogFragment.newInstance(spotData)
            .show(childFragmentManager, "dialog_select_plan")
    }

    private fun showSaveDialog(spotDestinationData: SpotData) {
        SelectWhereToSaveDialogFragment.newInstance(spotDestinationData)
            .show(childFragmentManager, "dialog_where_to_save")
    }

    /**
     * Called for each spot value; null returns early, so the toolbar and pager keep their previous
     * state. The expanded title is transparent, so the name shows only once the toolbar collapses.
     */
    private fun bindSpot(spotData: SpotData?) {
        if (spotData == null) {
            return
        }
        with(binding) {
            setupToolbar(toolbar, spotData.name.get())
            collapsingToolbar.setExpandedTitleColor(
                ContextCompat.getColor(collapsingToolbar.context, android.R.color.transparent)

            )
            collapsingToolbar.setCollapsedTitleTextColor(
                ContextCompat.getColor(
                    collapsingToolbar.context,
                    R.color.keshizumi
                )
            )
            collapsingToolbar.title = spotData.name.get()
            // The menu is rebuilt whenever the saved flag changes, keeping the favorite icon in
            // step. The same callback is registered at most once per spot.
            spotData.isSaved.removeOnPropertyChangedCallback(savedCallback)
            spotData.isSaved.addOnPropertyChangedCallback(savedCallback)
            // A new adapter is built for every bound spot, on childFragmentManager, so its pages
            // are nested in this fragment.
            viewPager.adapter = SpotDetailPagerAdapter(requireContext(), childFragmentManager)
        }
    }

    /**
     * onCreate reads each key with the same type the factories wrote: the date and type as
     * Serializable, the spot as Parcelable, and the page and section as label strings.
     */
    companion object {
        private const val ARG_KEY_TYPE = "arg_key_type"
        private const val ARG_KEY_CODE = "arg_key_code"
        private const val ARG_KEY_EDITING_PLAN = "arg_key_editing_plan"
        private const val ARG_KEY_SELECTED_DATE = "arg_key_selected_date"
        private const val ARG_KEY_SEASON_CODE = "arg_key_season_code"
        private const val ARG_KEY_COLLECTION_ID = "arg_key_collection_id"
        private const val ARG_KEY_IS_HIDE_ADD_BUTTON = "arg_key_is_hide_add_button"
        private const val ARG_KEY_IS_SHOW_BOTTOM_NAVIGATION = "arg_key_is_show_bottom_navigation"
        private const val ARG_KEY_FROM_SCHEDULE = "arg_key_from_schedule"
        private const val ARG_KEY_TT_SPOT = "arg_key_tt_spot"
        private const val ARG_KEY_SHOWS_TT_EVALUATION_BUTTON = "arg_key_shows_tt_evaluation_button"
        private const val ARG_KEYS_PAGE_TRANSITION_FROM = "arg_key_page_transition_from"
        private const val ARG_KEYS_SECTION_TRANSITION_FROM = "arg_key_section_transition_from"
        private const val ARG_KEY_SPOT_DATA = "arg_key_spot_data"

        /**
         * These codes only tell the two plan flows apart in onActivityResult; the result extras
         * are read under the bundle keys below.
         */
        private const val REQUEST_CODE_ADD_TO_PLAN = 100
        private const val REQUEST_CODE_ADD_TO_OTHER_PLAN = 110
        private const val BUNDLE_KEY_PLAN_ID = "bundle_key_plan_id"
        private const val BUNDLE_KEY_PLAN_DATE = "bundle_key_plan_date"
        private const val FRAGMENT_TAG_PLAN_DETAIL = "fragment_tag_plan_detail"
        private const val REQUEST_KEY_SELECT_DATE = "REQUEST_KEY_SELECT_DATE"

        /**
         * Short form of createWithArguments for the plan flow: every flag stays false and both
         * transition sources stay OTHER.
         */
        fun newInstance(
            type: SpotDataType,
            code: String,
            planId: String?,
            date: LocalDate?,
            seasonCode: String?
        ): SpotDetailFragment = createWithArguments(type, code, planId, date, seasonCode)

        /**
         * Stores every parameter under its key, nulls included. No SpotData is stored, so
         * loadSpotDetail receives a null spot together with the code, type and season code.
         */
        fun createWithArguments(
            type: SpotDataType,
            code: String,
            planId: String? = null,
            date: LocalDate? = null,
            seasonCode: String? = null,
            collectionId: String? = null,
            isHideAddButton: Boolean = false,
            isShowBottomNavigation: Boolean = false,
            isFromSchedule: Boolean = false,
            isTtSpot: Boolean = false,
            isShowsTtEvaluation: Boolean = false,
            transitionFromPage: PageType = PageType.OTHER,
            transitionFromSection: SectionType = SectionType.OTHER
        ): SpotDetailFragment {
            return SpotDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_KEY_TYPE, type)
                    putString(ARG_KEY_CODE, code)
                    putString(ARG_KEY_EDITING_PLAN, planId)
                    putSerializable(ARG_KEY_SELECTED_DATE, date)
                    putString(ARG_KEY_SEASON_CODE, seasonCode)
                    putString(ARG_KEY_COLLECTION_ID, collectionId)
                    putBoolean(ARG_KEY_IS_HIDE_ADD_BUTTON, isHideAddButton)
                    putBoolean(ARG_KEY_IS_SHOW_BOTTOM_NAVIGATION, isShowBottomNavigation)
                    putBoolean(ARG_KEY_FROM_SCHEDULE, isFromSchedule)
                    putBoolean(ARG_KEY_TT_SPOT, isTtSpot)
                    putBoolean(
                        ARG_KEY_SHOWS_TT_EVALUATION_BUTTON,
                        isShowsTtEvaluation
                    )
                    putString(
                        ARG_KEYS_PAGE_TRANSITION_FROM,
                        transitionFromPage.label
                    )
                    putString(
                        ARG_KEYS_SECTION_TRANSITION_FROM,
                        transitionFromSection.label
                    )
                }
            }
        }

        /**
         * Stores the spot itself and omits the type, code, season, collection, bottom-navigation,
         * TT and transition keys. onCreate therefore reads false, null or OTHER's label for these,
         * and the favorite item stays enabled.
         */
        fun newInstanceForSpot(
            spotData: SpotData,
            planId: String? = null,
            date: LocalDate? = null,
            isHideAddButton: Boolean = false,
            isFromSchedule: Boolean = false
        ): SpotDetailFragment = SpotDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_KEY_SPOT_DATA, spotData)
                putString(ARG_KEY_EDITING_PLAN, planId)
                putSerializable(ARG_KEY_SELECTED_DATE, date)
                putBoolean(ARG_KEY_IS_HIDE_ADD_BUTTON, isHideAddButton)
                putBoolean(ARG_KEY_FROM_SCHEDULE, isFromSchedule)
            }
        }
    }
}
