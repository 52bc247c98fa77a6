package app.collection;

/**
 * プランのナビゲーションを制御するコントラクト。
 */
public interface PlanNavigationContract {
    /**
     * Only openPlan and registerPushToken take an id; openPlanList and goBack take none.
     */
    void openPlan(String planId);

    void registerPushToken(String token);

    void openPlanList();

    void goBack();
}
