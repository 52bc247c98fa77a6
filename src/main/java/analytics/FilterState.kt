/*
 * Maps a filter flag to an enum that carries integer code 0 or 1.
 */
package analytics

enum class FilterState(val value: Int){
    NOT_FILTERED(0),
    FILTERED(1),
    ;

    companion object {
        fun fromBoolean(isFilter: Boolean) = if(isFilter) FILTERED else NOT_FILTERED
    }

}
