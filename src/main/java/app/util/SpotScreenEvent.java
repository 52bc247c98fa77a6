/*
 * Defines one shared view event for the explore tab's free-word screen, named "spot". No field
 * changes after construction, so INSTANCE is reused for each such view.
 */
package app.util;

import analytics.EventType;
import analytics.Screen1Name;
import analytics.Screen2Name;
import analytics.TargetType;

public final class SpotScreenEvent extends ItemBase {

    public static final SpotScreenEvent INSTANCE = new SpotScreenEvent();

    private static final String typeName = "spot";

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private SpotScreenEvent() {
        super(Screen1Name.SCREEN1_EXPLORE_TAB, Screen2Name.SCREEN2_FREE_WORD, TargetType.TARGET_SELECTED_TAB,
                EventType.EVENT_VIEW, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, 524272, null);
    }

    @Override
    public String getName() {
        return typeName;
    }
}
