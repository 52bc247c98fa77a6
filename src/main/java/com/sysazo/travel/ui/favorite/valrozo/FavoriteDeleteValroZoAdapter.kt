/*
 * Shows saved plans as checkbox rows for picking which ones to delete, reading and changing the
 * picks through the given view model. Each row's tick comes from whether the plan's id is among
 * viewModel.selectedModelPlans, and each checkbox click is forwarded to toggleValroZo.
 */
package com.sysazo.travel.ui.favorite.valrozo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FavoriteValroZoBinding
import app.ui.binding.ViewBindingAdapter
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.saved.SavedValroZo

class FavoriteDeleteValroZoAdapter(
    savedValroZoList: List<SavedValroZo>,
    private val viewModel: FavoriteDeleteValroZoListViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SelectionListener { fun toggleValroZo(savedValroZo: SavedValroZo) }

    private val modelPlans: List<SavedValroZo> = savedValroZoList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // One row layout serves every position, so viewType is ignored.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_saved_valrozo_multi_choice, parent, false)
        return MultiChoiceViewHolder(itemView)
    }

    override fun getItemCount() = modelPlans.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? MultiChoiceViewHolder)?.bind(modelPlans[position])
    }

    private inner class MultiChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is nullable, so every use below is null-safe and the binding steps are
         * skipped when it is null.
         */
        private val binding = DataBindingUtil.bind<FavoriteValroZoBinding>(itemView)

        fun bind(savedValroZo: SavedValroZo) {
            binding?.setViewModel(viewModel)
            binding?.setPlan(savedValroZo)
            binding?.setSaved(viewModel.selectedModelPlans.map { it.id }.contains(savedValroZo.id))
            binding?.saveCheckBox?.let { checkBox ->
                ViewBindingAdapter.setClickListener(checkBox) {
                    // Undo the check when no more plans may be selected
                    if (binding.saveCheckBox.isChecked && viewModel.selectedModelPlans.size >= 50) {
                        // For example, ticking a plan while 50 are picked turns isChecked from
                        // true back to false; toggleValroZo is still called afterwards, so the
                        // view model sees the click either way.
                        binding.saveCheckBox.isChecked = !binding.saveCheckBox.isChecked
                    }
                    viewModel.toggleValroZo(savedValroZo)
                }
            }
        }
    }
}
