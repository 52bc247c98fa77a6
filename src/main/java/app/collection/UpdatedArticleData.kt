/*
 * Holds an article's id, title, saved flag and message id; toString prints all four.
 */
package app.collection

data class UpdatedArticleData(val id: String, val title: String, val isSaved: Boolean, val messageId: Int) {
    override fun toString(): String = "UpdatedArticleData(id=$id, title=$title, isSaved=$isSaved, messageId=$messageId)"
}
