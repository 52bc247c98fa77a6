/*
 * Interface for an object that creates a map view and receives the host fragment's lifecycle
 * callbacks, saved state, back presses and map options, exposing the map through a getter.
 */
package map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import animator.MapFacade;

import com.sysazo.components.map3.options.NTMapOptions;

public interface MapFragmentController {
    /**
     * Container and saved state may be null, as when the view is created without a parent or prior
     * state.
     */
    View onCreateMapView(@NonNull LayoutInflater inflater,
                         @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState);

    /**
     * The bundle may be null.
     */
    void onSaveState(@Nullable Bundle outState);

    boolean onBackPressed();

    /** Return the map. */
    @Nullable
    MapFacade getMap();

    /**
     * Receives the view made by onCreateMapView.
     */
    void onViewCreated(View view);

    void onStart();

    void onStop();

    void onDestroyView();

    void onActivityCreated(Bundle savedInstanceState);

    // region : Map option.
    void setMapOptions(NTMapOptions options);
    // endregion

    // region : Life cycle.
    void onDestroy();

    void onLowMemory();

    void onPause();

    void onResume();
    // endregion
}
