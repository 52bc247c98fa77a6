/*
 * Renders the view model's editorList as rows of a single data-bound layout. Each row binds its
 * member, its checked state and the view model itself, so the layout can call back into the view
 * model. getItemViewType returns the layout resource id, and onCreateViewHolder inflates that id
 * directly. getItemCount reads the list size on every call, so the view model's list decides what
 * is shown.
 */
package app.collection.member

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.CollectionMember
import app.databinding.CollectionMemberItemBinding as ListItemCollectionDeleteMemberBinding
import com.sysazo.travel.ui.collection.member.delete.CollectionDeleteMemberViewModel

class CollectionMemberAdapter(private val viewModel: CollectionDeleteMemberViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = viewModel.editorList.size

    override fun getItemViewType(position: Int): Int = R.layout.list_item_collection_delete_member

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return MemberViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? MemberViewHolder)?.bind(viewModel.editorList[position])
    }

    private inner class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The cast yields null when the row's binding is not the expected class, and bind then
         * leaves that row untouched.
         */
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? ListItemCollectionDeleteMemberBinding

        fun bind(data: CollectionMember) {
            binding?.apply {
                member = data
                // The checked state comes from the first editorList entry with the same tripId,
                // and defaults to false when none matches. Members that share a tripId therefore
                // all show the first one's state.
                setChecked(this@CollectionMemberAdapter.viewModel.editorList.find { it.tripId == data.tripId }?.isChecked ?: false)
                viewModel = this@CollectionMemberAdapter.viewModel
            }
        }
    }
}
