/*
 * Defines one shared view event for the explore tab's free-word screen, named "address". Every
 * constructor argument is a fixed constant or null, so the single instance carries no per-call
 * data.
 */
package app.util;

import analytics.EventType;
import analytics.Screen1Name;
import analytics.Screen2Name;
import analytics.TargetType;

public final class AddressScreenEvent extends ItemBase {

    public static final AddressScreenEvent INSTANCE = new AddressScreenEvent();

    private static final String typeName = "address";

    /**
     * The private constructor makes INSTANCE the only object of this class.
     */
    private AddressScreenEvent() {
        super(Screen1Name.SCREEN1_EXPLORE_TAB, Screen2Name.SCREEN2_FREE_WORD, TargetType.TARGET_SELECTED_TAB,
                EventType.EVENT_VIEW, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, 524272, null);
    }

    @Override
    public String getName() {
        return typeName;
    }
}
