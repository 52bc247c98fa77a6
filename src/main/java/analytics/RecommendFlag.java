/*
 * Pairs each recommendation flag with the integer code getValue returns: 0 for NO_RECOMMEND and 1
 * for OTHER_THAN_NTJ.
 */
package analytics;

public enum RecommendFlag {

    NO_RECOMMEND(0),
    OTHER_THAN_NTJ(1);

    private final int value;

    RecommendFlag(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
