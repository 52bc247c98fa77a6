/*
 * Fills a RecyclerView with a header row followed by one row per collection, or an empty-state row
 * when there are none. The GroupAdapter is installed on the first binding. Each later binding
 * rebuilds the whole item list and passes it to update, so Groupie diffs it against the previous
 * list.
 */
package app.collection.ui

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.collection.list.CollectionEmptyItem
import app.collection.list.CollectionHeaderItem
import app.collection.list.CollectionItem
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.Collection
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

@BindingAdapter("collections", "isLoggedIn", "listener")
fun RecyclerView.bindCollectionList(list: List<Collection>?, loggedIn: Boolean, listener: CollectionListActions) {
    // The adapter is created only once and reused after that. The cast at the end relies on it
    // being a GroupAdapter.
    if (adapter == null)
        adapter = GroupAdapter<GroupieViewHolder>()

    val items = mutableListOf<Item<*>>()

    // The header is always the first item. Logged-in users get a button with an add icon, and
    // logged-out users get a text-only button because iconResId is null.
    val headerItem = if (loggedIn)
        CollectionHeaderItem(
                titleResId = R.string.collection_new_collection_button_title,
                iconResId = R.drawable.baseline_add_white_24,
                onButtonClick = { listener.onRefresh() }
        )
    else
        CollectionHeaderItem(titleResId = R.string.cmn_login,
                iconResId = null,
                onButtonClick = { listener.onBackPressed() })
    items.add(headerItem)

    when {
        // Null and empty lists both fall through to the empty row. For example, three collections
        // give header plus 3 rows, which is 4 items, while null gives header plus empty item,
        // which is 2.
        !list.isNullOrEmpty() -> list.forEach {
            val collectionItem = CollectionItem(
                    collection = it,
                    onClickDelete = { listener.onCollectionDeleted(it) },
                    onClickItem = { listener.onCollectionEdited(it) },
                    onClickEdit = { listener.onCollectionSelected(it) },
                    onClickCopy = { listener.onKeywordChanged(it.collectionId) },
                    onClickExit = { listener.onTitleChanged(it.collectionId) }
            )
            items.add(collectionItem)
        }
        else -> items.add(CollectionEmptyItem())
    }

    (adapter as GroupAdapter<*>).update(items)
}
