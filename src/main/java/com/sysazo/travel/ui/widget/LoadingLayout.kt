/*
 * Defines the states a loading overlay can be in and inflates its layout into itself at
 * construction. Loading, Empty and Error carry message text with resource defaults; Empty and
 * Error may add an image, and Error also a button title and retry listener.
 */
package com.sysazo.travel.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.sysazo.travel.R
import app.databinding.LoadingLayoutBinding
import app.util.UiText

class LoadingLayout(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    /**
     * Exactly one of the four flags is true for any instance, as each tests for one subclass.
     */
    sealed class LoadingState {
        val isLoading get() = this is Loading
        val isEmpty get() = this is Empty
        val isError get() = this is Error
        val isHidden get() = this is Hidden

        data class Loading(
            val message: UiText = UiText.fromRes(R.string.cmn_loading)
        ) : LoadingState()

        data class Empty(
            val message: UiText = UiText.fromRes(R.string.no_results_found),
            @DrawableRes val imageRes: Int? = null
        ) : LoadingState()

        data class Error(
            val message: UiText = UiText.fromRes(R.string.cmn_server_error_message),
            @DrawableRes val imageRes: Int? = null,
            val buttonTitle: UiText = UiText.fromRes(R.string.common_reload),
            val listener: com.sysazo.travel.ui.widget.LoadingState.RetryListener? = null
        ) : LoadingState()

        object Hidden : LoadingState()
    }

    /**
     * Inflated with attachToRoot true, so its views become children of this layout.
     */
    val binding = LoadingLayoutBinding.inflate(LayoutInflater.from(context), this, true)
}
