package app.collection;

import app.util.ItemBase;

/**
 * プランマップを制御するコントラクト。
 */
public interface PlanMapContract {
    void clearInterestedLogs();

    void clearLogs();

    /**
     * Only this method takes an item; clearInterestedLogs and clearLogs take none.
     */
    void logUserAction(ItemBase item);
}
