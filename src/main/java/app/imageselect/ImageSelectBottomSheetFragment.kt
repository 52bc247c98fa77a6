/*
 * Hosts the image picker as a bottom sheet, handing its position and mode to the view model before
 * any view exists and binding the layout to that model. Once the view is created, it opens the
 * sheet fully and reacts to the model's LiveData. loadingEvent closes the sheet, and uploadResult
 * drives a loading dialog, a toast and, on success, a callback to the parent fragment. The loading
 * dialog is shown and found again through one tag on childFragmentManager, so showLoading and
 * dismissLoading must use the same tag.
 */
package app.imageselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sysazo.travel.R
import com.sysazo.travel.ui.util.imageSelect.ImageSelectBottomSheetDialogViewModel
import app.common.UiResult
import app.common.autoCleared
import app.databinding.ImageSelectBottomSheetDialogBinding as FragmentImageSelectBottomSheetBinding
import app.dialog.LoadingDialogFragment

class ImageSelectBottomSheetFragment(
    private val initialPosition: Int,
    private val multiSelectEnabled: Boolean
) : BaseBottomSheetFragment() {

    /**
     * The parent fragment implements this to receive the uploaded image list; if the parent does
     * not implement it, success is not reported to it.
     */
    interface ImageUploadListener {
        fun onImagesSelected(images: List<String>)
    }

    var binding: FragmentImageSelectBottomSheetBinding by autoCleared()

    private val viewModel: ImageSelectBottomSheetDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the fragment has no activity yet, start is skipped and the view model stays
        // unstarted.
        viewModel.start(initialPosition, multiSelectEnabled, activity ?: return)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_image_select_bottom_sheet,
            container,
            false
        )

        // Needed so that LiveData used in the layout's bindings updates and stops with the view's
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBottomSheet()

        // Any emission closes the sheet, whatever value it carries.
        viewModel.loadingEvent.observe(viewLifecycleOwner, Observer {
            dismiss()
        })

        viewModel.uploadResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiResult.Idle -> {
                    // Idle is treated as work in progress, so each Idle value opens a new loading
                    // dialog under the shared tag.
                    showLoading(R.string.cmn_loading)
                }

                is UiResult.Success -> {
                    dismissLoading()
                    (parentFragment as? ImageUploadListener)?.onImagesSelected(result.data)
                    dismiss()
                    Toast.makeText(context, getString(R.string.image_upload_success), Toast.LENGTH_SHORT).show()
                }

                is UiResult.Error -> {
                    dismissLoading()
                    // Here messageId is passed as a string resource id for the toast text.
                    Toast.makeText(context, result.messageId, Toast.LENGTH_SHORT).show()
                }

                else -> {}
            }
        }
    }

    private fun showLoading(messageId: Int) {
        val dialog = LoadingDialogFragment.newInstance(getString(messageId))
        dialog.show(childFragmentManager, "dialog_tag_loading")
    }

    private fun dismissLoading() {
        val dialog = childFragmentManager.findFragmentByTag("dialog_tag_loading") as? LoadingDialogFragment
        dialog?.dismiss()
    }


    private fun setupBottomSheet() {
        // The behavior is read from the parent's CoordinatorLayout params; if the sheet is not
        // inside a CoordinatorLayout, this is null and the setup below is skipped.
        val bottomSheetBehavior = (binding.root.parent as? View)?.let { parent ->
            (parent.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
        }

        bottomSheetBehavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = true
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging the sheet down to its collapsed state closes the dialog
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

        // In single-select mode a non-zero count goes into the button label; for example, 3 gives
        // the upload text formatted with 3. A count of 0, or multi-select mode, leaves the text as
        // it was.
        viewModel.selectedCount.observe(viewLifecycleOwner) { count ->
            if (!viewModel.isMultiSelect && count != 0) {
                binding.confirmButton.text = getString(R.string.image_select_upload_button, count)
            }
        }
        // The title is filled once from maxCount and is not updated afterwards.
        binding.titleText.text = getString(R.string.image_select_limit_message, viewModel.maxCount)
        binding.thumbnailView.setOnClickListener { dismiss() }
    }

    companion object
}
