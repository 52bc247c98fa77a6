/*
 * Shows image URL strings as selectable rows whose checked state is held in the view model, not
 * the adapter. Each bind reads selectedUris to set the row's marks and rewires its listeners. Taps
 * write back through selectSingleImage or updateSelection, and maxCount caps new checks.
 */
package app.imageselect

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageSelectItemBinding
import com.sysazo.travel.ui.util.imageSelect.ImageSelectBottomSheetDialogViewModel

class ImageSelectAdapter(
    imageUrlList: List<String>,
    private val viewModel: ImageSelectBottomSheetDialogViewModel
) :
    RecyclerView.Adapter<ImageSelectAdapter.ImageViewHolder>() {

    private var imageUrls: List<String> = imageUrlList

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val binding = holder.binding
        val imageUrl = imageUrls.getOrNull(position)
        binding.setLabel(imageUrl)
        binding.setChecked(viewModel.isMultiSelect)
        // The radio button is checked only in multi-select mode and only when selectedUris holds
        // the parsed URL; a null selectedUris counts as unchecked.
        binding.radioButton.setChecked(
            viewModel.isMultiSelect && viewModel.selectedUris?.contains(
                Uri.parse(
                    imageUrl
                )
            ) == true
        )
        // The listener is cleared first so that setChecked below cannot fire the listener left
        // from this recycled holder's previous row and change that row's selection.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.setChecked(viewModel.selectedUris?.contains(Uri.parse(imageUrl)) == true)

        binding.image.setOnClickListener { view ->
            onItemClickListener(
                binding,
                imageUrl,
                view
            )
        }

        binding.checkBox.setOnCheckedChangeListener { compoundButton, b ->
            onItemCheckedChanged(
                imageUrl,
                compoundButton,
                b
            )
        }
    }

    private fun onItemClickListener(binding: ImageSelectItemBinding, imageUrl: String?, v: View?) {
        // Without multi-select the tap toggles the check box, which then runs
        // onItemCheckedChanged. With multi-select the view model is asked to select this image,
        // and every row is rebound to show the change.
        if (!viewModel.isMultiSelect) {
            val checkBox = binding.checkBox
            checkBox.isChecked = !checkBox.isChecked
        } else {
            if (imageUrl != null) {
                viewModel.selectSingleImage(imageUrl)
                notifyDataSetChanged()
            }
        }
    }

    private fun onItemCheckedChanged(
        imageUrl: String?,
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        val totalSelected = viewModel.selectedCount.value
        val maxSelection = viewModel.maxCount

        // At the cap a new check is undone. With maxCount 5 and selectedCount 5, checking another
        // box sets it back off and nothing is added.
        if (totalSelected != null && totalSelected == maxSelection && isChecked) {
            compoundButton.isChecked = false
            return
        }

        if (imageUrl == null) {
            return
        }

        viewModel.updateSelection(isChecked, imageUrl)
    }

    override fun getItemCount(): Int = imageUrls.size

    override fun getItemId(position: Int): Long {
        // Ids come from the URL's hash, so a row keeps its id across rebinds; a position with no
        // URL gives 0.
        return imageUrls.getOrNull(position)?.hashCode()?.toLong() ?: 0L
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding =
            ImageSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    inner class ImageViewHolder(val binding: ImageSelectItemBinding) :
        RecyclerView.ViewHolder(binding.root)

}
