/*
 * Binds the bus reservation form to a BusReservationViewModel in both directions. Each of eight
 * LiveData values from the view model has a dirty bit. When one changes, its bit is set and a
 * rebind is requested. executeBindings then reads only the values whose bits are set and copies
 * them into text views and edit texts. Text typed into three edit texts is written back to view
 * model LiveData through inverse listeners. Clicks on five views go through numbered ClickListener
 * instances to onPositionClicked, which calls the matching view model method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.listener.ClickListener;
import app.ui.binding.TextViewFormatter;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.SortCriterion;
import com.sysazo.travel.data.server.contents.MultiLangData;
import com.sysazo.travel.data.server.mocha.TransportNodeItem;
import com.sysazo.travel.ui.reservation.add.mail.BusReservationViewModel;

import java.time.LocalDateTime;

public class BusReservationMailBinding extends BusReservationBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Each of these five listeners is built with a number that onPositionClicked switches on. The
     * listeners are attached only during a full rebind.
     */
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener timeClickListener;
    private final View.OnClickListener departureClickListener;
    private final View.OnClickListener toggleClickListener;
    private final View.OnClickListener arrivalClickListener;
    /**
     * Views that get bound text or click handlers but are not exposed as fields by the superclass.
     * Each is taken from a fixed slot of the bindings array in the private constructor.
     */
    private final LinearLayout departureArea;
    private final TextView departureText;
    private final LinearLayout arrivalArea;
    private final TextView arrivalText;
    private final NestedScrollView scrollView;
    private final TextView busNameText;
    private final LinearLayout busConfirmArea;
    private final TextView confirmText;
    private final LinearLayout fareArea;
    private final TextView fareText;

    /**
     * Two-way path from titleEditText into the view model's getNote() LiveData. It runs when the
     * user edits that field.
     */
    private InverseBindingListener nameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(titleEditText);
            BusReservationViewModel viewModel = BusReservationMailBinding.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != null;
            // viewModel.getNote()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetNote = null;
            // viewModel.getNote() != null
            boolean viewModelGetNoteJavaLangObjectNull = false;
            // If either the view model or its LiveData is null, the typed text is dropped and
            // nothing is written back.
            if (viewModelJavaLangObjectNull) {
                viewModelGetNote = viewModel.getNote();

                viewModelGetNoteJavaLangObjectNull = (viewModelGetNote) != null;
            }
            if (viewModelGetNoteJavaLangObjectNull) {
                // setValue notifies the observer registered in slot 6, so executeBindings writes
                // the same text back into titleEditText.
                viewModelGetNote.setValue(textString);
            }
        }
    };
    /**
     * Two-way path from messageEditText into the view model's getCost() LiveData. The null
     * handling matches nameTextListener.
     */
    private InverseBindingListener confirmTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(messageEditText);
            BusReservationViewModel viewModel = BusReservationMailBinding.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != null;
            // viewModel.getCost()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetCost = null;
            // viewModel.getCost() != null
            boolean viewModelGetCostJavaLangObjectNull = false;
            if (viewModelJavaLangObjectNull) {
                viewModelGetCost = viewModel.getCost();

                viewModelGetCostJavaLangObjectNull = (viewModelGetCost) != null;
            }
            if (viewModelGetCostJavaLangObjectNull) {
                viewModelGetCost.setValue(textString);
            }
        }
    };
    /**
     * Two-way path from extraEditText into the view model's getName() LiveData. The null handling
     * matches nameTextListener.
     */
    private InverseBindingListener fareTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(extraEditText);
            BusReservationViewModel viewModel = BusReservationMailBinding.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != null;
            // viewModel.getName()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetName = null;
            // viewModel.getName() != null
            boolean viewModelGetNameJavaLangObjectNull = false;
            if (viewModelJavaLangObjectNull) {
                viewModelGetName = viewModel.getName();

                viewModelGetNameJavaLangObjectNull = (viewModelGetName) != null;
            }
            if (viewModelGetNameJavaLangObjectNull) {
                viewModelGetName.setValue(textString);
            }
        }
    };
    /**
     * Bits 0x1 to 0x80 stand for LiveData slots 0 to 7, 0x100 for the view model variable and
     * 0x200 for a full invalidate. The starting value -1 makes hasPendingBindings true before the
     * constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1;
    static {
        sIncludes = null;
        // Gives views that carry an ID but no binding expression the slots 14 to 20 of the
        // bindings array. Slots 0 to 13 are found through the layout's binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_bus_name_area, 14);
        sViewsWithIds.put(R.id.edit_bus_confirm_area, 15);
        sViewsWithIds.put(R.id.edit_bus_fare_area, 16);
        sViewsWithIds.put(R.id.fare_title, 17);
        sViewsWithIds.put(R.id.yen_mark, 18);
        sViewsWithIds.put(R.id.memo_title, 19);
        sViewsWithIds.put(R.id.reservation_delete_button, 20);
    }

    public BusReservationMailBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // 21 is the size of the bindings array that mapBindings fills: slots 0 to 20.
        this(component, root, mapBindings(component, root, 21, sIncludes, sViewsWithIds));
    }

    private BusReservationMailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 8 is the number of observed LiveData slots, matching the cases 0 to 7 in onFieldChange.
        // The remaining arguments pass views to the superclass by slot index.
        super(component, root, 8
                , (android.widget.EditText) bindings[10]
                , (android.widget.EditText) bindings[11]
                , (android.widget.EditText) bindings[1]
                , (android.widget.LinearLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (android.widget.Button) bindings[20]
                , (android.widget.TextView) bindings[18]
        );
        // Clears the tags that mapBindings used to locate these views, so the views carry no
        // binding tag after setup.
        this.titleEditText.setTag(null);
        this.messageEditText.setTag(null);
        this.extraEditText.setTag(null);
        this.titleLabel.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.busNameText = (android.widget.TextView) bindings[13];
        this.busNameText.setTag(null);
        this.busConfirmArea = (android.widget.LinearLayout) bindings[2];
        this.busConfirmArea.setTag(null);
        this.confirmText = (android.widget.TextView) bindings[3];
        this.confirmText.setTag(null);
        this.fareArea = (android.widget.LinearLayout) bindings[4];
        this.fareArea.setTag(null);
        this.fareText = (android.widget.TextView) bindings[5];
        this.fareText.setTag(null);
        this.departureArea = (android.widget.LinearLayout) bindings[6];
        this.departureArea.setTag(null);
        this.departureText = (android.widget.TextView) bindings[7];
        this.departureText.setTag(null);
        this.arrivalArea = (android.widget.LinearLayout) bindings[8];
        this.arrivalArea.setTag(null);
        this.arrivalText = (android.widget.TextView) bindings[9];
        this.arrivalText.setTag(null);
        setRootTag(root);
        // The numbers 1 to 5 given here are the case values in onPositionClicked.
        this.submitClickListener = new ClickListener(this, 5);
        this.timeClickListener = new ClickListener(this, 3);
        this.departureClickListener = new ClickListener(this, 1);
        this.toggleClickListener = new ClickListener(this, 4);
        this.arrivalClickListener = new ClickListener(this, 2);
        // Marks everything dirty and schedules a rebind. Without it, the first executeBindings
        // would attach no watchers or click handlers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x200 is set, but every mask in executeBindings includes 0x200, so a full
            // invalidate refreshes every view and reattaches every listener.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 120 is the id of the viewModel variable
        if (120 == variableId) {
            setViewModel((BusReservationViewModel) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * @param viewModel The viewModel for variable in the binding to
     * be set. {@code null} to clear the variable.
     */
    @Override
    public void setViewModel(@Nullable BusReservationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x100 is part of every LiveData mask, so a new view model makes each LiveData be
            // read again and re-registered from it. Passing null clears all bound values.
            dirtyFlags = dirtyFlags | 0x100L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. For
        // example, a change to the LiveData registered at slot 4 sets bit 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeBusNameText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDepartureStation((androidx.lifecycle.MutableLiveData<com.sysazo.travel.data.server.mocha.TransportNodeItem>) object, fieldId);
            case 2 :
                return onChangeConfirmText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDepartureTime((androidx.lifecycle.MutableLiveData<java.time.LocalDateTime>) object, fieldId);
            case 4 :
                return onChangeArrivalTime((androidx.lifecycle.MutableLiveData<java.time.LocalDateTime>) object, fieldId);
            case 5 :
                return onChangeArrivalStation((androidx.lifecycle.MutableLiveData<com.sysazo.travel.data.server.mocha.TransportNodeItem>) object, fieldId);
            case 6 :
                return onChangeFareText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeMemoText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBusNameText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBusNameText, int fieldId) {
        // Only fieldId 0 sets the dirty bit and returns true. Any other fieldId is ignored, and
        // returning false keeps the caller from requesting a rebind. The seven handlers below
        // follow the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDepartureStation(androidx.lifecycle.MutableLiveData<com.sysazo.travel.data.server.mocha.TransportNodeItem> ViewModelDepartureStation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDepartureTime(androidx.lifecycle.MutableLiveData<java.time.LocalDateTime> ViewModelDepartureTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArrivalTime(androidx.lifecycle.MutableLiveData<java.time.LocalDateTime> ViewModelArrivalTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArrivalStation(androidx.lifecycle.MutableLiveData<com.sysazo.travel.data.server.mocha.TransportNodeItem> ViewModelArrivalStation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFareText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFareText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMemoText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMemoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelConfirmText = null;
        LocalDateTime viewModelATime = null;
        java.lang.String viewModelFareTextGet = null;
        TransportNodeItem viewModelADep = null;
        MultiLangData viewModelADepAGetName1 = null;
        java.lang.String viewModelADepAGetName = null;
        LocalDateTime viewModelDTime = null;
        java.lang.String viewModelDepAGetName = null;
        java.lang.String viewModelCostGet = null;
        TransportNodeItem viewModelDep1 = null;
        java.lang.String viewModelBusNameTextGet = null;
        MultiLangData viewModelDepAGetName1 = null;
        MutableLiveData<String> viewModelFareText = null;
        MutableLiveData<String> viewModelMemoText = null;
        LiveData<LocalDateTime> viewModelDepartureTime = null;
        LiveData<TransportNodeItem> viewModelArrivalStation = null;
        LiveData<String> viewModelBusNameText = null;
        MutableLiveData<String> viewModelConfirmText1 = null;
        LiveData<LocalDateTime> viewModelArrivalTime = null;
        LiveData<TransportNodeItem> viewModelDepartureStation = null;

        com.sysazo.travel.ui.reservation.add.mail.BusReservationViewModel viewModel = this.mViewModel;

        // 0x3ff covers all ten bits. With no bit set, every read is skipped and every value keeps
        // its null default.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Example: if only the reservation code LiveData changes, dirtyFlags is 0x1. That
            // matches 0x301 but no other LiveData mask, so only busNameText is updated.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        viewModelBusNameText = viewModel.getReservationCode();
                    }
                    // Moves the observer in slot 0 to whatever LiveData the current view model
                    // returns. A null value removes the observer from that slot.
                    updateLiveDataRegistration(0, viewModelBusNameText);


                if (viewModelBusNameText != null) {
                    viewModelBusNameTextGet = viewModelBusNameText.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // Slot 1 reads getArrivalNode(). Its node name is resolved through
                        // getName().get() and ends up in fareText. A null at any step leaves the
                        // text null.
                        viewModelDepartureStation = viewModel.getArrivalNode();
                    }
                    updateLiveDataRegistration(1, viewModelDepartureStation);


                if (viewModelDepartureStation != null) {
                    viewModelADep = viewModelDepartureStation.getValue();
                }


                if (viewModelADep != null) {
                    viewModelADepAGetName1 = viewModelADep.getName();
                }


                if (viewModelADepAGetName1 != null) {
                    viewModelADepAGetName = viewModelADepAGetName1.get();
                }
            }
            // Slot 2 reads getName(), which ends up in extraEditText.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        viewModelConfirmText1 = viewModel.getName();
                    }
                    updateLiveDataRegistration(2, viewModelConfirmText1);


                if (viewModelConfirmText1 != null) {
                    viewModelConfirmText = viewModelConfirmText1.getValue();
                }
            }
            // Slot 3 reads getCheckInDateTime(), which is shown in departureText.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        viewModelDepartureTime = viewModel.getCheckInDateTime();
                    }
                    updateLiveDataRegistration(3, viewModelDepartureTime);


                if (viewModelDepartureTime != null) {
                    viewModelDTime = viewModelDepartureTime.getValue();
                }
            }
            // Slot 4 reads getCheckOutDateTime(), which is shown in arrivalText.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        viewModelArrivalTime = viewModel.getCheckOutDateTime();
                    }
                    updateLiveDataRegistration(4, viewModelArrivalTime);


                if (viewModelArrivalTime != null) {
                    viewModelATime = viewModelArrivalTime.getValue();
                }
            }
            // Slot 5 reads getDepartureNode(). Its name, resolved the same way as in slot 1, ends
            // up in confirmText.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        viewModelArrivalStation = viewModel.getDepartureNode();
                    }
                    updateLiveDataRegistration(5, viewModelArrivalStation);


                if (viewModelArrivalStation != null) {
                    viewModelDep1 = viewModelArrivalStation.getValue();
                }


                if (viewModelDep1 != null) {
                    viewModelDepAGetName1 = viewModelDep1.getName();
                }


                if (viewModelDepAGetName1 != null) {
                    viewModelDepAGetName = viewModelDepAGetName1.get();
                }
            }
            // Slot 6 reads getNote(), which ends up in titleEditText.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        viewModelFareText = viewModel.getNote();
                    }
                    updateLiveDataRegistration(6, viewModelFareText);


                if (viewModelFareText != null) {
                    viewModelFareTextGet = viewModelFareText.getValue();
                }
            }
            // Slot 7 reads getCost(), which ends up in messageEditText.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        viewModelMemoText = viewModel.getCost();
                    }
                    updateLiveDataRegistration(7, viewModelMemoText);


                if (viewModelMemoText != null) {
                    viewModelCostGet = viewModelMemoText.getValue();
                }
            }
        }


        // Write phase: each view is updated only when its own slot bit, the view model bit or the
        // full invalidate bit is set.
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.titleEditText, viewModelFareTextGet);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The inverse listeners are attached only on a full invalidate, because they stay the
            // same for the whole life of this binding.
            TextViewBindingAdapter.setTextWatcher(this.titleEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextListener);
            TextViewBindingAdapter.setTextWatcher(this.messageEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmTextListener);
            TextViewBindingAdapter.setTextWatcher(this.extraEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fareTextListener);
            // Each view gets a listener numbered for a case in onPositionClicked: titleLabel 5,
            // busConfirmArea 1, fareArea 2, departureArea 3 and arrivalArea 4.
            ViewBindingAdapter.setOnClickListener(this.titleLabel, submitClickListener);
            ViewBindingAdapter.setOnClickListener(this.busConfirmArea, departureClickListener);
            ViewBindingAdapter.setOnClickListener(this.fareArea, arrivalClickListener);
            ViewBindingAdapter.setOnClickListener(this.departureArea, timeClickListener);
            ViewBindingAdapter.setOnClickListener(this.arrivalArea, toggleClickListener);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.messageEditText, viewModelCostGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.extraEditText, viewModelConfirmText);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.busNameText, viewModelBusNameTextGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.confirmText, viewModelDepAGetName);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.fareText, viewModelADepAGetName);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The formatter receives the LocalDateTime as is, including null when the view model
            // or its value is missing.
            TextViewFormatter.setDateTimeOrPlaceholder(this.departureText, viewModelDTime);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewFormatter.setDateTimeOrPlaceholder(this.arrivalText, viewModelATime);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onPositionClicked(int sourceId, View callbackArg_0) {
        // viewModel
        com.sysazo.travel.ui.reservation.add.mail.BusReservationViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Each case does nothing when no view model is set. A sourceId outside 1 to 5 is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {


                    // Case 1 comes from busConfirmArea and case 2 from fareArea. Each selects
                    // which search type the view model uses.
                    viewModel.setSearchType(SortCriterion.DEPARTURE);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {


                    viewModel.setSearchType(SortCriterion.ARRIVAL);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {


                    // Case 3 comes from departureArea and passes true; case 4 comes from
                    // arrivalArea and passes false.
                    viewModel.setCheckInSelected(true);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {


                    viewModel.setCheckInSelected(false);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {


                    // Case 5 comes from the click on titleLabel.
                    viewModel.reset();
                }
                break;
            }
        }
    }
}
