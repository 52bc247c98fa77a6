package common

import androidx.annotation.StringRes

/**
 * The state of a load: not started, running, done with [Success.data], or failed with the message
 * [Error.messageId].
 */
sealed class Resource<out T> {

    object Idle : Resource<Nothing>()

    object Loading : Resource<Nothing>()

    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(@StringRes val messageId: Int) : Resource<Nothing>()
}
