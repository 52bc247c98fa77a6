package app.collection

import androidx.annotation.StringRes

/**
 * A message to show after saving a spot: a string resource, formatted with [destinationTitle] when there is one.
 */
data class MessageResource(
    @StringRes val messageFormat: Int,
    val destinationTitle: String? = null,
)
