/*
 * Lets the user reorder a plan's dates by dragging list rows, then save the new order after a
 * confirmation. newInstance stores the plan id in the arguments, and onCreate hands it to the view
 * model. The dates from getScheduleDates become ChangeDateOrderItem rows that share one
 * ItemTouchHelper. Each drag step moves the row in the DateGroupAdapter and applies the same
 * from/to move to the view model, so the shown order and the saved order stay in step. Load and
 * save progress drive a loading dialog, and a refresh event opens the confirm dialog, whose
 * positive button triggers saveSchedulesForDate.
 */
package app.plan.changedate

import adapter.DateGroupAdapter
import android.content.DialogInterface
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import app.databinding.ChangeDateOrderBinding as FragmentChangeDateOrderBinding
import com.sysazo.travel.ui.plan.detail.schedule.edit.ChangeDateOrderViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangeDateOrderFragment : SpotEditFragmentBase(), AlertDialogFragment.AlertDialogListener {

    /**
     * Assigned in onCreateView, then read by the list setup, the snackbars and the loading flag in
     * onSavingChanged.
     */
    var binding: FragmentChangeDateOrderBinding by autoCleared(this)

    private val viewModel: ChangeDateOrderViewModel by viewModels()


    override fun onDialogCancelled(requestCode: Int, extras: Bundle?) = Unit

    /**
     * Only the positive button of the PLAN_EDIT_DESTRUCTIVE_CONFIRM dialog saves. Any other button
     * or dialog id does nothing, and cancelling the dialog is ignored by onDialogCancelled.
     */
    override fun onDialogButtonClicked(dialogId: Int, which: Int, extras: Bundle?) {
        when (dialogId) {
            AlertType.PLAN_EDIT_DESTRUCTIVE_CONFIRM.ordinal -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.saveSchedulesForDate()
                }
            }
        }
    }

    /**
     * Drag directions are UP and DOWN, and the swipe directions are 0, so onSwiped never has work.
     * Long-press drag is turned off below, so a drag starts only when the icon touch listener in
     * ChangeDateOrderItem calls startDrag.
     */
    private val itemTouchHelper =
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // The alpha comes from a dimen resource read as a float through TypedValue. While
                // a row is being dragged it takes the move alpha and the hai colour, and clearView
                // later restores the default alpha and shirayuki.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    val outValue = TypedValue()
                    resources.getValue(R.dimen.change_spot_order_move_alpha, outValue, true)
                    viewHolder?.itemView?.let { view ->
                        view.alpha = outValue.float
                        view.context?.let { context ->
                            view.background = ContextCompat.getDrawable(context, R.color.hai)
                        }
                    }
                }
            }

            // Runs when the dragged row is released and undoes the styling from onSelectedChanged,
            // so the row does not keep its dragged look.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                val outValue = TypedValue()
                resources.getValue(R.dimen.change_spot_order_default_alpha, outValue, true)
                val view = viewHolder.itemView
                view.alpha = outValue.float
                view.context?.let { context ->
                    view.background = ContextCompat.getDrawable(context, R.color.shirayuki)
                }
            }

            override fun isLongPressDragEnabled(): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

            // Called once for each row the dragged row passes. For example, dragging row 0 down
            // past two rows gives the moves (0,1) and then (1,2).
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition

                // The adapter is moved only when it is a DateGroupAdapter, but the view model is
                // always told. Both get the same pair in the same order, so the saved order
                // matches what is shown.
                val adapter = recyclerView.adapter
                if (adapter is DateGroupAdapter) {
                    adapter.moveItem(from, to)
                }

                viewModel.moveSchedule(from, to)

                // Returning true tells ItemTouchHelper the move was accepted, so it keeps tracking
                // the new position.
                return true
            }
        })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)

        arguments?.let { args ->
            val planId = args.getString(ARG_KEY_PLAN_ID) ?: return
            viewModel.initWithPlanId(planId)
        }

        // Idle opens a loading dialog under LOADING_TAG. Success and Error close it, and Error
        // also shows the result's message in a snackbar.
        viewModel.scheduleLoadState.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> showLoadingDialog(R.string.cmn_loading)
                is UiResult.Success -> {
                    dismissLoadingDialog()
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(binding.contentLayout, result.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // Same handling as loading, but a successful save leaves the screen by popping the
        // activity's back stack.
        viewModel.scheduleSaveState.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> showLoadingDialog(R.string.cmn_saving)
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    activity?.supportFragmentManager?.popBackStack()

                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(binding.contentLayout, result.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // A refresh event shows the confirm dialog only if its content has not been handled yet.
        viewModel.refreshEventOrc.observe(this) {
            onConfirmRequested(it)
        }
        // The Boolean carried by the event becomes the layout's loading flag.
        viewModel.coeditingOrc.observe(this) {
            onSavingChanged(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Adds the cancel button, which is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.cancel_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_change_date_order, container, false)
        // Uses the view's lifecycle, so LiveData bound in the layout stops updating once the view
        // is destroyed, even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.viewModel = viewModel
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Cancel leaves without saving. Other items go to the superclass.
            R.id.button_navigation_cancel -> {
                activity?.supportFragmentManager?.popBackStack()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.plan_itinerary_title_sort_date))

        // RecyclerViewに区切り線を追加
        val dividerDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        binding.recyclerView.addItemDecoration(dividerDecoration)

        // Observed with the view lifecycle owner. Each Success builds a new adapter and new rows,
        // and Idle and Error leave the list untouched.
        viewModel.getScheduleDates().observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiResult.Idle -> Unit
                is UiResult.Success -> {
                    val groupAdapter = DateGroupAdapter()
                    binding.recyclerView.run {
                        layoutManager =
                            LinearLayoutManager(context)
                        adapter = groupAdapter

                    }
                    val items = result.data.map {
                        // Every row gets the same helper, so its handle can start a drag on this
                        // list.
                        ChangeDateOrderItem(it, itemTouchHelper)
                    }
                    groupAdapter.c0(
                        items.toList()
                    )
                    // The helper is attached after the adapter is set, so drags act on the new
                    // rows.
                    itemTouchHelper.attachToRecyclerView(binding.recyclerView)
                }
                is UiResult.Error -> Unit
            }
        }
    }

    private fun onConfirmRequested(event: Event2<Unit>) {
        event.getContentIfNotHandled() ?: return
        // 確認ダイアログの表示を実行
        showConfirmDialog()
    }

    private fun onSavingChanged(event: Event2<Boolean>) {
        // If the event was already handled, the loading flag stays as it is.
        binding.setLoading(event.getContentIfNotHandled() ?: return)
    }

    private fun showLoadingDialog(msgId: Int) {
        LoadingDialogFragment.newInstance(getString(msgId))
            .show(childFragmentManager, LOADING_TAG)
    }

    private fun dismissLoadingDialog() {
        // Does nothing when no fragment has the tag, or when the fragment under the tag is not a
        // LoadingDialogFragment.
        val loadingDialog = childFragmentManager.findFragmentByTag(LOADING_TAG)
            ?: return
        if (loadingDialog is LoadingDialogFragment) {
            loadingDialog.dismiss()
        }
    }

    private fun showConfirmDialog() {
        // The AlertType's ordinal is the dialog id that onDialogButtonClicked matches.
        AlertDialogFragment
            .newInstance(AlertType.PLAN_EDIT_DESTRUCTIVE_CONFIRM, false, null)
            .setTitleResId(R.string.plan_change_date_dialog_title)
            .setMessageResId(R.string.plan_change_date_dialog_text)
            .setNegativeButtonResId(R.string.cmn_cancel)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, DIALOG_TAG)
    }

    companion object {
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val LOADING_TAG = "dialog_tag_loading"
        private const val DIALOG_TAG = "dialog_tag_sort_date_dialog"

        // newInstance関数（1つ目はプランID）
        fun newInstance(planId: String): ChangeDateOrderFragment {
            val bundle = Bundle()
            // Stored under the key that onCreate reads back.
            bundle.putString(ARG_KEY_PLAN_ID, planId)

            val fragment =
                ChangeDateOrderFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
