/*
 * Analytics tap event on the spot detail screen under the favorite second-level screen. It holds a
 * spot code, favorite state and section type. The superclass gets fixed screen and event values
 * with a null target. getCode, getEvent and getPlace return the constructor arguments.
 */
package app.util;

import analytics.EventType;
import analytics.FavoriteState;
import analytics.Screen1Name;
import analytics.Screen2Name;
import analytics.SectionType;

public final class SpotDetailEvent extends ItemBase {
    private FavoriteState kind;
    private String label2;
    private SectionType payload;

    public SpotDetailEvent(String code, FavoriteState event, SectionType place) {
        super(Screen1Name.SCREEN1_SPOT_DETAIL, Screen2Name.SCREEN2_FAVORITE, null, EventType.EVENT_TAP, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 524272, null);
        this.label2 = code;
        this.kind = event;
        this.payload = place;
    }

    @Override
    public String getCode() {
        return this.label2;
    }

    @Override
    public FavoriteState getEvent() {
        return this.kind;
    }

    @Override
    public SectionType getPlace() {
        return this.payload;
    }
}
