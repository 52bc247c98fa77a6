/*
 * Names the kinds of analytics event, each paired with the short lowercase string that getValue
 * returns for logging.
 */
package analytics;

public enum EventType {

    EVENT_VIEW("view"),
    EVENT_TAP("tap"),
    EVENT_RESULT("result"),
    EVENT_SEARCH("search"),
    EVENT_SETTING("setting");

    private final String value;

    EventType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
