/*
 * Pairs a message format value with an optional destination title.
 */
package app.collection

data class SaveSpotMessageData(
    // メッセージの書式
    val messageFormat: Int,
    // 保存先のタイトル
    val destinationTitle: String? = null
)
