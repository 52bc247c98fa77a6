/*
 * Declares the base for a binding with two text labels and three bindable variables: a visibility
 * flag, an expanded flag and a NearbySpotHistoryAdapter listener. The protected constructor stores
 * both labels after the superclass setup, and subclasses must implement all three setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.sysazo.travel.ui.explore.nearby.NearbySpotHistoryAdapter;

public abstract class AbstractTwoLabelBinding extends ViewDataBinding {

    @Bindable
    protected Boolean mVisibleFlag;
    @Bindable
    protected Boolean mExpandedFlag;
    @Bindable
    protected NearbySpotHistoryAdapter.NearbySpotHistoryListener mNearbyItem;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;

    protected AbstractTwoLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView firstLabel
            , TextView secondLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public abstract void setVisibleFlag(@Nullable Boolean VisibleFlag);

    public abstract void setNearbyItem(@Nullable NearbySpotHistoryAdapter.NearbySpotHistoryListener NearbyItem);

    public abstract void setExpandedFlag(@Nullable Boolean ExpandedFlag);

}
