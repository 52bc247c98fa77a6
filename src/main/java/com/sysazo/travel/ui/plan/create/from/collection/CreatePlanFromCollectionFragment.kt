/*
 * Shows a collection's spots as a list that the user reorders by dragging, and reacts to the view
 * model's plan-creation result. Arguments built by newInstance seed the view model once. The
 * adapter draws viewModel.sortItems and gets the ItemTouchHelper, so a touch on a row's pin can
 * start a drag. While a drag is in progress, onMove only moves rows on screen; the move reaches
 * viewModel.moveItem when the row is released. newPlanState shows a loading dialog, then either
 * returns the new plan id to the calling activity or shows an error Snackbar.
 */
package com.sysazo.travel.ui.plan.create.from.collection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.plan.collection.SortGallaNoForPlanFragmentBase
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.GallaNo
import com.sysazo.travel.data.server.contents.plan.PlanForSave
import app.databinding.SortGallaNoBinding as FragmentCreatePlanFromCollectionBinding
import app.common.UiResult
import app.common.autoCleared
import app.dialog.LoadingDialogFragment

class CreatePlanFromCollectionFragment : SortGallaNoForPlanFragmentBase() {

    private var binding: FragmentCreatePlanFromCollectionBinding by autoCleared()

    private val viewModel: SortGallaNoForPlanViewModel by viewModels()

    /**
     * The row picked up by the current drag. It is set when the drag starts and read when the row
     * is dropped.
     */
    private var draggedHolder: GallaNoAdapter.SpotViewHolder? = null

    /**
     * Adapter position of the dragged row when the drag started. While it is NO_POSITION, a drop
     * is ignored.
     */
    private var dragStartPosition = RecyclerView.NO_POSITION

