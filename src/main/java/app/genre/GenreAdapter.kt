/*
 * Shows interest labels in a RecyclerView, either as photo tiles when showPhotos is set or as
 * icon-and-text chips followed by one extra trailing "more" item. getItemViewType returns a layout
 * resource id that doubles as the view type. onCreateViewHolder inflates that same layout through
 * data binding and picks the matching holder, and onBindViewHolder then dispatches on the holder's
 * class. Every holder puts the shared listener, and its label if it has one, on its binding. A
 * null genres list gives no items in either mode.
 */
package app.genre

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InterestLabelBinding
import app.databinding.InterestLabelItemBinding
import app.databinding.SelectionItemBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.InterestLabel

/**
 * Adapter cho RecyclerView item tag
 *
 * @param genres - danh sách thể loại - tag
 * @param listener - bắt sự kiện chọn tags
 * @param showPhotos - nếu có hiển thị ảnh bên cạnh tag (nhận giá trị boolean)
 */
class GenreAdapter(
    private var genres: List<InterestLabel>?,
    private val listener: GenreClickListener,
    private val showPhotos: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Binding is chosen by holder class, not by view type. getOrNull and the null-safe genres
     * access skip binding instead of throwing when no label exists at that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder) {
            is IconViewHolder -> {
                genres?.getOrNull(i)?.let { genre ->
                    holder.bind(genre)
                }
            }
            is PhotoViewHolder ->
                genres?.getOrNull(i)?.let { genre ->
                    holder.bind(genre)
                }
            is MoreViewHolder -> {
                // The "more" item carries no label, so only the listener is bound to it.
                holder.bind()
            }
            else -> return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is the layout id from getItemViewType, so it is passed straight to inflate. Any
        // other value throws.
        return when (viewType) {
            R.layout.horizontal_list_item_genre_icon_text -> {
                val itemLayout =
                    DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, viewType, parent, false).root
                IconViewHolder(itemLayout)
            }
            R.layout.horizontal_list_item_genre_more_icon_text -> {
                val itemLayout =
                    DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, viewType, parent, false).root
                MoreViewHolder(itemLayout)
            }
            R.layout.horizontal_list_item_genre_photo -> {
                val itemLayout =
                    DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, viewType, parent, false).root

                PhotoViewHolder(itemLayout)
            }
            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    override fun getItemCount(): Int {
        // Example: with 5 genres and showPhotos false this returns 6, which is 5 chips plus the
        // "more" item. With showPhotos true it returns 5. With null genres it returns 0 in both
        // modes, so no "more" item is shown either.
        return if (showPhotos) genres?.size ?: 0 else genres?.let { it.size + 1 } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            showPhotos -> R.layout.horizontal_list_item_genre_photo
            // The position equal to the list size is the extra slot added by getItemCount; with 5
            // genres, position 5 is the "more" item. showPhotos is checked first, so photo mode
            // never produces it.
            genres?.size == position -> R.layout.horizontal_list_item_genre_more_icon_text
            else -> R.layout.horizontal_list_item_genre_icon_text
        }
    }

    private inner class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The as? cast yields null if the inflated layout's binding is a different class, and bind
         * then does nothing.
         */
        private val binding = DataBindingUtil.getBinding<ViewDataBinding>(itemView) as? InterestLabelBinding

        fun bind(genre: InterestLabel) {
            binding?.setInterestLabel(genre)
            binding?.setInterestCategory(listener)
            // Applies the new values immediately instead of on the next frame, so a recycled row
            // does not briefly show its previous label.
            binding?.executePendingBindings()
        }
    }

    private inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Same pattern as IconViewHolder, but for the photo layout's binding class.
         */
        private val binding = DataBindingUtil.getBinding<ViewDataBinding>(itemView) as? InterestLabelItemBinding

        fun bind(genre: InterestLabel) {
            binding?.setInterestLabel(genre)
            binding?.setCategory(listener)
            binding?.executePendingBindings()
        }
    }

    private inner class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = DataBindingUtil.getBinding<ViewDataBinding>(itemView) as? SelectionItemBinding

        fun bind() {
            binding?.setItem(listener)
            binding?.executePendingBindings()
        }
    }

    /**
     * Interface chọn thể loại
     */
    interface GenreClickListener {
        /**
         * The adapter never calls these itself; it only hands the listener to the item bindings.
         */
        fun onGenreClick(genre: InterestLabel)

        fun onMoreClick()
    }
}
