package app.collection

import app.repository.DalroRelApi
import app.util.Logger
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Keeps the joined and not-joined push topics in line with the trigger settings, and registers or
 * unregisters the Firebase push token on the server.
 */
class DalroRelPushManager(
        private val dalroRelRepository: DalroRelApi
) : PlanNavigationContract {

    companion object

    private val disposables = cm.b_2()

    /**
     * The joined and not-joined topics are exclusive: each subscribe first leaves the other.
     */
    private fun subscribeNotJoined() {
        unsubscribeJoined()
        FirebaseMessaging.getInstance().subscribeToTopic("push_group_tt_not_join_poc_pro")
        // The push-unopened topic is added only while the appeal push has not been opened.
        if (!dalroRelRepository.isAppealPushOpened()) {
            subscribeNotJoinedPushUnopened()
        }
    }

    private fun subscribeJoined() {
        unsubscribeNotJoined()
        // Joining also leaves the push-unopened topic, through leavePushUnopenedTopic.
        leavePushUnopenedTopic()
        FirebaseMessaging.getInstance().subscribeToTopic("push_group_tt_join_poc_pro")
    }

    private fun subscribeNotJoinedPushUnopened() {
        FirebaseMessaging.getInstance().subscribeToTopic("push_group_tt_not_join_poc_push_unopened_pro")
    }

    private fun unsubscribeNotJoined() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("push_group_tt_not_join_poc_pro")
    }

    private fun unsubscribeJoined() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("push_group_tt_join_poc_pro")
    }

    /**
     * Success is ignored and failures are only logged. The trigger key is logged when the error
     * has no message.
     */
    override fun unregisterPushToken(token: String) {
        // Clear the disposables when finished; only failures are logged
        dalroRelRepository.unregisterPushToken(token)
                .d { disposables.f() }
                .r({ }, { error ->
                    Logger.error(Logger.getTag(PlanNavigationContract::class.java), error.message
                            ?: dalroRelRepository.getTriggerKey())
                })
                .run { disposables.b(this) }
    }

    override fun registerPushToken(token: String) {
        // Until triggers are initialized, no registration request is sent.
        if (!dalroRelRepository.isTriggerInitialized()) {
            return
        }
        dalroRelRepository.registerPushToken(token)
                .d { disposables.f() }
                .r({ }, { error ->
                    Logger.error(Logger.getTag(PlanNavigationContract::class.java), error.message
                            ?: dalroRelRepository.getTriggerKey())
                })
                .run { disposables.b(this) }
    }

    override fun leavePushUnopenedTopic() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("push_group_tt_not_join_poc_push_unopened_pro")
    }

    override fun syncTopics() {
        // All three checks must pass to join; if any is false, the not-joined topics are used.
        if (dalroRelRepository.isTriggerAvailable() &&
                dalroRelRepository.isNotificationEnabled() &&
                dalroRelRepository.isAutoTriggerOn()) {
            subscribeJoined()
        } else {
            subscribeNotJoined()
        }
    }
}
