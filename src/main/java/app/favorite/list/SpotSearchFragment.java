/*
 * Runs a spot search through SpotSearchMapViewModel and shows the results both as a divided list
 * and as a map with a swipeable pager and pins. onCreate reads the arguments, builds one
 * SpotSearchQuery and the title, creates both adapters and subscribes handlers to the view model's
 * one-shot events. onResume starts a search when no spots are held; search() clears the old state
 * and hands the query to the view model, and results come back through onSpotListLoaded, which
 * fills the shared spots list, refreshes both adapters and draws markers. The spots list,
 * selectedSpot, lastMapCenter and isMapCenterSearch are shared by the list, the pager, the map and
 * the search-here button. Camera moves are measured against lastMapCenter to decide when to offer
 * a new search.
 */
package app.favorite.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.R;
import com.sysazo.travel.constants.SeasonSpot;
import com.sysazo.travel.constants.SpotDataType;
import com.sysazo.travel.data.query.spot.SpotSearchQuery;
import com.sysazo.travel.data.server.contents.Address;
import com.sysazo.travel.data.server.contents.AddressArea;
import com.sysazo.travel.data.server.contents.InterestLabel;
import com.sysazo.travel.data.server.contents.collection.Collection;
import com.sysazo.travel.data.server.contents.plan.Poi;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.data.server.mocha.SpotList;
import com.sysazo.travel.map.helper.MapFragmentHelper;
import com.sysazo.travel.map.manager.ContentsManager;
import com.sysazo.travel.ui.billing.BillingPageType;
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity;
import com.sysazo.travel.ui.login.LoginTopActivity;
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment;
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity;
import com.sysazo.travel.ui.spot.SpotSearchMapViewModel;
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveDialogFragment;

import kotlin.Pair;

import app.common.Event2;
import app.common.PinIconResolver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.collection.MessageResource;

import app.dialog.ErrorView;
import app.dialog.LayoutState;

import app.util.GeoLocationUtils;
import util.KeyboardUtils;

import app.databinding.FragmentSpotSearchMapBinding;

import app.addeventmenu.PlanDetailFragment;

import app.headers.Resource;
import app.headers.ResourceState;

import app.util.FragmentLifecycleHolder;

import app.analytics.AnalyticsLogger;

import app.spotdetail.SpotDetailFragment;

import animator.MapFacade;

/**
 * Receives map camera changes through MapLayoutChangeEventListener and the result of the
 * save-destination dialog through SelectWhereToSaveCallback.
 */
public class SpotSearchFragment extends BaseHiltFragment implements ContentsManager.MapLayoutChangeEventListener, SelectWhereToSaveDialogFragment.SelectWhereToSaveCallback {
    // Distance the map center must move before the search-here button is shown
    protected static final int DIFF_THRESHOLD_NEW_SEARCH_AREA_M = 2000;

    /**
     * Built once in onCreate and reused by every later search; search() only overwrites its
     * coordinate and clears its address codes for map-center searches.
     */
    private SpotSearchQuery searchQuery;
    protected SpotSearchMapViewModel viewModel;

    protected FragmentLifecycleHolder<FragmentSpotSearchMapBinding> binding;
    private SpotPagerAdapter pagerAdapter;
    private SpotAdapter listAdapter;

    /**
     * Spot highlighted on the map. The pager, showSpotDetail and showSpotsOnMap read or set it,
     * and resetSearch clears it.
     */
    private SpotData selectedSpot;
    /**
     * When true the list is visible and the map is hidden. Because it is a field, the chosen mode
     * is re-applied when the view is rebuilt or the list refreshes.
     */
    protected boolean isListLayout;
    /**
     * Reference point for the search-here distance check. After resetSearch it holds no value, and
     * notifyChangeMapPosition then keeps the button hidden until a result sets it again.
     */
    private NTGeoLocation lastMapCenter = new NTGeoLocation();
    /**
     * One list backs the list adapter, the pager adapter and the map markers, so an index into it
     * is also a pager page and a list row.
     */
    private List<SpotData> spots = new ArrayList<>();
    protected ErrorView stateController;
    protected String searchTitle;
    /**
     * Set only by the search-here button, read by search() and showSpotsOnMap, and reset to false
     * once each result, success or failure, has been handled.
     */
    protected boolean isMapCenterSearch;

    /**
     * Returns without showing anything when the event or its unhandled content is null.
     */
    private void showResultMessage(Event2<MessageResource> message) {
        if (message == null) return;
        MessageResource resource = message.getContentIfNotHandled();
        if (resource == null) return;

        // The destination title, when present, fills the format string's argument; otherwise the
        // format is used with no arguments.
        String text = resource.getDestinationTitle() != null
                ? getString(resource.getMessageFormat(), resource.getDestinationTitle())
                : getString(resource.getMessageFormat());
        showMessage(text);
    }

    /**
     * Payment function(presentation screens)
     */

