/*
 * Fragment that lists the spots of one collection so the user can add them to a plan. newInstance
 * packs the arguments, and onCreate copies them into the view model and starts loading the
 * collection. onViewCreated then sets up the toolbar, the state layout and the LiveData observers.
 * Those observers switch between progress, normal and error, install the adapter with the view
 * model as click listener, and turn view-model events into a plan picker, the add-to-schedule
 * screen or login. Back press, toolbar navigation and an added-plan event all return to the plan
 * detail screen and pass the date back as a fragment result.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import collection.InjectableGallaNoListFragment
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.GallaNoListForPlanBinding as FragmentGallaNoListForPlanBinding
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity
import app.common.CheckPlanSnackbar
import app.common.UiResult
import app.common.autoCleared
import java.time.LocalDate
import javax.inject.Inject
import app.dialog.ErrorView
import app.dialog.LayoutState

class GallaNoListForPlanFragment : InjectableGallaNoListFragment() {

    companion object {
        fun newInstance(
            collectionId: String,
            collectionTitle: String,
            planId: String?,
            date: LocalDate?
        ): GallaNoListForPlanFragment {
            // planId and date may be null. They are stored under the same keys that onCreate reads
            // back, with the date stored as a Serializable.
            return GallaNoListForPlanFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_key_collection_id", collectionId)
                    putString("arg_key_collection_title", collectionTitle)
                    putString("arg_key_plan_id", planId)
                    putSerializable("arg_key_plan_date", date)
                }
            }
        }
    }

    @Inject
    lateinit var snackBarCreator: CheckPlanSnackbar

    private val viewModel: GallaNoListForPlanViewModel by viewModels()

    private var binding: FragmentGallaNoListForPlanBinding by autoCleared()

    private var stateLayout: ErrorView? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 110 with RESULT_OK is handled; any other code or result is
            // ignored.
            110 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val planId = data?.getStringExtra("bundle_key_plan_id")
                        val planDate = data?.getSerializableExtra("bundle_key_plan_date") as LocalDate
                        // If the plan id is null or empty, showAddedSnackBar falls back to a plain
                        // snackbar.
                        showAddedSnackBar(planId, planDate)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        viewModel.also {
            it.planId = arguments?.getString("arg_key_plan_id")
            it.date = arguments?.getSerializable("arg_key_plan_date") as? LocalDate
            // scheduleId receives the collection title, which onViewCreated passes to
            // setupToolbar.
            it.scheduleId = arguments?.getString("arg_key_collection_title")
        }

        val collectionId = arguments?.getString("arg_key_collection_id")
        // Loading and the back-press callback happen only when a collection id was given. The
        // callback is tied to this fragment's lifecycle, so it goes away when the fragment is
        // destroyed.
        collectionId?.let {
            viewModel.openCollection(it)
            activity?.onBackPressedDispatcher?.addCallback(this) {
                returnToPlanDetail()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is autoCleared, so it is valid only while the view exists. That is why every
        // observer below uses viewLifecycleOwner.
        binding = FragmentGallaNoListForPlanBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, viewModel.scheduleId)
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_backarrow_b)
            setNavigationOnClickListener(::onNavigationClick)
        }
        // ErrorView wraps the recycler view, and the observers below only change its state.
        stateLayout = ErrorView(view, binding.recyclerView)
        observeCollectionState()
    }

    private fun observeCollectionState() {
        observeSpotEvents()
        viewModel.collectionSpotsLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is UiResult.Idle -> {
                    stateLayout?.setState(LayoutState.LayoutStatus.PROGRESS)
                }
                is UiResult.Success -> {
                    // NORMAL is set first and then changed to ERROR when the list turns out to be
                    // null or empty.
                    stateLayout?.setState(LayoutState.LayoutStatus.NORMAL)
                    val collectionSpots = resource.data
                    // A missing or empty list is shown as the error state
                    if (!collectionSpots.isNullOrEmpty()) {
                        // A new adapter is built on each successful emission. Passing viewModel
                        // here requires it to implement SpotSelectionListener.
                        binding.recyclerView.adapter = CollectionEditContract(collectionSpots, viewModel)
                    } else {
                        stateLayout?.setState(LayoutState.LayoutStatus.ERROR)
                    }
                }
                is UiResult.Error -> {
                    stateLayout?.setState(LayoutState.LayoutStatus.ERROR)
                }
            }
        }
        // The event's content is ignored; an event that is not null is enough to trigger the
        // return.
        viewModel.addedPlanLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled() ?: return@observe
            returnToPlanDetail()
        }
    }

    private fun observeSpotEvents() {
        // Each source maps to one action: the detail event opens the plan picker, the remove event
        // opens the add-to-schedule screen, and the add event starts login.
        viewModel.spotDetailState().observe(viewLifecycleOwner) { event ->
            val spotData = event.getContentIfNotHandled() ?: return@observe
            showPlanPicker(spotData)
        }
        viewModel.spotRemoveState().observe(viewLifecycleOwner) { event ->
            val spotData = event.getContentIfNotHandled() ?: return@observe
            launchAddToSchedule(spotData)
        }
        viewModel.spotAddState().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled() ?: return@observe
            startLogin()
        }
    }

    private fun onNavigationClick(view: View) {
        returnToPlanDetail()
    }

    private fun launchAddToSchedule(spotData: SpotData) {
        // Returns without launching when the fragment is no longer attached to an activity or
        // context.
        val activity : FragmentActivity = activity ?: return
        val context = context ?: return
        AddToScheduleActivity.launchForResult(
            activity,
            AddToScheduleActivity.newAddSpotIntent(
                context, spotData, viewModel.planId, viewModel.date
            )
        )
    }

    private fun startLogin() {
        startActivity(Intent(context, LoginTopActivity::class.java))
    }

    // Hands the selected date back and pops back to the plan detail screen
    private fun returnToPlanDetail() {
        // The date may be null and is sent as is. An inclusive pop also removes the
        // fragment_tag_plan_detail entry and everything above it, and nothing is popped if no
        // entry has that name.
        setFragmentResult("REQUEST_KEY_SELECT_DATE", bundleOf("REQUEST_KEY_SELECT_DATE" to viewModel.date))
        activity?.supportFragmentManager?.popBackStack(
            "fragment_tag_plan_detail",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    private fun showAddedSnackBar(planId: String?, date: LocalDate?) {
        // For example, a planId of "" or a null date gives the plain "added" snackbar. Otherwise
        // the plan snackbar is shown with a block that reports the plan id and date to the view
        // model.
        if (planId.isNullOrEmpty() || date == null) {
            Snackbar.make(binding.root, R.string.plan_edit_added_spot, Snackbar.LENGTH_LONG).show()
            return
        }
        snackBarCreator.apply {
            show(binding.root) {
                viewModel.notifyAddedToPlan(planId, date)
            }
        }
    }

    private fun showPlanPicker(spotData: SpotData) {
        // Shown on the child fragment manager so the dialog belongs to this fragment.
        SelectPlanDialogFragment.newInstance(spotData)
            .show(childFragmentManager, "tag_select_plan_dialog")
    }
}
