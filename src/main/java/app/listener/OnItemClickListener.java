package app.listener;

import android.view.View;

/**
 * A click listener that reports the id it was built with, letting one binding serve many views.
 */
public final class OnItemClickListener implements View.OnClickListener {
    final OnItemClickCallback callback;
    final int sourceId;

    public OnItemClickListener(OnItemClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onPositionClicked(sourceId, view);
    }

    public interface OnItemClickCallback {
        void onPositionClicked(int sourceId, View view);
    }
}