    // Processing to open the paid function lead screen
    private void openPaidFunctionIntro(Event2<BillingPageType> event) {
        // The content is checked through getContentIfNotHandled, then read again with peekContent
        // to build the intent; the activity is started only while the fragment has a context.
        if (event.getContentIfNotHandled() != null && getContext() != null) {
            Intent intent = PaidFunctionIntroActivity.createIntent(getContext(), event.peekContent());
            startActivity(intent);
        }
    }

    /**
     * Pop-up display(Login)
     */
    private void onPlanLoginRequired(Event2<SpotData> event) {
        if (event != null && event.getContentIfNotHandled() != null) {
            openLogin();
        }
    }

    /**
     * Pop-up display(Select your plan)
     */

    private void onAddToPlanRequested(Event2<SpotData> event) {
        // Opens the plan picker for the spot carried by the event, and does nothing on a null
        // event or handled content.
        if (event != null) {
            SpotData spot = event.getContentIfNotHandled();
            if (spot != null) {
                showSelectPlanDialog(spot);
            }
        }
    }

    /**
     * Pop-up display(Add to schedule)
     */

    private void onAddToScheduleRequested(Event2<SpotData> event) {
        // Forwards the event's spot to addToSchedule, which launches the schedule screen for the
        // current plan and date.
        if (event != null) {
            SpotData spot = event.getContentIfNotHandled();
            if (spot != null) {
                addToSchedule(spot);
            }
        }
    }


    /**
     * Pop-up display(Login)
     */

    private void onSpotLoginRequired(Event2<SpotData> event) {
        // The spot itself is not used; any unhandled content leads to the login screen.
        if (event != null && event.getContentIfNotHandled() != null) {
            openLogin();
        }
    }

    private void onSpotDetailRequested(Event2<SpotData> event) {
        if (event != null) {
            SpotData spot = event.getContentIfNotHandled();
            if (spot != null) {
                showSpotDetail(spot);
            }
        }
    }

    /**
     * The pair carries a plan id first and a date second; the plan detail is shown only when both
     * are non-null.
     */
    private void onPlanDetailRequested(Event2<Pair<String, LocalDate>> event) {
        if (event != null) {
            Pair<String, LocalDate> data = event.getContentIfNotHandled();
            if (data != null) {
                String planId = data.getFirst();
                LocalDate date = data.getSecond();
                if (planId != null && date != null) {
                    showPlanDetail(planId, date);
                }
            }
        }
    }

    /**
     * Marks this as a map-center search, so search() replaces the query's area with the current
     * map center before sending it.
     */
    private void onSearchHereClicked(View view) {
        isMapCenterSearch = true;
        search(false);
    }

    /**
     * Used as the snackbar action; asks the view model to add the spot to the given plan and date
     * and report back.
     */
    private void openPlanDetail(String planId, LocalDate date, View view) {
        viewModel.addSpotToPlanAndNotify(planId, date);
    }

