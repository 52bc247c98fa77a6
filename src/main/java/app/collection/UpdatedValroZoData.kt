/*
 * Same four fields as UpdatedArticleData, printed under its own name by toString.
 */
package app.collection

data class UpdatedValroZoData(val id: String, val title: String, val isSaved: Boolean, val messageId: Int) {
    override fun toString(): String = "UpdatedValroZoData(id=$id, title=$title, isSaved=$isSaved, messageId=$messageId)"
}
