/*
 * Builds the row for ValroZo entries, filed under ContentKind.MODEL_PLAN. After the base bind, it
 * titles the card with the model plans string and fills the grid with at most visibleItemCount
 * entries.
 */
package app.mypage.sections

import com.sysazo.travel.R
import com.sysazo.travel.constants.ContentKind
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import app.databinding.ShimmerGridBinding
import app.valrozo.ValroZoGridAdapter
import app.valrozo.ValroZoListener

class ValroZoSection(
    private val items: List<ValroZo>,
    private val onClickItem: (ValroZo) -> Unit,
    onClickMore: (ContentKind) -> Unit
) : FavoriteSection<ValroZo>(ContentKind.MODEL_PLAN, items, onClickMore) {

    override fun bind(viewBinding: ShimmerGridBinding, position: Int) {
        // This must come before setPlans, since it sets visibleItemCount.
        super.bind(viewBinding, position)

        val context = viewBinding.root.context
        viewBinding.titleText.text = context.getString(R.string.cmn_model_plans)

        // Only onValroZoSelected forwards to onClickItem, and onValroZoChanged is ignored. A
        // fresh adapter is made on each bind.
        val valroZoAdapter = ValroZoGridAdapter(object : ValroZoListener {
            override fun onValroZoSelected(valroZo: ValroZo) {
                onClickItem(valroZo)
            }

            override fun onValroZoChanged(valroZo: ValroZo) {
            }
        }, true)
        // With visibleItemCount 4 and three plans, all three show and the more button stays
        // hidden.
        valroZoAdapter.setPlans(items.take(visibleItemCount))
        viewBinding.gridRecyclerView.adapter = valroZoAdapter
    }
}