    /**
     * Genre and area go in as serializable and location as parcelable; onCreate reads them back
     * under the same keys. Keys not set here, such as keyword, plan date and the near-me and
     * map-area flags, read as null or false there.
     */
    public static SpotSearchFragment newInstance(InterestLabel genre, AddressArea area, NTGeoLocation location, String planId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_key_genre", genre);
        bundle.putSerializable("arg_key_area", area);
        bundle.putParcelable("arg_key_location", location);
        bundle.putString("arg_key_plan_id", planId);
        SpotSearchFragment fragment = new SpotSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A season code alone yields a query with only seasonCode set and no area, and onCreate opens
     * this case in list layout.
     */
    public static SpotSearchFragment newInstanceForSeason(String seasonCode) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_key_season_code", seasonCode);
        SpotSearchFragment fragment = new SpotSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds an area and plan id to the season search; the area's address codes become the query's
     * address filter.
     */
    public static SpotSearchFragment newInstanceForSeasonArea(String seasonCode, AddressArea area, String planId) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_key_season_code", seasonCode);
        bundle.putSerializable("arg_key_area", area);
        bundle.putString("arg_key_plan_id", planId);
        SpotSearchFragment fragment = new SpotSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The area name becomes the title directly, and the address and category codes become the
     * query filters.
     */
    public static SpotSearchFragment newInstanceByCategory(String areaName, String addressCode, String categoryCode) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_key_title", areaName);
        bundle.putString("arg_key_address_code", addressCode);
        bundle.putString("arg_key_category_code", categoryCode);
        SpotSearchFragment fragment = new SpotSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void addToSchedule(SpotData spot) {
        if (spot != null) {
            // Uses the view model's plan id and date so the schedule screen opens on the plan this
            // search belongs to.
            AddToScheduleActivity.Companion.launchForResult(requireActivity(), AddToScheduleActivity.Companion.newAddSpotIntent(requireContext(), spot, viewModel.getPlanId(), viewModel.getDate()));
        }
    }

    private void openLogin() {
        startActivity(new Intent(getContext(), LoginTopActivity.class));
    }


    /**
     * If a plan detail fragment is already registered under its tag, it is not created again; the
     * date is posted as a fragment result under REQUEST_KEY_SELECT_DATE and the back stack is
     * popped by the tag name, inclusive. Otherwise a new plan detail replaces the main container
     * and is added to the back stack.
     */
    private void showPlanDetail(String planId, LocalDate date) {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("fragment_tag_plan_detail");
        if (fragment == null) {
            PlanDetailFragment planDetailFragment = PlanDetailFragment.Companion.newInstance(planId, date, false, false);
            fragmentManager.beginTransaction()
                    .replace(R.id.main_container, planDetailFragment, "fragment_tag_plan_detail")
                    .addToBackStack(null)
                    .commit();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("REQUEST_KEY_SELECT_DATE", date);
            fragmentManager.setFragmentResult("REQUEST_KEY_SELECT_DATE", bundle);
            fragmentManager.popBackStack("fragment_tag_plan_detail", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * In list layout the hidden pager is moved to the spot first, without animation, so the map
     * shows that spot on return. The detail screen then replaces the main container, and the spot
     * type code is logged.
     */
    private void showSpotDetail(SpotData spot) {
        selectedSpot = spot;
        if (isListLayout) {
            binding.getValue().viewPager.setCurrentItem(spots.indexOf(spot), false);
        }
        Fragment fragment = SpotDetailFragment.Companion.newInstance(SpotDataType.SPOT, spot.getSpotTypeCode(), viewModel.getPlanId(), viewModel.getDate(), viewModel.getSelectedId());

        requireActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_container, fragment)
                .addToBackStack(null)
                .commit();

        viewModel.logEvent(spot.getSpotTypeCode());
    }


    /**
     * Called on pause and on reset; onResume and new results draw the markers again.
     */
    private void clearSpotMarkers() {
        MapFragmentHelper mapFragmentHelper = MapFragmentHelper.find(getActivity());
        if (mapFragmentHelper != null) {
            mapFragmentHelper.removeSpotMarkers();
        }
    }

    /**
     * Change layout
     *
     * @param show if true, show list layout，else show map.
     */
    private void setLayoutMode(boolean show) {
        // Both containers are switched together so exactly one of list or map is visible, and the
        // flag is stored for later re-application.
        binding.getValue().listContents.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.getValue().mapContents.setVisibility(show ? View.GONE : View.VISIBLE);
        isListLayout = show;
    }

    /**
     * Show / hide pager of map.
     */
    private void updatePagerVisibility(boolean isVisible) {
        // The map's bottom margin equals the pager item height, so map controls stay above the
        // pager. The scale indicator is raised by that margin plus padding; with a 120 px item and
        // 16 px padding its offset is (0, -136). When the pager is hidden the margin is 0 and only
        // the padding remains.
        binding.getValue().viewPager.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        MapFragmentHelper mapFragment = MapFragmentHelper.find(getActivity());
        if (mapFragment != null) {
            // Add margin to map.
            int bottomMargin = isVisible ? getResources().getDimensionPixelSize(R.dimen.map_spot_pager_item_height) : 0;
            mapFragment.setMapPartsBottomMargin(bottomMargin);

            // Adjust scale indicator.
            int padding = getResources().getDimensionPixelSize(R.dimen.body_margin_normal);
            mapFragment.setScaleIndicatorOffset(new PointF(0, (bottomMargin + padding) * -1));
        }
    }

    /**
     * With a plan id the user gets a snackbar whose action calls openPlanDetail; without one, only
     * a short toast confirms the addition.
     */
    private void showAddedSpotSnackbar(String planId, LocalDate date) {
        if (planId != null) {
            Snackbar snackbar = Snackbar.make(binding.getValue().container, R.string.plan_edit_added_spot, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.plan_detail_view, v -> openPlanDetail(planId, date, v));
            snackbar.show();
        } else {
            Toast.makeText(requireContext(), R.string.plan_edit_added_spot, Toast.LENGTH_SHORT).show();
        }
    }

    private void showSelectPlanDialog(SpotData spot) {
        if (spot != null) {
            SelectPlanDialogFragment.Companion.newInstance(spot).show(requireActivity().getSupportFragmentManager(), "dialog_select_plan");
        }
    }

    /**
     * A null message is ignored. A snackbar is anchored to snack_bar_parent while a view exists;
     * otherwise the message falls back to a toast on the activity.
     */
    private void showMessage(String message) {
        if (message != null) {
            if (getView() != null) {
                Snackbar.make(getView().findViewById(R.id.snack_bar_parent), message, Snackbar.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showSaveDialog(SpotData spot) {
        if (spot != null) {
            SelectWhereToSaveDialogFragment fragment = SelectWhereToSaveDialogFragment.Companion.newInstance(spot);
            // Registers this fragment as target with request code 100, so the dialog can reach
            // onSaveConfirmed through the callback interface.
            fragment.setTargetFragment(this, 100);
            fragment.show(requireActivity().getSupportFragmentManager(), "dialog_where_to_save");
        }
    }

    /**
     * Update List/Map state after search
     */

    private void updateListState() {
        // Both adapters get the same list, so a list row and a pager page always share an index.
        listAdapter.setSpots(spots);
        pagerAdapter.setSpots(spots);
        binding.getValue().toolbarProgress.setVisibility(View.INVISIBLE);

        // An empty result hides the pager and clears the list state; any result shows the pager
        // and the normal list state.
        if (spots.isEmpty()) {
            updatePagerVisibility(false);
            stateController.setStatus(LayoutState.LayoutStatus.NONE);
        } else {
            updatePagerVisibility(true);
            stateController.setStatus(LayoutState.LayoutStatus.NORMAL);
        }
        // Re-applies the stored mode, since this method also runs from onResume and resetSearch.
        setLayoutMode(isListLayout);
        addSpotMarkers();
    }

    // Adds numbered markers for the spots of the plan
    private void addSpotMarkers() {
        MapFragmentHelper mapFragmentHelper = MapFragmentHelper.find(getActivity());
        if (mapFragmentHelper == null) {
            return;
        }
        List<Poi> dragItems = viewModel.getPois();
        if (dragItems != null) {
            int pinNumber = 0;
            for (Poi drag : dragItems) {
                final SpotData spot = drag.getSpotData();

                PinIconResolver res = PinIconResolver.INSTANCE;
                int icon = res.getRoutePinIcon(requireContext(), pinNumber, false);
                int selectedIcon = res.getRoutePinIcon(requireContext(), pinNumber, true);
                ++pinNumber;
                mapFragmentHelper.addSelectableSpotMarker(spot, icon, spotData ->
                        highlightSpotMarker(mapFragmentHelper, selectedIcon, spotData));
            }
        }
    }

    /**
     * newPage is true only for freshly loaded results, where the camera is moved; from onResume it
     * is false and only the markers are redrawn, keeping the camera where the user left it.
     */
    private void showSpotsOnMap(boolean newPage) {
        if (spots.isEmpty()) {
            return;
        }

        MapFragmentHelper mapFragmentHelper = MapFragmentHelper.find(getActivity());
        if (mapFragmentHelper == null) {
            return;
        }

        // With a single fresh result the map centers on it at zoom 15. lastMapCenter becomes that
        // spot, so button distance is measured from it.
        if (!isMapCenterSearch && spots.size() == 1) {
            // If there is only one spot target and you are not doing a map center search,
            // Center that spot.
            final SpotData spot = spots.get(0);

            // A fresh single result centers the map on the spot and zooms to 15 with animation,
            // then takes that spot as the new reference center.
            if (newPage) {
                NTGeoLocation location = new NTGeoLocation(spot.coord.getLat(), spot.coord.getLon());
                mapFragmentHelper.setMapCenterLocation(location, false);
                mapFragmentHelper.setMapZoom(15f, true);
                lastMapCenter = location;
            }
            mapFragmentHelper.addSelectedSpotPinMarker(spot);
            return;
        }

        // If there are multiple spot targets, or you are doing a center search,
        // Show spot target on the map.
        List<NTGeoLocation> locationList = new ArrayList<>();
        for (SpotData spot : spots) {
            // Every spot gets a search pin chosen by its category code, and tapping one goes to
            // onSpotMarkerTapped, which moves the pager.
            mapFragmentHelper.addSelectableSpotMarker(
                    spot,
                    PinIconResolver.INSTANCE.getSearchPinOff(requireContext(), spot.category.code),
                    this::onSpotMarkerTapped
            );
            locationList.add(new NTGeoLocation(spot.coord.getLat(), spot.coord.getLon()));
        }
        // The highlight falls on the current selection, or on the first spot when nothing is
        // selected yet.
        if (selectedSpot == null) {
            mapFragmentHelper.addSelectedSpotPinMarker(spots.get(0));
        } else {
            mapFragmentHelper.addSelectedSpotPinMarker(selectedSpot);
        }

        if (newPage) {
            // The frame leaves room for the toolbar area on top and the pager below. For example,
            // a 24 px margin, 56 px action bar and 120 px pager item give a top of 24 + 112 = 136
            // and a bottom of 144.
            float margin = getResources().getDimensionPixelSize(R.dimen.body_margin_xwide);
            float marginTop = margin + getResources().getDimensionPixelSize(R.dimen.actionbar_height) * 2;
            float marginBottom = margin + getResources().getDimensionPixelSize(R.dimen.map_spot_pager_item_height);
            // A map-center search keeps the camera on the current center and records it at once. A
            // plain search fits all spots and records the center only when the animation ends,
            // since the center moves during it.
            if (isMapCenterSearch) {
                lastMapCenter = mapFragmentHelper.getMapCenterLocation();
                mapFragmentHelper.showLocationOnMapCenterFixed(lastMapCenter, locationList, margin, marginTop, margin, marginBottom, true);
            } else {
                mapFragmentHelper.showAllLocationsOnMap(locationList, margin, marginTop, margin, marginBottom, true, new MapFacade.MapAnimationListener() {
                    @Override
                    public void onAnimationCancel() {
                    }

                    @Override
                    public void onAnimationEnd() {
                        // The helper is looked up again when the animation ends; if none is found,
                        // lastMapCenter keeps its previous value.
                        MapFragmentHelper mapFragmentHelper = MapFragmentHelper.find(getActivity());
                        if (mapFragmentHelper != null) {
                            lastMapCenter = mapFragmentHelper.getMapCenterLocation();
                        }
                    }

                    @Override
                    public void onAnimationStart() {
                    }
                });
            }
        }
    }

    /**
     * With a keyword, the keyword follows the label name and is prefixed by near-me, map-area or
     * the address area name, in that order. Without one, the first matching case wins: near-me,
     * map-area, area name, season title, nearby location, address area, or an empty title. For
     * example, label "Cafe" with only a location set gives the spot_nearby_prefix string formatted
     * with "Cafe".
     */
    private String buildSearchTitle(String keyword, InterestLabel label, AddressArea addressArea, NTGeoLocation location, String areaName, String seasonCode) {
        String labelTitle = label != null && label.name != null ? label.name : "";
        SeasonSpot seasonSpot;

        if (!TextUtils.isEmpty(keyword)) {
            labelTitle += " " + keyword;

            // With label null and keyword "ramen", labelTitle is " ramen" here, and in a near-me
            // search it becomes the near-me string, a space, then " ramen".
            if (viewModel.isHasMore()) {
                labelTitle = getString(R.string.map_free_word_search_near_me) + " " + labelTitle;
            } else if (viewModel.isSearching()) {
                labelTitle = getString(R.string.map_free_word_search_map_area) + " " + labelTitle;
            } else if (viewModel.getAddressArea() != null) {
                labelTitle = viewModel.getAddressArea().getName() + " " + labelTitle;
            }
        } else if (viewModel.isHasMore()) {
            labelTitle = getString(R.string.map_free_word_search_near_me);
        } else if (viewModel.isSearching()) {
            labelTitle = getString(R.string.map_free_word_search_map_area);

        } else if (!TextUtils.isEmpty(areaName)) {
            labelTitle = areaName;
        } else if ((seasonSpot = SeasonSpot.Companion.fromKey(seasonCode)) != null) {
            labelTitle = getString(seasonSpot.getTitleRes());
        } else if (location != null && location.existValue()) {
            labelTitle = labelTitle.isEmpty() ? getString(R.string.cmn_nearby_spots) : getString(R.string.spot_nearby_prefix, labelTitle);
        } else if (addressArea != null && !TextUtils.isEmpty(addressArea.getName())) {
            labelTitle = addressArea.getName() + " " + labelTitle;
        } else if (label == null || TextUtils.isEmpty(label.name)) {
            labelTitle = "";
        }
        return labelTitle;
    }

    /**
     * Must run before the first search, because search() and updateListState use stateController,
     * which is created here; onViewCreated runs before onResume, so the order holds.
     */
    private void setupRecyclerView() {
        RecyclerView.ItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        binding.getValue().listView.addItemDecoration(divider);
        binding.getValue().listView.setAdapter(listAdapter);
        setLayoutMode(isListLayout);
        binding.getValue().listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden as soon as the user starts dragging the list, not on
                // settle or fling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideKeyboard(requireActivity());
                }
            }
        });
        stateController = new ErrorView(binding.getValue().listContents, binding.getValue().listView);
        stateController.setStatus(LayoutState.LayoutStatus.NONE);
    }

    /**
     * Filter precedence is interest label category codes, then label tag, then a category code,
     * then a season code. Area precedence is address area codes, then one address code, then an
     * explicit location, then the device's last location for near-me, then the map center for
     * map-area, else no area. Without a map helper the method stops after the filters, so no area
     * is set.
     */
    private void buildSearchQuery(String keyword,
                                  InterestLabel interestLabel,
                                  String categoryCodesString,
                                  AddressArea addressArea,
                                  String addressCode,
                                  NTGeoLocation location,
                                  String seasonCode,
                                  boolean hasMore,
                                  boolean mapAreaSearch) {
        searchQuery = new SpotSearchQuery();

        if (!TextUtils.isEmpty(keyword)) {
            searchQuery.keyword = keyword;
        }

        if (interestLabel != null) {
            if (!TextUtils.isEmpty(interestLabel.categoryCodes)) {
                searchQuery.categoryCodesString = interestLabel.categoryCodes;
            } else if (!TextUtils.isEmpty(interestLabel.tag)) {
                searchQuery.includeTagsString = interestLabel.tag;
            }
        } else if (!TextUtils.isEmpty(categoryCodesString)) {
            searchQuery.categoryCodesString = categoryCodesString;
        } else if (!TextUtils.isEmpty(seasonCode)) {
            searchQuery.seasonCode = seasonCode;
        }

        MapFragmentHelper mapFragmentHelper = MapFragmentHelper.find(getActivity());
        if (mapFragmentHelper == null) {
            return;
        }

        // Each address of the area adds its code; an area with a null address list falls through
        // to the next cases.
        if (addressArea != null && addressArea.getAddress() != null) {
            for (Address address : addressArea.getAddress()) {
                searchQuery.addressCodeList.add(address.getCode());
            }
        } else if (!TextUtils.isEmpty(addressCode)) {
            searchQuery.addressCodeList.add(addressCode);
        } else if (location != null && location.existValue()) {
            // Coordinate cases return early, so lastMapCenter is not recorded for them here.
            searchQuery.setCoordinate(location.getLatitude(), location.getLongitude());
            return;
        } else if (hasMore) {
            NTGeoLocation currentLocation = mapFragmentHelper.getLastLocation();
            searchQuery.setCoordinate(currentLocation.getLatitude(), currentLocation.getLongitude());
            return;
        } else if (mapAreaSearch) {
            NTGeoLocation mapCenterLocation = mapFragmentHelper.getMapCenterLocation();
            searchQuery.setCoordinate(mapCenterLocation.getLatitude(), mapCenterLocation.getLongitude());
            return;
        } else {
            return;
        }
        // Reached only for address-based queries, giving the search-here check a starting center
        // before any result arrives.
        lastMapCenter = mapFragmentHelper.getMapCenterLocation();
    }

    private void setupPager() {
        // The pager uses the shared spots list, so the position passed to onPageSelected indexes
        // spots directly.
        binding.getValue().viewPager.setAdapter(pagerAdapter);
        binding.getValue().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager keeps the list, the highlight pin and the camera in step: the
                // list scrolls to the same row and the map animates to the spot.
                selectedSpot = spots.get(position);
                binding.getValue().listView.scrollToPosition(position);
                MapFragmentHelper mapFragment = MapFragmentHelper.find(getActivity());
                if (mapFragment != null) {
                    mapFragment.removeSelectedSpotMarker();
                    mapFragment.addSelectedSpotPinMarker(selectedSpot);
                    mapFragment.setMapCenterLocation(new NTGeoLocation(selectedSpot.coord.getLat(), selectedSpot.coord.getLon()), true);
                }

            }
        });
    }



