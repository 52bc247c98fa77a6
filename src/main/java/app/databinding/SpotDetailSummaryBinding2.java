/*
 * Binds a spot-detail summary to SpotDetailSummaryViewModel through one RecyclerView, which is the
 * layout root. Six LiveData from the view model are observed in slots 0-5: congestion, nearby
 * train, evaluation, nearby spots, nearby bus and model plans. The spot, source name and two flags
 * are read directly. When any dirty bit is set, executeBindings rereads everything and hands it,
 * with the view model, to SpotDetailBindings.bind in one call, so no partial update exists. Bits
 * 0x1-0x20 mark the six LiveData, 0x40 a new view model and 0x80 a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Rating;
import app.spot.detail.SpotDetailBindings;
import com.sysazo.travel.data.server.contents.SpotCongestion;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.data.server.mocha.TransportNodeItem;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;
import com.sysazo.travel.ui.spot.detail.summary.SpotDetailSummaryViewModel;

import java.util.List;

public class SpotDetailSummaryBinding2 extends SpotDetailSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no view is mapped by id; the single view comes from its tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SpotDetailSummaryBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SpotDetailSummaryBinding2(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // A count of 6 covers slots 0-5. bindings[0] is the RecyclerView, which is also the root.
        super(bindingComponent, root, 6
                , (RecyclerView) bindings[0]
        );
        this.recyclerView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 lies inside mask 0xff, so the first pass binds everything.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (120 == variableId) {
            setViewModel((SpotDetailSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SpotDetailSummaryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The spot, source name and both flags are not observed. Changes to them inside the
            // same view model only appear on a pass triggered by some bit.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpotDetailSummaryViewModel viewModel = this.viewModel;
        // 0xff covers all eight bits, so any change results in a full refresh.
        long viewModelDirtyFlags = dirtyFlags & 0xffL;

        List<SpotData> viewModelSpotListGetValue = null;
        TransportNodeItem viewModelTransportNodeItemGetValue = null;
        TransportNodeItem viewModelTransportNodeItemGetValue1 = null;
        Rating viewModelSpotSummaryGetValue = null;
        ValroZo viewModelValroZoGetValue = null;
        SpotCongestion viewModelCongestionGetValue = null;
        String viewModelSourceName = null;
        SpotData viewModelSpot = null;
        boolean viewModelValroZoEnabled = false;
        boolean viewModelDalroRelEnabled = false;
        if (viewModelDirtyFlags != 0) {
            LiveData<SpotCongestion> viewModelCongestion = null;
            LiveData<TransportNodeItem> viewModelTransportNodeItem1 = null;
            LiveData<Rating> viewModelSpotSummary = null;
            LiveData<List<SpotData>> viewModelSpotList = null;
            LiveData<TransportNodeItem> viewModelTransportNodeItem2 = null;
            LiveData<ValroZo> viewModelValroZo = null;

                    // With no view model, every value stays null or false, and bind receives
                    // those. The registrations below then drop the earlier observers.
                    if (viewModel != null) {
                        viewModelCongestion = viewModel.getCongestionLive();
                        viewModelSourceName = viewModel.getSourceName();
                        viewModelTransportNodeItem1 = viewModel.getNearbyTrainLive();
                        viewModelDalroRelEnabled = viewModel.isDalroRelEnabled();
                        viewModelSpotSummary = viewModel.getEvaluationLive();
                        viewModelValroZoEnabled = viewModel.isDalroRelAvailable();
                        viewModelSpotList = viewModel.getNearbySpotsLive();
                        viewModelSpot = viewModel.getSpot();
                        viewModelTransportNodeItem2 = viewModel.getNearbyBusLive();
                        viewModelValroZo = viewModel.getModelPlansLive();
                    }
                    // The slot order must match the switch in onFieldChange: 0 congestion, 1
                    // train, 2 evaluation, 3 nearby spots, 4 bus, 5 model plans.
                    updateLiveDataRegistration(0, viewModelCongestion);
                    updateLiveDataRegistration(1, viewModelTransportNodeItem1);
                    updateLiveDataRegistration(2, viewModelSpotSummary);
                    updateLiveDataRegistration(3, viewModelSpotList);
                    updateLiveDataRegistration(4, viewModelTransportNodeItem2);
                    updateLiveDataRegistration(5, viewModelValroZo);


                    if (viewModelCongestion != null) {
                        viewModelCongestionGetValue = viewModelCongestion.getValue();
                    }


                    if (viewModelTransportNodeItem1 != null) {
                        viewModelTransportNodeItemGetValue1 = viewModelTransportNodeItem1.getValue();
                    }


                    if (viewModelSpotSummary != null) {
                        viewModelSpotSummaryGetValue = viewModelSpotSummary.getValue();
                    }


                    if (viewModelSpotList != null) {
                        viewModelSpotListGetValue = viewModelSpotList.getValue();
                    }


                    if (viewModelTransportNodeItem2 != null) {
                        viewModelTransportNodeItemGetValue = viewModelTransportNodeItem2.getValue();
                    }


                    if (viewModelValroZo != null) {
                        viewModelValroZoGetValue = viewModelValroZo.getValue();
                    }
        }
        if (viewModelDirtyFlags != 0) {

            // The train value is passed before the bus value. isDalroRelEnabled goes in as the
            // first boolean and isDalroRelAvailable as the second. A LiveData with no value yet
            // passes null.
            SpotDetailBindings.bind(this.recyclerView, viewModelSpot, viewModelTransportNodeItemGetValue1, viewModelTransportNodeItemGetValue, viewModelSourceName, viewModelCongestionGetValue, viewModelSpotListGetValue, viewModel, viewModelValroZoGetValue, viewModelDalroRelEnabled, viewModelValroZoEnabled, viewModelSpotSummaryGetValue);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case reads the slot its LiveData was registered in. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCongestion((LiveData<SpotCongestion>) object, fieldId);
            case 1 :
                return onChangeTransportNodeItem((LiveData<TransportNodeItem>) object, fieldId);
            case 2 :
                return onChangeSpotSummary((LiveData<Rating>) object, fieldId);
            case 3 :
                return onChangeSpotList((LiveData<List<SpotData>>) object, fieldId);
            case 4 :
                return onChangeTransportNode((LiveData<TransportNodeItem>) object, fieldId);
            case 5 :
                return onChangeValroZo((LiveData<ValroZo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCongestion(LiveData<SpotCongestion> Congestion, int fieldId) {
        // Only fieldId 0 is handled. The single bit it sets still triggers a full pass, because
        // every bit falls in mask 0xff.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransportNodeItem(LiveData<TransportNodeItem> TransportNodeItem, int fieldId) {
        // Slot 1 is the nearby-train LiveData and sets 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpotSummary(LiveData<Rating> SpotSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpotList(LiveData<List<SpotData>> SpotList, int fieldId) {
        // Slot 3 is the nearby-spots list and sets 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransportNode(LiveData<TransportNodeItem> TransportNode, int fieldId) {
        // Slot 4 is the nearby-bus LiveData and sets 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValroZo(LiveData<ValroZo> ValroZo, int fieldId) {
        // Slot 5 is the model-plans LiveData and sets 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
}
