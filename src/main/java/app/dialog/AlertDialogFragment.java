/*
 * Builds a configurable AlertDialog whose title, message, button labels and options all live in
 * the fragment's arguments Bundle, so they survive re-creation of the fragment. newInstance stores
 * the request code, the importance flag and an opaque data Bundle, and the chained setters add
 * text. onCreateDialog reads these back, preferring a resource id over a plain string for each
 * slot. Button clicks and cancellation go through getListener(), which picks the target fragment,
 * the parent fragment or the activity. Each callback echoes the request code and data Bundle, so
 * one listener can tell several dialogs apart.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * Every argument key below is computed once from this value when the class initializes, so
     * reassigning TAG later leaves those keys unchanged.
     */
    public static String TAG = "pk.c";
    private static final String ARGUMENT_ICON = TAG + "_argument_icon";
    private static final String ARGUMENT_TITLE = TAG + "_argument_title";
    private static final String ARGUMENT_TITLE_RES_ID = TAG + "_argument_title_res_id";
    private static final String ARGUMENT_MESSAGE = TAG + "_argument_message";
    private static final String ARGUMENT_MESSAGE_RES_ID = TAG + "_argument_message_res_id";
    private static final String ARGUMENT_POSITIVE_BUTTON = TAG + "_argument_positive_button";
    private static final String ARGUMENT_POSITIVE_BUTTON_RES_ID = TAG + "_argument_positive_button_res_id";
    private static final String ARGUMENT_POSITIVE_BUTTON_COLOR_ID = TAG + "_argument_positive_button_color_id";
    private static final String ARGUMENT_NEUTRAL_BUTTON = TAG + "_argument_neutral_button";
    private static final String ARGUMENT_NEUTRAL_BUTTON_RES_ID = TAG + "_argument_neutral_button_res_id";
    private static final String ARGUMENT_NEUTRAL_BUTTON_COLOR_ID = TAG + "_argument_neutral_button_color_id";
    private static final String ARGUMENT_NEGATIVE_BUTTON = TAG + "_argument_negative_button";
    private static final String ARGUMENT_NEGATIVE_BUTTON_RES_ID = TAG + "_argument_negative_button_res_id";
    private static final String ARGUMENT_NEGATIVE_BUTTON_COLOR_ID = TAG + "_argument_negative_button_color_id";
    private static final String ARGUMENT_DATA = TAG + "_argument_data";
    private static final String ARGUMENT_REQUEST_CODE = TAG + "_argument_request_code";
    private static final String ARGUMENT_IS_IMPORTANT_ALERT = TAG + "_argument_is_important_alert";

    /**
     * The requestCode is the ordinal stored by newInstance; which is one of DialogInterface's
     * button constants -1, -2 or -3 passed on by onClick.
     */
    public interface AlertDialogListener {
        void onDialogButtonClicked(int requestCode, int which, Bundle bundle);

        void onDialogCancelled(int requestCode, Bundle bundle);
    }

    /**
     * Fallback when no host implements AlertDialogListener, so clicks and cancels are dropped
     * instead of failing on a null listener.
     */
    public static class NoOpAlertDialogListener implements AlertDialogListener {
        @Override // app.dialog.AlertDialogFragment.AlertDialogListener
        public void onDialogButtonClicked(int requestCode, int which, Bundle bundle) {
        }

        @Override // app.dialog.AlertDialogFragment.AlertDialogListener
        public void onDialogCancelled(int requestCode, Bundle bundle) {
        }
    }

    /**
     * Starts with an empty arguments Bundle so the setters can write into getArguments() without a
     * null check; newInstance then adds the request code, importance flag and data.
     */
    @Deprecated
    public AlertDialogFragment() {
        setArguments(new Bundle());
    }

    /**
     * The target fragment is checked first, then the parent fragment, then the activity, and the
     * first that implements AlertDialogListener wins. When none does, a fresh no-op listener is
     * created on that call.
     */
    private AlertDialogListener getListener() {
        return getTargetFragment() instanceof AlertDialogListener ? (AlertDialogListener) getTargetFragment() : getParentFragment() instanceof AlertDialogListener ? (AlertDialogListener) getParentFragment() : getActivity() instanceof AlertDialogListener ? (AlertDialogListener) getActivity() : new NoOpAlertDialogListener();
    }

    // Applies the configured button text colors once the dialog is shown.
    private void applyButtonColors(AlertDialog alertDialog, DialogInterface dialogInterface) {
        // getButton returns null for a button that does not exist, for example one that was never
        // given a label, hence each null check.
        if (getArguments().containsKey(ARGUMENT_POSITIVE_BUTTON_COLOR_ID)) {
            // -1 is DialogInterface.BUTTON_POSITIVE; below, -3 is BUTTON_NEUTRAL and -2 is
            // BUTTON_NEGATIVE.
            TextView button = alertDialog.getButton(-1);
            if (button != null) {
                button.setTextColor(getArguments().getInt(ARGUMENT_POSITIVE_BUTTON_COLOR_ID));
            }
        }
        if (getArguments().containsKey(ARGUMENT_NEUTRAL_BUTTON_COLOR_ID)) {
            TextView button = alertDialog.getButton(-3);
            if (button != null) {
                button.setTextColor(getArguments().getInt(ARGUMENT_NEUTRAL_BUTTON_COLOR_ID));
            }
        }
        if (getArguments().containsKey(ARGUMENT_NEGATIVE_BUTTON_COLOR_ID)) {
            TextView button = alertDialog.getButton(-2);
            if (button != null) {
                button.setTextColor(getArguments().getInt(ARGUMENT_NEGATIVE_BUTTON_COLOR_ID));
            }
        }
    }

    /**
     * The alert type's ordinal becomes the request code that the listener receives. isImportant
     * later makes the dialog non-cancelable. The data Bundle, which may be null, is returned with
     * every click or cancel callback.
     */
    public static AlertDialogFragment newInstance(AlertType alertType, boolean isImportant, Bundle bundle) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.getArguments().putInt(ARGUMENT_REQUEST_CODE, alertType.getOrdinal());
        alertDialogFragment.getArguments().putBoolean(ARGUMENT_IS_IMPORTANT_ALERT, isImportant);
        alertDialogFragment.getArguments().putParcelable(ARGUMENT_DATA, bundle);
        return alertDialogFragment;
    }

    /**
     * Ignored by onCreateDialog when a message resource id is also set.
     */
    public AlertDialogFragment setMessage(String str) {
        getArguments().putString(ARGUMENT_MESSAGE, str);
        return this;
    }

    /**
     * Takes precedence over setMessage when both are called.
     */
    public AlertDialogFragment setMessageResId(int resId) {
        getArguments().putInt(ARGUMENT_MESSAGE_RES_ID, resId);
        return this;
    }

    public AlertDialogFragment setNegativeButtonResId(int resId) {
        getArguments().putInt(ARGUMENT_NEGATIVE_BUTTON_RES_ID, resId);
        return this;
    }

    /**
     * Ignored when setPositiveButtonResId is also called.
     */
    public AlertDialogFragment setPositiveButton(String str) {
        getArguments().putString(ARGUMENT_POSITIVE_BUTTON, str);
        return this;
    }

    /**
     * Kept under its own key and read only by applyButtonColors once the dialog is shown.
     */
    public AlertDialogFragment setPositiveButtonColorResId(int colorId) {
        getArguments().putInt(ARGUMENT_POSITIVE_BUTTON_COLOR_ID, colorId);
        return this;
    }

    public AlertDialogFragment setPositiveButtonResId(int resId) {
        getArguments().putInt(ARGUMENT_POSITIVE_BUTTON_RES_ID, resId);
        return this;
    }

    /**
     * Ignored when a title resource id is also set.
     */
    public AlertDialogFragment setTitle(String str) {
        getArguments().putString(ARGUMENT_TITLE, str);
        return this;
    }

    public AlertDialogFragment setTitleResId(int resId) {
        getArguments().putInt(ARGUMENT_TITLE_RES_ID, resId);
        return this;
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        // Reports cancellation with the stored request code and data Bundle; no button value is
        // passed.
        super.onCancel(dialogInterface);
        getListener().onDialogCancelled(getArguments().getInt(ARGUMENT_REQUEST_CODE), (Bundle) getArguments().getParcelable(ARGUMENT_DATA));
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        int requestCode = getArguments().getInt(ARGUMENT_REQUEST_CODE);
        Bundle bundle = (Bundle) getArguments().getParcelable(ARGUMENT_DATA);
        // Each of the three button constants maps to the same callback with that constant; for
        // example, tapping the negative button calls onDialogButtonClicked(code, -2, data). Any
        // other which value is ignored.
        if (which != -3) {
            if (which != -2) {
                if (which != -1) {
                    return;
                }
                getListener().onDialogButtonClicked(requestCode, -1, bundle);
                return;
            }
            getListener().onDialogButtonClicked(requestCode, -2, bundle);
            return;
        }
        getListener().onDialogButtonClicked(requestCode, -3, bundle);
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (getArguments().containsKey(ARGUMENT_ICON)) {
            builder.setIcon(getArguments().getInt(ARGUMENT_ICON));
        }
        // For the title, the message and each button, a resource id wins over a string, and a slot
        // with neither is left out of the dialog.
        if (getArguments().containsKey(ARGUMENT_TITLE_RES_ID)) {
            builder.setTitle(getArguments().getInt(ARGUMENT_TITLE_RES_ID));
        } else if (getArguments().containsKey(ARGUMENT_TITLE)) {
            builder.setTitle(getArguments().getString(ARGUMENT_TITLE));
        }
        if (getArguments().containsKey(ARGUMENT_MESSAGE_RES_ID)) {
            builder.setMessage(getArguments().getInt(ARGUMENT_MESSAGE_RES_ID));
        } else if (getArguments().containsKey(ARGUMENT_MESSAGE)) {
            builder.setMessage(getArguments().getString(ARGUMENT_MESSAGE));
        }
        if (getArguments().containsKey(ARGUMENT_POSITIVE_BUTTON_RES_ID)) {
            // Passing this as the click listener routes every button press through onClick.
            builder.setPositiveButton(getArguments().getInt(ARGUMENT_POSITIVE_BUTTON_RES_ID), this);
        } else if (getArguments().containsKey(ARGUMENT_POSITIVE_BUTTON)) {
            builder.setPositiveButton(getArguments().getString(ARGUMENT_POSITIVE_BUTTON), this);
        }
        if (getArguments().containsKey(ARGUMENT_NEUTRAL_BUTTON_RES_ID)) {
            builder.setNeutralButton(getArguments().getInt(ARGUMENT_NEUTRAL_BUTTON_RES_ID), this);
        } else if (getArguments().containsKey(ARGUMENT_NEUTRAL_BUTTON)) {
            builder.setNeutralButton(getArguments().getString(ARGUMENT_NEUTRAL_BUTTON), this);
        }
        if (getArguments().containsKey(ARGUMENT_NEGATIVE_BUTTON_RES_ID)) {
            builder.setNegativeButton(getArguments().getInt(ARGUMENT_NEGATIVE_BUTTON_RES_ID), this);
        } else if (getArguments().containsKey(ARGUMENT_NEGATIVE_BUTTON)) {
            builder.setNegativeButton(getArguments().getString(ARGUMENT_NEGATIVE_BUTTON), this);
        }
        AlertDialog alertDialog = builder.create();
        // An important alert cannot be dismissed by back press or an outside touch; the flag is
        // applied to the fragment and to the dialog, including outside-touch cancelling, so all
        // three agree.
        boolean cancelable = !getArguments().getBoolean(ARGUMENT_IS_IMPORTANT_ALERT);
        setCancelable(cancelable);
        alertDialog.setCancelable(cancelable);
        alertDialog.setCanceledOnTouchOutside(cancelable);
        // Colors are applied on show because, before the dialog is created, getButton cannot
        // return the buttons.
        alertDialog.setOnShowListener(dialogInterface -> applyButtonColors(alertDialog, dialogInterface));
        return alertDialog;
    }
}
