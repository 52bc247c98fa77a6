/*
 * Names the element or trigger an analytics event refers to, each mapped to the snake_case string
 * that getValue returns. The constants form groups: the header, spot and article lists keyed by
 * recommendation source, tab and search controls, list and home destinations, notifications, and
 * location tracking. Lookup only goes from constant to string; nothing here turns a logged string
 * back into a constant.
 */
package analytics;

public enum TargetType {

    TARGET_HEADER("header"),
    /**
     * From here through the recommended entries, each source has both a spot and an article
     * constant, and recommended also has a model-plan one.
     */
    TARGET_PERSONALIZED_SPOT("personalized_spot"),
    TARGET_PERSONALIZED_ARTICLE("personalized_article"),
    TARGET_RELATED_SPOT("related_spot"),
    TARGET_RELATED_ARTICLE("related_article"),
    TARGET_INTERESTED_SPOT("interested_spot"),
    TARGET_INTERESTED_ARTICLE("interested_article"),
    TARGET_SERENDIPITY_SPOT("serendipity_spot"),
    TARGET_SERENDIPITY_ARTICLE("serendipity_article"),
    TARGET_DALROREL_SPOT("dalrorel_spot"),
    TARGET_DALROREL_ARTICLE("dalrorel_article"),
    TARGET_RECOMMENDED_SPOT("recommended_spot"),
    TARGET_RECOMMENDED_ARTICLE("recommended_article"),
    TARGET_RECOMMENDED_MODEL_PLAN("recommended_model_plan"),
    TARGET_SELECTED_TAB("selected_tab"),
    /**
     * Same string as SCREEN2_DALROREL_TAB in Screen2Name, so changing one string does not
     * keep the two in step.
     */
    TARGET_DALROREL_TAB("dalrorel_tab"),
    TARGET_SPOT_SEARCH("spot_search"),
    TARGET_ADDRESS_SEARCH("address_search"),
    TARGET_FAVORITE_LIST("favorite_list"),
    TARGET_COLLECTION_LIST("collection_list"),
    TARGET_RESERVATION("reservation"),
    TARGET_HOME("home"),
    TARGET_DALROREL_RECOMMEND("dalrorel_recommend"),
    TARGET_DALROREL_NOTIFICATION("dalrorel_notification"),
    TARGET_RECOMMENDATION_NOTIFICATION("recommendation_notification"),
    TARGET_NOTIFICATION_AREA("notification_area"),
    TARGET_TRACKING_LOCATION("tracking_location"),
    TARGET_TRACKING_MOVE("tracking_move"),
    TARGET_DEVICE_NOTIFICATION("device_notification");

    /**
     * Fixed at construction and read only through getValue.
     */
    private final String value;

    TargetType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
