/*
 * Renders one collection as a card in a Groupie list and turns taps into the callbacks passed at
 * construction. The myCollection flag drives both the card and its menu. In bind it chooses
 * between the share icon and its spacer and sets the role label. In the popup menu it chooses
 * between the owner and editor variants. Tapping the card calls onClickItem. Tapping the menu
 * button builds that popup, and a chosen entry is routed through onMenuItemSelected to the
 * matching delete, edit, copy or exit callback.
 */
package app.collection.list

import android.content.Context
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.common.tintMenuItem as tintMenuItemIcon
import app.databinding.ItemCardBinding
import app.ui.binding.setClickListener
import app.ui.binding.setCompoundDrawablesSize
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.Collection
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * コレクション一覧のコレクション要素用ViewItem。
 *
 * @param collection ViewItemのBindingにセットするコレクション。
 * @param onClickItem アイテムがクリックされたイベント通知(コレクション詳細表示通知)。
 * @param onClickDelete アイテムの「削除」がクリックされたイベント通知。
 * @param onClickEdit アイテムの「編集」がクリックされたイベント通知。
 * @param onClickCopy アイテムの「複製」がクリックされたイベント通知。
 * @param onClickExit アイテムの「退出」がクリックされたイベント通知。
 */
class CollectionItem(
        private val collection: Collection,
        private val onClickItem: () -> Unit,
        private val onClickDelete: () -> Unit,
        private val onClickEdit: () -> Unit,
        private val onClickCopy: () -> Unit,
        private val onClickExit: () -> Unit
) : BindableItem<ItemCardBinding>() {

    override fun bind(viewBinding: ItemCardBinding, position: Int) {
        // Exactly one of shareIcon and shareIconSpace is ever visible. Own collections hide the
        // icon and show the spacer, and shared collections do the reverse.
        if (collection.myCollection) {
            viewBinding.shareIcon.visibility = View.GONE
            viewBinding.shareIconSpace.visibility = View.VISIBLE
        } else {
            viewBinding.shareIcon.visibility = View.VISIBLE
            viewBinding.shareIconSpace.visibility = View.GONE
        }
        viewBinding.title.text = collection.title
        with(viewBinding.userRole) {
            // The label reads owner for own collections and editor otherwise. Either way it is
            // shown only when isPublic() returns true.
            text = if (collection.myCollection) {
                context.getString(R.string.collection_user_role_owner)
            } else {
                context.getString(R.string.collection_user_role_editor)
            }
            visibility = if (collection.isPublic()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        with(viewBinding.spotCount) {
            // getDimension returns the pin icon size in pixels as floats, and the two values are
            // passed to setCompoundDrawablesSize before the count text is set.
            val width = context.resources.getDimension(R.dimen.collection_list_pin_icon_width)
            val height = context.resources.getDimension(R.dimen.collection_list_pin_icon_height)
            setCompoundDrawablesSize(width, height)

            text = context.getString(R.string.collection_spot_count, collection.count)
        }
        // The card and its menu button get separate listeners. A tap on the menu button is routed
        // to the popup menu rather than to onClickItem.
        viewBinding.root.setClickListener { onItemClicked() }
        viewBinding.menuButton.setClickListener { onMenuButtonClicked(it) }
    }

    override fun initializeViewBinding(view: View): ItemCardBinding {
        return ItemCardBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.collection_list_item
    }

    /**
     * Identity and content both rely on Collection equality. Any difference that equals detects
     * therefore makes the diff treat this card as a removed item and a new one, not as one item
     * whose content changed.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return when (other) {
            is CollectionItem -> other.collection == collection
            else -> super.isSameAs(other)
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return when (other) {
            is CollectionItem -> other.collection == collection
            else -> super.hasSameContentAs(other)
        }
    }

    /**
     * アイテムのCLICKイベントハンドラ。
     */
    private fun onItemClicked() {
        onClickItem()
    }

    /**
     * メニューボタンのCLICKイベントハンドラ。
     *
     * @param view クリックされたメニューボタン。
     */
    private fun onMenuButtonClicked(view: View) {
        // A new PopupMenu is built on every tap and anchored to the tapped button, so its entries
        // always follow this item's collection.
        createItemMenu(view.context, view).show()
    }

    /**
     * アイテムのメニューを作成する。
     *
     * @param context メニュー生成に使用するコンテキスト。
     * @param view メニューのアンカーとなるView。
     * @return メニュー。
     */
    private fun createItemMenu(context: Context, view: View): PopupMenu {
        return PopupMenu(
                context,
                view,
                Gravity.CENTER
        ).also { menu ->
            val item = if (collection.myCollection) {
                // Owners get the owner menu with delete highlighted, and everyone else gets the
                // editor menu with exit highlighted. The entry found here is the only one whose
                // icon is tinted with the error colour.
                menu.inflate(R.menu.menu_collection_card_owner)
                menu.menu.findItem(R.id.delete)
            } else {
                menu.inflate(R.menu.menu_collection_card_editor)
                menu.menu.findItem(R.id.exit)
            }
            item.tintMenuItemIcon(context, R.color.error)
            // The lambda parameter shadows the outer item. It is the entry the user tapped, not
            // the tinted entry.
            menu.setOnMenuItemClickListener { item -> onMenuItemSelected(item) }
        }
    }

    /**
     * メニューアイテムクリックイベントハンドラ。
     *
     * @param item メニューアイテム。
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        // Each known id maps to its callback, which runs before true is returned to mark the click
        // as handled. For example, selecting edit calls onClickEdit and returns true. An unknown
        // id returns false at once, and no callback runs.
        val action = when (item.itemId) {
            R.id.delete -> onClickDelete
            R.id.edit -> onClickEdit
            R.id.copy -> onClickCopy
            R.id.exit -> onClickExit
            else -> return false
        }
        action.invoke()

        return true
    }
}
