/*
 * Lists first-level screen names for analytics, covering the main tabs, the detail pages and app
 * start, each with the snake_case string that getValue returns.
 */
package analytics;

public enum Screen1Name {

    SCREEN1_EXPLORE_TAB("explore_tab"),
    SCREEN1_PLAN_TAB("plan_tab"),
    SCREEN1_BOOKING_TAB("booking_tab"),
    SCREEN1_MAP_TAB("map_tab"),
    SCREEN1_MY_PAGE_TAB("my_page_tab"),
    SCREEN1_ARTICLE_DETAIL("article_detail"),
    SCREEN1_SPOT_DETAIL("spot_detail"),
    SCREEN1_MODEL_PLAN_DETAIL("model_plan_detail"),
    SCREEN1_APP_START("app_start");

    /**
     * Set once per constant; every string in this enum is distinct, so the string alone identifies
     * the screen.
     */
    private final String value;

    Screen1Name(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
