/*
 * List item that shows interest tags in a horizontal RecyclerView, or an image inviting tag
 * registration when there are none. Binding picks one of the two views. The two comparison
 * overrides treat two such items as matching when their tag lists are equal.
 */
package app.evnevio

import android.view.View
import app.databinding.TagInductionBinding
import listitem.ListItemContracts as ListItems
import app.ui.binding.onClick
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedTag
import hl.i_2
import il.a_2

/**
 * 興味タグを横スクロールで表示するアイテム
 * ※タグが無い場合はタグ登録への誘導を表示する
 *
 * @param [tags] 表示するタグリスト
 * @param [tagClickListener] タグクリックリスナ
 * @param [tagInductionListener] タグ登録誘導クリックリスナ
 */
class InterestedTagsItem(
    private val tags: List<DalroRelInterestedTag>?,
    private val tagClickListener: TagsAdapter.TagClickListener,
    private val tagInductionListener: TagsAdapter.InductionListener
): a_2<TagInductionBinding>(), ListItems.DiffItemCallback {
    override fun j(): Int {
        return R.layout.tt_item_interested_tag_horizontal_list
    }

    override fun y(view: View): TagInductionBinding {
        return TagInductionBinding.bind(view)
    }

    override fun v(binding: TagInductionBinding, i: Int) {
        // A null list and an empty list both take the invitation branch, which hides the list.
        if (tags.isNullOrEmpty()) {
            with(binding) {
                recyclerView.visibility = View.GONE
                inductionImage.visibility = View.VISIBLE
                inductionImage.onClick {
                    tagInductionListener.onInductionClick()
                }
            }
        } else {
            with(binding) {
                // A fresh TagsAdapter is created on every bind and filled with the current tags.
                recyclerView.adapter = TagsAdapter(tagClickListener).apply {
                    setTags(tags)
                }
                recyclerView.visibility = View.VISIBLE
                inductionImage.visibility = View.GONE
            }
        }
    }

    override fun m(other: i_2<*>): Boolean {
        return if (other is InterestedTagsItem) {
            // List equality compares elements in order, so items with equal tags in the same order
            // match. Other item types fall back to the superclass.
            other.tags == this.tags
        } else {
            super.m(other)
        }
    }

    override fun q(other: i_2<*>): Boolean {
        return if (other is InterestedTagsItem) {
            other.tags == this.tags
        } else {
            super.q(other)
        }
    }
}
