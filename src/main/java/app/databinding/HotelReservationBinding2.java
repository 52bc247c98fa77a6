/*
 * Binds a hotel reservation form to its view model. Six LiveData sources fill text views and two
 * edit fields, two text watchers write typed text back into two of those sources, and four click
 * listeners send taps to search, check-in or check-out mode, and confirm. Each source owns one bit
 * in mDirtyFlags, with 0x40 for a new view model and 0x80 for a full rebind. Change handlers set
 * bits, and executeBindings reads and clears them together, then re-reads and redraws only the
 * sources whose masks were hit. The edit fields form a loop: typing fires a watcher, the watcher
 * sets the LiveData, that source's bit is set, and the next pass writes the value into the same
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapter.CommonBindingAdapter;
import app.ui.binding.TextViewFormatter;
import adapters.TextBindingAdapter;
import com.sysazo.travel.data.server.contents.MultiLangData;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.ui.reservation.add.mail.HotelReservationViewModel;
import app.listener.ClickListener;

import java.time.LocalDateTime;

/**
 * titleText, address and subject are declared in HotelReservationBinding. This class fills them
 * and also keeps ten more views of its own.
 */
public class HotelReservationBinding2 extends HotelReservationBinding implements ClickListener.OnItemClickCallback {

    /**
     * There are no included layouts, so views are found either by tag or through the id table
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts SOME_INCLUDES = null;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        // Six ids map to slots 13 to 18; the constructor passes all of those slots to the
        // superclass.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(com.sysazo.travel.R.id.edit_hotel_confirm_area, 13);
        VIEW_IDS.put(com.sysazo.travel.R.id.edit_hotel_fare_area, 14);
        VIEW_IDS.put(com.sysazo.travel.R.id.fare_title, 15);
        VIEW_IDS.put(com.sysazo.travel.R.id.yen_mark, 16);
        VIEW_IDS.put(com.sysazo.travel.R.id.memo_title, 17);
        VIEW_IDS.put(com.sysazo.travel.R.id.reservation_delete_button, 18);
    }

    /**
     * Copies the address field's text into viewModel.reservationName. If the view model or that
     * LiveData is null, the typed text is dropped. The LiveData is the same one executeBindings
     * writes into address under mask 0xd0.
     */
    private InverseBindingListener hotelNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the text of nameInput back to viewModel.reservationName
            String callbackArg_0 = TextBindingAdapter.getText(address);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.reservationName != null
            boolean viewModelReservationNameJavaLangObjectNull = false;
            // viewModel
            HotelReservationViewModel viewModel = HotelReservationBinding2.this.mViewModel;
            // viewModel.reservationName
            MutableLiveData<String> viewModelReservationName = null;


            // The view model is read once into a local so the null test and the write use the same
            // object.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelReservationName = viewModel.getReservationName();

