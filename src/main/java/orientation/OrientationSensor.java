/*
 * Shared singleton that registers itself with the SensorManager for the accelerometer,
 * magnetometer, gyroscope, proximity and pressure sensors and keeps their latest readings in
 * fields. Callers pass integer codes 1, 2, 4, 8, 16 and 64 both to start or stop sensors and to
 * record themselves in listenerTypes. Code 4 is orientation: it needs the accelerometer and
 * magnetometer plus a background thread that turns their filtered readings into a SensorSample
 * about every 60 ms. startSensor and stopSensor consult listenerTypes to decide whether a sensor
 * is still needed, so for code 4 addListener must follow startSensor, and for codes 1, 2 and 4
 * removeListener must come before stopSensor. When stopSensor finds the list empty it clears the
 * singleton, so the next getInstance builds a new object.
 */
package orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import app.heading.SensorSample;
import proximity.ZoomDirection;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 端末の傾き取得，距離センサ取得.
 */
public class OrientationSensor implements SensorEventListener, Runnable {
    /**
     * Created by getInstance and set back to null by stopSensor once no listener codes remain.
     */
    private static OrientationSensor instance = null;
    private final int sampleCount = 16;

    /**
     * Standard gravity in m/s²; run uses half of it, 4.9, as the threshold for deciding which
     * device axis points up or down.
     */
    private static float gravity = 9.8f;

    /**
     * Fed by magnetometer events: after each update raw holds the latest reading and prev the one
     * before it, while smoothed is the filtered vector that run passes to getRotationMatrix as the
     * geomagnetic input.
     */
    private float prevAccelX = 0.0f;
    private float prevAccelY = 0.0f;
    private float prevAccelZ = 0.0f;
    private float rawAccelX = 0.0f;
    private float rawAccelY = 0.0f;
    private float rawAccelZ = 0.0f;
    private float smoothedAccelX = 0.0f;
    private float smoothedAccelY = 0.0f;
    private float smoothedAccelZ = 0.0f;
    /**
     * Fed by accelerometer events in the same three stages; filtered is the vector run passes as
     * gravity and also checks against the 4.9 thresholds.
     */
    private float prevGravityX = 0.0f;
    private float prevGravityY = 0.0f;
    private float prevGravityZ = 0.0f;
    private float rawGravityX = 0.0f;
    private float rawGravityY = 0.0f;
    private float rawGravityZ = 0.0f;
    private float filteredGravityX = 0.0f;
    private float filteredGravityY = 0.0f;
    private float filteredGravityZ = 0.0f;
    /**
     * Nanosecond event times as SensorEvent reports them: gyroTimestamp comes from accelerometer
     * events and lastTimestamp from gyroscope events.
     */
    private long gyroTimestamp = 0;
    /**
     * Component-wise running sums of gyroscope readings; neither resetGravity nor
     * resetAcceleration clears them.
     */
    private float gyroSumX = 0.0f;
    private float gyroSumY = 0.0f;
    private float gyroSumZ = 0.0f;
    private long lastTimestamp = 0;
    /**
     * Accuracy and millisecond time of the latest magnetometer event, both copied into each
     * SensorSample; accuracy is -1 until the first event arrives.
     */
    private int accuracy = -1;
    private long timestampMillis;
    /**
     * -1 marks that no proximity event has arrived yet. The first event replaces it with the
     * sensor's maximum range, and from then on it holds the last proximity reading.
     */
    private float maxRange = -1.0f;

    /**
     * Set to the first value of each pressure event; Float.MIN_NORMAL until one arrives.
     */
    private float lightLevel = Float.MIN_NORMAL;
    private ZoomDirection zoomDirection = null;
    private Thread sensorThread = null;

    private final SensorManager sensorManager;
    private final Display display;
    /**
     * Looked up by reflection in the constructor and left null if the lookup fails, in which case
     * getDisplayRotation falls back to getOrientation.
     */
    private Method rotationMethod = null;
    /**
     * Latest result published by the run thread; null while no orientation can be computed and
     * after stopSensor(4).
     */
    private SensorSample orientation = null;
    /**
     * Listener codes recorded by callers; duplicates are allowed. Every access in this class locks
     * on the list itself.
     */
    private final List<Integer> listenerTypes = new ArrayList<>();

    /**
     * Both system services are fetched once from the context of the first getInstance call and
     * kept for the life of the singleton.
     */
    private OrientationSensor(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        this.findRotationMethod();
    }

