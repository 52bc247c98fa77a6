/*
 * Builds the spot row of the favorites page. After the base bind, it titles the card and sets a
 * SpotGridAdapter holding at most visibleItemCount spots, and a tap on a spot goes to onClickItem.
 */
package app.mypage.sections

import com.sysazo.travel.R
import com.sysazo.travel.constants.ContentKind
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.ShimmerGridBinding
import app.favorite.list.SpotGridAdapter

class SpotSection(
    private val items: List<SpotData>,
    private val onClickItem: (SpotData) -> Unit,
    onClickMore: (ContentKind) -> Unit
) : FavoriteSection<SpotData>(ContentKind.SPOT, items, onClickMore) {

    override fun bind(viewBinding: ShimmerGridBinding, position: Int) {
        // This runs first so that visibleItemCount is set before items.take reads it.
        super.bind(viewBinding, position)

        val context = viewBinding.root.context
        viewBinding.titleText.text = context.getString(R.string.cmn_spots)

        // A new adapter is made on each bind.
        val spotAdapter = SpotGridAdapter(
            items.take(visibleItemCount),
            object : SpotGridAdapter.GridSpotClickListener {
                override fun onSpotClicked(spot: SpotData) {
                    onClickItem(spot)
                }
            }
        )
        viewBinding.gridRecyclerView.adapter = spotAdapter
    }
}
