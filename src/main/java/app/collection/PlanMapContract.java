package app.collection;

import app.util.ItemBase;

/**
 * プランマップを制御するコントラクト。
 */
public interface PlanMapContract {
    void showMap();

    void clearLogs();

    /**
     * Only this method takes an item; showMap and clearLogs take none.
     */
    void logUserAction(ItemBase item);
}
