/*
 * Forwards a view click to one shared callback together with the position fixed at construction,
 * so that one callback can tell many clicked items apart.
 */
package app.listener;

import android.view.View;

/**
 * 汎用的なClickListener
 */
public final class ClickListener implements View.OnClickListener {
    final OnItemClickCallback callback;
    final int position;

    public ClickListener(OnItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onPositionClicked(position, view);
    }

    public interface OnItemClickCallback {
        void onPositionClicked(int position, View view);
    }
}