    /**
     * The previous highlight is removed first, so at most one selected pin is drawn by this path.
     */
    private static void highlightSpotMarker(MapFragmentHelper mapFragmentHelper, int selectedIcon, SpotData spotData) {
        mapFragmentHelper.removeSelectedSpotMarker();
        mapFragmentHelper.addSelectedSpotPinMarker(spotData, selectedIcon);
    }

    /**
     * Scroll the map view pager to the tapped marker's spot and log the tap.
     */
    private void onSpotMarkerTapped(SpotData tappedItem) {
        binding.getValue().viewPager.setCurrentItem(spots.indexOf(tappedItem));
        AnalyticsLogger.INSTANCE.logEvent(getContext(), R.string.fa_event_tap_spot_pin, null, null);
    }

    // --------------------------------------------------
    //
    // SpotPageAdapter bridge
    //
    // --------------------------------------------------

    private void onSpotLoginCheck(Event2<SpotData> event) {
        if (event != null && event.getContentIfNotHandled() != null) {
            openLogin();
        }
    }

    /**
     * The event's spot is passed on even if already handled; showSaveDialog ignores a null spot.
     */
    private void onSaveSpotRequested(Event2<SpotData> event) {
        if (event != null) {
            SpotData data = event.getContentIfNotHandled();
            showSaveDialog(data);
        }
    }

