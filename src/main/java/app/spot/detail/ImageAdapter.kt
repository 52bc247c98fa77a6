/*
 * Fills a RecyclerView with one grid cell per image. Each cell's data binding gets its Image and
 * the SpotDetailSummaryView passed to the constructor. All cells share that one
 * SpotDetailSummaryView, so layout expressions can call back into it.
 */
package app.spot.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GridItemSpotImageBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.Image

/**
 * Spotの画像を表示するAdapter
 *
 * @param imageList 画像一覧
 */
class ImageAdapter(
    private val imageList: List<Image>,
    private val listener: SpotDetailSummaryView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.grid_item_spot_image, parent, false)

        return ImageViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter only creates ImageViewHolder, so this check always passes.
        if (holder is ImageViewHolder) {
            holder.bind(imageList[position])
        }
    }

    override fun getItemCount(): Int = imageList.size

    /**
     * 表示するviewを管理
     *
     * @param itemView ViewHolderを生成するView
     */
    private inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = GridItemSpotImageBinding.inflate(itemView)

        fun bind(image: Image) {
            // Both variables are set on every bind, because a holder is reused for other
            // positions.
            binding.image = image
            binding.spot = listener
        }
    }
}
