package app.callback;

import android.view.View;

/**
 * A click listener that reports the id it was built with, letting one binding serve many views.
 */
public final class OnPositionClickCallback implements View.OnClickListener {
    final Listener listener;
    final int sourceId;

    public OnPositionClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onPositionClicked(sourceId, view);
    }

    public interface Listener {
        void onPositionClicked(int sourceId, View view);
    }
}
