/*
 * Renders one spot of a plan album: a route pin, the spot name, and a nested two-column image grid
 * that can be expanded. Images come from the user's uploads when there are any, otherwise from the
 * spot's own images, and only user images are clickable. v sets up the nested recycler and calls
 * buildItems, which rebuilds the nested list. The footer's toggle flips expanded and calls
 * buildItems again, so the expanded state lives in this item instance.
 */
package ui

import android.view.View
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.plan.PlanImage
import com.sysazo.travel.data.server.contents.plan.Poi
import app.common.PinIconResolver
import app.databinding.PoiSectionBinding
import decoration.SpacingItemDecoration
import hl.d_2
import hl.h_2
import hl.i_2
import hl.m_2
import il.a_2
import feature.planalbum.SpotGoalItem
import feature.planalbum.SpotImageItem
import feature.planalbum.SpotStartItem

class PlanAlbumSpotItem(
    private val spotType: Int,
    private val poi: Poi,
    private val onClick: (position: String) -> Unit
) : a_2<PoiSectionBinding>() {
    /**
     * Changed only by the footer item's callback; every new instance starts collapsed.
     */
    private var expanded: Boolean = false
    private val adapter = d_2<h_2>()
    /**
     * True only when userImages is non-null and non-empty; an empty user list falls back to
     * poi.images.
     */
    private val hasUserImages: Boolean = !poi.userImages.isNullOrEmpty()
    private val images: List<PlanImage> =
        if (hasUserImages) poi.userImages ?: emptyList() else poi.images ?: emptyList()

    override fun j(): Int = R.layout.item_plan_album_spot

    override fun y(view: View): PoiSectionBinding {
        return PoiSectionBinding.bind(view)
    }

    override fun v(viewBinding: PoiSectionBinding, position: Int) {
        val context = viewBinding.root.context

        viewBinding.pinImage.setImageResource(
            PinIconResolver.getRoutePinIcon(context, spotType, true)
        )
        viewBinding.spotNameText.text = poi.spotName

        viewBinding.recycler.adapter = adapter
        // The decoration is added only once per RecyclerView, so a recycled view that already has
        // one does not get the spacing twice.
        if (viewBinding.recycler.itemDecorationCount == 0) {
            context.resources.let { res ->
                viewBinding.recycler.addItemDecoration(
                    SpacingItemDecoration(res, R.dimen.body_margin_narrow, spanCount = 2)
                )
            }
        }
        buildItems()
    }

    override fun q(other: i_2<*>): Boolean {
        if (other is PlanAlbumSpotItem) {
            // Compares only the chosen image lists, so items for spots with the same images match
            // under q even if spotType or the spot name differ.
            return images == other.images
        }
        return super.q(other)
    }

    private fun buildItems() {
        val items = mutableListOf<h_2>()
        if (images.isNotEmpty()) {
            items.add(SpotStartItem())
            val top = m_2()
            val bottom = m_2()
            bottom.L(true)

            // The first four images are always shown; the rest only when expanded.
            val hasSwitch = images.size > 4
            if (hasSwitch) {
                val topImages = images.subList(0, 4).chunked(2)
                // Example: 7 images give top rows [0,1],[2,3] and bottom rows [4,5],[6]; the last
                // row's secondUrl is null.
                val bottomImages = images.subList(4, images.size).chunked(2)
                // A row whose first image has a null url is left out; the other rows are still
                // shown.
                top.j(topImages.mapNotNull { imageUrls ->
                    SpotImageItem(
                        url = imageUrls.first().url ?: return@mapNotNull null,
                        secondUrl = imageUrls.getOrNull(1)?.url,
                        clickable = hasUserImages,
                        onClick = onClick
                    )
                })
                items.add(top)
                if (expanded) {
                    bottom.j(bottomImages.mapNotNull { imageUrls ->
                        SpotImageItem(
                            url = imageUrls.first().url ?: return@mapNotNull null,
                            secondUrl = imageUrls.getOrNull(1)?.url,
                            clickable = hasUserImages,
                            onClick = onClick
                        )
                    })
                    items.add(bottom)
                }
            } else if (images.isNotEmpty()) {
                top.j(images.take(4).chunked(2).mapNotNull { imageUrls ->
                    SpotImageItem(
                        url = imageUrls.first().url ?: return@mapNotNull null,
                        secondUrl = imageUrls.getOrNull(1)?.url,
                        clickable = hasUserImages,
                        onClick = onClick
                    )
                })
                items.add(top)
            }

            // The footer is added whenever there are images; showSwitch is false for four or
            // fewer, and isClose mirrors the collapsed state.
            items.add(
                SpotGoalItem(isClose = !expanded, showSwitch = hasSwitch) {
                    expanded = !expanded
                    buildItems()
                }
            )
        }

        // With no images, an empty list is still passed to c0.
        adapter.c0(items)
    }
}
