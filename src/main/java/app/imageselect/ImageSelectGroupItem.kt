/*
 * A Groupie row for one group labels itself with the view model's imageUrls entry at its position.
 * It then nests a grid of that group's images, looked up in imageUrlsByPlan by that label.
 */
package app.imageselect

import android.view.View
import app.databinding.DateGridBinding
import com.sysazo.travel.R
import com.sysazo.travel.ui.util.imageSelect.ImageSelectBottomSheetDialogViewModel
import com.xwray.groupie.viewbinding.BindableItem

class ImageSelectGroupItem(
    private var viewModel: ImageSelectBottomSheetDialogViewModel,
) :
    BindableItem<DateGridBinding>() {

    override fun initializeViewBinding(view: View): DateGridBinding {
        return DateGridBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.image_select_item
    }

    override fun bind(viewBinding: DateGridBinding, position: Int) {

        val imageUrls = viewModel.imageUrls

        if (!imageUrls.isNullOrEmpty()) {
            viewBinding.dateText.text = imageUrls[position]
            viewModel.imageUrlsByPlan.value?.get(imageUrls[position])?.let {
                val adapter = ImageSelectAdapter(it, viewModel).apply {
                    // Stable ids must be switched on before the adapter is attached, since
                    // RecyclerView rejects the change once observers are registered; a fresh
                    // adapter is built on every bind.
                    setHasStableIds(true)
                }
                viewBinding.gridRecyclerView.adapter = adapter
            }
        }
    }
}