    // --------------------------------------------------
    //
    // On search result returned / updated
    //
    // --------------------------------------------------

    protected void onSpotListLoaded(Resource<SpotList> listItemResource) {
        stateController.setStatus(LayoutState.LayoutStatus.NONE);
        binding.getValue().toolbarProgress.setVisibility(View.INVISIBLE);
        String message = null;

        if (listItemResource != null) {
            if (listItemResource.state != ResourceState.SUCCESS) {
                message = listItemResource.message;
            } else if (listItemResource.data != null) {
                // Search result returned, map it
                if (listItemResource.data.items != null && !listItemResource.data.items.isEmpty()) {
                    // Appends rather than replaces, which relies on search() having cleared spots
                    // through resetSearch.
                    spots.addAll(listItemResource.data.items);
                    updateListState();
                    // A new result always starts at the first row and first page, without
                    // animation.
                    binding.getValue().listView.scrollToPosition(0);
                    binding.getValue().viewPager.setCurrentItem(0, false);

                    showSpotsOnMap(true);
                    isMapCenterSearch = false;
                    return;
                } else {
                    // Found no items
                    message = getString(R.string.common_search_none);
                }
            } else {
                // No result data
                message = getString(R.string.cmn_server_error_message);
            }
        } else {
            // No result
            message = getString(R.string.cmn_server_error_message);
        }

        showMessage(message);

        // After a failure or empty result the current center becomes the reference, so the user
        // must move more than 2000 m before the button appears again.
        MapFragmentHelper mapFragmentHelper = MapFragmentHelper.find(getActivity());
        if (mapFragmentHelper != null) {
            lastMapCenter = mapFragmentHelper.getMapCenterLocation();
        }
        isMapCenterSearch = false;
    }

