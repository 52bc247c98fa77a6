/*
 * Shows one day's schedule as a list whose rows can be dragged up or down, and hands each finished
 * move to ChangeSpotOrderViewModel. Plan id, date and schedule come in through the arguments built
 * by newInstance and are copied into the view model in onCreate. The view model's LiveData drive
 * the screen: load and save states show or hide a loading dialog and snackbars, events2 rebuilds
 * the list adapter, and a changed-date event opens an alert whose button leaves the screen. The
 * ItemTouchHelper callback tints the dragged row, keeps its holder in selectedHolder, and on drop
 * compares the row's tag with its new position.
 */
package app.plan.changedate

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.common.UiResult
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.constants.PlanMoveError
import com.sysazo.travel.data.server.contents.plan.Schedule
import app.databinding.ChangeSpotOrderBinding as FragmentChangeSpotOrderBinding
import com.sysazo.travel.ui.plan.detail.schedule.edit.ChangeSpotOrderViewModel
import java.time.LocalDate

/**
 * Acts as the AlertDialogListener whose onDialogButtonClicked handles the changed-date alert.
 */
class ChangeSpotOrderFragment : ChangeSpotOrderFragmentBase(), AlertDialogFragment.AlertDialogListener {

    companion object {
        /**
         * The three argument keys written here must match the ones read in onCreate; the date is
         * stored as a Serializable and the schedule as a Parcelable.
         */
        fun newInstance(planId: String, date: LocalDate, schedule: Schedule): ChangeSpotOrderFragment {
            return ChangeSpotOrderFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_key_plan_id", planId)
                    putSerializable("arg_key_date", date)
                    putParcelable("arg_key_schedule", schedule)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; the snackbar observers registered in onCreate read
     * binding.constraintLayout, so they rely on the view existing when they fire.
     */
    var binding: FragmentChangeSpotOrderBinding by autoCleared()

    private val viewModel by viewModels<ChangeSpotOrderViewModel>()

    /**
     * Holder of the row being dragged, set when a drag starts and read when the helper goes idle;
     * nothing resets it to null afterwards.
     */
    private var selectedHolder: SpotOrderAdapter.SpotOrderViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setShowsBottomNav(false)

        // A missing or wrongly typed argument returns from onCreate at once, so none of the
        // observers below are registered in that case.
        arguments?.let {
            viewModel.planId = it.getString("arg_key_plan_id") ?: return
            viewModel.date = it.getSerializable("arg_key_date") as? LocalDate ?: return
            viewModel.setupSchedule(it.getParcelable<Schedule>("arg_key_schedule") ?: return)
        }

        viewModel.scheduleState.observe(this, Observer { state ->
            when (state) {
                is UiResult.Idle -> {
                    showLoadingDialog(R.string.cmn_loading)
                }
                is UiResult.Success -> {
                    hideLoadingDialog()
                    // Each event's move error code goes through PlanMoveError.findByCode, and
                    // codes it maps to null are dropped. For example, with two events where only
                    // one code is recognised, errors holds one entry: its message is shown and the
                    // old schedule is kept. With no recognised code, the new schedule replaces the
                    // old one.
                    val errors = state.data.events?.mapNotNull { event ->
                        PlanMoveError.findByCode(event.move?.errorType)
                    }
                    if (errors.isNullOrEmpty()) {
                        // エラーがない場合のみ全置換
                        viewModel.schedule = state.data
                    } else {
                        Snackbar.make(binding.constraintLayout, errors.first().messageResId, Snackbar.LENGTH_SHORT).show()
                    }
                    viewModel.rebuildEventList()
                }
                is UiResult.Error -> {
                    hideLoadingDialog()
                    // The list is rebuilt from the view model's data when the request fails, not
                    // only when it succeeds.
                    viewModel.rebuildEventList()
                    Snackbar.make(binding.constraintLayout, state.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        })

        // Saving shows its own loading text, and a successful save pops this fragment off the
        // activity's back stack.
        viewModel.scheduleSaveState.observe(this, Observer { state ->
            when (state) {
                is UiResult.Idle -> {
                    showLoadingDialog(R.string.cmn_saving)
                }
                is UiResult.Success -> {
                    hideLoadingDialog()
                    // 入力来た画面に戻る
                    activity?.supportFragmentManager?.popBackStack()
                }
                is UiResult.Error -> {
                    hideLoadingDialog()
                    Snackbar.make(binding.constraintLayout, state.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        })

        // These events wrap their value in a content that may be null; only a non-null content
        // shows the snackbar or, below, the changed-date dialog.
        viewModel.errorMessageResIdLive.observe(this, Observer { eventContent ->
            eventContent.content?.let {
                Snackbar.make(binding.constraintLayout, it, Snackbar.LENGTH_SHORT).show()
            }
        })

        viewModel.changedDateEventLive.observe(this, Observer { eventContent ->
            eventContent.content?.let {
                showChangedPlanDateDialog()
            }
        })
    }

    /**
     * Adds the cancel action, which onOptionsItemSelected handles by popping the back stack.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.cancel_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_spot_order, container, false)
        // Setting the view lifecycle owner lets the layout's bindings on viewModel follow LiveData
        // updates while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.button_navigation_cancel) {
            activity?.supportFragmentManager?.popBackStack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.plan_itinerary_title_sort_poi))

        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // The helper is created once per view and attached before any adapter exists; every later
        // adapter receives this same helper through setHelper.
        val touchHelper = createDragCallback()

        // Each new events2 list builds a fresh SpotOrderAdapter. The first is set directly, and
        // later ones go through swapAdapter without forcing the existing views to be recycled.
        viewModel.events2.observe(viewLifecycleOwner) { list ->
            if (list == null) {
                return@observe
            }

            val adapter = SpotOrderAdapter(list)

            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.adapter = adapter
            } else {
                binding.recyclerView.swapAdapter(adapter, false)
            }

            adapter.setHelper(touchHelper)
        }
    }

    /**
     * Only the changed-date alert is handled, and its button pops this fragment; cancelling any
     * dialog does nothing.
     */
    override fun onDialogButtonClicked(requestCode: Int, which: Int, tag: Bundle?) {
        when (requestCode) {
            AlertType.CHANGED_PLAN_DATE.ordinal -> {
                // 入力来た画面に戻る
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    override fun onDialogCancelled(requestCode: Int, tag: Bundle?) {
    }

    /**
     * Drag is allowed only up or down, and the swipe flags are 0. Because long-press drag is off,
     * a drag starts only when startDrag is called on the returned helper.
     */
    private fun createDragCallback(): ItemTouchHelper {
        // ドラッグ処理のコールバック定義
        val dragCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // ドラッグでアイテムを動かすたびに呼ばれる
                val viewFromPos = viewHolder.adapterPosition
                // onMove only notifies the adapter that a row moved, so the view model's order
                // does not change during the drag; it is updated once, when the drag ends.
                val viewToPos = target.adapterPosition
                binding.recyclerView.adapter?.notifyItemMoved(viewFromPos, viewToPos)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // スワイプされたときに呼ばれる
            }

            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        // ドラッグが開始される

                        // 移動中の項目のアルファと背景色を変える
                        val typedValue = TypedValue()
                        // The alpha is read from a dimen resource as a float through TypedValue,
                        // with resolveRefs true so that a reference is followed to its final
                        // value.
                        resources.getValue(R.dimen.change_spot_order_move_alpha, typedValue, true)

                        viewHolder?.let {
                            if (viewHolder is SpotOrderAdapter.SpotOrderViewHolder) {
                                viewHolder.binding?.root?.apply {
                                    alpha = typedValue.float
                                    // This return leaves onSelectedChanged itself, so with a null
                                    // context the holder is not stored in selectedHolder.
                                    val context = context ?: return
                                    background = ContextCompat.getDrawable(context, R.color.hai)
                                }
                                this@ChangeSpotOrderFragment.selectedHolder = viewHolder
                            }
                        }
                    }
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        // ドラッグが終了される

                        // ドラッグ開始時の位置(tag)と現在の位置が
                        // 変わったならviewModelを更新
                        val oldPosition = selectedHolder?.binding?.root?.tag
                        // An Int tag on the row root is taken as the position where the drag
                        // began, and a missing or non-Int tag skips the update. For example, a row
                        // tagged 1 dropped at adapter position 3 calls moveEvent(1, 3), while
                        // dropping it back at 1 sends nothing.
                        if (oldPosition is Int) {
                            selectedHolder?.apply {
                                val nowPosition = adapterPosition
                                if (oldPosition != nowPosition) {
                                    viewModel.moveEvent(oldPosition, nowPosition)
                                }
                            }
                        }
                    }
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // ドラッグが完了し再度クリックされなくなったときに呼ばれる

                // 色を元に戻す
                val typedValue = TypedValue()
                // Restores the default alpha and background for any SpotOrderViewHolder, whether
                // or not its row actually moved.
                resources.getValue(R.dimen.change_spot_order_default_alpha, typedValue, true)

                (viewHolder as? SpotOrderAdapter.SpotOrderViewHolder)?.binding?.root?.also { view ->

                    view.apply {
                        alpha = typedValue.float
                        context?.also {
                            background = ContextCompat.getDrawable(context, R.color.shirayuki)
                        }
                    }
                }
            }
        }

        // The same helper is returned so onViewCreated can pass it to each adapter.
        val touchHelper = ItemTouchHelper(dragCallback)
        touchHelper.attachToRecyclerView(binding.recyclerView)

        return touchHelper
    }

    private fun showChangedPlanDateDialog() {
        // onDialogButtonClicked recognises this dialog by the AlertType.CHANGED_PLAN_DATE ordinal.
        AlertDialogFragment.newInstance(AlertType.CHANGED_PLAN_DATE, true, null)
            .setMessageResId(R.string.trip_coediting_changed_date_message)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, "dialog_changed_plan_date")
    }

    private fun showLoadingDialog(messageResId: Int) {
        // Every Idle state shows a new loading dialog under the tag that hideLoadingDialog
        // searches for.
        LoadingDialogFragment.newInstance(getString(messageResId))
            .show(childFragmentManager, "dialog_tag_loading")
    }

    private fun hideLoadingDialog() {
        // Dismisses only a LoadingDialogFragment found under the shared tag, and does nothing when
        // none is showing.
        val dialog = childFragmentManager.findFragmentByTag("dialog_tag_loading")
        if (dialog is LoadingDialogFragment) {
            dialog.dismiss()
        }
    }
}
