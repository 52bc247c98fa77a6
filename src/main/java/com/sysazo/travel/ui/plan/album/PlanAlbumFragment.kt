/*
 * Shows a plan's photo album as a Groupie list and lets the user save every user image in the plan
 * at once. onCreate asks the view model to load the plan named by the fragment argument. The first
 * time each result event from the view model is handled, buildAlbumItems rebuilds the list from
 * selectedPlan and schedules, then invalidates the options menu. The menu shows its album item
 * only when the schedules hold at least one image URL. Choosing download opens a cancelable
 * dialog, and its positive result starts AlbumAllDownloadService, asking for write permission
 * first on API 28 only.
 */
package com.sysazo.travel.ui.plan.album

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import album.injection.HiltAlbumFragmentBase
import com.sysazo.travel.R
import app.databinding.PlanAlbumBinding as FragmentPlanAlbumBinding
import com.sysazo.travel.intent.service.AlbumAllDownloadService
import com.sysazo.travel.ui.BaseFragment
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.dialog.CancelableDialogFragment
import permission.PermissionChecker as PermissionHelper
import ui.PlanAlbumDateHeaderItem
import ui.PlanAlbumHeaderImageItem
import ui.PlanAlbumSpotItem
import app.common.autoCleared

/**
 * プランアルバム画面
 */
class PlanAlbumFragment : HiltAlbumFragmentBase() {

    companion object {
        /**
         * Result key that makes this screen refetch plan and schedules when a result arrives after
         * a spot image was opened.
         */
        private const val REQ_REQ_ON_RETURN = "REQ_REQ_ON_RETURN"
        /**
         * Key of the listener registered in onMenuItemSelected; any result under this key in
         * childFragmentManager starts the download, whatever its bundle holds.
         */
        private const val REQ_CANCELABLE_DIALOG_POSITIVE = "REQ_CANCELABLE_DIALOG_POSITIVE"
        private const val ALBUM_DIALOG = "CANCELABLE"

        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"

        /**
         * 新しくインスタンスを作成します
         *
         * @param planId プランID
         * @return プランアルバム画面のフラグメント
         */
        fun newInstance(planId: String) = PlanAlbumFragment().also {
            // Read back in onCreate; without this argument no plan is loaded.
            it.arguments = bundleOf(ARG_KEY_PLAN_ID to planId)
        }
    }

    private val viewModel by viewModels<PlanAlbumViewModel>()

    var binding: FragmentPlanAlbumBinding by autoCleared()

    /**
     * Held for the fragment's whole life and reattached to each new view's list, so the list keeps
     * its last items when only the view is rebuilt.
     */
    private var adapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Registered at construction, before the fragment is created. When permission is granted, the
     * URLs are gathered again here, and a denial does nothing.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { hasPermission ->
            if (hasPermission) {
                // Null schedules, events, poi, image lists or urls add nothing. For example, two
                // schedules with two and one URL-bearing images give three URLs, in schedule
                // order.
                val urls = viewModel.schedules?.flatMap { schedule ->
                    schedule.events?.flatMap { event ->
                        event.poi?.userImages?.flatMap { image ->
                            image.url?.let { listOf(it) } ?: emptyList()
                        } ?: emptyList()
                    } ?: emptyList()
                } ?: emptyList()
                // The result can arrive after the fragment is detached, and then no service is
                // started.
                context?.run {
                    startService(
                        AlbumAllDownloadService.createIntent(
                            requireContext(), urls
                        )
                    )
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation of the fragment, restored ones included.
        arguments?.getString(ARG_KEY_PLAN_ID)?.let { viewModel.loadPlan(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting lifecycleOwner lets LiveData bound in the layout follow the view lifecycle
        // rather than the fragment's.
        binding = FragmentPlanAlbumBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PlanAlbumFragment.viewModel
            albumList.adapter = adapter
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.plan_album_list_title))
        setShowsBottomNav(false)
        // Passing viewLifecycleOwner removes the provider when the view is destroyed, so providers
        // don't pile up across view recreations.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Computed each time the menu is built. Because buildAlbumItems invalidates the
                // menu after data arrives, the item stays hidden until schedules with image URLs
                // are loaded.
                val urls = viewModel.schedules?.flatMap { schedule ->
                    schedule.events?.flatMap { event ->
                        event.poi?.userImages?.flatMap { image ->
                            image.url?.let { listOf(it) } ?: emptyList()
                        } ?: emptyList()
                    } ?: emptyList()
                } ?: emptyList()

                menuInflater.inflate(R.menu.menu_plan_album, menu)
                menu.findItem(R.id.plan_album_menu).isVisible = urls.isNotEmpty()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // These URLs are captured by the dialog listener below, so the download uses the
                // list as it stood when the item was tapped.
                val urls = viewModel.schedules?.flatMap { schedule ->
                    schedule.events?.flatMap { event ->
                        event.poi?.userImages?.flatMap { image ->
                            image.url?.let { listOf(it) } ?: emptyList()
                        } ?: emptyList()
                    } ?: emptyList()
                } ?: emptyList()

                if (menuItem.itemId == R.id.download) {
                    // Registered on each tap and replacing any earlier listener for the same key.
                    // It is tied to the view lifecycle, and it listens on the same manager the
                    // dialog is shown in.
                    childFragmentManager.setFragmentResultListener(
                        REQ_CANCELABLE_DIALOG_POSITIVE,
                        viewLifecycleOwner
                    ) { _, _ ->
                        // API 28 のみ書き込み権限を確認する
                        val huaweiPermission =
                            Build.VERSION.SDK_INT == Build.VERSION_CODES.P && !PermissionHelper.hasPermission(
                                requireContext(),
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            )
                        // On API 28 without the permission, the launcher asks for it and starts
                        // the download itself once it is granted. Every other case starts the
                        // service directly.
                        if (huaweiPermission) {
                            permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                        } else if (context == null) {
                            return@setFragmentResultListener
                        } else {
                            requireContext().run {
                                startService(
                                    AlbumAllDownloadService.createIntent(
                                        requireContext(), urls
                                    )
                                )
                            }
                        }
                    }
                    CancelableDialogFragment.newInstance(
                        title = getString(R.string.plan_spot_album_list_menu_all_saving),
                        message = getString(R.string.plan_album_all_saving_message),
                        positiveButtonTitle = getString(R.string.cmn_ok)
                    ).show(childFragmentManager, ALBUM_DIALOG)
                }
                // Returns true for every item, consuming selections other than download as well.
                return true
            }

        }, viewLifecycleOwner)

