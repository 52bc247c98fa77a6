/*
 * Forwards a compound button's checked-state change to one shared callback, adding the position
 * fixed at construction so that one callback can serve many rows.
 */
package app.listener;

import android.widget.CompoundButton;

/**
 * 汎用的なCheckedChangeListener
 */
public final class CheckedChangeListener
        implements CompoundButton.OnCheckedChangeListener {
    final OnCheckedCallback callback;
    /**
     * Final, so reporting a different position needs a new listener.
     */
    final int position;

    public CheckedChangeListener(OnCheckedCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        callback.onChecked(position, buttonView, isChecked);
    }

    public interface OnCheckedCallback {
        void onChecked(int position, CompoundButton buttonView, boolean isChecked);
    }
}
