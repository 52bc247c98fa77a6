package app.location.permission;

/**
 * Receives the end of one location permission flow: true when the permissions were granted.
 */
public interface PermissionResultListener {
    void onResult(boolean granted);
}
