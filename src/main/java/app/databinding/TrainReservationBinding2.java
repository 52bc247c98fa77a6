/*
 * Binds a train reservation form to a TrainReservationViewModel. Eight LiveData values fill the
 * text views and three editable fields, five clickable areas call into the view model, and edits
 * in the three fields flow back through inverse listeners. All state lives in one dirty-bit word:
 * bits 0x1 to 0x80 mark the eight observed LiveData slots, 0x100 marks a new view model and 0x200
 * a full invalidation. Change callbacks and setters only set bits and request a rebind.
 * executeBindings later takes and clears the bits and refreshes only the views whose masks they
 * hit, attaching listeners only on a pass that carries 0x200.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.listener.ClickListener;
import app.ui.binding.TextViewFormatter;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.SortCriterion;
import com.sysazo.travel.data.server.contents.MultiLangData;
import com.sysazo.travel.data.server.mocha.TransportNodeItem;
import com.sysazo.travel.ui.reservation.add.mail.TrainReservationViewModel;

import java.time.LocalDateTime;

/**
 * It extends the abstract TrainReservationBinding, whose fields (headerText, firstInput,
 * secondInput, keywordInput, viewModel and the rest) are filled by the super constructor call. It
 * also receives the numbered clicks of its own ClickListeners.
 */
public class TrainReservationBinding2 extends TrainReservationBinding implements ClickListener.OnItemClickCallback {

