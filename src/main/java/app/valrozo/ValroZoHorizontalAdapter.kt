/*
 * Shows a horizontal list of ValroZo items that all use one layout, and reports clicks through
 * ValroZoAdapterListener with the item and its position. setModelPlans replaces the held list and
 * redraws every row, and each holder binds the item at its position together with the listener.
 */
package app.valrozo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import app.databinding.ValroZoBinding2

class ValroZoHorizontalAdapter(
        private val listener: ValroZoAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface ValroZoAdapterListener {
        fun onValroZoClick(valroZo: ValroZo, position: Int)
    }

    /**
     * Holds its own list; setModelPlans copies the elements in, so later changes to the caller's
     * list appear only after setModelPlans is called again.
     */
    private val modelPlans = ArrayList<ValroZo>()

    /**
     * onCreateViewHolder creates only ValroZoViewHolder, so this cast does not come back null for
     * holders made here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ValroZoViewHolder)?.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.horizontal_list_item_model_plan, parent, false)
        return ValroZoViewHolder(view)
    }

    fun setModelPlans(valroZoList: List<ValroZo>) {
        modelPlans.clear()
        modelPlans.addAll(valroZoList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return modelPlans.size
    }

    private inner class ValroZoViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding: ValroZoBinding2? = DataBindingUtil.bind<ViewDataBinding>(v) as? ValroZoBinding2

        fun bind(position: Int) {
            // The position is handed to the binding so the click can report it back to
            // onValroZoClick.
            binding?.setPosition(position)
            binding?.setValroZo(modelPlans[position])
            binding?.setListener(listener)
            binding?.executePendingBindings()
        }
    }
}
