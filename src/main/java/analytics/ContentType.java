/*
 * Maps each content kind to the lowercase string that getValue returns as its analytics value.
 */
package analytics;

public enum ContentType {

    SPOT("spot"),
    ARTICLE("article");

    private final String value;

    ContentType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