                viewModelReservationNameJavaLangObjectNull = (viewModelReservationName) != (null);
                if (viewModelReservationNameJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, and it notifies observers,
                    // including this binding's slot-4 observer.
                    viewModelReservationName.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the subject field's text into viewModel.cost. That same LiveData feeds subject's text
     * under mask 0xe0, so a typed value comes back to the field on the next pass.
     */
    private InverseBindingListener addressWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the text of emailInput back to viewModel.cost
            String callbackArg_0 = TextBindingAdapter.getText(subject);
            // localize variables for thread safety
            // viewModel
            HotelReservationViewModel viewModel = HotelReservationBinding2.this.mViewModel;
            // viewModel.cost
            MutableLiveData<String> viewModelCost = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.cost != null
            boolean viewModelCostJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCost = viewModel.getCost();

                viewModelCostJavaLangObjectNull = (viewModelCost) != (null);
                if (viewModelCostJavaLangObjectNull) {




                    // The write sets bit 0x20 through the slot-5 observer and schedules a pass
                    // that refreshes subject.
                    viewModelCost.setValue(callbackArg_0);
                }
            }
        }
    };
    // one bit per observed field, then the view model (0x40) and a full rebind (0x80)
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final NestedScrollView scrollView;
    /**
     * Clicking this area uses the id-1 listener, which onPositionClicked maps to search.
     */
    @NonNull
    private final LinearLayout confirmArea;
    @NonNull
    private final TextView confirmAreaTitle;
    /**
     * nameText, addressText and phoneText all come from the arrivalSpot value under mask 0xc2.
     */
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView addressText;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final LinearLayout fareArea;
    /**
     * Shows the check-in date and time, not a fare, through TextViewFormatter.
     */
    @NonNull
    private final TextView fareValue;
    @NonNull
    private final LinearLayout memoArea;
    /**
     * Shows the check-out date and time through TextViewFormatter.
     */
    @NonNull
    private final TextView memoText;
    /**
     * Listeners with ids 3, 4, 2 and 1. Each id matches one case in onPositionClicked, and each
     * listener is attached to one view on a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;

    /**
     * mapBindings fills a 19-slot array, indexes 0 to 18, which the private constructor unpacks.
     */
    public HotelReservationBinding2(@NonNull final DataBindingComponent bindingComponent,
                                    @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, SOME_INCLUDES, VIEW_IDS));
    }

    private HotelReservationBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Six observed local fields, matching slots 0 to 5 in the registrations and in
        // onFieldChange. Every slot index here must match the layout, or a cast fails.
        super(bindingComponent, root, 6,
                (android.widget.LinearLayout) bindings[13],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[15],
                (android.widget.EditText) bindings[9],
                (android.widget.EditText) bindings[10],
                (android.widget.TextView) bindings[17],
                (android.widget.Button) bindings[18],
                (android.widget.TextView) bindings[16]
        );
        // Resets the tags that served to locate these three views, now that the superclass holds
        // them.
        this.titleText.setTag(null);
        this.address.setTag(null);
        this.subject.setTag(null);
        // Slot 0 is the scroll view at the root of the layout.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.confirmArea = (android.widget.LinearLayout) bindings[1];
        this.confirmArea.setTag(null);
        this.confirmAreaTitle = (android.widget.TextView) bindings[12];
        this.confirmAreaTitle.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.addressText = (android.widget.TextView) bindings[3];
        this.addressText.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[4];
        this.phoneText.setTag(null);
        this.fareArea = (android.widget.LinearLayout) bindings[5];
        this.fareArea.setTag(null);
        this.fareValue = (android.widget.TextView) bindings[6];
        this.fareValue.setTag(null);
        this.memoArea = (android.widget.LinearLayout) bindings[7];
        this.memoArea.setTag(null);
        this.memoText = (android.widget.TextView) bindings[8];
        this.memoText.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from the root.
        setRootTag(root);
        // listeners
        mCallback8 = new ClickListener(this, 3);
        mCallback9 = new ClickListener(this, 4);
        mCallback6 = new ClickListener(this, 2);
        mCallback7 = new ClickListener(this, 1);
        // Called last, once all views and listeners exist, so the first pass can attach every one
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 lies inside every mask in executeBindings, so one pass re-reads all six sources
            // and attaches all listeners and both watchers.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including one set by a watcher write since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 120 is accepted, and it goes to setViewModel; any other id returns
        // false.
        if (120 == variableId) {
            setViewModel((HotelReservationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HotelReservationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x40 is inside each per-source mask, 0xc1 through 0xe0, but not inside the listener
            // mask 0x80. A new view model therefore refreshes all six sources without reattaching
            // listeners or watchers.
            mDirtyFlags |= 0x40L;
        }
        // Uses the same id 120 as setVariable, so observers of this binding hear of the new view
        // model.
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public final void onPositionClicked(int position, View view) {
        // The position is the listener id. An id with no case does nothing, and each case skips
        // its call when the view model is null.
        switch (position) {
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                HotelReservationViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 4 comes from the titleText listener.
                    viewModel.confirm();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                HotelReservationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 3 comes from memoArea and turns check-in mode off.
                    viewModel.setCheckInMode(false);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                HotelReservationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 2 comes from fareArea and turns check-in mode on.
                    viewModel.setCheckInMode(true);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                HotelReservationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 1 comes from confirmArea.
                    viewModel.search();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots are the ones given to updateLiveDataRegistration: 0 notes, 1 arrivalSpot, 2
        // check-in, 3 check-out, 4 reservationName, 5 cost. Slot k always sets bit 1<<k; for
        // example, a reservationName change on slot 4 sets 0x10.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelConfirmText(((MutableLiveData<String>) object), fieldId);
            case 1:
                return onChangeViewModelSpot(((MutableLiveData<SpotData>) object), fieldId);
            case 2:
                return onChangeViewModelCheckInDateTime(((MutableLiveData<LocalDateTime>) object), fieldId);
            case 3:
                return onChangeViewModelCheckOutDateTime(((MutableLiveData<LocalDateTime>) object), fieldId);
            case 4:
                return onChangeViewModelFare(((MutableLiveData<String>) object), fieldId);
            case 5:
                return onChangeViewModelMemo(((MutableLiveData<String>) object), fieldId);
        }
        // An unknown slot sets no bit and returns false, so no rebind is scheduled.
        return false;
    }

    /**
     * Only fieldId 0 is accepted; a LiveData change arrives with that id, and true asks the base
     * class for a rebind.
     */
    private boolean onChangeViewModelConfirmText(MutableLiveData<String> ViewModelConfirmText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSpot(MutableLiveData<SpotData> ViewModelSpot, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCheckInDateTime(MutableLiveData<LocalDateTime> ViewModelCheckInDateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCheckOutDateTime(MutableLiveData<LocalDateTime> ViewModelCheckOutDateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 carries reservationName, so this bit (0x10) selects the refresh of the address field.
     */
    private boolean onChangeViewModelFare(MutableLiveData<String> ViewModelFare, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 carries cost, so this bit (0x20) selects the refresh of the subject field.
     */
    private boolean onChangeViewModelMemo(MutableLiveData<String> ViewModelMemo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the handlers' lock keeps any bit set after this point for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The view model is read once, so every value in this pass comes from the same model.
        HotelReservationViewModel viewModel = mViewModel;
        String viewModelNotesGetValue;
        String viewModelSpotGetValuePhone;
        String viewModelSpotGetValueContentGet;
        String viewModelSpotGetValueAddressGet;
        LocalDateTime viewModelCheckInDateTimeGetValue;
        LocalDateTime viewModelCheckOutDateTimeGetValue;
        String viewModelReservationNameGetValue;
        String viewModelCostGetValue;

        // 0xff covers every bit; with none set, every value stays null and no view step runs.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the notes bit plus the view-model and rebind bits. For example, a pass with
            // only 0x1 set runs this block and then just the confirmAreaTitle update.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData viewModelNotes;
                if (viewModel != null) {
                    // read viewModel.notes
                    viewModelNotes = viewModel.getNotes();
                } else {
                    viewModelNotes = null;
                }
                // Passing null drops slot 0's observer, which happens when the view model is null.
                updateLiveDataRegistration(0, viewModelNotes);


                if (viewModelNotes != null) {
                    // read viewModel.notes.getValue()
                    viewModelNotesGetValue = (String) viewModelNotes.getValue();
                } else {
                    viewModelNotesGetValue = null;
                }
            } else {
                viewModelNotesGetValue = null;
            }
            // Only the arrivalSpot LiveData itself is observed. The name, address and phone inside
            // it are re-read when its bit, 0x40 or 0x80 is set.
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData viewModelSpot;
                if (viewModel != null) {
                    // read viewModel.arrivalSpot
                    viewModelSpot = viewModel.getArrivalSpot();
                } else {
                    viewModelSpot = null;
                }
                updateLiveDataRegistration(1, viewModelSpot);


                SpotData viewModelSpotGetValue;
                if (viewModelSpot != null) {
                    // read viewModel.arrivalSpot.getValue()
                    viewModelSpotGetValue = (SpotData) viewModelSpot.getValue();
                } else {
                    viewModelSpotGetValue = null;
                }

                MultiLangData viewModelSpotGetValueContent;
                MultiLangData viewModelSpotGetValueAddress;
                // A null spot makes all three texts null.
                if (viewModelSpotGetValue != null) {
                    // read viewModel.arrivalSpot.getValue().name
                    viewModelSpotGetValueContent = viewModelSpotGetValue.name;
                    // read viewModel.arrivalSpot.getValue().addressName
                    viewModelSpotGetValueAddress = viewModelSpotGetValue.addressName;
                    // read viewModel.arrivalSpot.getValue().getPhone()
                    viewModelSpotGetValuePhone = viewModelSpotGetValue.getPhone();
                } else {
                    viewModelSpotGetValuePhone = null;
                    viewModelSpotGetValueContent = null;
                    viewModelSpotGetValueAddress = null;
                }

                // read viewModel.arrivalSpot.getValue().name.get()
                viewModelSpotGetValueContentGet = viewModelSpotGetValueContent != null ? viewModelSpotGetValueContent.get() : null;
                // read viewModel.arrivalSpot.getValue().addressName.get()
                viewModelSpotGetValueAddressGet = viewModelSpotGetValueAddress != null ? viewModelSpotGetValueAddress.get() : null;
            } else {
                viewModelSpotGetValuePhone = null;
                viewModelSpotGetValueContentGet = null;
                viewModelSpotGetValueAddressGet = null;
            }
            // 0xc4 is the check-in bit plus the view-model and rebind bits.
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData viewModelCheckInDateTime;
                if (viewModel != null) {
                    // read viewModel.checkInDateTime
                    viewModelCheckInDateTime = viewModel.getCheckInDateTime();
                } else {
                    viewModelCheckInDateTime = null;
                }
                updateLiveDataRegistration(2, viewModelCheckInDateTime);


                if (viewModelCheckInDateTime != null) {
                    // read viewModel.checkInDateTime.getValue()
                    viewModelCheckInDateTimeGetValue = (LocalDateTime) viewModelCheckInDateTime.getValue();
                } else {
                    viewModelCheckInDateTimeGetValue = null;
                }
            } else {
                viewModelCheckInDateTimeGetValue = null;
            }
            // 0xc8 is the check-out bit plus the view-model and rebind bits.
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData viewModelCheckOutDateTime;
                if (viewModel != null) {
                    // read viewModel.checkOutDateTime
                    viewModelCheckOutDateTime = viewModel.getCheckOutDateTime();
                } else {
                    viewModelCheckOutDateTime = null;
                }
                updateLiveDataRegistration(3, viewModelCheckOutDateTime);


                if (viewModelCheckOutDateTime != null) {
                    // read viewModel.checkOutDateTime.getValue()
                    viewModelCheckOutDateTimeGetValue = (LocalDateTime) viewModelCheckOutDateTime.getValue();
                } else {
                    viewModelCheckOutDateTimeGetValue = null;
                }
            } else {
                viewModelCheckOutDateTimeGetValue = null;
            }
            // 0xd0 covers reservationName, which both feeds the address field and receives the
            // hotelNameWatcher's writes.
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData viewModelReservationName;
                if (viewModel != null) {
                    // read viewModel.reservationName
                    viewModelReservationName = viewModel.getReservationName();
                } else {
                    viewModelReservationName = null;
                }
                updateLiveDataRegistration(4, viewModelReservationName);


                if (viewModelReservationName != null) {
                    // read viewModel.reservationName.getValue()
                    viewModelReservationNameGetValue = (String) viewModelReservationName.getValue();
                } else {
                    viewModelReservationNameGetValue = null;
                }
            } else {
                viewModelReservationNameGetValue = null;
            }
            // 0xe0 covers cost, which both feeds the subject field and receives the
            // addressWatcher's writes.
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData viewModelCost;
                if (viewModel != null) {
                    // read viewModel.cost
                    viewModelCost = viewModel.getCost();
                } else {
                    viewModelCost = null;
                }
                updateLiveDataRegistration(5, viewModelCost);


                if (viewModelCost != null) {
                    // read viewModel.cost.getValue()
                    viewModelCostGetValue = (String) viewModelCost.getValue();
                } else {
                    viewModelCostGetValue = null;
                }
            } else {
                viewModelCostGetValue = null;
            }
        } else {
            // With no bits set, every value is null and the checks below all miss.
            viewModelCostGetValue = null;
            viewModelNotesGetValue = null;
            viewModelCheckOutDateTimeGetValue = null;
            viewModelReservationNameGetValue = null;
            viewModelCheckInDateTimeGetValue = null;
            viewModelSpotGetValuePhone = null;
            viewModelSpotGetValueContentGet = null;
            viewModelSpotGetValueAddressGet = null;
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {
            // On a full rebind, listeners and watchers are attached once. In each setTextWatcher
            // call, the watcher is the only non-null argument.
            CommonBindingAdapter.setOnClick(this.titleText, mCallback9);
            TextBindingAdapter.setTextWatcher(this.address, null, null, null, hotelNameWatcher);
            TextBindingAdapter.setTextWatcher(this.subject, null, null, null, addressWatcher);
            CommonBindingAdapter.setOnClick(this.confirmArea, mCallback7);
            CommonBindingAdapter.setOnClick(this.fareArea, mCallback6);
            CommonBindingAdapter.setOnClick(this.memoArea, mCallback8);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Writes reservationName into address; this is the return half of the hotelNameWatcher
            // loop.
            TextBindingAdapter.setText(this.address, viewModelReservationNameGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Writes cost into subject; this is the return half of the addressWatcher loop.
            TextBindingAdapter.setText(this.subject, viewModelCostGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Notes text goes into confirmAreaTitle under mask 0xc1.
            TextBindingAdapter.setText(this.confirmAreaTitle, viewModelNotesGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The three spot fields are updated together because they all come from one SpotData
            // read.
            TextBindingAdapter.setText(this.nameText, viewModelSpotGetValueContentGet);
            TextBindingAdapter.setText(this.addressText, viewModelSpotGetValueAddressGet);
            TextBindingAdapter.setText(this.phoneText, viewModelSpotGetValuePhone);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The check-in value goes to fareValue. The formatter receives null when the LiveData
            // is unset or the view model is null.
            TextViewFormatter.setDateTimeOrPlaceholder(this.fareValue, viewModelCheckInDateTimeGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The check-out value goes to memoText through the same formatter, with the same null
            // case.
            TextViewFormatter.setDateTimeOrPlaceholder(this.memoText, viewModelCheckOutDateTimeGetValue);
        }
    }
}
