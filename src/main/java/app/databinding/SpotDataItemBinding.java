/*
 * Abstract data-binding base for a nearby spot history row with no view references of its own. It
 * stores a SpotData and a NearbySpotHistoryListener as binding variables, which concrete
 * subclasses set through the two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.ui.explore.nearby.NearbySpotHistoryAdapter;

public abstract class SpotDataItemBinding extends ViewDataBinding {

    @NonNull

    protected SpotData spotData;
    @NonNull

    protected NearbySpotHistoryAdapter.NearbySpotHistoryListener nearbyListener;

    protected SpotDataItemBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSpotData(@NonNull SpotData spotData);

    public abstract void setNearbyListener(@NonNull NearbySpotHistoryAdapter.NearbySpotHistoryListener nearbyListener);
}
