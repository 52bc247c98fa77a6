/*
 * Shows the plan's user images in a ViewPager2: either all of them, or only those of one spot,
 * depending on which newInstance built the arguments. onCreate passes the plan id, the optional
 * date and the optional event index to the view model before any view exists. The view then binds
 * to the view model and fills the pager from userImagesState. Every page the user reaches is
 * reported back through selectImage, and the tapped image's index is applied only while the pager
 * is still on its first page.
 */
package com.sysazo.travel.ui.plan.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import album.injection.HiltAlbumDetailFragmentBase
import app.common.autoCleared
import app.databinding.SpotAlbumDetailBinding as FragmentSpotAlbumDetailBinding
import com.sysazo.travel.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import ui.SpotAlbumDetailImageItem
import java.time.LocalDate

/**
 * アルバム詳細画面: the user images of one spot, or of the whole plan, one page each, opened on the
 * tapped image.
 */
class SpotAlbumDetailFragment : HiltAlbumDetailFragmentBase() {

    companion object {
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_DATE = "arg_key_date"
        private const val ARG_KEY_EVENT_INDEX = "arg_key_event_index"
        private const val ARG_KEY_INDEX = "arg_key_index"

        /** Every image of the plan, starting at index. */
        fun newInstance(planId: String, index: Int) = SpotAlbumDetailFragment().also {
            // Date and event index are left out here, so onCreate passes null for both to
            // initialize.
            it.arguments = bundleOf(ARG_KEY_PLAN_ID to planId, ARG_KEY_INDEX to index)
        }

        /** The images of the spot at eventIndex on date, starting at index. */
        fun newInstance(planId: String, date: LocalDate?, eventIndex: Int?, index: Int) = SpotAlbumDetailFragment().also {
            // bundleOf stores the LocalDate as a Serializable and a null eventIndex as null;
            // onCreate reads both back with safe casts.
            it.arguments = bundleOf(
                ARG_KEY_PLAN_ID to planId,
                ARG_KEY_DATE to date,
                ARG_KEY_EVENT_INDEX to eventIndex,
                ARG_KEY_INDEX to index
            )
        }
    }

    private val viewModel by viewModels<SpotAlbumDetailViewModel>()

    var binding: FragmentSpotAlbumDetailBinding by autoCleared()

    /**
     * Created once per fragment and attached to each new pager in onCreateView, so it outlives a
     * recreated view.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a plan id, the view model is never initialised.
        val planId = arguments?.getString(ARG_KEY_PLAN_ID) ?: return
        viewModel.initialize(
            planId,
            arguments?.getSerializable(ARG_KEY_DATE) as? LocalDate,
            arguments?.get(ARG_KEY_EVENT_INDEX) as? Int
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSpotAlbumDetailBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            // The qualifier is needed because inside apply a bare viewModel resolves to the
            // binding's own property.
            viewModel = this@SpotAlbumDetailFragment.viewModel
            viewPager.adapter = adapter
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.plan_album_list_title))
        setShowsBottomNav(false)

        // Registered on each new view; it fires for user swipes and for setCurrentItem alike.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.selectImage(position)
            }
        })
        // Images whose url is null get no page.
        viewModel.userImagesState.observe(viewLifecycleOwner) { images ->
            adapter.update(images.mapNotNull { image -> image.url?.let { SpotAlbumDetailImageItem(it) } })
            // The tapped image is shown first; later updates keep the page the user is on.
            val index = arguments?.getInt(ARG_KEY_INDEX) ?: 0
            // Bundle.getInt gives 0 for a missing key. With an index of 3 and five images, the
            // pager jumps to page 3 without animation. An out-of-range index leaves it on page 0.
            if (binding.viewPager.currentItem == 0 && index in images.indices) {
                binding.viewPager.setCurrentItem(index, false)
            }
            // This reports the page after every update, including when no page change happened and
            // onPageSelected therefore did not run.
            viewModel.selectImage(binding.viewPager.currentItem)
        }
    }
}
