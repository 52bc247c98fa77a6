/*
 * Sort choices, each pairing a display label with a key string: distance, price or rating.
 */
package searchui;

public enum SortOrder {
    DISTANCE("距離順", "distance"),
    CHEAP("安い順", "price"),
    RATING("評価順", "rating");

    private final String label;
    private final String key;

    SortOrder(String label, String key) {
        this.label = label;
        this.key = key;
    }

    public final String getLabel() {
        return label;
    }

    public final String getKey() {
        return key;
    }
}