    private void updateGravityFilter(float[] values) {
        // All-zero readings are ignored, so they neither enter the filter nor push older readings
        // out of the history.
        if ((0.0f == values[0]) && (0.0f == values[1]) && (0.0f == values[2])) {
            return;
        }

        // Filter.
        filteredGravityX = lowPass(prevGravityX, values[0]);
        filteredGravityY = lowPass(prevGravityY, values[1]);
        filteredGravityZ = lowPass(prevGravityZ, values[2]);

        // Push.
        prevGravityX = rawGravityX;
        prevGravityY = rawGravityY;
        prevGravityZ = rawGravityZ;
        rawGravityX = values[0];
        rawGravityY = values[1];
        rawGravityZ = values[2];
    }

    /**
     * Low-pass filter.
     */
    private float lowPass(float state, float input) {
        // Weights the input by 0.9 and the state by 0.1; for example, a state of 0 and an input of
        // 10 give 9.
        return (float) ((0.9) * input) + (float) ((0.1) * state);
    }

    /**
     * Synchronized so two concurrent first calls cannot each build an instance; once an instance
     * exists, the context argument is ignored.
     */
    public static synchronized OrientationSensor getInstance(Context context) {
        if (null == instance) {
            instance = new OrientationSensor(context);
        }
        return instance;
    }

    private int getDisplayRotation(Display display) {
        try {
            // If getRotation was not found, invoking through the null Method throws, and the catch
            // falls back to the display's getOrientation.
            return ((Integer) this.rotationMethod.invoke(display)).intValue();
        } catch (Exception e) {
            return display.getOrientation();
        }
    }

    private void accumulateGyro(float[] values) {
        if ((0.0f == values[0]) && (0.0f == values[1]) && (0.0f == values[2])) {
            return;
        }
        this.gyroSumX += values[0];
        this.gyroSumY += values[1];
        this.gyroSumZ += values[2];
    }

    private void findRotationMethod() {
        try {
            this.rotationMethod = Display.class.getMethod("getRotation");
        } catch (Exception e) {
        }
    }

    private void updateAcceleration(float[] values) {
        // Skipping all-zero readings matters here because run treats all-zero smoothed values as
        // having no magnetometer data yet.
        if ((0.0f == values[0]) && (0.0f == values[1]) && (0.0f == values[2])) {
            return;
        }

        // Filter.
        smoothedAccelX = lowPass(prevAccelX, values[0]);
        smoothedAccelY = lowPass(prevAccelY, values[1]);
        smoothedAccelZ = lowPass(prevAccelZ, values[2]);

        // Push.
        prevAccelX = rawAccelX;
        prevAccelY = rawAccelY;
        prevAccelZ = rawAccelZ;
        rawAccelX = values[0];
        rawAccelY = values[1];
        rawAccelZ = values[2];
    }