    companion object {
        private const val ARG_KEY_PLAN_FOR_SAVE = "arg_key_plan_for_save"
        private const val ARG_KEY_COLLECTION_SPOT_LIST = "arg_key_collection_spot_list"
        private const val ARG_KEY_SHOWS_TRAVEL_LOG = "arg_key_shows_travel_log"

        /**
         * The spot list is copied into an ArrayList so it can be stored in the Bundle and read
         * back in onCreate with getParcelableArrayList.
         */
        fun newInstance(
            planForSave: PlanForSave,
            gallaNoList: List<@JvmSuppressWildcards GallaNo>,
            canShowTravelLog: Boolean
        ): CreatePlanFromCollectionFragment {
            return CreatePlanFromCollectionFragment().apply {
                arguments = bundleOf(
                    ARG_KEY_PLAN_FOR_SAVE to planForSave,
                    ARG_KEY_COLLECTION_SPOT_LIST to ArrayList(gallaNoList),
                    ARG_KEY_SHOWS_TRAVEL_LOG to canShowTravelLog
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsBottomNav = false

        val args = arguments
        // If either parcel argument is missing, onCreate stops here, so the view model is not
        // initialised and newPlanState is not observed.
        val planForSave = args?.getParcelable<PlanForSave>(ARG_KEY_PLAN_FOR_SAVE) ?: return
        val gallaNoList = args.getParcelableArrayList<GallaNo>(ARG_KEY_COLLECTION_SPOT_LIST) ?: return
        val canShowTravelLog = args.getBoolean(ARG_KEY_SHOWS_TRAVEL_LOG, false)

        // A viewModels() instance survives configuration changes, so initialising only while
        // sortItems is empty keeps any order the user already changed.
        if (viewModel.sortItems.isEmpty()) {
            viewModel.initialize(planForSave, gallaNoList, canShowTravelLog)
        }

        // The fragment is the lifecycle owner here because this runs in onCreate, before any view
        // lifecycle exists.
        viewModel.newPlanState.observe(this, Observer { uiResult ->
            when (uiResult) {
                is UiResult.Idle -> showLoading(getString(R.string.cmn_loading))
                is UiResult.Success -> {
                    dismissLoading()
                    // The created plan id goes back to the calling activity under
                    // bundle_key_plan_id with RESULT_OK, and the activity then finishes.
                    val data = Intent().apply {
                        putExtra("bundle_key_plan_id", uiResult.data)
                    }
                    activity?.setResult(Activity.RESULT_OK, data)
                    activity?.finish()
                }
                is UiResult.Error -> {
                    dismissLoading()
                    // messageId is a string resource id, shown briefly on the container view.
                    Snackbar.make(binding.container, uiResult.messageId, Snackbar.LENGTH_SHORT)
                            .show()
                }
            }
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_create_plan_from_collection,
                container,
                false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.create_plan_from_collection_title))

        // The adapter holds the same list object as viewModel.sortItems. The helper created here
        // is passed in so that rows can start drags from their pin.
        binding.recyclerView.adapter = GallaNoAdapter(viewModel.sortItems, createItemTouchHelper())
    }

    /**
     * リストの並び替え機能を提供する
     */
    private fun createItemTouchHelper(): ItemTouchHelper {
        // Only vertical drags are allowed (UP or DOWN), and the swipe flags are 0, so rows cannot
        // be swiped away.
        val callback = object : ItemTouchHelper.SimpleCallback(
                (ItemTouchHelper.UP or ItemTouchHelper.DOWN),
                0
        ) {
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Entering the drag state dims the row and records its holder and start position.
                // Returning to idle commits the move to the view model.
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        draggedHolder?.let {
                            // The start position is recorded when the drag begins, and
                            // adapterPosition is the end position. For example, a row picked up
                            // at 2 and dropped at 4 calls moveItem(2, 4).
                            val fromPosition = dragStartPosition.takeIf { p -> p != RecyclerView.NO_POSITION } ?: return
                            val toPosition = it.adapterPosition
                            // A row dropped where it started causes no view model update.
                            if (fromPosition == toPosition) return
                            viewModel.moveItem(fromPosition, toPosition)
                        }
                    }
                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        val outValue = TypedValue()
                        // With resolveRefs set to true, references are followed, and
                        // outValue.float reads the dimen as the alpha for the dragged row.
                        resources.getValue(R.dimen.change_spot_order_move_alpha, outValue, true)
                        (viewHolder as? GallaNoAdapter.SpotViewHolder)?.binding?.root?.apply {
                            alpha = outValue.float
                            background = ContextCompat.getDrawable(context ?: return, R.color.hai)
                        }
                        (viewHolder as? GallaNoAdapter.SpotViewHolder)?.let { draggedHolder = it; dragStartPosition = it.adapterPosition }
                    }
                }
            }

            // Only the rows on screen move here; the data change waits for the drop in
            // onSelectedChanged. For example, dragging row 3 over row 2 moves the rows and returns
            // true, while dragging over row 0 returns false and nothing moves.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition

                // 先頭以外の位置にしかドロップさせないため
                val top = 0
                // No row can be moved into or out of position 0, so whatever is first stays first.
                if (fromPosition == top || toPosition == top) return false
                binding.recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                /* 何もしない */
            }

            // Restores the default alpha and background on the row once its interaction ends,
            // undoing the look set when the drag started.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                val outValue = TypedValue()
                resources.getValue(R.dimen.change_spot_order_default_alpha, outValue, true)
                (viewHolder as? GallaNoAdapter.SpotViewHolder)?.binding?.root?.apply {
                    alpha = outValue.float
                    background = ContextCompat.getDrawable(context ?: return, R.color.shirayuki)
                }
            }

            // A long press never starts a drag. Drags begin only when GallaNoAdapter's pin touch
            // listener calls startDrag.
            override fun isLongPressDragEnabled(): Boolean {
                return false
            }
        }

        // The helper is attached to the list here, before it is handed to the adapter.
        return ItemTouchHelper(callback).apply { attachToRecyclerView(binding.recyclerView) }
    }

    private fun dismissLoading() {
        // Looks up the dialog by the same tag that showLoading uses. If no such dialog is shown,
        // nothing happens.
        val loadingDialog = childFragmentManager.findFragmentByTag("dialog_tag_loading")
        (loadingDialog as? LoadingDialogFragment)?.dismiss()
    }

    private fun showLoading(message: String) {
        // Each Idle update shows a new dialog under this shared tag.
        LoadingDialogFragment.newInstance(message).show(childFragmentManager, "dialog_tag_loading")
    }
}
