/*
 * Holds the state behind a map search's spot result list and routes its item actions. A spot click
 * records the spot, publishes it on spotEvent and logs its spot type code. publishPlanDate
 * publishes a plan id and date on planDateEvent. Add-to-plan and favorite actions, and their
 * result streams, go to the injected AddSpotToPlanDelegate and FavoriteSpotDelegate.
 * refreshSavedState copies the favorite answer for the last clicked spot into its list entry.
 */
package com.sysazo.travel.ui.map.search.result;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z;

import com.sysazo.travel.data.server.contents.collection.Collection;
import com.sysazo.travel.data.server.mocha.SpotData;
import app.repository.EventLogRepository;
import com.sysazo.travel.ui.spot.SpotListItemListener;
import app.common.Event2;
import com.sysazo.travel.ui.util.delegate.AddSpotToPlanDelegate;
import com.sysazo.travel.ui.util.delegate.CollectionSelection;
import com.sysazo.travel.ui.util.delegate.FavoriteSpotDelegate;

import kotlin.Unit;
import h.n0.d.r;
import kotlin.Pair;
import h.y;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;

public final class MapSearchSpotListViewModel extends ViewModel implements SpotListItemListener, AddSpotToPlanDelegate, FavoriteSpotDelegate {
    private final EventLogRepository eventLogRepository;
    private final AddSpotToPlanDelegate addSpotToPlanDelegate;
    private final FavoriteSpotDelegate favoriteSpotDelegate;
    /**
     * Each public stream is the same instance as its mutable twin; the constructor assigns both
     * together.
     */
    private final LiveData<Event2<Pair<String, LocalDate>>> planDateEvent;
    private final z<Event2<Pair<String, LocalDate>>> mutablePlanDateEvent;
    private final LiveData<Event2<SpotData>> spotEvent;
    private final z<Event2<SpotData>> mutableSpotEvent;
    /**
     * Replaced by every onSpotClick and read by refreshSavedState.
     */
    private SpotData selectedSpot;
    /**
     * Must be set through setSpotList before getSpotList or refreshSavedState, which throw while
     * it is null.
     */
    public ArrayList<SpotData> spotList;
    private LocalDate selectedDate;
    private String searchKeyword;

    public MapSearchSpotListViewModel(AddSpotToPlanDelegate addSpotToPlanDelegate, FavoriteSpotDelegate favoriteSpotDelegate, EventLogRepository eventLogRepository) {
        super();
        r.g(addSpotToPlanDelegate, "addSpotToPlanDelegate");
        r.g(favoriteSpotDelegate, "favoriteSpotDelegate");
        r.g(eventLogRepository, "eventLogRepository");
        this.addSpotToPlanDelegate = addSpotToPlanDelegate;
        this.favoriteSpotDelegate = favoriteSpotDelegate;
        this.eventLogRepository = eventLogRepository;
        z<Event2<SpotData>> spotLiveData = new z<>();
        this.mutableSpotEvent = spotLiveData;
        this.spotEvent = spotLiveData;
        z<Event2<Pair<String, LocalDate>>> planDateLiveData = new z<>();
        this.mutablePlanDateEvent = planDateLiveData;
        this.planDateEvent = planDateLiveData;
    }

    public final LiveData<Event2<Pair<String, LocalDate>>> getPlanDateEvent() {
        return this.planDateEvent;
    }

    public final LiveData<Event2<SpotData>> getSpotEvent() {
        return this.spotEvent;
    }

    /**
     * getSelectPlanEvent, getAddedToPlanEvent and getCreatePlanEvent come from
     * addSpotToPlanDelegate; the favorite, notice, unfavorite and collection streams come from
     * favoriteSpotDelegate.
     */
    @Override
    public LiveData<Event2<SpotData>> getSelectPlanEvent() {
        return this.addSpotToPlanDelegate.getSelectPlanEvent();
    }

    public final LocalDate getSelectedDate() {
        return this.selectedDate;
    }

    public final String getSearchKeyword() {
        return this.searchKeyword;
    }

