package app.collection;

/**
 * プランのナビゲーションを制御するコントラクト。
 */
public interface PlanNavigationContract {
    /**
     * Only unregisterPushToken and registerPushToken take an id; leavePushUnopenedTopic and
     * syncTopics take none.
     */
    void unregisterPushToken(String token);

    void registerPushToken(String token);

    void leavePushUnopenedTopic();

    void syncTopics();
}
