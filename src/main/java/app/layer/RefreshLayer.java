/*
 * From onInit until onDetach, registers a ten-second timer whose callback marks the overlay
 * controller's route layer dirty. Detaching unregisters the receiver and clears that flag.
 */
package app.layer;

import app.eventbus.EventBus;
import app.eventbus.TimerAction;
import app.map.overlay.OverlayController;
import app.map.MapLayerController;

public class RefreshLayer extends BaseLayer {

    private OverlayController frameSource;

    // タイマーの有効判定
    private boolean timerActive = false;
    // タイマーの実行間隔
    private final TimerAction refreshInterval = TimerAction.ACTION_UPDATE_TIMER_INTERVAL_10_SEC;

    private EventBus.EventReceiver refreshReceiver = new EventBus.EventReceiver() {
        @Override
        public void onReceive() {
            setRefreshEnabled(true);
        }
    };

    public RefreshLayer(MapLayerController controller) {
        super(controller);
    }

    /**
     * Synchronized so that timer callbacks and stopTimer do not set the flag at the same time.
     */
    private synchronized void setRefreshEnabled(boolean enabled) {
        frameSource.setRouteLayerDirty(enabled);
    }

    private void startTimer() {
        // Stopping first keeps the receiver from being registered twice.
        stopTimer();

        controller.addGestureListener(refreshReceiver, refreshInterval);

        timerActive = true;
    }

    private void stopTimer() {
        if (timerActive) {
            controller.removeGestureListener(refreshReceiver);
            // Clears the dirty flag only if a timer was active, so an idle stop leaves the overlay
            // untouched.
            setRefreshEnabled(false);

            timerActive = false;
        }
    }

    @Override
    public void onInit() {
        frameSource = controller.getViewOptions().getOverlayController();
        startTimer();
    }

    @Override
    public void onDetach() {
        stopTimer();
        super.onDetach();
    }
}
