/*
 * Ratings keyed by integer score; fromScore maps any score other than 1 or 0 to NORMAL.
 */
package analytics

enum class Rating(val score : Int){
    GOOD(1),
    BAD(0),
    NORMAL(-1);
    companion object {
        fun fromScore(score: Int): Rating =
            Rating.values().find { rating -> rating.score == score } ?: NORMAL//defaultはNORMAL
    }
}
