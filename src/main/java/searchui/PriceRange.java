/*
 * Price filter choices, each with a display label and a minimum and maximum price. MORE_HIGHER
 * starts at 21000, where TWENTY_ONE_THOUSAND ends, so a price of exactly 21000 fits both when both
 * bounds are taken as inclusive.
 */
package searchui;

public enum PriceRange {
    NONE("指定なし", 0, 99999999),
    SIX_THOUSAND("~¥6,000", 0, 6000),
    FIFTEEN_THOUSAND("~¥15,000", 0, 15000),
    TWENTY_ONE_THOUSAND("~¥21,000", 0, 21000),
    MORE_HIGHER("それ以上", 21000, 99999999);

    private final String label;
    private final int minPrice;
    private final int maxPrice;

    PriceRange(String label, int minPrice, int maxPrice) {
        this.label = label;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    public final String getLabel() {
        return label;
    }

    public final int getMinPrice() {
        return minPrice;
    }

    public final int getMaxPrice() {
        return maxPrice;
    }
}
