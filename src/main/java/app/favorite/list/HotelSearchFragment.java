/*
 * Searches hotels near the map position or in a chosen area, with an optional sort chosen from the
 * options menu. One query object is reused and edited on each search: the current sort key is
 * copied in, then either a coordinate or the area's address codes are filled in. The query is then
 * submitted to the view model, and the hotel results come back to onSpotListLoaded. Picking a sort
 * item reruns the search straight away.
 */
package app.favorite.list;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.R;
import com.sysazo.travel.constants.SortKey;
import com.sysazo.travel.data.query.spot.HotelSearchQuery;
import com.sysazo.travel.data.server.contents.Address;
import com.sysazo.travel.data.server.contents.AddressArea;
import com.sysazo.travel.map.helper.MapFragmentHelper;

import app.dialog.LayoutState;

public class HotelSearchFragment extends SpotSearchFragment {

    /**
     * Kept across searches. NONE stays in force until a menu sort item replaces it.
     */
    private SortKey sortType = SortKey.NONE;
    /**
     * Replaced in onCreate, so the instance made here only lasts until then.
     */
    private HotelSearchQuery hotelSearchQuery = new HotelSearchQuery();

    public static HotelSearchFragment newInstance(AddressArea area, String planId) {
        Bundle args = new Bundle();
        args.putSerializable("arg_key_area", area);
        args.putString("arg_key_plan_id", planId);
        HotelSearchFragment fragment = new HotelSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void search(boolean isLastLocationSearch) {
        resetSearch();

        binding.getValue().listContents.setVisibility(View.VISIBLE);
        stateController.setStatus(LayoutState.LayoutStatus.PROGRESS);
        AddressArea area = viewModel.getAddressArea();
        // Copied on every search, so a sort change reaches the query even when no location or area
        // field changes.
        hotelSearchQuery.sortType = sortType.value;
        // A missing map helper leaves the coordinate and codes from the previous search in place.
        if (isMapCenterSearch) {
            MapFragmentHelper helper = MapFragmentHelper.find(getActivity());
            if (helper != null) {
                NTGeoLocation location;
                if (isLastLocationSearch) {
                    location = helper.getLastLocation();
                } else {
                    location = helper.getMapCenterLocation();
                }
                hotelSearchQuery.setCoordinate(location.getLatitude(), location.getLongitude());
                hotelSearchQuery.addressCodes.clear();
            }
        } else if (area != null && area.getAddress() != null) {
            // The list is cleared and refilled with the area's codes. With no area or no address
            // list, the existing codes are kept.
            hotelSearchQuery.addressCodes.clear();
            // Area mode zeroes the coordinate, so a coordinate left from an earlier map search
            // does not carry into this area query.
            hotelSearchQuery.setCoordinate(0, 0);
            for (Address a : area.getAddress()) {
                hotelSearchQuery.addressCodes.add(a.getCode());
            }
        }
        // Submitted even when neither branch ran, which repeats the last criteria with the current
        // sort.
        viewModel.setHotelSearchQuery(hotelSearchQuery);
    }

    @Override
    protected void observeSearchResults() {
        viewModel.getHotelSearchResults().observe(this, this::onSpotListLoaded);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the options menu is built, so the layout switch icon starts from the
        // list-layout state.
        isListLayout = true;
        searchTitle = getString(R.string.cmn_hotels);
        hotelSearchQuery = new HotelSearchQuery();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.hotel_search_menu, menu);
        MenuItem switchItem = menu.findItem(R.id.menu_switch_layout);
        // The switch icon depends on isListLayout. The resource ids are used as given.
        switchItem.setIcon(isListLayout ? 2131231237 : R.drawable.ic_list_24dp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For example, picking sort_price sets sortType to PRICE, and search(false) then writes
        // PRICE.value into the query. In map mode, false means the map centre is used, not the
        // last location.
        switch (item.getItemId()) {
            case R.id.sort_price:
                sortType = SortKey.PRICE;
                search(false);
                return true;
            case R.id.sort_grade:
                sortType = SortKey.GRADE;
                search(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
