/*
 * Shows a fixed list of transport nodes in a RecyclerView, with one data-bound row per list entry.
 * Each row binding receives its node and the shared handler, so taps are handled through the
 * listener given to the constructor.
 */
package transport.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import app.databinding.TransportNodeItemBinding

class TransportNodeAdapter(
    private val nodes: List<TransportNodeItem>,
    val listener: TransportNodeHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /*** ViewHolders ***/

    private inner class NodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /*** ViewBindings ***/

        private val binding = DataBindingUtil.bind<ViewDataBinding>(view) as? TransportNodeItemBinding

        /*** Methods ***/

        fun bind(item: TransportNodeItem?) {
            // The item is null when getOrNull finds no node at that position; the row then keeps
            // whatever binding values it already had.
            if (item == null) {
                return
            }
            binding?.setTransportNode(item)
            // Every row receives the same listener instance, passed through the binding's setArea.
            binding?.setArea(listener)
        }
    }

    /*** Overrides ***/

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? NodeViewHolder)?.bind(nodes.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_transport_node, parent, false)
        return NodeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return nodes.size
    }
}