    /**
     * forceLocation picks the device's last location instead of the map center, and it only
     * matters for map-center searches. Clearing address codes makes the coordinate the query's
     * only area filter. Without a map helper the query is sent unchanged.
     */
    protected void search(boolean forceLocation) {
        // Runs before the progress state is set, because resetSearch refreshes the list, which
        // sets the status to NONE.
        resetSearch();

        binding.getValue().toolbarProgress.setVisibility(View.VISIBLE);
        stateController.setStatus(LayoutState.LayoutStatus.PROGRESS);
        if (isMapCenterSearch) {
            MapFragmentHelper mapFragmentHelper = MapFragmentHelper.find(getActivity());
            if (mapFragmentHelper != null) {
                NTGeoLocation currentLocation = forceLocation ? mapFragmentHelper.getLastLocation() : mapFragmentHelper.getMapCenterLocation();
                searchQuery.setCoordinate(currentLocation.getLatitude(), currentLocation.getLongitude());
                searchQuery.addressCodeList.clear();
            }
        }
        viewModel.setSpotSearchQuery(searchQuery);
    }

    protected void observeSearchResults() {
        // Observes with the fragment as lifecycle owner, so the subscription set up in onCreate
        // outlasts view recreation.
        viewModel.getSpotSearchResults().observe(SpotSearchFragment.this, this::onSpotListLoaded);
    }

