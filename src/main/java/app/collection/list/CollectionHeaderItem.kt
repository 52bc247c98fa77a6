/*
 * Renders a clickable header row in a Groupie list and forwards taps to the callback given at
 * construction. The row shows a string resource as its title and an optional drawable on its left.
 * Groupie first builds the view through getLayout and initializeViewBinding, and then bind fills
 * in the title and icon and sets the click listener.
 */
package app.collection.list

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.databinding.TitleBinding
import app.ui.binding.setClickListener
import com.sysazo.travel.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * コレクション一覧のヘッダー用ViewItem。
 *
 * @param titleResId ヘッダータイトルのリソースID。
 * @param iconResId アイコンのリソースID。
 * @param onButtonClick ヘッダーCLIKイベント通知先。
 */
class CollectionHeaderItem(
        @StringRes private val titleResId: Int,
        @DrawableRes private val iconResId: Int?,
        private val onButtonClick: () -> Unit) : BindableItem<TitleBinding>() {

    override fun bind(viewBinding: TitleBinding, position: Int) {
        with(viewBinding.title) {
            text = context.getString(titleResId)
            // A null icon becomes 0, which leaves the title with no left drawable. The top, right
            // and bottom drawables are always cleared.
            setCompoundDrawablesWithIntrinsicBounds(iconResId ?: 0, 0, 0, 0)
        }
        viewBinding.root.setClickListener { onButtonClicked() }
    }

    override fun initializeViewBinding(view: View): TitleBinding {
        return TitleBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.collection_list_header_item
    }

    /**
     * Both checks compare only the title and the icon. A new header that differs from the old one
     * only in its onButtonClick therefore counts as unchanged and is not rebound.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return when (other) {
            is CollectionHeaderItem -> (other.titleResId == titleResId) && (other.iconResId == iconResId)
            else -> super.isSameAs(other)
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return when (other) {
            is CollectionHeaderItem -> (other.titleResId == titleResId) && (other.iconResId == iconResId)
            else -> super.hasSameContentAs(other)
        }
    }

    /**
     * ヘッダーCLIKイベントハンドラ。
     */
    private fun onButtonClicked() {
        onButtonClick()
    }
}
