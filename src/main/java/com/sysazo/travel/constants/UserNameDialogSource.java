/*
 * Sources from which the user-name dialog is opened, each paired with its own message string
 * resource. The message is the only field that differs between the five sources.
 */
package com.sysazo.travel.constants;

import com.sysazo.travel.R;

public enum UserNameDialogSource {
    MY_PAGE(R.string.settings_user_name_dialog_message),
    COLLECTION_DETAIL(R.string.update_user_name_dialog_message),
    COLLECTION_JOIN(R.string.collection_join_user_name_dialog_message),
    PLAN_DETAIL(R.string.plan_update_user_name_dialog_message),
    PLAN_JOIN(R.string.plan_join_user_name_dialog_message);

    private final int messageRes;

    UserNameDialogSource(int messageRes) {
        this.messageRes = messageRes;
    }

    public final int getMessageRes() {
        return messageRes;
    }
}
