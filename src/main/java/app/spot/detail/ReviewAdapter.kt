/*
 * Shows at most five reviews in a RecyclerView. getItemCount caps the row count, so only the first
 * five entries of listData are ever bound. Each row's data binding gets its Review and the shared
 * SpotDetailSummaryView, passed as viewModel.
 */
package app.spot.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemTripAdvisorBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.Review

/**
 * Spotのレビューを表示するAdapter
 *
 * @param listData レビュー一覧
 */
class ReviewAdapter(
    private val listData: List<Review>,
    val listener: SpotDetailSummaryView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Upper limit on rows, read by getItemCount.
         */
        private const val MAX_REVIEW_DISPLAY_COUNT = 5
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ReviewViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_trip_advisor, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReviewViewHolder) {
            // Positions stay below getItemCount, which never exceeds the list size, so getOrNull
            // finds an entry here.
            holder.bind(listData.getOrNull(position))
        }
    }

    /**
     * レビューが5以上あれば最大5件を返す
     */
    override fun getItemCount(): Int = if (listData.size < MAX_REVIEW_DISPLAY_COUNT) {
        // With fewer than five reviews all are shown, so 3 reviews give 3 rows. Five or more give
        // exactly 5 rows, so 12 reviews give 5.
        listData.size
    } else {
        MAX_REVIEW_DISPLAY_COUNT
    }

    /**
     * 表示するviewを管理
     *
     * @param itemView ViewHolderを生成するView
     */
    private inner class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * bind attaches to the row view that was already inflated instead of inflating a new one.
         */
        private val binding = ListItemTripAdvisorBinding.bind(itemView)

        fun bind(review: Review?) {
            // A null review returns early and keeps whatever values the reused row was last bound
            // with.
            if (review == null) {
                return
            }
            binding.review = review
            binding.viewModel = listener
        }
    }
}
