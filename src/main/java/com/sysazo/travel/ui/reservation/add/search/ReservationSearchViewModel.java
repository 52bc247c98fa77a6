/*
 * Holds the state of a reservation search screen: three nullable selections with plain accessors,
 * a query LiveData the view can write to, and two one-shot event streams. notifySearchCompleted
 * emits a results event on every call. notifyQueryEntered emits a navigation event only when the
 * query holds at least one character. Each event wraps Unit in a new Event2, and the public
 * getters return the same LiveData objects typed as read-only.
 */
package com.sysazo.travel.ui.reservation.add.search;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

import com.sysazo.travel.constants.ReservationType2;
import com.sysazo.travel.constants.SortCriterion;
import com.sysazo.travel.data.server.mocha.TransportLinkItem;

import kotlin.Unit;

import app.common.Event2;

public final class ReservationSearchViewModel extends ViewModel {

    /**
     * A plain field rather than LiveData, so changing it does not notify any observer.
     */
    @Nullable
    private SortCriterion transportType;

    @Nullable
    private ReservationType2 searchCondition;

    @Nullable
    private TransportLinkItem transportLink;

    /**
     * Exposed as mutable so the view can write the query directly, unlike the two event streams.
     */
    private final MutableLiveData<String> query;
    private final MutableLiveData<Event2<Unit>> resultsEvent;
    /**
     * The same object as resultsEvent, typed as LiveData so that outside code can only observe it.
     */
    private final LiveData<Event2<Unit>> results;
    private final MutableLiveData<Event2<Unit>> navigationEvent;
    /**
     * The same object as navigationEvent, exposed read-only through getNavigation.
     */
    private final LiveData<Event2<Unit>> navigation;

    public ReservationSearchViewModel() {
        MutableLiveData<String> queryLiveData = new MutableLiveData<>();
        this.query = queryLiveData;
        MutableLiveData<Event2<Unit>> resultsLiveData = new MutableLiveData<>();
        this.resultsEvent = resultsLiveData;
        this.results = resultsLiveData;
        MutableLiveData<Event2<Unit>> navigationLiveData = new MutableLiveData<>();
        this.navigationEvent = navigationLiveData;
        this.navigation = navigationLiveData;
    }

    public final LiveData<Event2<Unit>> getResults() {
        return this.results;
    }

    public final LiveData<Event2<Unit>> getNavigation() {
        return this.navigation;
    }

    @Nullable
    public final TransportLinkItem getTransportLink() {
        return this.transportLink;
    }

    @Nullable
    public final ReservationType2 getSearchCondition() {
        return this.searchCondition;
    }

    public final MutableLiveData<String> getQuery() {
        return this.query;
    }

    @Nullable
    public final SortCriterion getTransportType() {
        return this.transportType;
    }

    public final void notifySearchCompleted() {
        // setValue must run on the main thread. A fresh Event2 on each call lets every completion
        // be consumed separately.
        this.resultsEvent.setValue(new Event2<>(Unit.INSTANCE));
    }

    public final void notifyQueryEntered() {
        String value = this.query.getValue();
        boolean hasQuery = false;
        // A null or empty query sends no event, but whitespace counts as entered. For example, " "
        // has length 1 and triggers navigation.
        if (value != null && value.length() > 0) {
            hasQuery = true;
        }
        if (hasQuery) {
            this.navigationEvent.setValue(new Event2<>(Unit.INSTANCE));
        }
    }

    public final void setTransportLink(@Nullable TransportLinkItem transportLinkItem) {
        this.transportLink = transportLinkItem;
    }

    public final void setSearchCondition(@Nullable ReservationType2 reservationType2) {
        this.searchCondition = reservationType2;
    }

    public final void setTransportType(@Nullable SortCriterion sortCriterion) {
        this.transportType = sortCriterion;
    }
}