    /**
     * --------------------------------------------------
     * <p>
     * Save SpotData operation
     * <p>
     * --------------------------------------------------
     */
    // User saved spot to collections
    @Override
    public void onSaveConfirmed(SpotData spot, List<Collection> saveTo, List<Collection> removeFrom, boolean isShowDetail) {
        // Passes the dialog's choice straight to the view model, which saves or removes the spot
        // in the given collections.
        viewModel.updateSpotCollections(spot, saveTo, removeFrom, isShowDetail);
    }


    /**
     * --------------------------------------------------
     * <p>
     * Map layout events
     * <p>
     * --------------------------------------------------
     */
    @Override
    public void notifyChangeMapLayout() {
    }

    @Override
    public void notifyChangeMapPosition(NTGeoLocation mapCenterLocation, float northDegree, float tilt, float zoom) {
        // The button is only ever shown here, never hidden while a reference center exists. For
        // example, a 2500 m move shows it, and moving back within 2000 m leaves it visible until
        // resetSearch hides it.
        if (lastMapCenter.existValue()) {
            if (DIFF_THRESHOLD_NEW_SEARCH_AREA_M < GeoLocationUtils.distanceMeters(lastMapCenter, mapCenterLocation)) {
                binding.getValue().nearbySearchButton.setVisibility(View.VISIBLE);
            }
        } else {
            binding.getValue().nearbySearchButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 110 and 100 are treated alike. On RESULT_OK the plan id and date extras
        // are read from data, and a null plan id leads to a toast instead of a snackbar.
        switch (requestCode) {
            case 110:
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    showAddedSpotSnackbar(data.getStringExtra("bundle_key_plan_id"),
                            (LocalDate) data.getSerializableExtra("bundle_key_plan_date"));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model and its search state survive configuration
        // changes but not the fragment's removal.
        viewModel = new ViewModelProvider(this).get(SpotSearchMapViewModel.class);

        // Plan Detail
        Bundle arguments = getArguments();
        // Arguments are read without a null check; every factory method above sets them.
        String planId = arguments.getString("arg_key_plan_id");
        LocalDate date = (LocalDate) arguments.getSerializable("arg_key_plan_date");

        viewModel.setKeyword(arguments.getString("arg_key_keyword", null));
        viewModel.setAddressArea((AddressArea) arguments.getSerializable("arg_key_area"));
        viewModel.setLocation((NTGeoLocation) arguments.getParcelable("arg_key_location"));


        InterestLabel selectedInterestLabel = (InterestLabel) arguments.getSerializable("arg_key_genre");
        String categoryCodesString = arguments.getString("arg_key_category_code", null);
        String addressCode = arguments.getString("arg_key_address_code", null);
        String areaName = getArguments().getString("arg_key_title");
        viewModel.setSelectedId(getArguments().getString("arg_key_season_code"));

        // Flags absent from the arguments read as false, so near-me and map-area searches need
        // callers that set these keys.
        viewModel.setHasMore(getArguments().getBoolean("arg_key_is_near_me"));
        viewModel.setSearching(getArguments().getBoolean("arg_key_is_map_area"));

        // The query and the title are built before any view exists, so both rely only on arguments
        // and view model state, plus the map helper if one is found.
        buildSearchQuery(viewModel.getKeyword(), selectedInterestLabel,
                categoryCodesString, viewModel.getAddressArea(), addressCode,
                viewModel.getLocation(), viewModel.getSelectedId(), viewModel.isHasMore(), viewModel.isSearching());


        searchTitle = buildSearchTitle(viewModel.getKeyword(), selectedInterestLabel, viewModel.getAddressArea(),
                viewModel.getLocation(), areaName, viewModel.getSelectedId());

        // The layout should start with a list if there is a season
        if (!TextUtils.isEmpty(viewModel.getSelectedId())) {
            isListLayout = true;
        }

        // Both adapters get the view model, so taps inside items raise the events observed below
        // rather than calling this fragment directly.
        pagerAdapter = new SpotPagerAdapter(viewModel, viewModel.getSelectedId(), false, false);
        listAdapter = new SpotAdapter(viewModel, true, viewModel.getSelectedId(), false);

        // Gives the view model the plan id and date used later when spots are added, scheduled or
        // opened in detail.
        viewModel.updateSearchCondition(planId, date);

        // Each view model event goes to one handler that consumes it once. spotAddState is
        // observed twice, once here and once further down, and both handlers open login.
        viewModel.getSpotListState().observe(SpotSearchFragment.this, this::onSpotLoginCheck);

        viewModel.getSpotCollectionsState().observe(SpotSearchFragment.this, this::onSaveSpotRequested);

        viewModel.getSpotFavoriteState().observe(SpotSearchFragment.this, this::showResultMessage);

        viewModel.getSpotBillingState().observe(SpotSearchFragment.this, this::openPaidFunctionIntro);

        viewModel.spotAddState().observe(SpotSearchFragment.this, this::onPlanLoginRequired);

        viewModel.spotDetailState().observe(SpotSearchFragment.this, this::onAddToPlanRequested);

        viewModel.spotRemoveState().observe(SpotSearchFragment.this, this::onAddToScheduleRequested);

        viewModel.spotAddState().observe(SpotSearchFragment.this, this::onSpotLoginRequired);

        viewModel.getSpotResults().observe(SpotSearchFragment.this, this::onSpotDetailRequested);

        viewModel.getPlanAddResults().observe(SpotSearchFragment.this, this::onPlanDetailRequested);

        // Kept as an overridable step so a subclass can observe results differently.
        observeSearchResults();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.spot_search_menu, menu);
        // The list icon is shown while the map is visible; the numeric resource id is used while
        // the list is visible.
        menu.findItem(R.id.menu_switch_layout).setIcon(isListLayout ? 2131231237 : R.drawable.ic_list_24dp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSpotSearchMapBinding bindingObj = FragmentSpotSearchMapBinding.inflate(inflater, container, false);
        // The binding is wrapped together with this fragment, and every other method reaches the
        // views through getValue().
        binding = new FragmentLifecycleHolder<>(this, bindingObj);
        return bindingObj.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toggles the mode and swaps the icon to match, using the same pair of icons as
        // onCreateOptionsMenu.
        if (item.getItemId() == R.id.menu_switch_layout) {
            int icon;
            if (isListLayout) {
                setLayoutMode(false);
                icon = R.drawable.ic_list_24dp;
            } else {
                setLayoutMode(true);
                icon = 2131231237;
            }
            item.setIcon(icon);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pins are removed when the fragment leaves the foreground, since the map appears to be
        // shared through the activity; onResume draws them again.
        clearSpotMarkers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Search when there are no results yet, otherwise refresh the list.
        if (spots.isEmpty()) {
            search(false);
        } else {
            updateListState();
        }

        // Restore the spot markers on the map.
        MapFragmentHelper helper = MapFragmentHelper.find(getActivity());
        if (helper != null) {
            // The map is switched into spot search mode before markers are redrawn; newPage false
            // keeps the camera unchanged.
            helper.startSpotSearchState();
            if (spots != null && !spots.isEmpty()) {
                showSpotsOnMap(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar gets an empty title because the search title goes into the separate
        // titleText view.
        setupToolbar(binding.getValue().toolbar, "");
        binding.getValue().titleText.setText(searchTitle);
        setupRecyclerView();
        setupPager();
        binding.getValue().nearbySearchButton.setOnClickListener(this::onSearchHereClicked);

        // Update save state before display.
        if (selectedSpot != null && spots.contains(selectedSpot)) {
            int index = spots.indexOf(selectedSpot);
            SpotData data = spots.get(index);
            data.isSaved.set(viewModel.isSpotInPlan(data));
        }
    }

    /**
     * Clears results, selection and the reference center, hides the search-here button, removes
     * pins and refreshes the now empty list, which hides the pager. With lastMapCenter empty,
     * camera moves keep the button hidden until a new result sets a center.
     */
    protected void resetSearch() {
        spots.clear();
        selectedSpot = null;
        lastMapCenter.clear();
        binding.getValue().nearbySearchButton.setVisibility(View.GONE);

        clearSpotMarkers();
        updateListState();
    }
}
