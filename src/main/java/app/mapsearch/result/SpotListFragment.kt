/*
 * Shows the map search's spot results as a list in a tab, using the ViewModel of the parent
 * fragment. After onCreateView inflates the binding, onViewCreated attaches a SpotAdapter and
 * observes three LiveData streams for the view's lifetime. The spot result either hides the empty
 * view and loads the adapter or shows the empty view on error. A selected index marks and scrolls
 * to a row, and the bottom sheet state sets the bottom padding.
 */
package app.mapsearch.result

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import app.common.UiResult
import app.common.autoCleared
import app.favorite.list.SpotAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sysazo.travel.R
import app.databinding.MapSearchResultListBinding as FragmentMapSearchResultListBinding
import com.sysazo.travel.ui.map.search.result.MapSearchResultViewModel

/**
 * マップ検索結果のスポット一覧を表示するFragment.
 */
class SpotListFragment : HiltMapSearchListFragment() {

    private var binding: FragmentMapSearchResultListBinding by autoCleared()

    /**
     * Because requireParentFragment is the ViewModel owner, this tab and its parent read and write
     * the same LiveData.
     */
    private val viewModel: MapSearchResultViewModel by viewModels({ requireParentFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is called once per instance from onCreate, ahead of view creation.
        setShowsBottomNav(false)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMapSearchResultListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = SpotAdapter(viewModel)
        val recyclerView = binding!!.recyclerView
        recyclerView.adapter = adapter

        // Success always hides the empty view before the list goes to the adapter. Error only
        // shows the empty view, so the adapter keeps whatever spots it last had.
        viewModel.spotListLiveData.observe(viewLifecycleOwner) { listResult ->
            when (listResult) {
                is UiResult.Success -> {
                    binding!!.spotListEmptyView.visibility = View.GONE
                    adapter.setSpots(listResult.data)
                }
                is UiResult.Error -> binding!!.spotListEmptyView.visibility = View.VISIBLE
                else -> {}
            }
        }

        // リスト選択時の動作.
        viewModel.selectedSpotIndexLiveData.observe(viewLifecycleOwner) { index ->
            adapter.setSelectedPosition(index)
            val smoothScroller = object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int {
                    // The selected spot settles at the top edge of the list.
                    return LinearSmoothScroller.SNAP_TO_START
                }
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // At 320 dpi this gives 30/320 ≈ 0.094 ms per pixel, so scrolling 800 px takes
                    // about 75 ms.
                    return 30f / displayMetrics.densityDpi
                }
            }
            // The selection is set before scrolling, so the highlight appears even when the layout
            // manager is not linear and no scroll runs.
            smoothScroller.targetPosition = index
            (recyclerView.layoutManager as? LinearLayoutManager)
                ?.startSmoothScroll(smoothScroller)
        }

        // BottomSheetが半分展開の時は画面の高さの55%、それ以外は既定の余白をリスト下部に設ける.
        viewModel.sheetStateLiveData.observe(viewLifecycleOwner) { bottomSheetState ->
            val paddingBottom = if (bottomSheetState != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                // Every state except half-expanded uses this fixed dimension, truncated to whole
                // pixels.
                resources.getDimension(R.dimen.schedule_bottom_margin).toInt()
            } else {
                (resources.displayMetrics.heightPixels * 0.55).toInt()
            }
            // For example, on a 1,600 px tall screen, half-expanded gives (1600 * 0.55).toInt() =
            // 880 px of bottom padding.
            recyclerView.setPadding(0, 0, 0, paddingBottom)
        }
    }

    companion object
}
