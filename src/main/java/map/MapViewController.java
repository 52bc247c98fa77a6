package map;

import androidx.annotation.Nullable;

import animator.MapFacade;

/**
 * Both listener setters take null as a valid argument.
 */
public interface MapViewController {
    void release();

    void updateFrame(long orientation);

    void setOnMapTouchListener(@Nullable MapFacade.MapGestureListener listener);

    void setOnMapLayoutListener(@Nullable MapFacade.MapScrollListener listener);

    /** Ends the gesture in progress (long press, recentring), as a gesture reset does. */
    void clearMapLayout();
}
