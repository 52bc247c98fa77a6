package app.favorite.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import app.databinding.SpotListItemBinding
import app.util.DistanceFormatter
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData

/**
 * Spot cards under a map, one page a spot; a card hands its taps to [listener].
 * The card of the spot coded [selectedId] shows as selected; [hidesDistance] leaves the
 * distance out; [savedSpots] marks every spot as saved.
 */
class SpotPagerAdapter @JvmOverloads constructor(
    private val listener: SpotListener,
    private val selectedId: String? = null,
    private val hidesDistance: Boolean = false,
    private val savedSpots: Boolean = false
) : PagerAdapter() {

    private val spots = ArrayList<SpotData>()

    fun setSpots(list: List<SpotData>) {
        spots.clear()
        spots.addAll(list)
        if (savedSpots) spots.forEach { it.isSaved.set(true) }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = spots.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = DataBindingUtil.inflate<SpotListItemBinding>(
            LayoutInflater.from(container.context), R.layout.pager_item_spot, container, false
        )
        val spot = spots[position]
        binding.setSpot(spot)
        binding.setCategory(listener)
        binding.setDistanceText(if (hidesDistance) null else spot.distance?.let { DistanceFormatter.formatDistance(it) })
        binding.executePendingBindings()
        binding.root.isSelected = selectedId != null && spot.code == selectedId
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    // Pages are rebuilt when the spots change.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
