/*
 * Lists the spots found for a free-word keyword and sends the user's actions on them to the detail
 * screen, dialogs, login or scheduling. onCreate stores the keyword from the arguments in the view
 * model, starts loading, and subscribes to the one-shot Event streams with the fragment as owner,
 * so these observers are registered once per fragment rather than once per view. Each handler
 * ignores an event whose content is null. The list is observed on the view lifecycle: on every
 * change, each spot's saved flag is recomputed from the plan and the list is resubmitted to the
 * adapter.
 */
package app.dalrorel.di

import analytics.PageType
import analytics.SectionType
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.collection.MessageResource as SaveSpotMessageData
import app.common.Event2 as Event
import app.common.EventHelper
import app.common.autoCleared
import app.spotdetail.SpotDetailFragment
import app.util.DalroRelScreenEvent
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.DalroRelFreeWordSpotListBinding as TtFragmentFreeWordRecommendSpotListBinding
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveDialogFragment
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveDialogFragment.SelectWhereToSaveCallback
import com.sysazo.travel.ui.dalrorel.DalroRelFreeWordSpotListViewModel

class FreeWordSpotListFragment : DalroRelSpotListFragmentBase(), SelectWhereToSaveCallback {

    companion object {
        private const val ARG_KEYWORD = "tt_arg_key_keyword"

        /**
         * The keyword travels in the arguments bundle so that it survives fragment recreation;
         * onCreate reads it back, and a missing argument gives a null keyword.
         */
        fun newInstance(keyword: String) = FreeWordSpotListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_KEYWORD, keyword)
            }
        }
    }

    private var binding by autoCleared<TtFragmentFreeWordRecommendSpotListBinding>()
    private val viewModel: DalroRelFreeWordSpotListViewModel by viewModels()
    /**
     * This is created in onViewCreated and is null before then, which is why callers use safe
     * calls.
     */
    private var adapter: FreeWordSpotAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
        viewModel.keyword = arguments?.getString(ARG_KEYWORD)
        // Loading starts once per fragment instance, not each time the view is recreated.
        viewModel.refresh()
        viewModel.spotEvent.observe(this) { onSpotSelected(it) }
        viewModel.spotDetailState().observe(this) { onAddToPlanRequested(it) }
        viewModel.spotRemoveState().observe(this) { onAddToScheduleRequested(it) }
        viewModel.spotAddState().observe(this) { onSpotSaveLoginRequired(it) }
        viewModel.spotAddState().observe(this) { onSpotSaveLoginRequested(it) }
        viewModel.spotCollectionsState.observe(this) { onWhereToSaveRequested(it) }
        viewModel.spotListState.observe(this) { onSpotLoginRequired(it) }
        viewModel.spotFavoriteState.observe(this) { showSnackbar(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TtFragmentFreeWordRecommendSpotListBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@FreeWordSpotListFragment.viewModel
            // The empty-state text is built here because it needs a context and the theme's accent
            // color.
            titleText.text = buildEmptyMessage()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // On every resume, including a return from the detail screen, the log is cleared before
        // the screen event is logged.
        viewModel.clearDalroRelLog()
        viewModel.logAction(DalroRelScreenEvent.INSTANCE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FreeWordSpotAdapter(viewModel)
        binding.spotList.adapter = adapter
        viewModel.spotList.observe(viewLifecycleOwner) {
            // A null list is ignored, so the adapter keeps whatever it already shows.
            it ?: return@observe
            onSpotListChanged()
        }
        // When coming back from a detail screen, the last opened spot is matched by code and only
        // its saved flag is refreshed from the plan. This happens only if the list has already
        // loaded.
        viewModel.selectedSpot?.let {
            viewModel.spotList.value?.find { spot ->
                spot.code == it.code
            }?.isSaved?.set(viewModel.isSpotInPlan(it.toSpotData))
        }
        viewModel.spotPlanState.observe(viewLifecycleOwner) {
            // Only whether the event has content matters: any non-null content triggers a full
            // refresh of the saved flags.
            it.content ?: return@observe
            onSpotListChanged()
        }
        binding.spotList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    private fun buildEmptyMessage(): CharSequence {
        // Highlights two fixed ranges of the message in the accent color
        SpannableStringBuilder(requireContext().getString(R.string.tt_fw_no_spot_message)).apply {
            val color = ContextCompat.getColor(requireContext(), R.color.theme_accent)
            // Span ends are exclusive, so the first span colors characters 0 to 8 and the second
            // colors 26 to 38. The message must therefore be at least 39 characters long, or
            // setSpan throws.
            setSpan(ForegroundColorSpan(color), 0, 9, 0)
            setSpan(ForegroundColorSpan(color), 26, 39, 0)
        }.let {
            // A subSequence over the full length returns the text with its color spans kept.
            return it.subSequence(0, it.length)
        }
    }

    private fun launchAddToSchedule(spot: SpotData) {
        // Nothing is launched if the fragment is detached.
        val activity = activity ?: return
        val context = context ?: return
        AddToScheduleActivity.launchForResult(
            activity,
            AddToScheduleActivity.newAddSpotIntent(context, spot, null, null),
        )
    }

    private fun onSpotSelected(data: Event<DalroRelRecommendSpot>) {
        val spot = data.content ?: return
        openSpotDetail(spot)
    }

    private fun onAddToPlanRequested(data: Event<SpotData>) {
        showSelectPlanDialog(data.content ?: return)
    }

    private fun onAddToScheduleRequested(data: Event<SpotData>) {
        launchAddToSchedule(data.content ?: return)
    }

    private fun onSpotSaveLoginRequired(data: Event<SpotData>) {
        data.content ?: return
        openLogin()
    }

    private fun onSpotSaveLoginRequested(data: Event<SpotData>) {
        data.content ?: return
        openLogin()
    }

    private fun onSpotLoginRequired(data: Event<SpotData>) {
        data.content ?: return
        openLogin()
    }

    private fun onWhereToSaveRequested(data: Event<SpotData>) {
        showWhereToSaveDialog(data.content ?: return)
    }

    private fun openLogin() {
        startActivity(Intent(context, LoginTopActivity::class.java))
    }

    private fun onSpotListChanged() {
        // The flags are set on the spot objects themselves before submitList, so the rows that are
        // bound next read the current values.
        viewModel.spotList.value?.forEach {
            it.isSaved.set(viewModel.isSpotInPlan(it.toSpotData))
        }
        adapter?.submitList(viewModel.spotList.value)
    }

    private fun openSpotDetail(spot: DalroRelRecommendSpot) {
        EventHelper.reset(this)
        // The spot is remembered so that onViewCreated can refresh its saved flag when the user
        // comes back.
        viewModel.selectedSpot = spot
        viewModel.unlinkSpot(spot.code.orEmpty())
        val detailFragment = SpotDetailFragment.createWithArguments(
            type = SpotDataType.SPOT,
            code = spot.code.orEmpty(),
            isTtSpot = true,
            isShowsTtEvaluation = true,
            transitionFromPage = PageType.PAGE_DALROREL_RECOMMEND,
            transitionFromSection = SectionType.SECTION_FREEWORD_TT_SPOT
        )
        // The detail screen replaces the whole main container and is added to the back stack, so
        // pressing back returns here and recreates this fragment's view.
        activity?.supportFragmentManager?.beginTransaction()?.replace(
            R.id.main_container,
            detailFragment
        )?.addToBackStack(null)
            ?.commit()
    }

    private fun showSelectPlanDialog(spot: SpotData) {
        val dialog = SelectPlanDialogFragment.newInstance(spot)
        // The dialog is not shown if the fragment has no fragment manager.
        dialog.show(fragmentManager ?: return, "tt_dialog_select_plan")
    }

    private fun showWhereToSaveDialog(detailData: SpotData) {
        val dialog = SelectWhereToSaveDialogFragment.newInstance(detailData)
        // Setting the target fragment lets the dialog call back onSaveConfirmed on this fragment;
        // 100 is the request code passed along with it.
        dialog.setTargetFragment(this, 100)
        dialog.show(fragmentManager ?: return, "tt_dialog_where_to_save")
    }

    private fun showSnackbar(data: Event<SaveSpotMessageData>) {
        val snackbarData = data.content ?: return
        // When a destination title is present, the message resource is used as a format string and
        // filled with that title; otherwise the resource is shown as it is.
        val snackbar = if (snackbarData.destinationTitle != null) {
            Snackbar.make(
                binding.layout,
                getString(snackbarData.messageFormat, snackbarData.destinationTitle),
                Snackbar.LENGTH_SHORT
            )
        } else {
            Snackbar.make(
                binding.layout,
                snackbarData.messageFormat,
                Snackbar.LENGTH_SHORT
            )
        }
        snackbar.show()
    }

    override fun onSaveConfirmed(
        spot: SpotData,
        collections: List<Collection>?,
        additionalProperties: List<Collection>?,
        isAlreadyCreated: Boolean
    ) {
        // The tap is logged only when isAlreadyCreated is true, but the collection update is sent
        // to the view model in both cases.
        if (isAlreadyCreated) {
            viewModel.logSpotTap(spot)
        }
        viewModel.updateSpotCollections(
            spot,
            collections,
            additionalProperties,
            isAlreadyCreated,
        )
    }
}
