/*
 * Shows the photos attached to one plan event's spot as a header list and a two-column grid, and
 * lets the user switch between normal, thumbnail, delete and download modes. The fragment reads
 * the plan id, date and event index from its arguments and hands them to SpotAlbumViewModel. It
 * rebuilds both lists in updateAlbumItems whenever the view model signals a spot update or a tap
 * changes the mode. The mode lives in the view model's displayMode LiveData and drives both the
 * toolbar menu and the items, so each change is followed by invalidateOptionsMenu. Adding photos
 * runs as a chain: an upload-result event starts the media permission check, which either opens
 * the image picker sheet, requests permissions whose results open it, or opens the paid feature
 * page when no image slots remain, and the picked images come back through onImagesSelected.
 */
package com.sysazo.travel.ui.plan.album

import album.injection.HiltAlbumSpotFragmentBase
import android.Manifest
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import app.common.tintMenuItem
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.imageselect.ImageSelectBottomSheetFragment
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.plan.PlanImage
import app.databinding.SpotAlbumBinding as FragmentSpotAlbumBinding
import com.sysazo.travel.intent.service.AlbumAllDownloadService
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.billing.BillingPageType
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import hl.d_2
import hl.h_2
import hl.m_2
import permission.PermissionChecker
import ui.AlbumDisplayMode
import ui.SpotAlbumGridItem
import ui.SpotAlbumHeaderItem
import java.time.LocalDate

/**
 * Implements ImageUploadListener so the image picker sheet, shown on childFragmentManager, can
 * return the chosen images to onImagesSelected.
 */
