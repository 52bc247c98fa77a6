package adapter

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/**
 * Groupie adapter of the day rows whose order the user changes by dragging.
 */
class DateGroupAdapter : GroupAdapter<GroupieViewHolder>() {

    /**
     * Moves the row at fromPosition to toPosition, so the list follows the drag.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        val item = getItem(fromPosition)
        remove(item)
        add(toPosition, item)
    }
}
