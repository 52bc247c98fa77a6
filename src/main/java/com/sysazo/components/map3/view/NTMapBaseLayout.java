/*
 * Gives a fragment a map in two stages. onCreateMapView returns an empty container at once, and
 * createMap fills it later from whichever of setMapOptions or onViewCreated arrives second. The
 * frame field doubles as the flag that the map is built, so every lifecycle forward does nothing
 * until it exists. onDestroy clears frame and facade together, so getMap and isMapCreated report
 * no map afterwards.
 */
package com.sysazo.components.map3.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sysazo.components.map3.options.NTMapOptions;

import animator.MapFacade;
import map.MapFragmentController;

/**
 * The map a fragment hosts: a container view, and inside it the map frame with its facade, built
 * once both the options and the touch view are known, in whichever order they come, and the touch
 * view (the screen's map parts) over the frame. The fragment's lifecycle goes on to the frame.
 */
public class NTMapBaseLayout implements MapFragmentController {

    private final Context context;
    private FrameLayout container;
    private NTMapOptions options;
    private FrameLayout touchView;
    private NTMapFrameLayout frame;
    private MapFacade facade;

    public NTMapBaseLayout(Context context) {
        this.context = context;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public boolean isMapCreated() {
        return facade != null;
    }

    @Override
    public View onCreateMapView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState) {
        // Made once and reused, so an onCreateMapView after onDestroyView returns the same
        // container with the map still inside it.
        if (this.container == null) {
            this.container = new FrameLayout(context);
        }
        return this.container;
    }

    @Override
    public void setMapOptions(NTMapOptions options) {
        this.options = options;
        createMap();
    }

    @Override
    public void onViewCreated(View view) {
        // The view must be a FrameLayout; anything else throws ClassCastException here.
        touchView = (FrameLayout) view;
        createMap();
    }

    private void createMap() {
        // Runs to the end at most once per frame. After that, a new setMapOptions call stores the
        // options but does not rebuild the map with them.
        if (frame != null || options == null || touchView == null) {
            return;
        }
        // createMap can run before onCreateMapView, so the container may not exist yet.
        if (container == null) {
            container = new FrameLayout(context);
        }
        frame = new NTMapFrameLayout(context, options, new FrameLayout(context));
        container.addView(frame, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the frame, so the touch view lies on top and FrameLayout offers touches to
        // it before the frame.
        container.addView(touchView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The facade comes last, so isMapCreated turns true only once the frame is in the
        // container.
        facade = new MapFacade(frame.getMapController());
    }

    @Nullable
    @Override
    public MapFacade getMap() {
        return facade;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
        onSaveState(outState);
    }

    @Override
    public void onSaveState(@Nullable Bundle outState) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStart() {
        if (frame != null) {
            frame.start();
        }
    }

    @Override
    public void onResume() {
        if (frame != null) {
            frame.resume();
        }
    }

    @Override
    public void onPause() {
        if (frame != null) {
            frame.pause();
        }
    }

    @Override
    public void onStop() {
        if (frame != null) {
            frame.stop();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the container so it can be attached again later. The frame stays inside it and
        // is not destroyed here.
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    @Override
    public void onDestroy() {
        if (frame != null) {
            // With frame and facade both cleared, getMap returns null and the lifecycle forwards
            // above stop reaching the destroyed frame.
            frame.destroy();
            frame = null;
            facade = null;
        }
    }

    @Override
    public void onLowMemory() {
    }
}
