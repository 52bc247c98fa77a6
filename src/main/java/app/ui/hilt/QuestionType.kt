/*
 * Maps each survey page index to a question kind and its icon drawable.
 */
package app.ui.hilt

import androidx.annotation.DrawableRes
import com.sysazo.travel.R

enum class QuestionType(@DrawableRes val resId: Int) {
    NPS(R.drawable.img_icon_question_nps),
    FIRST(R.drawable.img_icon_question_fixed_point),
    SECOND(R.drawable.img_icon_question_destination),
    THIRD(R.drawable.img_icon_question_simple);

    companion object QuestionPositionFactory {
        /**
         * The index is the ordinal, so 0 gives NPS and 3 gives THIRD, and any other index throws.
         */
        fun fromIndex(position: Int) = values()[position]
    }
}
