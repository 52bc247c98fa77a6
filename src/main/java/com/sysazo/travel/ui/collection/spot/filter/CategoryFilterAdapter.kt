/*
 * Shows a RecyclerView list with an "all" row first and then one row per category name, and
 * reports taps to a CategorySelectionListener. The caller pushes the selected names in through
 * setSelectedCategories, which rebinds every row. A category row is checked when its name is in
 * that list, and the "all" row is marked selected only while the list is empty. The row layout
 * resource ID also serves as the view type.
 */
package com.sysazo.travel.ui.collection.spot.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterItemBinding
import app.databinding.EvvoNoBinding
import com.sysazo.travel.R

/**
 * フィルターダイアログで使用するアダプター
 */
class CategoryFilterAdapter(
    private val categoryNames: List<String>,
    private val listener: CategorySelectionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 選択状態のカテゴリー
     */
    private var selectedCategories = mutableListOf<String>()

    /**
     * Copies the names into the adapter's own list, so later changes to the caller's list have no
     * effect until this is called again. The full rebind is needed because the "all" row's state
     * depends on the whole selection.
     */
    fun setSelectedCategories(categoryNameList: List<String>) {
        selectedCategories.clear()
        selectedCategories.addAll(categoryNameList)
        notifyDataSetChanged()
    }

    interface CategorySelectionListener {
        fun onCategoryToggled(categoryName: String)
        fun onFilterCleared()
    }

    /**
     * Position 0 is the "all" row, so a category at position p reads categoryNames[p - 1]. With
     * names ["A", "B"], position 2 binds "B".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AllViewHolder -> holder.bind()
            is CategoryViewHolder -> holder.bind(categoryNames[position - 1]) // positionの調整（0は "すべて"）
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // getItemViewType returns a layout resource ID, so viewType is inflated directly as the
        // layout.
        return if (viewType == R.layout.list_item_collection_spot_filter_all) {
            AllViewHolder(DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false).root)
        } else {
            CategoryViewHolder(DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false).root)
        }
    }

    /**
     * One extra row holds the "all" entry, so three names give four rows.
     */
    override fun getItemCount() = categoryNames.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            R.layout.list_item_collection_spot_filter_all
        } else {
            R.layout.list_item_collection_spot_filter
        }
    }

    private inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Stays null if the inflated layout's binding is not a FilterItemBinding, and then bind
         * does nothing.
         */
        private val binding = DataBindingUtil.getBinding<ViewDataBinding>(itemView) as? FilterItemBinding

        fun bind(categoryName: String) {
            binding?.label = categoryName
            binding?.filterItem = listener
            binding?.setChecked(selectedCategories.contains(categoryName))
            binding?.executePendingBindings()
        }
    }

    private inner class AllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = DataBindingUtil.getBinding<ViewDataBinding>(itemView) as? EvvoNoBinding

        fun bind() {
            binding?.setFilterOption(listener)
            binding?.setSelected(selectedCategories.isEmpty())
        }
    }
}
