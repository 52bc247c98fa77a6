/*
 * A data binding entry fills a RecyclerView with one ImageSelectGroupItem per key of the
 * imageUrlsByPlan map, all sharing the same view model. A null map yields an empty list, which
 * clears the rows.
 */
package app.imageselect

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.ui.util.imageSelect.ImageSelectBottomSheetDialogViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

@BindingAdapter(
    value = ["imageUrlsByPlan", "imageSelectBottomSheetDialogViewModel"],
    requireAll = false
)
fun RecyclerView.bindImageList(
    imageUrlsByPlan: Map<String, List<String>>?,
    imageSelectBottomSheetDialogViewModel: ImageSelectBottomSheetDialogViewModel
) {
    // The adapter and divider are added only on the first binding, so later updates reuse them and
    // do not stack decorations.
    if (this.adapter == null) {
        this.adapter = GroupAdapter<GroupieViewHolder>()
        addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    // Groupieのitemとして、グルーピングview用のDto生成
    val groupieItems = mutableListOf<ImageSelectGroupItem>()
    imageUrlsByPlan?.keys?.toList()?.forEach { date ->
        groupieItems += ImageSelectGroupItem(imageSelectBottomSheetDialogViewModel)
    }
    // groupieItemsをadapterに渡す
    with(adapter as GroupAdapter<*>) {
        // update replaces the adapter's items with the new list; the cast throws if the view
        // already holds an adapter of another type.
        update(groupieItems)
    }

}
