/*
 * Hosts a map inside an AndroidX Fragment by forwarding each lifecycle callback to a nested
 * MapViewHolder, which passes it on to a single NTMapBaseLayout. The layout is only created in
 * onCreate, so bindView, initMap and getMapFacade rely on onCreate having run first. getMapFacade
 * caches the MapFacade from the layout once the map exists, and onDestroy drops that cache.
 */
package animator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sysazo.components.map3.options.NTMapOptions;
import com.sysazo.components.map3.view.NTMapBaseLayout;

import map.MapFragmentController;

public class MapFragment extends Fragment {
    /**
     * Created with the fragment, but its layout stays null until onCreate calls create.
     */
    private final MapViewHolder holder = new MapViewHolder();
    private MapFacade map;

    public void bindView(View view) {
        holder.attachView(view);
    }

    /**
     * The facade is cached lazily and is null until the map is created. The cached facade is
     * cleared in onDestroy, so a later call returns the facade of the current map.
     */
    public MapFacade getMapFacade() {
        MapFacade facade = map;
        if (facade != null) {
            return facade;
        } else if (!holder.isReady()) {
            return null;
        } else {
            facade = holder.getMap();
            map = facade;
            return facade;
        }
    }

    /**
     * The boolean from applyOptions is not passed on; once the map has been created the options
     * are not applied and the caller gets no signal of it.
     */
    public void initMap(NTMapOptions options) {
        holder.applyOptions(options);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is the Context for the layout, which is built here on the first call.
        holder.create(getActivity(), savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return holder.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        holder.destroy();
        map = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        holder.destroyView();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        holder.lowMemory();
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        holder.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Start and resume call super before the holder, while pause, stop, lowMemory, destroyView
        // and destroy call the holder first. The layout is brought up after the fragment and torn
        // down before it.
        super.onResume();
        holder.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The layout writes its state into the bundle after super has written the fragment's.
        holder.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        holder.start();
    }

    @Override
    public void onStop() {
        holder.stop();
        super.onStop();
    }

    /**
     * Maps each fragment callback to the matching NTMapBaseLayout method; every method except
     * create assumes layout is already set.
     */
    static class MapViewHolder {
        private NTMapBaseLayout layout;

        public void attachView(View view) {
            layout.onViewCreated(view);
        }

        // Options can only be applied before the map has been created.
        public boolean applyOptions(NTMapOptions options) {
            if (layout.isMapCreated()) {
                return false;
            }

            layout.setMapOptions(options);
            return true;
        }

        public MapFacade getMap() {
            return layout.getMap();
        }

        public boolean isReady() {
            boolean ready = layout.isMapCreated();
            return ready;
        }

        public void create(Context context, Bundle savedState) {
            // A second create on the same holder reuses the existing layout and only repeats
            // onCreate with the new saved state.
            if (layout == null) {
                layout = new NTMapBaseLayout(context);
            }

            layout.onCreate(savedState);
        }

        public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
            return layout.onCreateMapView(inflater, container, savedState);
        }

        public void destroy() {
            layout.onDestroy();
        }

        public void destroyView() {
            layout.onDestroyView();
        }

        public void lowMemory() {
            layout.onLowMemory();
        }

        public void pause() {
            layout.onPause();
        }

        public void resume() {
            layout.onResume();
        }

        public void saveState(Bundle outState) {
            layout.onSaveInstanceState(outState);
        }

        public void start() {
            layout.onStart();
        }

        public void stop() {
            layout.onStop();
        }
    }
}
