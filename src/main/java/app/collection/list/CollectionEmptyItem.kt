/*
 * Renders a placeholder row in a Groupie list. All of its text comes from the
 * collection_list_empty_item layout, so bind sets nothing and the item only supplies that layout
 * and its view binding.
 */
package app.collection.list

import android.view.View
import app.databinding.SingleTextViewBinding
import com.sysazo.travel.R
import com.xwray.groupie.viewbinding.BindableItem

/**
 * コレクションが作成されていない場合の表示用ViewItem。
 */
class CollectionEmptyItem : BindableItem<SingleTextViewBinding>() {

    override fun bind(viewBinding: SingleTextViewBinding, position: Int) {
        // Binding Not Required
    }

    override fun initializeViewBinding(view: View): SingleTextViewBinding {
        return SingleTextViewBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.collection_list_empty_item
    }
}
