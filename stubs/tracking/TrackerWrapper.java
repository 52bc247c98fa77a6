// Stand-in for the TreasureData tracker wrapper: logs each session and event, and uploads nothing.
package tracking;

import android.util.Log;

import java.util.Map;

public class TrackerWrapper {
    private static final String TAG = "TreasureData";
    private static TrackerWrapper instance;

    public static synchronized TrackerWrapper getInstance() {
        if (instance == null) {
            instance = new TrackerWrapper();
        }
        return instance;
    }

    public void startSession(String table, String database) {
        Log.d(TAG, "start session " + database + "." + table);
    }

    public void addEvent(String table, String database, Map<String, ?> event) {
        Log.d(TAG, "event " + database + "." + table + " " + event);
    }

    public void endSession(String table, String database) {
        Log.d(TAG, "end session " + database + "." + table);
    }

    public void uploadEvents() {
        Log.d(TAG, "upload skipped: no TreasureData server");
    }
}
