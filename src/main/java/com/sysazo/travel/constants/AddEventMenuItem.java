/*
 * Fixed entries of the add-event menu, each pairing a title string, a description string and an
 * icon drawable resource. values() returns them in the order listed here.
 */
package com.sysazo.travel.constants;

import com.sysazo.travel.R;

public enum AddEventMenuItem {

    SPOT_SEARCH(R.string.plan_add_by_spot_search, R.string.td_action_schedule_tap_add_event_menu_spot_search, R.drawable.ic_spot_search),
    HOTEL_SEARCH(R.string.plan_add_by_hotel_search, R.string.td_action_schedule_tap_add_event_menu_hotel_search, R.drawable.hotel),
    ADDRESS_SEARCH(R.string.address_list_title, R.string.td_action_schedule_tap_add_event_menu_address_search, R.drawable.ic_addres),
    FAVORITES(R.string.plan_add_by_favorites, R.string.td_action_schedule_tap_add_event_menu_favorite, R.drawable.ic_heart),
    COLLECTION(R.string.collection_title, R.string.td_action_schedule_tap_add_event_menu_collection, R.drawable.ic_favorite_list),
    ADD_RESERVATION(R.string.plan_add_reservation, R.string.td_action_schedule_tap_add_event_menu_reservation, R.drawable.ic_reservation),
    ADD_HOME(R.string.cmn_home, R.string.td_action_schedule_tap_add_event_menu_home, 2131231217)
    ;

    private final int descriptionRes;
    private final int titleRes;
    /**
     * Kept boxed as Integer; every entry passes a value, so getIconRes returns non-null for all
     * current entries.
     */
    private final Integer iconRes;

    /**
     * The arguments go title, description, icon, which differs from the field declaration order.
     * All three are ints, so swapping the two string ids would still compile but would show the
     * description as the title.
     */
    AddEventMenuItem(int title, int description, Integer icon) {
        titleRes = title;
        descriptionRes = description;
        iconRes = icon;
    }

    public final Integer getIconRes() {
        return iconRes;
    }

    public final int getDescriptionRes() {
        return descriptionRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }
}
