package app.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import app.dialog.LayoutState.LayoutStatus

/**
 * Switches [content] between itself, a progress indicator and an error message with a retry
 * button. The content is wrapped in place by a frame that takes its layout params and id, and the
 * indicator and message are laid over it in that frame.
 */
open class ErrorView(root: View, private val content: View) {

    private val context = root.context
    private val frame = FrameLayout(context)
    private val progress = ProgressBar(context)
    private val message = TextView(context).apply { gravity = Gravity.CENTER }
    private val retryButton = Button(context).apply { visibility = View.GONE }
    private val error = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(message)
        addView(retryButton)
    }

    var status: LayoutStatus = LayoutStatus.NORMAL
        private set

    init {
        (content.parent as? ViewGroup)?.let { parent ->
            val index = parent.indexOfChild(content)
            val params = content.layoutParams
            parent.removeViewAt(index)
            frame.id = content.id
            content.id = View.generateViewId()
            frame.addView(content, FrameLayout.LayoutParams(MATCH, MATCH))
            parent.addView(frame, index, params)
        }
        val centered = FrameLayout.LayoutParams(WRAP, WRAP, Gravity.CENTER)
        frame.addView(progress, FrameLayout.LayoutParams(centered))
        frame.addView(error, FrameLayout.LayoutParams(centered))
        setStatus(LayoutStatus.NORMAL)
    }

    fun setStatus(status: LayoutStatus) {
        this.status = status
        content.visibility = if (status == LayoutStatus.NORMAL) View.VISIBLE else View.INVISIBLE
        progress.visibility = if (status == LayoutStatus.PROGRESS) View.VISIBLE else View.GONE
        error.visibility = if (status == LayoutStatus.ERROR) View.VISIBLE else View.GONE
    }

    fun setLayoutStatus(status: LayoutStatus) = setStatus(status)

    fun setLayoutState(status: LayoutStatus) = setStatus(status)

    fun setState(status: LayoutStatus) = setStatus(status)

    fun switchLayout(status: LayoutStatus) = setStatus(status)

    /** Sets the text shown in the error state. */
    fun showMessage(@StringRes messageId: Int) = message.setText(messageId)

    fun showMessage(text: CharSequence?) {
        message.text = text
    }

    /** Shows a retry button with [titleId] in the error state; a click runs [listener]. */
    fun setRetryButton(@StringRes titleId: Int, listener: (View) -> Unit) {
        retryButton.setText(titleId)
        retryButton.setOnClickListener { listener(it) }
        retryButton.visibility = View.VISIBLE
    }

    fun setRetry(@StringRes titleId: Int, listener: (View) -> Unit) = setRetryButton(titleId, listener)

    fun setRetryAction(@StringRes titleId: Int, listener: (View) -> Unit) = setRetryButton(titleId, listener)

    fun setAction(@StringRes titleId: Int, listener: (View) -> Unit) = setRetryButton(titleId, listener)

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
