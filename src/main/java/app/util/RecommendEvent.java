/*
 * Analytics view event on the spot detail screen that records a code, page and section types, a
 * description and a recommend flag value. Screen and event type are fixed in the superclass call.
 * The rest is kept in fields returned by the overridden getters.
 */
package app.util;

import analytics.EventType;
import analytics.PageType;
import analytics.RecommendFlag;
import analytics.Screen1Name;
import analytics.SectionType;

public final class RecommendEvent extends ItemBase {
    private PageType category2;
    private String label3;
    private SectionType payload;
    private Integer rank2;
    private String subtitle;

    public RecommendEvent(String code, boolean isRecommended, PageType image, SectionType place, String description) {
        super(Screen1Name.SCREEN1_SPOT_DETAIL, null, null, EventType.EVENT_VIEW, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 524272, null);
        this.label3 = code;
        this.category2 = image;
        this.payload = place;
        this.subtitle = description;
        // true stores OTHER_THAN_NTJ's value and false stores NO_RECOMMEND's. getScore returns
        // that integer.
        RecommendFlag flag = isRecommended ? RecommendFlag.OTHER_THAN_NTJ : RecommendFlag.NO_RECOMMEND;
        this.rank2 = flag.getValue();
    }

    @Override
    public String getDescription() {
        return this.subtitle;
    }

    @Override
    public String getCode() {
        return this.label3;
    }

    @Override
    public PageType getImage() {
        return this.category2;
    }

    @Override
    public Integer getScore() {
        return this.rank2;
    }

    @Override
    public SectionType getPlace() {
        return this.payload;
    }
}
