/*
 * Declares an enabled check and a hook that takes an event code and optional values.
 */
package app.util;

public interface TrackingCallback {
    boolean isEnabled();
    void onTrack(int eventType, Integer rank,
                 String note, String label,
                 String title, String image);
}