        // Once an event is handled, its content comes back as null, so a value redelivered to a
        // recreated view does not rebuild the list.
        viewModel.result.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == null) return@observe
            buildAlbumItems()
        }
    }

    private fun buildAlbumItems() {
        val items = mutableListOf<Group>()
        // If the plan, its title, fromDate or toDate is null, the block exits before
        // adapter.update, and the list keeps its previous items. A missing cover image becomes an
        // empty string.
        viewModel.selectedPlan?.let { plan ->
            val coverImageUrl = plan.image ?: ""
            val title = plan.title ?: return@let
            val fromDate = plan.fromDate ?: return@let
            val toDate = plan.toDate ?: return@let

            items.add(
                PlanAlbumHeaderImageItem(
                    coverImageUrl, title, fromDate, toDate
                )
            )

            // Schedules without localDate are skipped, but numbering still uses index + 1. The
            // third schedule is day 3 even when the second is skipped.
            viewModel.schedules?.forEachIndexed { index, schedule ->
                val date = schedule.localDate ?: return@forEachIndexed
                items.add(PlanAlbumDateHeaderItem(index + 1, date))
                // spotIndex counts only events with a poi, so events without one leave no gaps in
                // the numbering.
                schedule.events?.filter { it.poi != null }?.forEachIndexed { spotIndex, event ->
                    val poi = event.poi ?: return
                    items.add(PlanAlbumSpotItem(spotIndex, poi) {
                        // The position is taken across every user image in the plan, including
                        // images whose url is null. A tapped URL that is the fourth image overall
                        // gives index 3.
                        val currentIndex =
                            viewModel.schedules?.flatMap { schedule ->
                                schedule.events?.flatMap { event ->
                                    event.poi?.userImages ?: emptyList()
                                } ?: emptyList()
                            }
                                ?.indexOfFirst { imageUrl -> imageUrl.url == it }
                        viewModel.logEvent(R.string.td_category_album, R.string.td_action_album_detail)
                        // Registered before navigating, so a result from the detail screen
                        // triggers a refetch, which yields a new result event and a rebuilt list.
                        setFragmentResultListener(REQ_REQ_ON_RETURN) { _, _ ->
                            viewModel.fetchPlanAndSchedules()
                        }
                        currentIndex?.let {
                            replaceFragment(
                                SpotAlbumDetailFragment.newInstance(
                                    viewModel.planId, currentIndex
                                )
                            )
                        }
                    })
                }
            }
            // Groupie replaces all groups, diffing them against the current ones.
            adapter.update(items)
        }
        // Runs even when the plan data was incomplete, so menu visibility follows the current
        // schedules.
        activity?.invalidateOptionsMenu()
    }

    /**
     * Adding to the back stack lets back return here. When the fragment is detached, activity is
     * null and nothing happens.
     */
    private fun replaceFragment(fragment: BaseFragment) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)?.commit()
    }

}