    /**
     * There are no included layouts, so mapBindings resolves every view from this layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no binding expressions to their array slots 14 to 20; slots 0 to
     * 13 are found through the layout's binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_train_name_area, 14);
        sViewsWithIds.put(R.id.edit_train_confirm_area, 15);
        sViewsWithIds.put(R.id.edit_train_fare_area, 16);
        sViewsWithIds.put(R.id.fare_title, 17);
        sViewsWithIds.put(R.id.yen_mark, 18);
        sViewsWithIds.put(R.id.memo_title, 19);
        sViewsWithIds.put(R.id.reservation_delete_button, 20);
    }
    // views
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final LinearLayout confirmArea;
    @NonNull
    private final TextView confirmText;
    @NonNull
    private final LinearLayout fareArea;
    @NonNull
    private final TextView fareText;
    @NonNull
    private final LinearLayout memoArea;
    @NonNull
    private final TextView departureTimeText;
    @NonNull
    private final LinearLayout arrivalArea;
    @NonNull
    private final TextView arrivalTimeText;
    /**
     * Each click listener pairs this binding with a source id that onPositionClicked switches on:
     * 5 resets, 1 and 2 pick the departure or arrival search, and 3 and 4 set departure mode true
     * or false.
     */
    @NonNull
    private final View.OnClickListener deleteClickListener;
    @NonNull
    private final View.OnClickListener trueToggleClickListener;
    @NonNull
    private final View.OnClickListener departureClickListener;
    @NonNull
    private final View.OnClickListener falseToggleClickListener;
    @NonNull
    private final View.OnClickListener arrivalClickListener;
    // Two-way
    private InverseBindingListener nameChangeListener = new InverseBindingListener() {
        // firstInput is written back from the same confirmationNumber LiveData through slot 6, bit
        // 0x40, mask 0x340.
        @Override
        public void onChange() {
            // Pushes edits of firstInput back to the LiveData from
            // getConfirmationNumber. With no view model, or a null LiveData, the typed text is not
            // stored anywhere.
            String value = TextViewBindingAdapter.getTextString(firstInput);
            TrainReservationViewModel viewModel = TrainReservationBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> live = viewModel.getConfirmationNumber();
                if (live != null) {
                    live.setValue(value);
                }
            }
        }
    };
    /**
     * Installed on secondInput in executeBindings, only on a pass that carries bit 0x200.
     */
    private InverseBindingListener confirmChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip for secondInput into getCostLive. Setting the value marks slot 7 dirty
            // and writes the text back into secondInput. TextViewBindingAdapter.setText leaves a view
            // alone when its text is unchanged, so this does not loop.
            String value = TextViewBindingAdapter.getTextString(secondInput);
            TrainReservationViewModel viewModel = TrainReservationBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> live = viewModel.getCostLive();
                if (live != null) {
                    live.setValue(value);
                }
            }
        }
    };
    /**
     * Installed on keywordInput. Its LiveData is registered as slot 1, so a set value raises 0x2,
     * and mask 0x302 then rewrites keywordInput.
     */
    private InverseBindingListener fareChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip for keywordInput into getItemNameLive.
            String value = TextViewBindingAdapter.getTextString(keywordInput);
            TrainReservationViewModel viewModel = TrainReservationBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> live = viewModel.getItemNameLive();
                if (live != null) {
                    live.setValue(value);
                }
            }
        }
    };
    // Two-way - end
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree into an array of 21 views, indices 0 to 20, which the
     * private constructor then unpacks by index.
     */
    public TrainReservationBinding2(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private TrainReservationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 tells the base class how many LiveData slots this binding observes, matching cases
        // 0 to 7 in onFieldChange; the view arguments follow the superclass constructor's order.
        super(bindingComponent, root, 8
                , (TextView) bindings[12]
                , (LinearLayout) bindings[15]
                , (ConstraintLayout) bindings[16]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[17]
                , (TextView) bindings[19]
                , (Button) bindings[20]
                , (EditText) bindings[10]
                , (EditText) bindings[11]
                , (EditText) bindings[1]
                , (TextView) bindings[18]
        );
        // Clearing each view's tag removes the binding marker that mapBindings used to find it.
        this.headerText.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nameText = (TextView) bindings[13];
        this.nameText.setTag(null);
        this.confirmArea = (LinearLayout) bindings[2];
        this.confirmArea.setTag(null);
        this.confirmText = (TextView) bindings[3];
        this.confirmText.setTag(null);
        this.fareArea = (LinearLayout) bindings[4];
        this.fareArea.setTag(null);
        this.fareText = (TextView) bindings[5];
        this.fareText.setTag(null);
        this.memoArea = (LinearLayout) bindings[6];
        this.memoArea.setTag(null);
        this.departureTimeText = (TextView) bindings[7];
        this.departureTimeText.setTag(null);
        this.arrivalArea = (LinearLayout) bindings[8];
        this.arrivalArea.setTag(null);
        this.arrivalTimeText = (TextView) bindings[9];
        this.arrivalTimeText.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.keywordInput.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        deleteClickListener = new ClickListener(this, 5);
        // Each listener gets its own source id, and onPositionClicked switches on these same ids 1
        // to 5.
        trueToggleClickListener = new ClickListener(this, 3);
        departureClickListener = new ClickListener(this, 1);
        falseToggleClickListener = new ClickListener(this, 4);
        arrivalClickListener = new ClickListener(this, 2);
        // Replaces the initial -1 with 0x200 and schedules the first full pass, which attaches the
        // listeners and reads every LiveData.
        invalidateAll();
    }

    /**
     * Any set bit means a rebind is due; after construction the word holds 0x200, so a new binding
     * reports pending work until its first executeBindings clears the word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs 0x200. Every read and write mask in executeBindings includes 0x200,
     * so this bit alone refreshes all views and reattaches every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * The base class calls this when an observed LiveData changes. localFieldId is the slot given
     * to updateLiveDataRegistration, and the matching handler sets bit 1 << slot. For example,
     * costLive is registered at slot 7, so a change reaches onChangeMemoText and sets 0x80.
     * Returning true makes the base class request a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNameText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeConfirmText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeDepartureStation((MutableLiveData<TransportNodeItem>) object, fieldId);
            case 3 :
                return onChangeDepartureTime((MutableLiveData<LocalDateTime>) object, fieldId);
            case 4 :
                return onChangeArrivalTime((MutableLiveData<LocalDateTime>) object, fieldId);
            case 5 :
                return onChangeArrivalStation((MutableLiveData<TransportNodeItem>) object, fieldId);
            case 6 :
                return onChangeFareText((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeMemoText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 is registered with getSearchKeywordLive, despite this handler's name. fieldId 0 means
     * the whole value changed, and any other id is ignored.
     */
    private boolean onChangeNameText(MutableLiveData<String> ViewModelNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmText(MutableLiveData<String> ViewModelConfirmText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDepartureStation(MutableLiveData<TransportNodeItem> ViewModelDepartureStation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDepartureTime(MutableLiveData<LocalDateTime> ViewModelDepartureTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArrivalTime(MutableLiveData<LocalDateTime> ViewModelArrivalTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArrivalStation(MutableLiveData<TransportNodeItem> ViewModelArrivalStation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFareText(MutableLiveData<String> ViewModelFareText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMemoText(MutableLiveData<String> ViewModelMemoText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x100, which every read mask includes, so the next pass fetches all eight LiveData from
     * the new view model and moves each slot's registration to it. The 120 sent here is the same
     * id that setVariable accepts.
     */
    @Override
    public void setViewModel(@Nullable TrainReservationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (120 == variableId) {
            setViewModel((TrainReservationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    // ItemClick
    @Override
    public final void onPositionClicked(int sourceId, View v) {
        // Do not execute if ViewModel not present
        boolean viewModelPresent = viewModel != null;
        // The view model is read from the field at click time rather than from the last bind, and
        // a click is dropped while it is null.
        switch(sourceId) {
            case 1 : { if(viewModelPresent) {
                viewModel.changeSearchType(SortCriterion.DEPARTURE);
            }
                break;
            }
            case 2 : { if(viewModelPresent) {
                viewModel.changeSearchType(SortCriterion.ARRIVAL);
            }
                break;
            }
            case 3 : { if(viewModelPresent) {
                viewModel.setDepartureMode(true);
            }
                break;
            }
            case 4 : { if(viewModelPresent) {
                viewModel.setDepartureMode(false);
            }
                break;
            }
            case 5 : { if(viewModelPresent) {
                viewModel.resetInput();
            }
                break;
            }
        }
    }
    /**
     * Snapshots the bits and clears them under the lock, so a change that arrives during this pass
     * sets a fresh bit and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Every local starts as null, so a missing view model, LiveData or value ends as null text
        // or time on its view.
        String viewModelNameTextGet = null;
        String departureNodeGetNameGet = null;
        String arrivalNodeGetNameGet = null;
        LocalDateTime viewModelDepartureTime = null;
        LocalDateTime ViewModelArrivalTimeGet = null;
        String viewModelItemNameLiveGet = null;
        String viewModelConfirmationNumberGet = null;
        String viewModelCostLiveGet = null;
        TrainReservationViewModel viewModel = this.viewModel;
        TransportNodeItem viewModelDepartureNodeGet = null;
        MutableLiveData<TransportNodeItem> viewModelDepartureNode = null;
        MutableLiveData<String> viewModelSearchKeywordLive = null;
        MultiLangData viewModelDepartureNodeGetName = null;
        MutableLiveData<LocalDateTime> viewModelCheckInDateTimeLive = null;
        MutableLiveData<LocalDateTime> viewModelCheckOutDateTimeLive = null;
        MutableLiveData<String> viewModelItemNameLive = null;
        MultiLangData viewModelArrivalNodeGetName = null;
        TransportNodeItem viewModelArrivalNodeGet = null;
        MutableLiveData<String> viewModelConfirmationNumber = null;
        MutableLiveData<TransportNodeItem> viewModelArrivalNode = null;
        MutableLiveData<String> viewModelCostLive = null;

        // 0x3ff covers every bit, so this block runs on any dirty state; each inner block tests
        // its own slot bit plus 0x100 and 0x200.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // read viewModel.searchKeywordLive.value
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    viewModelSearchKeywordLive = viewModel.getSearchKeywordLive();
                }
                // Runs even when the LiveData is null, which clears slot 0's observation; a
                // different LiveData takes over the slot.
                updateLiveDataRegistration(0, viewModelSearchKeywordLive);


                if (viewModelSearchKeywordLive != null) {
                    viewModelNameTextGet = viewModelSearchKeywordLive.getValue();
                }
            }
            // read viewModel.itemNameLive.value
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    viewModelItemNameLive = viewModel.getItemNameLive();
                }
                updateLiveDataRegistration(1, viewModelItemNameLive);


                if (viewModelItemNameLive != null) {
                    viewModelItemNameLiveGet = viewModelItemNameLive.getValue();
                }
            }
            // read viewModel.arrivalNode.value.getName()
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    viewModelArrivalNode = viewModel.getArrivalNodeLive();
                }
                updateLiveDataRegistration(2, viewModelArrivalNode);


                // The name takes three nullable steps (LiveData value, getName, then get), and a
                // null at any step leaves the text null.
                if (viewModelArrivalNode != null) {
                    viewModelArrivalNodeGet = viewModelArrivalNode.getValue();
                }

                if (viewModelArrivalNodeGet != null) {
                    viewModelArrivalNodeGetName = viewModelArrivalNodeGet.getName();
                }

                if (viewModelArrivalNodeGetName != null) {
                    arrivalNodeGetNameGet = viewModelArrivalNodeGetName.get();
                }
            }
            // read viewModel.checkInDateTimeLive.value
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    viewModelCheckInDateTimeLive = viewModel.getCheckInDateTimeLive();
                }
                updateLiveDataRegistration(3, viewModelCheckInDateTimeLive);


                if (viewModelCheckInDateTimeLive != null) {
                    viewModelDepartureTime = viewModelCheckInDateTimeLive.getValue();
                }
            }
            // read viewModel.checkOutDateTimeLive.value
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    viewModelCheckOutDateTimeLive = viewModel.getCheckOutDateTimeLive();
                }
                updateLiveDataRegistration(4, viewModelCheckOutDateTimeLive);


                if (viewModelCheckOutDateTimeLive != null) {
                    ViewModelArrivalTimeGet = viewModelCheckOutDateTimeLive.getValue();
                }
            }
            // read viewModel.departureNode.value.getName()
            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    viewModelDepartureNode = viewModel.getDepartureNodeLive();
                }
                // The departure node is observed as slot 5; its name feeds confirmText below under
                // mask 0x320.
                updateLiveDataRegistration(5, viewModelDepartureNode);


                if (viewModelDepartureNode != null) {
                    viewModelDepartureNodeGet = viewModelDepartureNode.getValue();
                }

                if (viewModelDepartureNodeGet != null) {
                    viewModelDepartureNodeGetName = viewModelDepartureNodeGet.getName();
                }

                if (viewModelDepartureNodeGetName != null) {
                    departureNodeGetNameGet = viewModelDepartureNodeGetName.get();
                }
            }
            // read viewModel.confirmationNumber.value
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    viewModelConfirmationNumber = viewModel.getConfirmationNumber();
                }
                // Slot 6 feeds firstInput, the field whose edits the inverse listener writes back
                // into this same LiveData.
                updateLiveDataRegistration(6, viewModelConfirmationNumber);


                if (viewModelConfirmationNumber != null) {
                    viewModelConfirmationNumberGet = viewModelConfirmationNumber.getValue();
                }
            }
            // read viewModel.costLive.value
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    viewModelCostLive = viewModel.getCostLive();
                }
                updateLiveDataRegistration(7, viewModelCostLive);


                if (viewModelCostLive != null) {
                    viewModelCostLiveGet = viewModelCostLive.getValue();
                }
            }
        }

        // Only a full invalidation attaches click handlers and text watchers; setViewModel alone
        // leaves them in place. Each area gets the listener whose id drives onPositionClicked; for
        // example, confirmArea gets id 1, which calls changeSearchType(DEPARTURE).
        if ((dirtyFlags & 0x200L) != 0) {
            ViewBindingAdapter.setOnClick(this.headerText, this.deleteClickListener);
            ViewBindingAdapter.setOnClick(this.confirmArea, this.departureClickListener);
            ViewBindingAdapter.setOnClick(this.fareArea, this.arrivalClickListener);
            ViewBindingAdapter.setOnClick(this.memoArea, this.trueToggleClickListener);
            ViewBindingAdapter.setOnClick(this.arrivalArea, this.falseToggleClickListener);
            // Only the inverse listener is set; the before, on and after text callbacks are all
            // passed as null.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, confirmChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.keywordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, fareChangeListener);
        }
        // Write masks mirror the read masks, so each view is touched only on a pass that read its
        // value. For example, a costLive change gives 0x80, and of the masks below only 0x380
        // matches, so only secondInput is written.
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelNameTextGet);
        }
        // confirmText shows the departure station name from slot 5, and fareText below shows the
        // arrival station name from slot 2.
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.confirmText, departureNodeGetNameGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.fareText, arrivalNodeGetNameGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The time may be null when the view model, LiveData or value is absent; it is passed
            // to the formatter as is.
            TextViewFormatter.setDateTimeOrPlaceholder(this.departureTimeText, viewModelDepartureTime);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewFormatter.setDateTimeOrPlaceholder(this.arrivalTimeText, ViewModelArrivalTimeGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // firstInput is refreshed from confirmationNumber (slot 6) and keywordInput, below,
            // from itemNameLive (slot 1); both fields also feed their inverse listeners.
            TextViewBindingAdapter.setText(this.firstInput, viewModelConfirmationNumberGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, viewModelCostLiveGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.keywordInput, viewModelItemNameLiveGet);
        }
    }
}
