// Stand-in for the TreasureData SDK set-up helper: there is no TreasureData server to set up.
package treasuredata;

import android.util.Log;

import javax.inject.Inject;

public class TreasureDataHelper {
    @Inject
    public TreasureDataHelper() {
    }

    public void initialize() {
        Log.d("TreasureData", "initialised without a server");
    }
}