    public final ArrayList<SpotData> getSpotList() {
        ArrayList<SpotData> arrayList = this.spotList;
        if (arrayList != null) {
            return arrayList;
        }
        r.w("spotList");
        throw null;
    }

    /**
     * Wraps the result of y.a(planId, date) in an Event2 and passes it to mutablePlanDateEvent
     * through o.
     */
    public final void publishPlanDate(String planId, LocalDate date) {
        r.g(planId, "planId");
        r.g(date, "date");
        this.mutablePlanDateEvent.o(new Event2<>(y.a(planId, date)));
    }

    /**
     * Does nothing until a spot has been clicked. The clicked spot must still be in spotList,
     * because indexOf gives -1 for a missing element and get(-1) throws.
     */
    public final void refreshSavedState() {
        SpotData spotData = this.selectedSpot;
        if (spotData != null) {
            int indexOf = getSpotList().indexOf(spotData);
            getSpotList().get(indexOf).isSaved.l(isFavorite(spotData));
        }
    }

    public final void setSelectedDate(LocalDate selectedDate) {
        this.selectedDate = selectedDate;
    }

    @Override
    public void saveSpotToCollections(SpotData spot, List<Collection> collections, List<Collection> recentCollections, boolean z) {
        r.g(spot, "spot");
        this.favoriteSpotDelegate.saveSpotToCollections(spot, collections, recentCollections, z);
    }

    public final void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /**
     * Uses the stored searchKeyword, which stays null until setSearchKeyword gives it a value.
     * addSpotToPlan below takes the keyword from its caller instead.
     */
    @Override
    public void onAddToPlanClick(SpotData spot) {
        r.g(spot, "spot");
        this.addSpotToPlanDelegate.addSpotToPlan(spot, this.searchKeyword);
    }

    public final void setSpotList(ArrayList<SpotData> arrayList) {
        r.g(arrayList, "<set-?>");
        this.spotList = arrayList;
    }

    /**
     * There is no null guard here: every click replaces selectedSpot, fires the event and logs the
     * spot type code rather than an id.
     */
    @Override
    public void onSpotClick(SpotData spot) {
        r.g(spot, "spot");
        this.selectedSpot = spot;
        this.mutableSpotEvent.o(new Event2<>(spot));
        this.eventLogRepository.sendSelectEventLog(spot.getSpotTypeCode());
    }

    @Override
    public LiveData<Event2<SpotData>> getFavoriteSpotEvent() {
        return this.favoriteSpotDelegate.getFavoriteSpotEvent();
    }

    @Override
    public LiveData<Event2<SpotData>> getAddedToPlanEvent() {
        return this.addSpotToPlanDelegate.getAddedToPlanEvent();
    }

    @Override
    public LiveData<Event2<Unit>> getFavoriteSpotNoticeEvent() {
        return this.favoriteSpotDelegate.getFavoriteSpotNoticeEvent();
    }

    /**
     * Like the other overrides here, this forwards unchanged to its delegate.
     */
    @Override
    public void toggleFavorite(SpotData spot) {
        r.g(spot, "spot");
        this.favoriteSpotDelegate.toggleFavorite(spot);
    }

    @Override
    public LiveData<Event2<CollectionSelection>> getCollectionSelectEvent() {
        return this.favoriteSpotDelegate.getCollectionSelectEvent();
    }

    @Override
    public LiveData<Event2<SpotData>> getUnfavoriteSpotEvent() {
        return this.favoriteSpotDelegate.getUnfavoriteSpotEvent();
    }

    @Override
    public void addSpotToPlan(SpotData spot, String str) {
        r.g(spot, "spot");
        this.addSpotToPlanDelegate.addSpotToPlan(spot, str);
    }

    @Override
    public boolean isFavorite(SpotData spot) {
        r.g(spot, "spot");
        return this.favoriteSpotDelegate.isFavorite(spot);
    }

    @Override
    public LiveData<Event2<SpotData>> getCreatePlanEvent() {
        return this.addSpotToPlanDelegate.getCreatePlanEvent();
    }
}
