/*
 * Parcelable purchase outcome: a new purchase carrying its product ID, or completion.
 */
package billing.purchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PurchaseResult : Parcelable {
  @Parcelize
  data class NewPurchase(
      val productId: String
  ) : PurchaseResult()

  @Parcelize
  object Completed : PurchaseResult()
}
