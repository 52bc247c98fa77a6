/*
 * Shows the list of external services by giving the inner RecyclerView an ExternalServiceAdapter
 * built from the view model. The class overrides neither m nor q, so comparisons fall through to
 * the superclass.
 */
package app.spotdetail.item

import android.view.View
import app.databinding.RecyclerTitleBinding
import listitem.ListItemContracts
import app.util.ExternalServiceAdapter
import com.sysazo.travel.R
import com.sysazo.travel.ui.spot.detail.summary.SpotDetailSummaryViewModel
import il.a_2

/**
 * 外部サービス一覧(スポット詳細画面用)
 */
class ExternalServiceItem(
    private val viewModel: SpotDetailSummaryViewModel
) : a_2<RecyclerTitleBinding>(), ListItemContracts.DiffItemCallback {

    override fun j(): Int = R.layout.spot_detail_external_service_item

    override fun y(view: View): RecyclerTitleBinding = RecyclerTitleBinding.bind(view)

    override fun v(binding: RecyclerTitleBinding, position: Int) {
        binding.recyclerView.run {
            // A new adapter is created on each bind, so the list is rebuilt from the view model
            // every time.
            adapter = ExternalServiceAdapter(viewModel, true)
        }
    }
}
