package app.collection;

/**
 * プランのナビゲーションを制御するコントラクト。
 */
public interface PlanNavigationContract {
    /**
     * Only unregisterPushToken and registerPushToken take an id; openPlanList and goBack take none.
     */
    void unregisterPushToken(String token);

    void registerPushToken(String token);

    void openPlanList();

    void goBack();
}
