/*
 * Relays map events (taps, scroll start, camera changes, position changes and spot marker
 * selection) to the main container fragment held by ActivityHolder. Each notify method fetches
 * that fragment at call time and forwards the event only when the fragment implements the matching
 * listener interface; otherwise the event is silently dropped. Locations pass through
 * NTLocationUtil.changedLocationWGS before being forwarded. The show methods and
 * notifyChangeMapLayout do nothing here and exist to be overridden.
 */
package com.sysazo.travel.map.manager;

import androidx.fragment.app.Fragment;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTLocationUtil;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.map.MapContext;
import com.sysazo.travel.map.marker.widget.MapSpotMarker;

import app.map.ActivityHolder;

public class ContentsManager extends AbstractManager {

    public interface MapLayoutChangeEventListener {

        void notifyChangeMapLayout();

        void notifyChangeMapPosition(NTGeoLocation position, float tilt, float bearing, float zoom);
    }

    public interface MapControlEventListener {

        void notifyMapLongTap(Float latX, Float lonY);

        void notifyMapSingleTap();

        void notifyStartMapTouchScroll();
    }

    public interface SpotMarkerEventListener {

        void onSelectMarker(SpotData spotData);
    }

    public interface MapSpotMarkerEventListener {

        void onMapSpotMarkerSelected(int index, MapSpotMarker marker);
    }

    public interface PositionChangeListener {

        void onPositionChange(NTGeoLocation location, float bearing, float tilt);
    }

    public ContentsManager(MapContext mapContext) {
        super(mapContext);
    }

    @Override
    public void init() {
    }

    @Override
    public void restore() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * MapLayoutChangeEventListener.notifyChangeMapLayout is never called from this class, so a
     * layout change reaches a listener only if a subclass forwards it.
     */
    public void notifyChangeMapLayout() {
        // no implements. for subclass.
    }


    public void notifyStartMapTouchScroll() {
        // The fragment is looked up on every call, so whichever fragment is current at that moment
        // gets the event; a null fragment fails the instanceof test and nothing happens.
        Fragment fg = ActivityHolder.getInstance().getMainContainerFragment();
        if (fg instanceof MapControlEventListener) {
            ((MapControlEventListener) fg).notifyStartMapTouchScroll();
        }
    }

    public void notifyMapLongTap(Float latX, Float lonY) {
        // The boxed coordinates are forwarded as they are, including null.
        Fragment fg = ActivityHolder.getInstance().getMainContainerFragment();
        if (fg instanceof MapControlEventListener) {
            ((MapControlEventListener) fg).notifyMapLongTap(latX, lonY);
        }
    }

    public void notifyMapSingleTap() {
        Fragment fg = ActivityHolder.getInstance().getMainContainerFragment();
        if (fg instanceof MapControlEventListener) {
            ((MapControlEventListener) fg).notifyMapSingleTap();
        }
    }

    public void notifySelectMapSpotMarker(int frameNo, MapSpotMarker marker) {
        Fragment fg = ActivityHolder.getInstance().getMainContainerFragment();
        // The frame number reaches the listener as its index argument.
        if (fg instanceof MapSpotMarkerEventListener) {
            ((MapSpotMarkerEventListener) fg).onMapSpotMarkerSelected(frameNo, marker);
        }
    }

    public void notifyChangeMapPosition(NTGeoLocation center, float tilt, float bearing, float zoom) {
        Fragment fg = ActivityHolder.getInstance().getMainContainerFragment();
        if (fg instanceof MapLayoutChangeEventListener) {
            // The conversion runs only when a listener exists, so no work is done for an event
            // that would be dropped.
            NTGeoLocation location = NTLocationUtil.changedLocationWGS(center);
            ((MapLayoutChangeEventListener) fg).notifyChangeMapPosition(location, tilt, bearing, zoom);
        }
    }

    public void notifyChangePosition(NTGeoLocation newLocation, float bearing, float pitch) {
        Fragment fg = ActivityHolder.getInstance().getMainContainerFragment();
        if (fg instanceof PositionChangeListener) {
            // The pitch argument arrives in the listener's tilt parameter, while bearing keeps its
            // place.
            NTGeoLocation location = NTLocationUtil.changedLocationWGS(newLocation);
            ((PositionChangeListener) fg).onPositionChange(location, bearing, pitch);
        }
    }

    public void showRouteFullScreenPage() {
        // nop for subclass.
    }

    public void showSpotIconSettingDialog() {
        // nop for subclass.
    }

    public void showAroundSearchPopup() {
        // nop for subclass.
    }

    public void showScenicDetail(String spotId) {
        // nop for subclass.
    }

    public void showSapaDetail(int index) {
        // nop for subclass.
    }
}
