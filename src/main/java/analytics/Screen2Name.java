/*
 * Lists second-level screen names for analytics, such as sub-tabs, search, settings and favorites,
 * each with the string that getValue returns.
 */
package analytics;

public enum Screen2Name {

    SCREEN2_DALROREL_TAB("dalrorel_tab"),
    SCREEN2_RECOMMEND_TAB("recommend_tab"),
    SCREEN2_NEARBY_TAB("nearby_tab"),
    SCREEN2_AREA_TAB("area_tab"),
    /**
     * The constant name has no _TAB suffix but its string ends in _tab, so search the code by
     * string as well as by name.
     */
    SCREEN2_NEW_ARRIVAL("newarrival_tab"),
    SCREEN2_FREE_WORD("free_word"),
    SCREEN2_PLAN_DETAIL("plan_detail"),
    SCREEN2_MISSION("mission"),
    SCREEN2_SETTING("setting"),
    SCREEN2_EVALUATION("evaluation"),
    SCREEN2_FAVORITE("favorite");

    private final String value;

    Screen2Name(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
