/*
 * Shows MynaviHotel records in a RecyclerView, one data-bound row per hotel. setHotels replaces
 * the whole list and redraws every row. Each row's holder then passes its hotel, a category
 * derived from the hotel and the adapter's listener into the row's binding.
 */
package app.favorite.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MynaviHotelBinding
import com.sysazo.travel.R
import com.sysazo.travel.constants.RefineKind
import com.sysazo.travel.data.server.contents.MynaviHotel

class MynaviHotelAdapter(val listener: MynaviHotelListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setHotels copies elements into this list, so later changes to the caller's list do not show
     * here.
     */
    private val hotels = mutableListOf<MynaviHotel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return HotelHolder(inflater.inflate(R.layout.list_item_mynavi_hotel, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HotelHolder -> {
                holder.bind(hotels[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return hotels.size
    }

    fun setHotels(listData: List<MynaviHotel>) {
        hotels.clear()
        hotels.addAll(listData)
        notifyDataSetChanged()
    }

    private inner class HotelHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Null when the inflated layout's binding is not a MynaviHotelBinding, and then bind does
         * nothing.
         */
        private val binding: MynaviHotelBinding? = DataBindingUtil.bind<ViewDataBinding>(view) as? MynaviHotelBinding

        fun bind(hotel: MynaviHotel) {
            binding?.setHotel(hotel)
            // Only the first element of refineName picks the category, and an empty refineName
            // makes first() throw.
            binding?.setHotelCategory(RefineKind.fromKey(hotel.refineName.first()))
            binding?.setHotelRating(listener)
            binding?.executePendingBindings()
        }
    }

    fun interface MynaviHotelListener {
        fun onHotelSelected(hotel: MynaviHotel)
    }
}
