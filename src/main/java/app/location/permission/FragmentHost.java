package app.location.permission;

import androidx.fragment.app.Fragment;

/**
 * Lets a screen host report its state and build a location permission helper for a fragment.
 */
public interface FragmentHost {

    boolean isEnabled();

    boolean isAttached();

    void setRetained(final boolean isRetained);

    /**
     * Returns a LocationPermissionHelper built from the given fragment and result listener.
     */
    LocationPermissionHelper createScreen(final Fragment fragment, final PermissionResultListener listener);

    void release();

    boolean isDestroyed();
}