    private void updateProximity(float value) {
        // An unchanged reading creates no new ZoomDirection.
        if (value == maxRange) {
            return;
        }

        // With a maximum range of 5, a reading of 0 is below the stored 5 and gives NEAR, a later
        // 5 is above 0 and gives FAR, and a repeated 5 returns early.
        float oldValue = maxRange;
        maxRange = value;

        ZoomDirection.Direction direction = (value < oldValue)
                ? ZoomDirection.Direction.NEAR : ZoomDirection.Direction.FAR;
        this.zoomDirection = new ZoomDirection(direction);

        synchronized (this.listenerTypes) {
            ArrayList<Integer> targetTypes = new ArrayList<>(this.listenerTypes.size());
            targetTypes.addAll(this.listenerTypes);
            targetTypes.trimToSize();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private float radToDeg(float value) {
        // For example, π/2 gives 90.
        return (float) (180.0f * value / Math.PI);
    }

    /**
     * Each call adds one entry, even for a code already present, and countListeners counts every
     * entry separately.
     */
    public boolean addListener(int type) {
        synchronized (this.listenerTypes) {
            return this.listenerTypes.add(Integer.valueOf(type));
        }
    }

    public SensorSample getSnapshot() {
        // Reads the field once into a local, so the null check and the clone act on the same
        // object even if the run thread replaces it in between.
        SensorSample current = this.orientation;
        if (null == current) {
            return null;
        }
        // No sample is handed out unless at least one orientation listener, code 4, is recorded.
        if (0 >= countListeners(4)) {
            return null;
        }
        return current.clone();
    }

    public int countListeners(int type) {
        synchronized (this.listenerTypes) {
            if (this.listenerTypes.isEmpty()) {
                return 0;
            }

            int count = 0;
            for (Integer typedKey : this.listenerTypes) {
                // Null entries are skipped rather than unboxed.
                if ((null != typedKey) && (type == typedKey.intValue())) {
                    ++count;
                }
            }
            return count;
        }
    }

    /**
     * Clears all accelerometer-fed filter state, so the next session filters from zero rather than
     * from old readings.
     */
    public void resetGravity() {
        this.filteredGravityX = 0.0f;
        this.filteredGravityY = 0.0f;
        this.filteredGravityZ = 0.0f;
        this.prevGravityX = 0.0f;
        this.prevGravityY = 0.0f;
        this.prevGravityZ = 0.0f;
        this.rawGravityX = 0.0f;
        this.rawGravityY = 0.0f;
        this.rawGravityZ = 0.0f;
    }

    /**
     * Clears the magnetometer-fed state. Until a new magnetometer reading arrives, run sees
     * all-zero smoothed values and publishes no sample.
     */
    public void resetAcceleration() {
        this.prevAccelX = 0.0f;
        this.prevAccelY = 0.0f;
        this.prevAccelZ = 0.0f;
        this.rawAccelX = 0.0f;
        this.rawAccelY = 0.0f;
        this.rawAccelZ = 0.0f;
        this.smoothedAccelX = 0.0f;
        this.smoothedAccelY = 0.0f;
        this.smoothedAccelZ = 0.0f;
    }

    public boolean removeListener(int type) {
        synchronized (this.listenerTypes) {
            // Only the first entry with the code is removed, because the loop breaks right after
            // it. The int index selects List.remove(int), which removes by position rather than by
            // value. The result is true even when no entry matched, and false only if the removal
            // throws.
            int size = this.listenerTypes.size();
            for (int i = 0; i < size; i++) {
                if (this.listenerTypes.get(i).intValue() == type) {
                    try {
                        this.listenerTypes.remove(i);
                    } catch (Exception e) {
                        return false;
                    }
                    break;
                }
            }
            return true;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Accelerometer events feed the gravity fields and magnetometer events the accel fields;
        // the proximity, pressure and gyroscope cases update their own fields.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER: // 1
                this.gyroTimestamp = event.timestamp;
                float[] grvVals = event.values.clone();
                updateGravityFilter(grvVals);
                break;
            case Sensor.TYPE_MAGNETIC_FIELD: // 2
                // The event time is converted from nanoseconds to milliseconds, so 1,500,000,000
                // ns becomes 1500 ms.
                float[] accelVals = event.values.clone();
                updateAcceleration(accelVals);

                // 計測時刻
                this.timestampMillis = event.timestamp / 1000000L;
                // 精度
                this.accuracy = event.accuracy;
                break;
            case Sensor.TYPE_PRESSURE: // 6
                this.lightLevel = event.values[0];
                break;
            case Sensor.TYPE_GYROSCOPE: // 4
                this.lastTimestamp = event.timestamp;
                float[] gyroVals = event.values.clone();
                accumulateGyro(gyroVals);
                break;
            case Sensor.TYPE_PROXIMITY: // 8
                // 最大値を取得．
                if (-1.0f == this.maxRange) {
                    // This happens only once, because afterwards maxRange holds readings instead
                    // of -1. A first reading equal to the maximum range is therefore ignored by
                    // updateProximity.
                    this.maxRange = event.sensor.getMaximumRange();
                }
                // センサ値取得．
                float[] proximityVals = event.values.clone();
                updateProximity(proximityVals[0]);
                break;
        }
    }

    public boolean startSensor(int type) {
        // Stays true whenever no registration is attempted, so an unknown code or a sensor already
        // covered by orientation also reports success.
        boolean works = true;
        int fixedType;

        // Type 4 is the orientation, computed from the accelerometer and the magnetic field sensor.
        if (4 == type) {
            // A recorded orientation listener means the sensors and thread are already running.
            // This check is also why addListener(4) must come after this call.
            if (0 != this.countListeners(4)) {
                return true;
            }

            // Startup the accelerometer, if necessary.
            if (0 == this.countListeners(1)) {
                this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_UI);
            }

            // Startup the magnetic field sensor, if necessary.
            if (0 == this.countListeners(2)) {
                this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                        SensorManager.SENSOR_DELAY_UI);
            }

            // Start heavy-computation.
            if (null == this.sensorThread) {
                // One thread per singleton; it loops until stopSensor(4) interrupts it.
                this.sensorThread = new Thread(this);
                this.sensorThread.start();
            }
        } else {
            switch (type) {
                case 1:
                    // Already registered while the orientation is running.
                    fixedType = (0 == this.countListeners(4)) ? Sensor.TYPE_ACCELEROMETER : -1;
                    break;
                case 2:
                    fixedType = (0 == this.countListeners(4)) ? Sensor.TYPE_MAGNETIC_FIELD : -1;
                    break;
                // Gyroscope, proximity and pressure are registered on every call, without
                // consulting listenerTypes.
                case 8:
                    fixedType = Sensor.TYPE_GYROSCOPE;
                    break;
                case 16:
                    fixedType = Sensor.TYPE_PROXIMITY;
                    break;
                case 64:
                    fixedType = Sensor.TYPE_PRESSURE;
                    break;
                default:
                    fixedType = -1;
                    break;
            }

            if (-1 != fixedType) {
                works = this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(fixedType), SensorManager.SENSOR_DELAY_UI);
            }
        }
        return works;
    }

    public void stopSensor(int type) {
        int fixedType;

        if (4 == type) {
            // Returns while any orientation listener is still recorded, so removeListener(4) must
            // run first.
            if (0 != this.countListeners(4)) {
                return;
            }

            // Shutdown the accelerometer, if necessary.
            if (0 == this.countListeners(1)) {
                this.sensorManager.unregisterListener(this,
                        this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
                this.resetGravity();
            }

            // Shutdown the magnetic field sensor, if necessary.
            if (0 == this.countListeners(2)) {
                this.sensorManager.unregisterListener(this,
                        this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD));
                this.resetAcceleration();
            }

            // Shutdown heavy-computation.
            if (null != this.sensorThread) {
                // The interrupt makes run's current or next Thread.sleep throw, and the exception
                // ends the loop through its catch.
                this.sensorThread.interrupt();
                this.sensorThread = null;
                // Clearing the sample makes getSnapshot return null from here on, until run
                // publishes again.
                this.orientation = null;
            }
        } else {
            switch (type) {
                case 1:
                    // Kept while the orientation or other listeners still need it.
                    if ((0 == this.countListeners(4)) && (0 == this.countListeners(1))) {
                        this.resetGravity();
                        fixedType = Sensor.TYPE_ACCELEROMETER;
                    } else {
                        fixedType = -1;
                    }
                    break;
                case 2:
                    if ((0 == this.countListeners(4)) && (0 == this.countListeners(2))) {
                        this.resetAcceleration();
                        fixedType = Sensor.TYPE_MAGNETIC_FIELD;
                    } else {
                        fixedType = -1;
                    }
                    break;
                // Gyroscope, proximity and pressure are unregistered regardless of which listener
                // codes remain.
                case 8:
                    fixedType = Sensor.TYPE_GYROSCOPE;
                    break;
                case 16:
                    fixedType = Sensor.TYPE_PROXIMITY;
                    break;
                case 64:
                    fixedType = Sensor.TYPE_PRESSURE;
                    break;
                default:
                    fixedType = -1;
                    break;
            }

            if (-1 != fixedType) {
                this.sensorManager.unregisterListener(this, this.sensorManager.getDefaultSensor(fixedType));
            }
        }

        // With no listener codes left, the singleton reference is cleared, so the next getInstance
        // builds a new object.
        synchronized (this.listenerTypes) {
            if (this.listenerTypes.isEmpty()) {
                instance = null;
            }
        }
    }

    @Override
    public void run() {
        // These three buffers are reused on every pass; smoothedG and N_filter are allocated anew
        // each time.
        float[] orientation = new float[3];
        float[] rotMat = new float[16];
        float[] remapped = new float[16];

        // Any exception, including the interrupt sent by stopSensor(4), ends the thread silently
        // through the outer catch.
        try {
            while (true) {
                // All-zero smoothed magnetometer values mean no reading has arrived since the
                // start or the last reset, so no sample is published.
                if ((0.0f == smoothedAccelX) && (0.0f == smoothedAccelY) && (0.0f == smoothedAccelZ)) {
                    this.orientation = null;
                } else {
                    // Coarse adjust.
                    int gps = 0;
                    // gps starts as the screen rotation in degrees, for example 90 for
                    // ROTATION_90, and the pose branches below may then adjust it.
                    switch (this.getDisplayRotation(this.display)) {
                        case Surface.ROTATION_0:
                            gps = 0;
                            break;
                        case Surface.ROTATION_90:
                            gps = 90;
                            break;
                        case Surface.ROTATION_180:
                            gps = 180;
                            break;
                        case Surface.ROTATION_270:
                            gps = 270;
                            break;
                    }

                    // Rotation matrix from the gravity and geomagnetic vectors.
                    float[] smoothedG = {smoothedAccelX, smoothedAccelY, smoothedAccelZ};
                    float[] N_filter = new float[3];
                    N_filter[0] = filteredGravityX;
                    N_filter[1] = filteredGravityY;
                    N_filter[2] = filteredGravityZ;

                    // The filtered accelerometer vector is passed as gravity and the smoothed
                    // magnetometer vector as the geomagnetic input. When no matrix results, the
                    // sample is cleared and the loop waits 60 ms before trying again.
                    if (!SensorManager.getRotationMatrix(rotMat, null, N_filter, smoothedG)) {
                        this.orientation = null;
                        Thread.sleep(60L);
                        continue;
                    }

                    // Process raw compass data.
                    if (filteredGravityZ >= gravity / 2.0f) {
                        // Physical Z+.
                        SensorManager.remapCoordinateSystem(rotMat, SensorManager.AXIS_X, SensorManager.AXIS_Y, remapped);
                    } else if (filteredGravityZ <= -1.0f * gravity / 2.0f) {
                        // Physical Z-.
                        SensorManager.remapCoordinateSystem(rotMat, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_Y, remapped);
                        // Face-down mirrors the X axis, so the rotation offset changes sign;
                        // ROTATION_90 then subtracts 90 instead of adding it.
                        gps = gps * -1;
                    } else if (filteredGravityY >= gravity / 2.0f) {
                        // Physical Y+.
                        SensorManager.remapCoordinateSystem(rotMat, SensorManager.AXIS_X, SensorManager.AXIS_Z, remapped);
                    } else if (filteredGravityY <= -1.0f * gravity / 2.0f) {
                        // Physical Y-.
                        SensorManager.remapCoordinateSystem(rotMat, SensorManager.AXIS_X, SensorManager.AXIS_Z, remapped);
                        gps = gps * -1;
                    } else if (filteredGravityX >= gravity / 2.0f) {
                        // Physical X+.
                        SensorManager.remapCoordinateSystem(rotMat, SensorManager.AXIS_Z, SensorManager.AXIS_MINUS_X, remapped);
                        // With ROTATION_0 this sets gps to -90, which is added to the azimuth
                        // before wrapping.
                        gps -= 90;
                    } else if (filteredGravityX <= -1.0f * gravity / 2.0f) {
                        // Physical X-.
                        SensorManager.remapCoordinateSystem(rotMat, SensorManager.AXIS_MINUS_Z, SensorManager.AXIS_X, remapped);
                        gps -= 270;
                    } else {
                        SensorManager.remapCoordinateSystem(rotMat, SensorManager.AXIS_X, SensorManager.AXIS_Y, remapped);
                        // No axis reaches the threshold, so the axes are used unchanged and the
                        // screen rotation offset is dropped.
                        gps = 0;
                    }

                    // getOrientation() => | azimuth | pitch | roll |.
                    SensorManager.getOrientation(remapped, orientation);

                    // Offset
                    orientation[0] = radToDeg(orientation[0]) + (float) gps;

                    // Wraps into 0..360. For example, azimuth -30 with gps 0 gives 330,
                    // and 350 with gps 90 gives 440, which becomes 80.
                    while (orientation[0] < 0.0f) {
                        orientation[0] = 360.0f + orientation[0];
                    }
                    // A single subtraction is enough here: getOrientation's azimuth lies within
                    // ±180 degrees and gps is at most 270, so the sum stays below 720.
                    if (360.0f <= orientation[0]) {
                        orientation[0] = orientation[0] - 360.0f;
                    }

                    // The casts truncate toward zero, so 80.7 becomes 80 and a pitch of -12.9
                    // becomes -12.
                    orientation[0] = (int) orientation[0];

                    orientation[1] = (int) radToDeg(orientation[1]);
                    orientation[2] = (int) radToDeg(-1.0f * orientation[2]); // NOTE: Negative roll.

                    // A new object is published on each pass, with the latest magnetometer
                    // accuracy and timestamp; getSnapshot reads this field from other threads.
                    this.orientation = new SensorSample(orientation[0], (int) orientation[1], (int) orientation[2], this.accuracy, this.timestampMillis);
                }
                // Paces the loop to one sample about every 60 ms.
                Thread.sleep(60L);
            }
        } catch (Exception e) {
        }
    }
}
