package app.collection;

/**
 * プランのナビゲーションを制御するコントラクト。
 */
public interface PlanNavigationContract {
    /**
     * Only openPlan and openPlanEditor take an id; openPlanList and goBack take none.
     */
    void openPlan(String planId);

    void openPlanEditor(String planId);

    void openPlanList();

    void goBack();
}
