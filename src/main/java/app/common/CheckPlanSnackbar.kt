/*
 * Shows a long, fading snackbar whose content is replaced by a custom inflated layout. Tapping the
 * layout's action text runs the supplied callback and then dismisses. Tapping its parent view only
 * dismisses. The layout is swapped in only when the snackbar view has coordinator layout params;
 * otherwise a snackbar with empty text is shown.
 */
package app.common

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.databinding.SnackbarAddedSpotBinding
import app.util.ScreenSize
import com.google.android.material.snackbar.Snackbar

class CheckPlanSnackbar(private val context: Context) {

    @SuppressLint("InflateParams", "ResourceAsColor")
    fun show(snackBarParent: View, checkPlan: () -> Unit) {
        // The empty text is not seen once the custom layout replaces the snackbar's children.
        val addedSpotSnackBar = Snackbar.make(
            snackBarParent,
            "",
            Snackbar.LENGTH_LONG
        )
        val snackbarBinding = SnackbarAddedSpotBinding.inflate(LayoutInflater.from(context)).run {
            actionText.setOnClickListener { onConfirmClick(checkPlan, addedSpotSnackBar, it) }
            parent.setOnClickListener { onDismissClick(addedSpotSnackBar, it) }
            this
        }
        val params = addedSpotSnackBar.view.layoutParams as? CoordinatorLayout.LayoutParams
        params?.let {
            // Stretches the snackbar to the full screen height so the inflated layout, and the
            // dismiss tap on its parent view, cover that whole area.
            it.height = ScreenSize(context).getScreenHeight()
        }
        params?.let {
            (addedSpotSnackBar.view as? Snackbar.SnackbarLayout)?.apply {
                // Drops the default text and action views so only the inflated layout remains.
                removeAllViews()
                addView(snackbarBinding.root, 0)
            }
            addedSpotSnackBar.view.layoutParams = it
            addedSpotSnackBar.view.setBackgroundColor(android.R.color.transparent)
        }
        addedSpotSnackBar.animationMode = Snackbar.ANIMATION_MODE_FADE
        addedSpotSnackBar.show()
    }

    private fun onConfirmClick(checkPlan: () -> Unit, addedSpotSnackBar: Snackbar, view: View) {
        checkPlan.invoke()
        addedSpotSnackBar.dismiss()
    }

    private fun onDismissClick(addedSpotSnackBar: Snackbar, view: View) {
        addedSpotSnackBar.dismiss()
    }

}
