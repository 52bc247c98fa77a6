/*
 * Each confirmation dialog kind carries the string resource for its description text, read through
 * getDescriptionResId. The two kinds cover the free pass setting and the route search condition
 * setting.
 */
package dialog;

import com.sysazo.travel.R;

public enum ConfirmationDialogType {

    FREE_PASS_SETTING(R.string.confirmation_dialog_description_free_pass_setting),
    ROUTE_SEARCH_CONDITION_SETTING(R.string.confirmation_dialog_description_route_search_condition_setting);

    private final int descriptionResId;

    ConfirmationDialogType(int descriptionResId) {
        this.descriptionResId = descriptionResId;
    }

    public final int getDescriptionResId() {
        return descriptionResId;
    }
}
