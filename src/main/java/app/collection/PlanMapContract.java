package app.collection;

import app.util.ItemBase;

/**
 * プランマップを制御するコントラクト。
 */
public interface PlanMapContract {
    void showMap();

    void hideMap();

    /**
     * Only this method takes an item; showMap and hideMap take none.
     */
    void logUserAction(ItemBase item);
}