class SpotAlbumFragment :
    HiltAlbumSpotFragmentBase(),
    ImageSelectBottomSheetFragment.ImageUploadListener {

    /**
     * Scoped to this fragment, so the loaded event, display mode and selections outlive view
     * recreation but not the fragment.
     */
    private val viewModel: SpotAlbumViewModel by viewModels()
    /**
     * Assigned in onCreateView; the view callbacks below all read it, so they must only run while
     * the view exists.
     */
    var binding by autoCleared<FragmentSpotAlbumBinding>()
    /**
     * photoAdapter backs photoList and receives only the header group; albumAdapter backs
     * albumList and receives the image grid group.
     */
    private val photoAdapter = d_2<h_2>()
    private val albumAdapter = d_2<h_2>()

    /**
     * Launchers are created at construction because the Activity Result API requires registration
     * before the fragment is started; this one serves the single-permission request made by
     * checkMediaPermissionLegacy.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onPermissionResult(isGranted)
    }
    /**
     * Receives the results of the Android 14 request for both user-selected and full image access.
     */
    private val multiplePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        onMultiplePermissionsResult(permissions)
    }
    /**
     * Used only by the download menu path on Android 9, where storage write access is needed.
     */
    private val downloadPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onDownloadPermissionResult(isGranted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning early skips viewModel.load, so nothing is requested for this screen.
        val planId = arguments?.getString(ARG_KEY_PLAN_ID) ?: return
        // newInstance stored the date as a Serializable; the safe cast returns early if it is
        // absent or of another type.
        val date = arguments?.getSerializable(ARG_KEY_DATE) as? LocalDate ?: return
        val eventIndex = arguments?.getInt(ARG_KEY_EVENT_INDEX) ?: return
        viewModel.load(planId, date, eventIndex)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // lifecycleOwner is set so LiveData bound in the layout follows the view's lifecycle
        // rather than the fragment's.
        binding = FragmentSpotAlbumBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@SpotAlbumFragment.viewModel)
            photoList.adapter = photoAdapter
            // With no item animator, rebuilding the header on each mode change redraws it in place
            // without change animations.
            photoList.itemAnimator = null
            albumList.adapter = albumAdapter
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.plan_spot_album_list_title))
        setShowsBottomNav(false)
        // The provider is tied to viewLifecycleOwner, so it is removed with the view; onCreateMenu
        // runs again on each invalidateOptionsMenu, which is how mode changes reach the menu.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_spot_album, menu)
                // The album menu shows only when the spot has user images and the mode is normal
                // or download, while cancel shows only in delete or thumbnail mode, so the two are
                // never visible together.
                menu.findItem(R.id.album_menu).isVisible =
                    !viewModel.currentEvent?.poi?.userImages.isNullOrEmpty() &&
                        (viewModel.displayMode.value == AlbumDisplayMode.NORMAL || viewModel.displayMode.value == AlbumDisplayMode.DOWNLOAD)
                menu.findItem(R.id.delete).tintMenuItem(requireContext(), R.color.error)
                menu.findItem(R.id.cancel).isVisible =
                    viewModel.displayMode.value == AlbumDisplayMode.DELETE || viewModel.displayMode.value == AlbumDisplayMode.THUMBNAIL
            }

            override fun onMenuItemSelected(item: MenuItem): Boolean {
                if (item.itemId == R.id.download) {
                    // Only Android 9 needs the storage write permission before the download starts
                    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P || PermissionChecker.hasPermission(
                            requireContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        )
                    ) {
                        context?.startService(
                            viewModel.currentEvent?.poi?.userImages?.mapNotNull { it.url }?.let {
                                AlbumAllDownloadService.createIntent(requireContext(), it)
                            },
                        )
                    } else {
                        downloadPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                    // The download is logged whether it starts now or waits for the permission
                    // result.
                    viewModel.logEvent(R.string.td_category_album, R.string.td_action_album_download)
                }
                // Download also reaches this point, so picking it both starts the work above and
                // switches to download mode. The album menu item returns false without changing
                // the mode or rebuilding; any other item, cancel included, resets to normal.
                viewModel.displayMode.value = when (item.itemId) {
                    R.id.thumbnail -> AlbumDisplayMode.THUMBNAIL
                    R.id.delete -> AlbumDisplayMode.DELETE
                    R.id.download -> AlbumDisplayMode.DOWNLOAD
                    R.id.album_menu -> return false
                    else -> AlbumDisplayMode.NORMAL
                }
                // Rebuilding the items and then the menu applies the new mode at once.
                updateAlbumItems()
                requireActivity().invalidateOptionsMenu()
                return true
            }
        }, viewLifecycleOwner)

        binding.albumList.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
        binding.albumList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The offset is 4dp in pixels: at density 2.75 it is 11 px, so the columns are 22
                // px apart (11 on each side) and each item has 22 px above it.
                val offset = (4 * context!!.resources.displayMetrics.density).toInt()
                // Two columns: the left column gets space on its right, the right column on its left
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = offset
                } else {
                    outRect.left = offset
                }
                outRect.top = offset * 2
            }
        })

        // onAlbumUpdated and onUploadResult act only on event content not yet handled, so
        // re-observing after view recreation does not repeat them.
        viewModel.spotUpdated.observe(viewLifecycleOwner) { onAlbumUpdated(it) }
        viewModel.uploadResult.observe(viewLifecycleOwner) { onUploadResult(it) }
        viewModel.scheduleSaveState.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiResult.Error -> Snackbar.make(binding.emptyLayout, result.messageId, Snackbar.LENGTH_SHORT).show()
                is UiResult.Success -> {
                    // The success message shows only for a thumbnail change; any other successful
                    // save just resets the mode.
                    if (viewModel.displayMode.value == AlbumDisplayMode.THUMBNAIL) {
                        Snackbar.make(binding.emptyLayout, R.string.plan_spot_album_list_change_thumbnail_success, Snackbar.LENGTH_SHORT).show()
                    }
                    viewModel.resetDisplayMode()
                }
                else -> {}
            }
        }
        viewModel.errorMessageRes.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let { messageId -> showErrorDialog(messageId) } }
    }

    /**
     * Each returned string becomes a PlanImage for saving; the analytics event is logged only when
     * the spot has a name.
     */
    override fun onImagesSelected(uploadImageList: List<String>) {
        viewModel.saveUserImages(uploadImageList.map { PlanImage(it) })
        viewModel.currentEvent?.poi?.name?.get()?.let {
            AnalyticsLogger.logEvent(requireContext(), R.string.fa_event_add_photo_spot, R.string.fa_key_spot_name, it)
        }
    }

    /**
     * Rebuilds both lists from the view model's current event and mode; it runs after every change
     * that affects them, including from the item callbacks it creates here.
     */
    fun updateAlbumItems() {
        viewModel.currentEvent?.let { event ->
            val currentMode = viewModel.displayMode.value ?: AlbumDisplayMode.NORMAL
            val photoHeaderGroup = m_2()
            // The header's callback sets albumItem to Loading and rebuilds, so the header reflects
            // that state immediately.
            photoHeaderGroup.f(SpotAlbumHeaderItem(event, currentMode, viewModel.isThumbnailSelectable()) {
                viewModel.albumItem = ThumbnailSelector.Loading
                updateAlbumItems()
            })
            photoAdapter.c0(listOf(photoHeaderGroup))
        }

        val group = m_2().apply { L(true) }
        val userImages = viewModel.currentEvent?.poi?.userImages
        // mapIndexed keeps each image's list position, which is passed to SpotAlbumDetailFragment
        // as its index.
        userImages?.mapIndexed { index, image ->
            val url = image.url.orEmpty()
            val mode = viewModel.displayMode.value ?: AlbumDisplayMode.NORMAL
            SpotAlbumGridItem(
                url,
                mode,
                viewModel.isThumbnailSelected(url),
                viewModel.isSelectedForDeletion(url),
            ) { selectedMode ->
                viewModel.displayMode.value = selectedMode
                when (selectedMode) {
                    AlbumDisplayMode.THUMBNAIL -> viewModel.albumItem = ThumbnailSelector.Selected(url)
                    AlbumDisplayMode.DELETE -> viewModel.toggleSelectedUrl(url)
                    else -> {
                        viewModel.logEvent(R.string.td_category_album, R.string.td_action_album_detail)
                        replaceFragment(
                            SpotAlbumDetailFragment.newInstance(
                                viewModel.planId,
                                viewModel.date,
                                viewModel.eventIndex,
                                index,
                            ),
                        )
                        // Leaving the callback here skips the rebuild, since this fragment is
                        // being replaced.
                        return@SpotAlbumGridItem
                    }
                }
                updateAlbumItems()
            }
        }?.let { group.j(it) }

        // When the event has no images list, the album adapter keeps its previous items.
        userImages?.let { albumAdapter.c0(listOf(group)) }
        // The menu depends on the images and mode just used, so it is recomputed after every
        // rebuild.
        activity?.invalidateOptionsMenu()
    }

    /**
     * Adding to the back stack lets Back return to this album.
     */
    private fun replaceFragment(fragment: BaseFragment) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun onAlbumUpdated(event: Event2<Unit>) {
        event.getContentIfNotHandled() ?: return
        updateAlbumItems()
    }

    /**
     * An upload result starts the media permission check, which leads to the image picker.
     */
    private fun onUploadResult(event: Event2<Unit>) {
        event.getContentIfNotHandled() ?: return
        checkMediaPermission()
    }

    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            val remaining = viewModel.remainingImageCount()
            // With no slots left the picker is skipped; unlike the check paths, no paid page opens
            // here.
            if (remaining < 1) {
                return
            }

            ImageSelectBottomSheetFragment(remaining, false)
                .show(childFragmentManager, "bottom_sheet_dialog_tag_image_select")
        }
    }

    /**
     * Full access is tried first, and user-selected access opens the same picker with the same
     * remaining count; if neither is granted, nothing happens.
     */
    private fun onMultiplePermissionsResult(permissions: Map<String, Boolean>) {
        val remaining = viewModel.remainingImageCount()
        if (permissions[Manifest.permission.READ_MEDIA_IMAGES] == true) {
            if (remaining < 1) {
                return
            }
            ImageSelectBottomSheetFragment(remaining, false)
                .show(childFragmentManager, "bottom_sheet_dialog_tag_image_select")
        } else if (permissions[Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED] == true) {
            if (remaining < 1) {
                return
            }
            ImageSelectBottomSheetFragment(remaining, false)
                .show(childFragmentManager, "bottom_sheet_dialog_tag_image_select")
        }
    }

    /**
     * Starts the same all-images download the menu starts when the permission was already held.
     */
    private fun onDownloadPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            context?.startService(
                viewModel.currentEvent?.poi?.userImages?.mapNotNull { it.url }?.let {
                    AlbumAllDownloadService.createIntent(requireContext(), it)
                },
            )
        }
    }

    private fun showErrorDialog(messageId: Int) {
        AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null)
            .setMessageResId(messageId)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, "DIALOG_TAG_ERROR_BACK")
    }

    private fun checkMediaPermission() {
        // Android 14 and above can grant user-selected photo access, which needs its own branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            checkMediaPermissionApi34()
        } else {
            checkMediaPermissionLegacy()
        }
    }

    private fun checkMediaPermissionApi34() {
        val permissions = arrayOf(
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            Manifest.permission.READ_MEDIA_IMAGES,
        )
        // The permission string returned here picks the branch: full image access, user-selected
        // access, or anything else.
        when (PermissionChecker.getMediaPermissionState(context ?: return)) {
            Manifest.permission.READ_MEDIA_IMAGES -> {
                val remaining = viewModel.remainingImageCount()
                if (remaining < 1) {
                    // With no slots left the plan album paid feature page opens instead of the
                    // picker.
                    startActivity(PaidFunctionIntroActivity.createIntent(requireContext(), BillingPageType.PLAN_ALBUM))
                    return
                }
                ImageSelectBottomSheetFragment(remaining, false)
                    .show(childFragmentManager, "bottom_sheet_dialog_tag_image_select")
            }

            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED -> {
                // With user-selected access and slots left, both permissions are requested again
                // and the result goes to onMultiplePermissionsResult.
                if (viewModel.remainingImageCount() < 1) {
                    startActivity(PaidFunctionIntroActivity.createIntent(requireContext(), BillingPageType.PLAN_ALBUM))
                    return
                }
                multiplePermissionLauncher.launch(permissions)
            }

            else -> {
                // Request again unless a rationale should be shown for every permission
                for (permission in permissions) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity ?: return, permission)) {
                        multiplePermissionLauncher.launch(permissions)
                        return
                    }
                }
                Toast.makeText(activity, R.string.image_select_no_permission_message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun checkMediaPermissionLegacy() {
        if (PermissionChecker.hasMediaPermission(context ?: return)) {
            val remaining = viewModel.remainingImageCount()
            if (remaining < 1) {
                startActivity(PaidFunctionIntroActivity.createIntent(requireContext(), BillingPageType.PLAN_ALBUM))
                return
            }
            ImageSelectBottomSheetFragment(remaining, false)
                .show(childFragmentManager, "bottom_sheet_dialog_tag_image_select")
            return
        }

        // The permission to request depends on the version: Android 13 reads media images, Android
        // 9 asks for storage write, and other versions ask for storage read.
        val permission = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
            Build.VERSION.SDK_INT == Build.VERSION_CODES.P -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            else -> Manifest.permission.READ_EXTERNAL_STORAGE
        }
        // When a rationale is due only a toast is shown; otherwise the request goes out and its
        // result reaches onPermissionResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity ?: return, permission)) {
            Toast.makeText(activity, R.string.image_select_no_permission_message, Toast.LENGTH_SHORT).show()
        } else {
            permissionLauncher.launch(permission)
        }
    }

    companion object {
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_DATE = "arg_key_date"
        private const val ARG_KEY_EVENT_INDEX = "arg_key_event_index"

        /**
         * The date goes into the bundle as a Serializable, matching the getSerializable read in
         * onCreate.
         */
        fun newInstance(planId: String, date: LocalDate, eventIndex: Int) =
            SpotAlbumFragment().apply {
                arguments = bundleOf(
                    ARG_KEY_PLAN_ID to planId,
                    ARG_KEY_DATE to date,
                    ARG_KEY_EVENT_INDEX to eventIndex,
                )
            }
    }
}
