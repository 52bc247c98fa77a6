/*
 * Shows the saved ValroZo entries, optionally limited to the folder id passed in the arguments,
 * and lets the user open one in a detail screen or switch to a delete screen. The view model
 * supplies the list, status results and one-shot selection events. The fragment switches between
 * the recycler view and an empty layout, and rebuilds the options menu whenever the view model's
 * loaded flag changes. On resume, a missing cache timestamp starts LoadSavedModelPlansService, and
 * a local broadcast reports when it finishes. The list scroll index survives recreation through
 * the saved-state bundle.
 */
package com.sysazo.travel.ui.favorite.valrozo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.saved.SavedValroZo
import com.sysazo.travel.data.pref.config.PrefCacheDataConfig
import app.databinding.SavedValroZoListBinding as FragmentSavedValroZoListBinding
import com.sysazo.travel.intent.service.LoadSavedModelPlansService
import com.sysazo.travel.constants.ContentKind
import app.receiver.injection.LoginLoadStep
import app.common.autoCleared
import app.common.setTitleColor
import app.common.UiResult
import app.dialog.ErrorView
import app.dialog.LayoutState
import app.favorite.valrozo.HiltSavedValroZoListFragment
import app.valrozo.ValroZoDetailFragment
import app.favorite.FavoriteDeletePagerFragment

class SavedValroZoListFragment : HiltSavedValroZoListFragment() {

