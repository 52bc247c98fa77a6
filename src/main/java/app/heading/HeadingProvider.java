/*
 * Polls the OrientationSensor singleton on a repeating schedule and hands each snapshot to every
 * registered HeadingListener, with its heading smoothed by AveragingHeadingFilter. Adding the
 * first listener starts the sensor and schedules run. run reschedules itself while any listener
 * remains, and removal cancels the schedule once the list is empty. All listeners share one
 * filter.
 */
package app.heading;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import orientation.DelayedTask;
import orientation.OrientationSensor;
import orientation.SensorListener;

/**
 * 方位角センサーを抽象化するヘルパークラスです。
 */
public class HeadingProvider extends DelayedTask {

    /**
     * CopyOnWriteArrayList lets dispatch iterate while listeners are added or removed. Once a
     * removal with a null listener sets this to null it stays null, so later adds and removes
     * return false and dispatch sends nothing.
     */
    private List<HeadingListener> listeners = null;

    private HeadingFilter filter = null;

    public HeadingProvider(Context context) {
        super(context);

        listeners = new CopyOnWriteArrayList<>();

        filter = new AveragingHeadingFilter();
    }

    /**
     * Updates listeners: a null listener removes all of them,
     * a negative delay removes the listener, otherwise it is added.
     */
    private boolean updateListeners(HeadingListener listener, int delay) {

        boolean add = false;

        OrientationSensor sensor = OrientationSensor.getInstance(context);

        if (listeners != null) {
            if (listener == null) {//all remove
                listeners = null;
                add = sensor.removeListener(4);
            } else if (delay < 0) {
                add = listeners.remove(listener);
            } else {
                // Overwrites the inherited delayMillis, so the latest add sets the delay for the
                // whole provider.
                delayMillis = delay;
                add = listeners.add(listener);
            }
        }

        return add;
    }

    protected void stopSensor() {
        OrientationSensor sensor = OrientationSensor.getInstance(context);
        sensor.stopSensor(4);
    }

    protected boolean startSensor() {
        OrientationSensor sensor = OrientationSensor.getInstance(context);
        return sensor.startSensor(4);
    }

    protected boolean dispatchHeading() {

        boolean posted = false;

        if (listeners != null) {
            OrientationSensor sensor = OrientationSensor.getInstance(context);

            SensorSample sample = sensor.getSnapshot();

            if (sample != null) {
                posted = true;

                float frontLeft = filter.filter(sample);

                // Pitch, roll, accuracy and timestamp stay raw; only getHeading returns the
                // filtered value.
                SmoothedSensorSample smoothedSensorSample = new SmoothedSensorSample(sample.getHeading(), sample.getPitch(),
                        sample.getRoll(),
                        sample.getAccuracy(),
                        sample.getTimestamp(),
                        frontLeft
                );

                for (HeadingListener listener : listeners) {
                    listener.onHeadingChanged(smoothedSensorSample);
                }
            }
        }

        return posted;
    }

    protected boolean detachListener(SensorListener listener) {

        // A delay of -1 selects removal, or clears everything when listener is null.
        boolean success = updateListeners((HeadingListener) listener, -1);

        if (success) {
            stopIfIdle();
            // Runs after stopIfIdle on every successful removal, however many listeners remain.
            stopSensor();
        }

        return success;
    }

    protected boolean attachListenerAt(SensorListener listener, int delay) {

        boolean success = updateListeners((HeadingListener) listener, delay);

        if (success) {
            startSensor();
            startIfFirst();
        }

        return success;
    }

    protected boolean startIfFirst() {

        OrientationSensor sensor = OrientationSensor.getInstance(context);

        boolean success = sensor.addListener(4);

        // A size of exactly 1 means this add made the list non-empty, so only the first listener
        // schedules run; later adds reuse that chain.
        if (success && listeners != null && listeners.size() == 1) {
            super.schedule();
        }

        return success;
    }

    public boolean addListenerAt(HeadingListener listener, int delay) {
        return attachListenerAt(listener, delay);
    }

    protected boolean stopIfIdle() {

        OrientationSensor sensor = OrientationSensor.getInstance(context);

        boolean success = sensor.removeListener(4);

        if (success && (listeners == null || listeners.size() == 0)) {
            super.cancel();
        }

        return success;
    }

    public boolean removeListener(HeadingListener listener) {
        // Resetting first means the next sample starts a fresh window with the output back at 0,
        // even if the listener was not registered.
        filter.reset();
        return detachListener(listener);
    }

    @Override
    public void run() {

        dispatchHeading();

        if (listeners != null && listeners.size() != 0) {
            super.schedule();
        }
    }
}
