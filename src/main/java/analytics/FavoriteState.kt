/*
 * Maps a favorite flag to an enum that carries integer code 0 or 1.
 */
package analytics

enum class FavoriteState(val value: Int){
    NOT_FAVORITE(0),
    FAVORITE(1),
    ;

    companion object {
        fun fromBoolean(isFavorite: Boolean) = if(isFavorite) FAVORITE else NOT_FAVORITE
    }
}
