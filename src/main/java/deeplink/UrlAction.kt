package deeplink

import android.net.Uri
import billing.purchase.PurchaseResult

/**
 * A link in a paid-function page that the app handles itself instead of loading it:
 * `ntjtravel://billing/purchase?product_id=ID` buys a product, `ntjtravel://billing/restore`
 * restores earlier purchases and `ntjtravel://billing/close` closes the page.
 */
sealed class UrlAction {

    data class ProductUrlAction(val product: PurchaseResult) : UrlAction()

    object FinishUrlAction : UrlAction()

    companion object {
        private const val SCHEME = "ntjtravel"
        private const val HOST = "billing"

        /**
         * Null for any other link, which the page then loads as usual.
         */
        fun parse(uri: Uri): UrlAction? {
            if (uri.scheme != SCHEME || uri.host != HOST) return null
            return when (uri.lastPathSegment) {
                "purchase" -> uri.getQueryParameter("product_id")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { ProductUrlAction(PurchaseResult.NewPurchase(it)) }
                "restore" -> ProductUrlAction(PurchaseResult.Completed)
                "close" -> FinishUrlAction
                else -> null
            }
        }
    }
}
