/*
 * Shows a collection's members in a RecyclerView with one header row at the top. getItemViewType
 * returns the layout resource id itself, and onCreateViewHolder inflates that id directly, so the
 * view type also names the layout. The header gets a plain holder. Every other row gets a
 * data-binding holder, and onBindViewHolder fills it with the member one position earlier.
 */
package app.collectionmember

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.CollectionMember
import app.databinding.CollectionMemberBinding

class CollectionMemberAdapter(private val items: List<CollectionMember>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 is the header row, so member rows are shifted by one.
        when (holder) {
            is MemberViewHolder -> holder.bindData(items[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            R.layout.list_item_collection_member_header -> HeaderViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            else -> MemberViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the header: with 3 members the count is 4, and positions 1 to 3 map to
        // items[0] to items[2].
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) R.layout.list_item_collection_member_header else R.layout.list_item_collection_member
    }

    private inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast uses as?, so binding is null when the result isn't a CollectionMemberBinding,
         * and bindData then sets nothing.
         */
        private val binding = DataBindingUtil.a<ViewDataBinding>(itemView) as? CollectionMemberBinding
        fun bindData(data: CollectionMember) {
            binding?.collectionMember = data
        }
    }
}
