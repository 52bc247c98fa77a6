/*
 * Holds the state of one route detail screen. The transport type, route name, route items, search
 * condition, source id and enabled flag are plain fields with getters and setters, and changing
 * them notifies no observer. The selected index is kept two ways: selectedIndex holds the current
 * value, starting at 0, and indexEvent emits an Event2 for every selectIndex call.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move.edit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

import app.common.Event2;

import com.sysazo.travel.constants.TransportationType;
import com.sysazo.travel.data.server.contents.route.RouteItem;
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition;

import java.util.List;

public final class MultipleRouteDetailViewModel extends ViewModel {

    private TransportationType transportationType;
    private boolean enabled;

    /**
     * Private writable source; indexEventLiveData is the same object exposed as read-only
     * LiveData.
     */
    private final MutableLiveData<Event2<Integer>> indexEvent = new MutableLiveData<>();
    private final LiveData<Event2<Integer>> indexEventLiveData = indexEvent;
    private String routeName;
    /**
     * Null until setRouteItems runs; the setter stores the list it is given as is.
     */
    private List<RouteItem> routeItems;
    /**
     * Starts as a new condition, so it is non-null unless setSearchCondition is passed null.
     */
    private RouteSearchCondition searchCondition = new RouteSearchCondition();
    /**
     * The getter returns this writable object, so a caller can change it directly without firing
     * indexEvent.
     */
    private MutableLiveData<Integer> selectedIndex = new MutableLiveData<>(0);
    private String sourceId;

    public final TransportationType getTransportationType() {
        return transportationType;
    }

    public final LiveData<Event2<Integer>> getIndexEventLiveData() {
        return indexEventLiveData;
    }

    public final String getRouteName() {
        return routeName;
    }

    public final List<RouteItem> getRouteItems() {
        return routeItems;
    }

    public final RouteSearchCondition getSearchCondition() {
        return searchCondition;
    }

    public final MutableLiveData<Integer> getSelectedIndex() {
        return selectedIndex;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void selectIndex(int index) {
        // Example: selectIndex(2) sets selectedIndex to 2, then sets a new Event2 holding 2;
        // calling it again with 2 emits a second event. Both use setValue, so callers must be on
        // the main thread.
        this.selectedIndex.setValue(index);
        indexEvent.setValue(new Event2<>(index));
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setTransportationType(TransportationType transportationType) {
        this.transportationType = transportationType;
    }

    public final void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public final void setRouteItems(List<RouteItem> items) {
        this.routeItems = items;
    }

    public final void setSearchCondition(RouteSearchCondition condition) {
        this.searchCondition = condition;
    }

    public final String getSourceId() {
        return sourceId;
    }

    public final void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
