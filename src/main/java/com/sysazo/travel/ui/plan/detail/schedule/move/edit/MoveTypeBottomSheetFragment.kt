/*
 * A bottom sheet that lets the user pick a move type and hands the choice to the listener passed
 * in by its opener. Checkable sheet types show radio rows and report only when the confirm button
 * is tapped; the others show plain rows that report the tapped type at once and close the sheet.
 * The view model holds the shared state: the picked move type, the route search condition and the
 * confirmed flag. The condition editor sheet writes that condition back through
 * onConditionChanged. A paid-feature event opens an intro screen, and an OK result from it opens
 * the editor.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.sysazo.travel.R
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.constants.TransportationType
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import app.databinding.SelectMoveTypeBottomSheetBinding as FragmentSelectMoveTypeBottomSheetBinding
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.route.condition.HiltBottomSheetBase
import app.route.condition.SelectMoveTypeItem
import app.route.condition.SelectMoveTypeRadioButtonItem
import app.common.autoCleared
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.MoveEditTargetB as RouteSearchConditionFragment

class MoveTypeBottomSheetFragment(
    private val sheetType: SheetType,
    private val searchCondition: RouteSearchCondition?,
    private val currentMoveType: MoveType = MoveType.PUBLIC_TRANSPORT,
    private val listener: MoveTypeListener,
) : HiltBottomSheetBase(), RouteSearchConditionFragment.MoveTypeEditListener {
    /**
     * The fragment manager recreates a shown sheet with this after a rotation or a process restore.
     * The opener's listener is not kept, so onCreate closes the recreated sheet.
     */
    constructor() : this(SheetType.CREATE_PLAN, null, listener = object : MoveTypeListener {
        override fun onMoveTypeConfirmed(confirmed: Boolean, moveType: MoveType, condition: RouteSearchCondition?) = Unit
        override fun onMoveTypeSelected(moveType: MoveType) = Unit
    })

    /**
     * The whole entry is handed to the layout binding in setupViews, where its fields are read;
     * isCheckable also decides which adapter and item type this fragment uses.
     */
    enum class SheetType(
        val titleResId: Int,
        val isCheckable: Boolean,
        val isRestricted: Boolean,
    ) {
        CREATE_PLAN(
            R.string.new_trip_detail_transportation,
            isCheckable = true,
            isRestricted = false,
        ),
        SCHEDULE(
            R.string.plan_edit_day_move_type_title,
            isCheckable = true,
            isRestricted = true,
        ),
        BETWEEN_SPOT(
            R.string.plan_edit_spot_move_type_title,
            isCheckable = false,
            isRestricted = false,
        ),
        ROUTE_DETAIL(
            R.string.plan_edit_spot_move_type_title,
            isCheckable = false,
            isRestricted = false,
        )
    }

    var binding: FragmentSelectMoveTypeBottomSheetBinding by autoCleared()

    private val viewModel: SelectMoveTypeBottomSheetViewModel by viewModels()

    /**
     * Registered as the fragment is built, since results can only be received through a launcher
     * registered before the fragment is created; a cancelled or non-OK result does nothing.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result != null && result.resultCode == Activity.RESULT_OK) showEditSheet()
        }

    /**
     * Only one of these two adapters is attached per sheet, and buildItems must fill the same one,
     * so both choose by sheetType.isCheckable.
     */
    private val moveTypeAdapter = GroupAdapter<GroupieViewHolder>()

    private val checkableAdapter = GroupAdapter<GroupieViewHolder>()

    interface MoveTypeListener {
        fun onMoveTypeConfirmed(confirmed: Boolean, moveType: MoveType, condition: RouteSearchCondition?)
        fun onMoveTypeSelected(moveType: MoveType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored sheet holds only the no-op listener from the empty constructor, so it is
        // closed at once; the view model is still seeded below.
        if (savedInstanceState != null) dismiss()
        viewModel.selectMoveType(currentMoveType, searchCondition)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_select_move_type_bottom_sheet,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.moveTypeList.apply {
            // buildItems picks its adapter by the same flag, so its updates reach the list that is
            // actually shown.
            val adapter = when {
                sheetType.isCheckable -> checkableAdapter
                else -> moveTypeAdapter
            }
            this.adapter = adapter
            // Each radio tap rebuilds the whole list, and with no animator the rows redraw in
            // place.
            itemAnimator = null
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Items are built before the events are observed, so the list is filled before any event
        // can open another screen.
        buildItems()
        setupViews()
        observeViewModel()
    }

    override fun onConditionChanged(routeSearchCondition: RouteSearchCondition) {
        // Stores the condition returned by the editor, so a later confirm or opening of the editor
        // uses it.
        viewModel.condition = routeSearchCondition
    }

    private fun observeViewModel() {
        viewModel.conditionSettingEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled() ?: return@observe
            showEditSheet()
        }
        viewModel.paidFunctionEvent.observe(viewLifecycleOwner) { event ->
            val billingPage = event.getContentIfNotHandled() ?: return@observe
            val context = context ?: return@observe
            launcher.launch(PaidFunctionIntroActivity.createIntent(context, billingPage))
        }
    }

    @SuppressLint("CommitTransaction")
    private fun showEditSheet() {
        // The editor gets the current condition and reports back to this sheet. It replaces
        // main_container on the back stack, so Back returns to the previous screen. With no
        // activity, nothing is shown.
        RouteSearchConditionFragment.newInstance(viewModel.condition, false)
            .apply { setListener(this@MoveTypeBottomSheetFragment) }
            .also {
                activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.replace(R.id.main_container, it)
                    ?.addToBackStack(null)
                    ?.commit()
            }
    }

    private fun buildItems() {
        val adapter: GroupAdapter<GroupieViewHolder>

        // The when yields the item list, and each branch sets the adapter to fill, so the run
        // block below always has both.
        when {
            sheetType.isCheckable -> {
                adapter = checkableAdapter
                // A tap stores the move type and rebuilds every row, so the selected mark moves to
                // the tapped row.
                viewModel.moveTypes.map { moveType ->
                    val isSelected = viewModel.moveType == moveType
                    SelectMoveTypeRadioButtonItem(moveType, isSelected) {
                        viewModel.moveType = moveType
                        buildItems()
                    }
                }
            }
            else -> {
                adapter = moveTypeAdapter
                // The excluded codes are split on dots, so "X.Y" gives two codes. Each code is
                // mapped by findByCode and removed from the main types. A null condition or a null
                // field gives an empty list, and nothing is removed.
                val unusedMoveTypes = viewModel.condition
                    ?.unuseMoveType
                    ?.run { split(Regex("\\.")) }
                    ?.toList()
                    .orEmpty()
                // Transportation types left after removing the ones the condition excludes
                val transportationTypes = TransportationType
                    .listMainTypes()
                    .toMutableList()
                    .apply { removeAll(unusedMoveTypes.map { TransportationType.findByCode(it) }.toSet()) }

                viewModel.moveTypes.map { moveType ->
                    SelectMoveTypeItem(moveType, transportationTypes) {
                        // Reports right away and closes; these rows skip the confirm button.
                        listener.onMoveTypeSelected(moveType)
                        dismiss()
                    }
                }
            }
        }.run {
            // Replaces the adapter's contents with the new rows; Groupie diffs them against the
            // current ones.
            adapter.update(this)
        }
    }

    private fun setupViews() {
        binding.moveType = sheetType
        binding.arrowImage.setOnClickListener { dismiss() }
        binding.moveTypeList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.confirmButton.setOnClickListener {
            // Sends the confirmed flag, move type and condition held by the view model, so radio
            // taps and condition edits since opening are included.
            listener.onMoveTypeConfirmed(viewModel.confirmed, viewModel.moveType, viewModel.condition)
            dismiss()
        }
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            buttonView.isChecked = isChecked
            // Keeps the view model's flag in step with the checkbox so confirm sends the latest
            // state.
            viewModel.confirmed = isChecked
        }
        // Pro subscribers see the settings icon beside the title; all others see the premium icon.
        val drawableLeft = if (viewModel.subscriptionStatus.isPro) R.drawable.ic_settings else R.drawable.premium
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0)
    }
}
