/*
 * Loads and exposes the route alternatives for one move between two places in a travel plan.
 * initialize either reads the day's schedule through the repository and derives the departure and
 * arrival places and times from the events next to the given index, or uses the places and times
 * passed in directly; both paths end in fetchRoute. The route result handlers turn the items into
 * titled, numbered RouteData entries, set the selected index and taxi flag, and publish Loading,
 * Success or Error states on messageResult. Subscriptions are held in one CompositeDisposable that
 * is disposed in onCleared, and the move type code stored by initialize is later read by
 * fetchRoute and postMoveTypeEvent.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.ApiError;
import com.sysazo.travel.data.server.contents.plan.Event;
import com.sysazo.travel.data.server.contents.plan.Move;
import com.sysazo.travel.data.server.contents.plan.Poi;
import com.sysazo.travel.data.server.contents.plan.Schedule;
import com.sysazo.travel.data.server.mocha.Route;
import com.sysazo.travel.data.server.mocha.RouteItem;
import com.sysazo.travel.data.server.mocha.RouteSummary;
import app.repository.PlanRepository;
import com.sysazo.travel.type.AdditionalRouteType;
import com.sysazo.travel.type.MoveType;
import com.sysazo.travel.type.SearchPriority;
import app.common.Event2;
import common.Resource;
import app.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.threeten.bp.LocalDate;

public final class MoveEventDetailViewModel extends ViewModel {
    public static final Companion Companion = new Companion();
    private final MutableLiveData<Event2<Unit>> bicycleEvent;
    private final LiveData<Event2<Unit>> bicycleEventLive;
    private final MutableLiveData<Event2<Unit>> carEvent;
    private final LiveData<Event2<Unit>> carEventLive;
    private final CompositeDisposable disposables;
    /**
     * Both POIs start as the values given to initialize and are replaced from neighbouring
     * schedule events when a schedule load succeeds; fetchRoute needs both to be non-null.
     */
    private Poi arrivalPoi;
    private Poi departurePoi;
    private final MutableLiveData<Event2<Unit>> indexChanged;
    private final LiveData<Event2<Unit>> indexChangedLive;
    /**
     * Set only by initialize; fetchRoute and postMoveTypeEvent read it and raise an
     * uninitialized-property exception if initialize has not run yet.
     */
    private String moveTypeCode;
    private final MutableLiveData<Resource<Unit>> messageResult;
    private final LiveData<Resource<Unit>> messageResultLive;
    private final PlanRepository planRepository;
    private final MutableLiveData<List<RouteData>> routeData;
    private final LiveData<List<RouteData>> routeDataLive;
    /**
     * Index into the current route list, set from the server's selectedIndex string (0 when
     * absent) and by selectIndex.
     */
    private final MutableLiveData<Integer> selectedIndex;
    private final LiveData<Integer> selectedIndexData;
    /**
     * True only when the last successful route load was for MoveType.TAXI; false until a route has
     * loaded.
     */
    private boolean taxi;
    private final MutableLiveData<Event2<Unit>> walkEvent;
    private final LiveData<Event2<Unit>> walkEventLive;

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * One displayable route: the server item, an optional string resource id for its title and a
     * running number used for routes that have no title.
     */
    public static final class RouteData {
        private final RouteItem routeItem;
        private final Integer routeTitleNumber;
        private final Integer titleId;

        public RouteData(RouteItem data, Integer titleId, Integer routeTitleNumber) {
            this.routeItem = data;
            this.titleId = titleId;
            this.routeTitleNumber = routeTitleNumber;
        }

        public final RouteItem getRouteItem() {
            return this.routeItem;
        }

        public final Integer getRouteTitleNumber() {
            return this.routeTitleNumber;
        }

        public final Integer getTitleId() {
            return this.titleId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RouteData)) {
                return false;
            }
            RouteData routeData = (RouteData) obj;
            return Intrinsics.areEqual(this.routeItem, routeData.routeItem) && Intrinsics.areEqual(this.titleId, routeData.titleId) && Intrinsics.areEqual(this.routeTitleNumber, routeData.routeTitleNumber);
        }

        /**
         * Combines the three fields with the 31-multiplier pattern and hashes a null title id or
         * number as 0, so equal objects under equals get equal hashes.
         */
        @Override
        public int hashCode() {
            int hashCode = this.routeItem.hashCode() * 31;
            Integer titleId = this.titleId;
            int hashCode2 = (hashCode + (titleId == null ? 0 : titleId.hashCode())) * 31;
            Integer routeTitleNumber = this.routeTitleNumber;
            return hashCode2 + (routeTitleNumber != null ? routeTitleNumber.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "RouteData(data=" + this.routeItem + ", titleId=" + this.titleId + ", routeTitleNumber=" + this.routeTitleNumber + ')';
        }
    }

    /**
     * Each MutableLiveData field is paired with a LiveData field holding the same object, so views
     * observe through the read-only getters while only this class posts values.
     */
    public MoveEventDetailViewModel(PlanRepository planRepository) {
        this.planRepository = planRepository;
        MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();
        this.selectedIndex = selectedIndex;
        this.selectedIndexData = selectedIndex;
        MutableLiveData<List<RouteData>> routeData = new MutableLiveData<>();
        this.routeData = routeData;
        this.routeDataLive = routeData;
        this.disposables = new CompositeDisposable();
        MutableLiveData<Resource<Unit>> messageResult = new MutableLiveData<>();
        this.messageResult = messageResult;
        this.messageResultLive = messageResult;
        MutableLiveData<Event2<Unit>> carEvent = new MutableLiveData<>();
        this.carEvent = carEvent;
        this.carEventLive = carEvent;
        MutableLiveData<Event2<Unit>> walkEvent = new MutableLiveData<>();
        this.walkEvent = walkEvent;
        this.walkEventLive = walkEvent;
        MutableLiveData<Event2<Unit>> bicycleEvent = new MutableLiveData<>();
        this.bicycleEvent = bicycleEvent;
        this.bicycleEventLive = bicycleEvent;
        MutableLiveData<Event2<Unit>> indexChanged = new MutableLiveData<>();
        this.indexChanged = indexChanged;
        this.indexChangedLive = indexChanged;
    }

    /**
     * Converts server route items into RouteData in input order, resolving each title and
     * assigning the running number, then publishes the whole list at once.
     */
    private final void buildRouteData(List<RouteItem> list) {
        List<RouteData> arrayList = new ArrayList<>();
        Iterator<RouteItem> it = list.iterator();
        // Routes without a title are numbered in order
        int routeNumber = 0;
        while (it.hasNext()) {
            RouteItem next = it.next();
            AdditionalRouteType.Companion additionalRouteTypes = AdditionalRouteType.Companion;
            RouteSummary summary = next.getSummary();
            List<String> types;
            String firstType;
            // The title lookup first tries the summary's additional route types; a null summary or
            // null list gives a null input to AdditionalRouteType.from.
            if (summary != null && (types = summary.getAdditionalRouteTypes()) != null) {
                firstType = h.i0.l_2.M(types);
            } else {
                firstType = null;
            }
            AdditionalRouteType additionalRouteType = additionalRouteTypes.from(firstType);
            Integer titleId = additionalRouteType == null ? null : additionalRouteType.getTitleResId();
            // Falls back to the summary's search priority when no additional route type yields a
            // title.
            if (titleId == null) {
                SearchPriority.Companion searchPriorities = SearchPriority.Companion;
                RouteSummary summary2 = next.getSummary();
                SearchPriority searchPriority = searchPriorities.from(summary2 == null ? null : summary2.getSearchPriority());
                titleId = searchPriority != null ? searchPriority.getTitleResId() : null;
            }
            // Only untitled routes advance the counter, while titled routes carry the current
            // count. For items titled, untitled, untitled, titled the numbers are 0, 1, 2, 2.
            if (titleId == null) {
                routeNumber++;
            }
            arrayList.add(new RouteData(next, titleId, Integer.valueOf(routeNumber)));
        }
        // The list is posted once, after every item has been converted.
        this.routeData.o(arrayList);
    }

    /**
     * Queries routes between the stored departure and arrival POIs. moveType is not sent to the
     * repository; it is only handed to onRouteLoaded to set the taxi flag, while moveTypeCode is
     * sent as the code.
     */
    private final void fetchRoute(String departureTime, String arrivalTime, MoveType moveType) {
        Poi departure = this.departurePoi;
        Poi arrival = this.arrivalPoi;
        // arrivalTime may be null or empty; only the two POIs and a non-empty departureTime are
        // required.
        if (departure != null && arrival != null && departureTime != null && departureTime.length() != 0) {
            CompositeDisposable disposables = this.disposables;
            PlanRepository planRepository = this.planRepository;
            String code = this.moveTypeCode;
            if (code == null) {
                Intrinsics.throwUninitializedPropertyAccessException("moveTypeCode");
                code = null;
            }
            disposables.add(planRepository.searchRoute(departure, arrival, departureTime, arrivalTime, code, "4").m(AndroidSchedulers.mainThread()).f(disposable -> onRouteSubscribe(this, disposable)).r(route -> onRouteLoaded(this, moveType, route), error -> onRouteError(this, error)));
            return;
        }
        // Missing places or a missing departure time are reported with the generic server error
        // message rather than a dedicated one.
        this.messageResult.o(new Resource.Error(R.string.cmn_server_error_message));
    }

    /**
     * Posts Loading when the query is subscribed, before any result arrives.
     */
    private static void onRouteSubscribe(MoveEventDetailViewModel viewModel, Disposable disposable) {
        viewModel.messageResult.o(Resource.Loading.INSTANCE);
    }

    /**
     * A null route or an empty item list is treated as an error. Otherwise the list, the taxi flag
     * and the selection are set before Success is posted.
     */
    private static void onRouteLoaded(MoveEventDetailViewModel viewModel, MoveType moveType, Route route) {
        List<RouteItem> items = route == null ? null : route.getItems();
        if (items == null || items.isEmpty()) {
            viewModel.messageResult.o(new Resource.Error(R.string.cmn_server_error_message));
            return;
        }
        viewModel.buildRouteData(items);
        // taxi comes from the enum passed down, so after a schedule load it reflects the move
        // event's type rather than moveTypeCode.
        viewModel.taxi = moveType == MoveType.TAXI;
        MutableLiveData<Integer> selectedIndexLiveData = viewModel.selectedIndex;
        String selectedIndex = route.getSelectedIndex();
        // A missing selectedIndex defaults to 0, the first route.
        selectedIndexLiveData.o(selectedIndex == null ? 0 : Integer.valueOf(Integer.parseInt(selectedIndex)));
        // Success is posted last, after the list and selection have been posted.
        viewModel.messageResult.o(new Resource.Success<>(Unit.INSTANCE));
    }

    /**
     * Logs the error text and publishes an Error whose message id comes from ApiError's
     * classification of the throwable.
     */
    private static void onRouteError(MoveEventDetailViewModel viewModel, Throwable error) throws IOException {
        Logger.log(Logger.getTag(MoveEventDetailViewModel.class), error.getMessage());
        MutableLiveData<Resource<Unit>> messageResult = viewModel.messageResult;
        messageResult.o(new Resource.Error(new ApiError(error).getErrorType().getMessageId()));
    }

    /**
     * Loads the schedule for planId on date; onScheduleLoaded then derives the route request from
     * the events around index.
     */
    private final void fetchSchedule(String planId, LocalDate date, int index) {
        this.disposables.add(this.planRepository.getSchedule(planId, date).m(AndroidSchedulers.mainThread()).f(disposable -> onScheduleSubscribe(this, disposable)).r(schedule -> onScheduleLoaded(index, this, schedule), error -> onScheduleError(this, error)));
    }

    private static void onScheduleSubscribe(MoveEventDetailViewModel viewModel, Disposable disposable) {
        viewModel.messageResult.o(Resource.Loading.INSTANCE);
    }

    /**
     * Treats the event at index as the move, the event before it as the departure and the event
     * after it as the arrival. For index 2, events[1]'s POI and end time give the departure, and
     * events[3]'s POI and start time give the arrival.
     */
    private static void onScheduleLoaded(int index, MoveEventDetailViewModel viewModel, Schedule schedule) {
        List<Event> events;
        String departureTime;
        Event arrivalEvent = null;
        Event moveEvent = (schedule == null || (events = schedule.getEvents()) == null) ? null : h.i0.l_2.N(events, index);
        List<Event> events2 = schedule.getEvents();
        Event previousEvent = events2 == null ? null : h.i0.l_2.N(events2, index - 1);
        List<Event> events3 = schedule.getEvents();
        Event nextEvent = events3 == null ? null : h.i0.l_2.N(events3, index + 1);
        // These assignments overwrite the POIs given to initialize, with null when a neighbouring
        // event is missing.
        viewModel.departurePoi = previousEvent == null ? null : previousEvent.getPoi();
        List<Event> events4 = schedule.getEvents();
        if (events4 != null) {
            arrivalEvent = h.i0.l_2.N(events4, index + 1);
        }
        viewModel.arrivalPoi = arrivalEvent == null ? null : arrivalEvent.getPoi();
        // With no previous event, departureTime stays null, so fetchRoute posts the generic error
        // instead of querying.
        if (previousEvent == null) {
            departureTime = null;
        } else {
            departureTime = previousEvent.getEndTime();
        }
        String arrivalTime = nextEvent == null ? null : nextEvent.getStartTime();
        MoveType.Companion moveTypes = MoveType.Companion;
        Move move = moveEvent == null ? null : moveEvent.getMove();
        // The move type comes from the event at index itself, not from moveTypeCode.
        viewModel.fetchRoute(departureTime, arrivalTime, moveTypes.from(move == null ? null : move.getType()));
    }

    private static void onScheduleError(MoveEventDetailViewModel viewModel, Throwable error) throws IOException {
        Logger.log(Logger.getTag(MoveEventDetailViewModel.class), error.getMessage());
        MutableLiveData<Resource<Unit>> messageResult = viewModel.messageResult;
        messageResult.o(new Resource.Error(new ApiError(error).getErrorType().getMessageId()));
    }

    public final LiveData<Event2<Unit>> getBicycleEventLive() {
        return this.bicycleEventLive;
    }

    public final LiveData<Event2<Unit>> getCarEventLive() {
        return this.carEventLive;
    }

    public final Poi getDeparturePoi() {
        return this.departurePoi;
    }

    public final Poi getArrivalPoi() {
        return this.arrivalPoi;
    }

    public final LiveData<Event2<Unit>> getIndexChangedLive() {
        return this.indexChangedLive;
    }

    public final LiveData<Resource<Unit>> getMessageResultLive() {
        return this.messageResultLive;
    }

    public final LiveData<List<RouteData>> getRouteDataLive() {
        return this.routeDataLive;
    }

    public final LiveData<Integer> getSelectedIndexData() {
        return this.selectedIndexData;
    }

    public final LiveData<Event2<Unit>> getWalkEventLive() {
        return this.walkEventLive;
    }

    /**
     * Stores the move type code and POIs, then picks the data source: the schedule when both
     * planId and date are given, otherwise the POIs and times passed in.
     */
    public final void initialize(String planId, LocalDate date, Integer index, String moveTypeCode, Poi departurePoi, Poi arrivalPoi, String departureTime, String arrivalTime) {
        this.moveTypeCode = moveTypeCode;
        this.departurePoi = departurePoi;
        this.arrivalPoi = arrivalPoi;
        boolean noDepartureTime = true;
        if (planId == null || planId.length() == 0 || date == null) {
            // If either POI is null, or departureTime is null or empty, the method returns without
            // fetching anything or posting any message state.
            if (departurePoi != null && arrivalPoi != null) {
                if (departureTime != null && departureTime.length() != 0) {
                    noDepartureTime = false;
                }
                if (!noDepartureTime) {
                    fetchRoute(departureTime, arrivalTime, MoveType.Companion.from(moveTypeCode));
                    return;
                }
                return;
            }
            return;
        }
        // A null index is treated as 0, the first event of the day.
        fetchSchedule(planId, date, index == null ? 0 : index.intValue());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every pending repository subscription, so no handler posts to this ViewModel
        // after it is cleared.
        this.disposables.dispose();
    }

    /**
     * Emits a UI event on the channel for the current moveTypeCode: CAR and TAXI share carEvent,
     * BICYCLE uses bicycleEvent, and every other type goes to walkEvent.
     */
    public final void postMoveTypeEvent() {
        MutableLiveData<Event2<Unit>> target;
        Event2<Unit> event;
        MoveType.Companion moveTypes = MoveType.Companion;
        String code = this.moveTypeCode;
        if (code == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moveTypeCode");
            code = null;
        }
        switch (moveTypes.from(code)) {
            case CAR:
                target = this.carEvent;
                event = new Event2<>(Unit.INSTANCE);
                break;
            case TAXI:
                target = this.carEvent;
                event = new Event2<>(Unit.INSTANCE);
                break;
            case BICYCLE:
                target = this.bicycleEvent;
                event = new Event2<>(Unit.INSTANCE);
                break;
            default:
                target = this.walkEvent;
                event = new Event2<>(Unit.INSTANCE);
                break;
        }
        target.o(event);
    }

    /**
     * indexChanged is posted only here and not on route load, so it marks a selection made through
     * this method rather than the initial value.
     */
    public final void selectIndex(int index) {
        this.selectedIndex.o(Integer.valueOf(index));
        this.indexChanged.o(new Event2<>(Unit.INSTANCE));
    }

    /**
     * Returns the flag from the last successful route load; false before then.
     */
    public final boolean taxi() {
        return this.taxi;
    }
}
