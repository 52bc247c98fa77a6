package app.repository

/**
 * The [EventSender] that view models log through, with the label optional and the label also
 * given as a string resource.
 */
interface EventLogRepository : EventSender {

    override fun sendEvent(category: Int, action: Int, label: String?)

    override fun sendEvent(category: Int, action: Int) = sendEvent(category, action, null)

    fun sendEventWithLabelRes(category: Int, action: Int, labelRes: Int) =
        sendEvent(category, action, getString(labelRes))
}
