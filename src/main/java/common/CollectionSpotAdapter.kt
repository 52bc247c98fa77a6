/*
 * Lists a collection's spots as check boxes whose checked state lives in the view model, not in
 * the views. Binding detaches the old listener, sets the text and state from viewModel, then
 * attaches a listener that reports each change and reads the state back, so a change the view
 * model refuses is undone on screen.
 */
package common

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.data.server.contents.collection.GallaNo
import com.sysazo.travel.ui.plan.create.from.collection.SelectGallaNoForPlanViewModel

/**
 * The spots of a collection as check boxes named after them. Checking one hands it to
 * [viewModel], which keeps the plan's spot limit and may leave it unchecked.
 */
class CollectionSpotAdapter(
    private val spots: List<GallaNo>,
    private val viewModel: SelectGallaNoForPlanViewModel,
) : RecyclerView.Adapter<CollectionSpotAdapter.SpotViewHolder>() {

    class SpotViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpotViewHolder {
        val checkBox = CheckBox(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return SpotViewHolder(checkBox)
    }

    override fun onBindViewHolder(holder: SpotViewHolder, position: Int) {
        val spot = spots[position]
        // A recycled box still holds the previous spot's listener; removing it first keeps the
        // isChecked assignment below from reporting a change for that spot.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = spot.name
        holder.checkBox.isChecked = viewModel.isSpotChecked(spot)
        holder.checkBox.setOnCheckedChangeListener { box, isChecked ->
            viewModel.updateSpotChecked(spot, isChecked)
            box.isChecked = viewModel.isSpotChecked(spot)
        }
    }

    override fun getItemCount() = spots.size
}