    /**
     * Index of the first visible row. It is restored in onCreate, applied in onCreateView and
     * refreshed in onSaveInstanceState.
     */
    private var listPosition: Int = 0
    private val viewModel: SavedValroZoListViewModel by viewModels()
    private var binding: FragmentSavedValroZoListBinding by autoCleared()
    private var presenter: ErrorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            listPosition = it.getInt(BUNDLE_KEY_LIST_POSITION, 0)
        }
        // A null folder id means the list is not scoped to a folder, and only then does
        // onCreateOptionsMenu inflate a menu.
        viewModel.folderId = arguments?.getString(ARG_KEY_PLAN_ID)
        // These observers use the fragment as owner rather than the view lifecycle, so they read
        // binding whenever a result arrives.
        viewModel.valroZoIdState.observe(this) { result ->
            when (result) {
                is UiResult.Success -> {
                    Snackbar.make(binding.rootContainer, result.data.messageId, Snackbar.LENGTH_SHORT).show()
                }

                is UiResult.Error -> {
                    Snackbar.make(binding.rootContainer, result.messageId, Snackbar.LENGTH_SHORT).show()
                }

                else -> {}
            }
        }
        viewModel.valroZoNameState.observe(this) { result ->
            when (result) {
                is UiResult.Success -> {
                    Snackbar.make(binding.rootContainer, result.data.messageId, Snackbar.LENGTH_SHORT).show()
                    // A rename can change what the menu shows, so the menu is rebuilt through
                    // onCreateOptionsMenu.
                    activity?.invalidateOptionsMenu()
                }

                is UiResult.Error -> {
                    Snackbar.make(binding.rootContainer, result.messageId, Snackbar.LENGTH_SHORT).show()
                }

                else -> {}
            }
        }
        // getContentIfNotHandled yields the content only once, so a redelivered event does not
        // open the detail screen a second time.
        viewModel.selectedValroZo.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                openPlanDetail(it)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        if (viewModel.folderId == null) {
            inflater.inflate(R.menu.menu_favorite_list, menu)
            // メニューボタンの色切替とenable切替
            val updateMenuItem = menu.findItem(R.id.menu)
            // The list observer sets loaded to true for an empty list and false otherwise. With
            // items the button is enabled and tinted theme_accent; with no items it is disabled
            // and tinted hai.
            updateMenuItem.isEnabled = !viewModel.loaded
            updateMenuItem.icon?.let { drawable ->
                val context = context ?: return
                val colorRes = if (viewModel.loaded) R.color.hai else R.color.theme_accent
                drawable.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
            }
            // 削除ボタンの色切替
            val deleteMenuItem = menu.findItem(R.id.menu_delete)
            deleteMenuItem.setTitleColor(context ?: return, R.color.error)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSavedValroZoListBinding.inflate(inflater, container, false)
        // Applies the index restored in onCreate to the newly inflated list.
        binding.savedPlanRecyclerView.scrollToPosition(listPosition)
        activity?.invalidateOptionsMenu()
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_delete -> {
                showDeleteFragment()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so completion broadcasts are handled only
        // while the fragment is resumed.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(localBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // The filter action is the enum constant's name, the same string the receiver compares
        // against.
        LocalBroadcastManager.getInstance(context ?: return).registerReceiver(localBroadcastReceiver, IntentFilter(LoginLoadStep.COMPLETE_LOADING_SAVED_MODEL_PLANS.name))
        // ロードされていなければロードする
        if (PrefCacheDataConfig.getTimeStampOfSavedValroZoCache(requireContext()) == null) {
            presenter?.setState(LayoutState.LayoutStatus.PROGRESS)
            context?.startService(
                    Intent(context ?: return, LoadSavedModelPlansService::class.java)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // With no view (for example while on the back stack) binding is not read, and the last
        // known position is saved instead.
        if (view != null) {
            val layoutManager = binding.savedPlanRecyclerView.layoutManager as LinearLayoutManager
            listPosition = layoutManager.findFirstVisibleItemPosition()
        }
        outState.putInt(BUNDLE_KEY_LIST_POSITION, listPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.valroZoList.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiResult.Success -> {
                    val list = result.data

                    // The data may be null; null and empty both show the empty layout.
                    if (!list.isNullOrEmpty()) {
                        binding.savedPlanRecyclerView.adapter = SavedValroZoAdapter(list, viewModel)
                        binding.savedPlanRecyclerView.visibility = View.VISIBLE
                        binding.noSavedPlanLayout.visibility = View.GONE
                        viewModel.loaded = false
                    } else {
                        binding.savedPlanRecyclerView.visibility = View.GONE
                        binding.noSavedPlanLayout.visibility = View.VISIBLE
                        viewModel.loaded = true
                    }
                    activity?.invalidateOptionsMenu()
                }

                is UiResult.Error -> {
                    Snackbar.make(binding.rootContainer, result.messageId, Snackbar.LENGTH_SHORT).show()
                }

                else -> {}
            }
        }

        // Reload shows progress and restarts the service. The receiver then settles the final
        // state.
        presenter?.setAction(R.string.common_reload) {
            presenter?.setState(LayoutState.LayoutStatus.PROGRESS)
            context?.startService(Intent(context, LoadSavedModelPlansService::class.java))
        }
    }

    private val localBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == LoginLoadStep.COMPLETE_LOADING_SAVED_MODEL_PLANS.name) {
                // Re-reads the timestamp after the service reports completion: present gives
                // NORMAL, absent gives ERROR. The safe calls skip the state change while presenter
                // is null.
                if (PrefCacheDataConfig.getTimeStampOfSavedValroZoCache(this@SavedValroZoListFragment.context) != null) {
                    presenter?.setState(LayoutState.LayoutStatus.NORMAL) ?: return
                } else {
                    presenter?.setState(LayoutState.LayoutStatus.ERROR) ?: return
                }
            }
        }
    }

    /**
     * Replaces the main container and adds to the back stack, so Back returns to this list.
     */
    private fun showDeleteFragment() {
        FavoriteDeletePagerFragment.newInstance(ContentKind.MODEL_PLAN).let { fragment ->
            val activity = activity ?: return
            activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.main_container, fragment)
                    .addToBackStack(null)
                    .commit()
        }
    }

    private fun openPlanDetail(plan: SavedValroZo) {
        // The current folder id is passed along, so the detail screen gets null when the list is
        // unscoped.
        ValroZoDetailFragment.newInstance(
                valroZoId = plan.id,
                planId = viewModel.folderId,
                false
        ).let { fragment ->
            val activity = activity
            activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(R.id.main_container, fragment)
                    ?.addToBackStack(null)
                    ?.commit()
        }
        // Runs even when there is no activity and the transaction above is skipped.
        viewModel.logEvent(plan.id)
    }

    companion object {
        const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val BUNDLE_KEY_LIST_POSITION = "bundle_key_list_position"

        /**
         * Passing null builds the unscoped list, the only case with an options menu.
         */
        fun newInstance(planId: String?): SavedValroZoListFragment {
            return SavedValroZoListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_PLAN_ID, planId)
                }
            }
        }
    }
}
