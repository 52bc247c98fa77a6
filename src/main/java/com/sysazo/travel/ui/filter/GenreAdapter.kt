/*
 * Shows a checkable list of interest labels headed by one extra row that stands for every genre at
 * once. Row 0 is that extra row, and each later row n shows genres[n - 1], so the adapter always
 * has one more row than labels. Which rows look checked comes from a separate selection list that
 * only updateGenres replaces. The header row is checked exactly when that selection is empty, and
 * each row's binding gets the listener.
 */
package com.sysazo.travel.ui.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.InterestLabel
import app.databinding.InterestLabelFilterBinding
import app.databinding.FilterCheckBoxBinding as ListItemFilterGenreAllBinding
class GenreAdapter(
    private val genres: List<InterestLabel>,
    private val listener: GenreListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface GenreListener {
        /** 「すべてのジャンル」が選択されたことを通知する。 */
        fun onAllGenresSelected()

        /** ジャンルのリストから選択されたことを通知する。 */
        fun onGenreSelected(genre: InterestLabel)
    }

    private val selectedGenres = mutableListOf<InterestLabel>()

    /**
     * The layout resource ID doubles as the view type, so onCreateViewHolder can inflate it
     * directly.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            R.layout.list_item_filter_genre_all
        } else {
            R.layout.list_item_filter_genre
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == R.layout.list_item_filter_genre_all) {
            AllGenresViewHolder(inflater.inflate(viewType, parent, false))
        } else {
            GenreViewHolder(inflater.inflate(viewType, parent, false))
        }
    }

    /**
     * With three labels, position 2 binds genres[1]; position 0 takes the header path and reads no
     * label.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AllGenresViewHolder) {
            holder.bind()
        } else if (holder is GenreViewHolder) {
            holder.bind(genres[position - 1])
        }
    }

    override fun getItemCount(): Int {
        return genres.size + 1
    }

    /**
     * The argument is the current selection, not the label list. Its elements are copied into the
     * adapter's own list, so later changes to the caller's list show only after another call.
     * Every row is rebound because the header's state depends on the whole selection.
     */
    fun updateGenres(genres: List<InterestLabel>) {
        selectedGenres.clear()
        selectedGenres.addAll(genres)
        notifyDataSetChanged()
    }

    private inner class AllGenresViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ListItemFilterGenreAllBinding? =
            DataBindingUtil.bind<ViewDataBinding>(itemView) as? ListItemFilterGenreAllBinding

        fun bind() {
            binding?.setFilterItem(listener)
            binding?.setChecked(selectedGenres.isEmpty())
        }
    }

    private inner class GenreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: InterestLabelFilterBinding? =
            DataBindingUtil.bind<ViewDataBinding>(itemView) as? InterestLabelFilterBinding

        fun bind(genre: InterestLabel) {
            binding?.setInterestLabel(genre)
            binding?.setFilterModel(listener)
            binding?.setChecked(selectedGenres.contains(genre))
            binding?.executePendingBindings()
        }
    }
}
