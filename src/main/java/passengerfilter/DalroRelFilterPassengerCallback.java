package passengerfilter;

import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel;

/**
 * Gets the passenger label chosen in the travel trigger filter.
 */
public interface DalroRelFilterPassengerCallback {

    void onPassengerSelected(DalroRelFilterLabel passenger);

}
