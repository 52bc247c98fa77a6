/*
 * Binds a two-level list of interest label groups and their child labels to inflated item layouts,
 * giving every row the same GenreListener. Child rows get the listener through their data binding.
 * A group row whose group is highlighted sends root clicks to onBackPressed. Group rows otherwise
 * keep their own click handling, and their arrow icon follows M at the row's flat position.
 */
package com.sysazo.travel.ui.genre

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.AbstractItemBinding
import app.databinding.FilterItemBinding3
import app.genre.InterestLabelGroup
import app.genre.InterestLabelItem
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.InterestLabel

class GenreListAdapter(groups: List<dl.a_2<*>>, private val listener: GenreListAdapter.GenreListener) :
    bl.b_2<GenreListAdapter.GroupViewHolder, GenreListAdapter.ChildViewHolder>(
        groups
    ) {

    override fun O(
        holder: ChildViewHolder,
        flatPosition: Int,
        group: dl.a_2<*>,
        childIndex: Int
    ) {
        // Groups for which a() is zero return before any binding, so the reused holder keeps
        // whatever it last showed.
        if (group.a() == 0) {
            return
        }
        val genres = (group as InterestLabelGroup).b()
        // getOrNull and the safe calls skip binding when the list is null or childIndex is past
        // its end, instead of throwing.
        genres?.getOrNull(childIndex)?.let { holder.bind(it) }
    }


    override fun P(
        holder: GroupViewHolder,
        flatPosition: Int,
        group: dl.a_2<*>
    ) {
        // Groups of any other type are left unbound and get no icon update.
        val genreGroupItem = group as? InterestLabelGroup ?: return
        holder.bind(genreGroupItem)
        // The icon is set on every bind because holders are reused and would otherwise keep the
        // previous row's arrow.
        if (M(flatPosition)) {
            holder.showExpandedIcon()
        } else {
            holder.showCollapsedIcon()
        }
    }

    override fun Q(parent: ViewGroup, viewType: Int): ChildViewHolder {
        // Passing parent with attachToRoot false gives the view the parent's layout params without
        // adding it to parent.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_child_genre, parent, false)
        return ChildViewHolder(view)
    }

    override fun R(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_genre, parent, false)
        return GroupViewHolder(view)
    }

    interface GenreListener {
        fun onLabelSelected(interestLabel: InterestLabel)
        fun onBackPressed()
    }

    inner class GroupViewHolder(view: View) : el.b_2(view) {
        /**
         * The as? cast leaves binding null when the view's binding is some other type, which turns
         * every binding call below into a no-op.
         */
        private val binding = DataBindingUtil.bind<ViewDataBinding>(view) as? AbstractItemBinding

        override fun O() {
            super.O()
            showCollapsedIcon()
        }

        override fun P() {
            super.P()
            showExpandedIcon()
        }

        fun bind(genre: InterestLabelGroup) {
            binding?.setModel(genre)
            if (genre.highlighted) {
                binding?.root?.setOnClickListener {
                    listener.onBackPressed()
                }
            } else {
                // A reused holder gets back the holder's own group click handling.
                binding?.root?.setOnClickListener(this)
            }
        }

        fun showCollapsedIcon() {
            binding?.imageView?.setImageResource(R.drawable.ic_arrow_close)
        }

        fun showExpandedIcon() {
            binding?.imageView?.setImageResource(R.drawable.ic_arrow_open)
        }
    }

    inner class ChildViewHolder(view: View) : el.a_2(view) {
        private val binding = DataBindingUtil.bind<ViewDataBinding>(view) as? FilterItemBinding3

        fun bind(childGenre: InterestLabelItem) {
            binding?.setItem(childGenre)
            // The same listener instance reaches every child row, so selections from any group go
            // to one receiver.
            binding?.setGenre(listener)
        }
    }
}
