/*
 * Holds either success data of type T or an error message id; Nothing lets one Error fit any T.
 */
package com.sysazo.travel.data.local.billing

sealed class BillingStatus<out T> {
    data class Success<out T>(val data: T) : BillingStatus<T>()
    data class Error(val messageId: Int) : BillingStatus<Nothing>()
}
