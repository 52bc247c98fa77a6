package app.listener;

import android.view.View;

/**
 * A click listener that reports the id it was built with, letting one binding serve many views.
 */
public final class OnItemClickCallback implements View.OnClickListener {
    final Listener listener;
    final int sourceId;

    public OnItemClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onPositionClicked(sourceId, view);
    }

    /**
     * Implementors override one of the two methods; the default of the first hands on to the
     * second.
     */
    public interface Listener {
        default void onPositionClicked(int sourceId, View view) {
            onCallbackClick(sourceId, view);
        }

        default void onCallbackClick(int sourceId, View view) {
        }
    }

    public interface BindingListener extends Listener {
    }
}
