/*
 * Lists activity spots for either the map position or a chosen address area, then shows the
 * results in the inherited spot list. Each search resets the screen, edits one kept query object,
 * and hands it to the view model. Results arrive through the view model's activity results, which
 * observeSearchResults wires to onSpotListLoaded. onCreate must run before any search, because it
 * creates the query.
 */
package app.favorite.list;

import android.os.Bundle;
import android.view.View;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.R;
import com.sysazo.travel.data.query.spot.ActivitySearchQuery;
import com.sysazo.travel.data.server.contents.Address;
import com.sysazo.travel.data.server.contents.AddressArea;
import com.sysazo.travel.map.helper.MapFragmentHelper;

import app.dialog.LayoutState;

public class ActivitySearchFragment extends SpotSearchFragment {

    /**
     * Query edited and resubmitted on every search. It is null until onCreate, and area searches
     * replace it with a new object.
     */
    private ActivitySearchQuery searchQuery2;

    /**
     * Stores the area and plan id in the arguments bundle under fixed keys, so they travel with
     * the fragment before it is attached.
     */
    public static ActivitySearchFragment newInstance(AddressArea area, String planId) {
        Bundle args = new Bundle();
        args.putSerializable("arg_key_area", area);
        args.putString("arg_key_plan_id", planId);
        ActivitySearchFragment fragment = new ActivitySearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void search(boolean isLastLocationSearch) {
        resetSearch();

        binding.getValue().listContents.setVisibility(View.VISIBLE);
        stateController.setStatus(LayoutState.LayoutStatus.PROGRESS);
        AddressArea area = viewModel.getAddressArea();
        // In map mode the query gets a coordinate and loses its address codes. If no
        // MapFragmentHelper is found, the query goes out unchanged from the last search.
        if (isMapCenterSearch) {
            MapFragmentHelper helper = MapFragmentHelper.find(getActivity());
            if (helper != null) {
                NTGeoLocation location;
                // The flag picks the user's last known location over the current centre of the
                // map.
                if (isLastLocationSearch) {
                    location = helper.getLastLocation();
                } else {
                    location = helper.getMapCenterLocation();
                }
                searchQuery2.setCoordinate(location.getLatitude(), location.getLongitude());
                searchQuery2.addressCodes.clear();
            }
        } else if (area != null && area.getAddress() != null) {
            // Area mode starts from a fresh query holding only the codes of this area. With no area
            // or no address list, the query keeps whatever codes it already had.
            searchQuery2 = new ActivitySearchQuery();
            for (Address a : area.getAddress()) {
                searchQuery2.addressCodes.add(a.getCode());
            }
        }
        // The query is handed over even when neither branch changed it, so the previous criteria
        // are searched again.
        viewModel.setActivitySearchQuery(searchQuery2);
    }

    @Override
    protected void observeSearchResults() {
        viewModel.getActivitySearchResults().observe(this, this::onSpotListLoaded);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isListLayout = true;
        searchTitle = getString(R.string.cmn_activities);
        searchQuery2 = new ActivitySearchQuery();
    }
}
