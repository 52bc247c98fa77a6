/*
 * Horizontal list adapter for interest tags, where tapping a tag makes it the only selected one
 * and then notifies an optional outer listener. setTags copies the given tags into the adapter's
 * list and redraws everything. Each TagViewHolder binds one tag with an inner listener that
 * rewrites the isSelected flags and calls setTags again.
 */
package app.evnevio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DalroRelInterestedBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedTag

/**
 * TravelTriggerの興味タグを表示する横スクロールリストのAdapter
 * @param [tagClickListener] タグクリックリスナ
 */
class TagsAdapter(
    private val tagClickListener: TagClickListener?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 各タグクリックリスナ
     */
    fun interface TagClickListener {
        /**
         * @param [tagInfo] クリックされたタグ情報
         */
        fun onTagClick(tagInfo: DalroRelInterestedTag)
    }

    /**
     * タグ登録誘導をクリックした時のリスナー
     */
    fun interface InductionListener {
        /**
         * タグ登録誘導がクリックされた
         */
        fun onInductionClick()
    }

    /**
     * This list holds the same tag objects the caller passed, so isSelected changes made here are
     * visible to the caller too.
     */
    private val tags: ArrayList<DalroRelInterestedTag> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.tt_horizontal_list_interested_item_tag, parent, false)
        return TagViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TagViewHolder) {
            holder.bind(position)
        }
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    /**
     * タグ情報の更新
     * @param [tags] タグ情報
     */
    fun setTags(tags: List<DalroRelInterestedTag>) {
        this.tags.clear()
        this.tags.addAll(tags)
        notifyDataSetChanged()
    }

    // Private region start
    /**
     * タグを表示するViewHolder
     */
    private inner class TagViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val binding: DalroRelInterestedBinding? = (DataBindingUtil.a<DalroRelInterestedBinding>(itemView) as? DalroRelInterestedBinding)

        fun bind(position: Int) {
            binding?.setTag(tags[position])
            binding?.setListener(object : TagClickListener {
                override fun onTagClick(selectedTag: DalroRelInterestedTag) {
                    // Selection is by id: every tag whose id equals the clicked one becomes
                    // selected, and all others are cleared, changing the tag objects in place.
                    tags
                        .map { tag ->
                            tag.isSelected = selectedTag.id == tag.id
                            tag
                        }
                        .also {
                            // map yields a new list, so clearing this.tags inside setTags does not
                            // empty the list being added back.
                            setTags(it)
                        }
                    // The outer listener is nullable and is called only after the redraw is
                    // requested.
                    tagClickListener?.onTagClick(selectedTag)
                }
            })
            binding?.executePendingBindings()
        }
    }
    // Private region end
}
