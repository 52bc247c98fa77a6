/*
 * Binds a filter dialog: a nullable checked flag and a view model feed a checkbox, a radio group,
 * a row of owner views and a sort caption, and user edits flow back into the model. The bits are
 * 0x1 for the sort-type LiveData (slot 0), 0x2 for the not-showed-check-in LiveData (slot 1), 0x4
 * checked, 0x8 view model and 0x10 full rebind. Setters and onFieldChange set these bits, and F
 * takes, clears and applies them. Two inverse listeners write the checkbox state and the checked
 * radio button id back into the model's MutableLiveData, and a container tap is forwarded to the
 * checkbox.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ClickListener;
import app.listener.ClickListener.OnItemClickCallback;
import app.ui.binding.ViewBindingAdapter;
import adapters.CheckedBindingAdapter;
import bindingadapter.RadioBindingAdapter;

import com.sysazo.travel.ui.collection.spot.filter.GallaNoFilterDialogViewModel;

public class GallaNoFilterDialogBinding2 extends GallaNoFilterDialogBinding implements OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids 9–13 place the views that have no binding expression after the nine tagged views (0–8)
     * in the 14-slot array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sysazo.travel.R.id.filter_layout, 9);
        sViewsWithIds.put(com.sysazo.travel.R.id.sort_text, 10);
        sViewsWithIds.put(com.sysazo.travel.R.id.update_radio_button, 11);
        sViewsWithIds.put(com.sysazo.travel.R.id.genre_text, 12);
        sViewsWithIds.put(com.sysazo.travel.R.id.category_recycler, 13);
    }

    private final View.OnClickListener clickListener1;
    private final ScrollView rootScroll;
    private final ConstraintLayout contentLayout;
    private final TextView sortCaption;

    private long dirtyFlags = -1;

    public GallaNoFilterDialogBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private GallaNoFilterDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: the sort type code in slot 0 and
        // not-showed-check-in in slot 1.
        super(bindingComponent, root, 2, (RecyclerView) bindings[13], (CheckBox) bindings[4]
                , (View) bindings[5], (ConstraintLayout) bindings[3], (TextView) bindings[2]
                , (RadioButton) bindings[7], (ConstraintLayout) bindings[9], (TextView) bindings[12]
                , (RadioGroup) bindings[6], (TextView) bindings[10], (RadioButton) bindings[11]);
        checkBox.setTag(null);
        divider.setTag(null);
        container.setTag(null);
        titleView.setTag(null);
        firstRadioButton.setTag(null);
        rootScroll = (ScrollView) bindings[0];
        rootScroll.setTag(null);
        contentLayout = (ConstraintLayout) bindings[1];
        contentLayout.setTag(null);
        sortCaption = (TextView) bindings[8];
        sortCaption.setTag(null);
        radioGroup.setTag(null);
        setRootTag(root);
        clickListener1 = new ClickListener(this, 1);
        Z();
    }

    @Override
    protected void F() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both variables are read once per pass; the masks below decide which of them matter.
        Boolean booleanValue = this.checkedState;
        GallaNoFilterDialogViewModel model = this.viewModel;
        int contentCaptionVisible = 0;
        int contentNotShowedCheckIn = 0;
        float sortLayoutAlpha = 0.0f;
        int contentOwnerVisible = 0;
        int sortLayoutSort = 0;
        boolean sortLayoutEnable = false;
        // A null checkedState counts as false. False shows sortCaption and disables
        // firstRadioButton at 0.2 alpha, while true enables it at 1.0 and hides the caption.
        if ((dirtyFlags & 0x14L) != 0L) {
            boolean unwrap = ViewDataBinding.safeUnbox(booleanValue);
            if ((dirtyFlags & 0x14) != 0) {
                dirtyFlags |= unwrap ? 0x00000040L : 0x00000020L;
                dirtyFlags |= unwrap ? 0x00000400L : 0x00000200L;
            }
            contentCaptionVisible = unwrap ? View.GONE : View.VISIBLE;
            sortLayoutAlpha = unwrap ? 1.0f : 0.2f;
            sortLayoutEnable = unwrap;
        }
        // 0x1b covers the full bit, the model bit and both slot bits, so a change to the checked
        // bit 0x4 alone skips this block.
        if ((dirtyFlags & 0x1bL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData<Integer> sortTypeCode = model != null ? model.getSortTypeCode() : null;
                // Registering on each pass moves the observer to the current model's LiveData; a
                // null model passes null and drops the old registration.
                updateLiveDataRegistration(0, sortTypeCode);
                Integer sortTypeCodeUnwrap = sortTypeCode != null ? sortTypeCode.getValue() : null;
                // A missing LiveData or null value unboxes to 0, and that 0 is handed to
                // setCheckedButton.
                sortLayoutSort = ViewDataBinding.safeUnbox(sortTypeCodeUnwrap);
            }
            if ((dirtyFlags & 0x18L) != 0L) {
                // getMyCollection is a plain value and is not observed, so it is re-read only when
                // the model or full bit is set (0x18). A false value hides divider, container and
                // titleView together.
                boolean transportEnable = model != null && model.getMyCollection();
                if ((dirtyFlags & 0x18) != 0) {
                    dirtyFlags |= transportEnable ? 0x00000100L : 0x00000080L;
                }
                contentOwnerVisible = transportEnable ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData<Boolean> notShowedCheckIn = model != null ? model.getNotShowedCheckIn() : null;
                updateLiveDataRegistration(1, notShowedCheckIn);
                Boolean notShowedCheckInUnwrap = notShowedCheckIn != null ? notShowedCheckIn.getValue() : null;
                // Kept as 1 or 0, with a null value counting as unchecked.
                contentNotShowedCheckIn = ViewDataBinding.safeUnbox(notShowedCheckInUnwrap) ? 1 : 0;
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            CheckedBindingAdapter.setChecked(checkBox, contentNotShowedCheckIn != 0);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The checkbox inverse listener, the container click and the radio-group inverse
            // listener are attached once, on the full rebind; after that, edits reach the model
            // through them.
            CheckedBindingAdapter.setListeners(checkBox, null, checkedChangeListener);
            ViewBindingAdapter.setOnClick(this.container, this.clickListener1);
            RadioBindingAdapter.setListeners(radioGroup, null, checkedRadioListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.divider.setVisibility(contentOwnerVisible);
            this.container.setVisibility(contentOwnerVisible);
            this.titleView.setVisibility(contentOwnerVisible);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Alpha is applied only when T() returns 11 or more, while the enabled state and
            // caption visibility are applied in either case.
            if (ViewDataBinding.T() >= 11) {
                this.firstRadioButton.setAlpha(sortLayoutAlpha);
            }
            this.firstRadioButton.setEnabled(sortLayoutEnable);
            this.sortCaption.setVisibility(contentCaptionVisible);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The value checkedRadioListener stores is the checked button's id, and it comes back
            // here when slot 0 or the model changes.
            RadioBindingAdapter.setCheckedButton(radioGroup, sortLayoutSort);
        }
    }

    @Override
    public boolean X() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void Z() {
        synchronized (this) {
            // Assignment replaces pending bits with 0x10, which every write mask in F includes.
            dirtyFlags = 0x10L;
        }
        h0();
    }

    /**
     * position is not checked. The only ClickListener here has id 1 and is attached to
     * container.
     */
    @Override
    public final void onPositionClicked(int position, View view) {
        // Clicking the row toggles the checkbox
        CheckBox dataBindingListener1 = this.checkBox;
        boolean dataBindingListener1Null = dataBindingListener1 != null;
        if (dataBindingListener1Null) {
            // performClick on a CheckBox toggles it just as a direct tap on the box would.
            dataBindingListener1.performClick();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result makes ViewDataBinding schedule a rebind; slot ids other than 0 and 1
        // return false.
        switch (localFieldId) {
            case 0 :
                return onSelectedRadioChanged((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onCheckedStateChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onSelectedRadioChanged(MutableLiveData<Integer> model, int fieldId) {
        // LiveData changes arrive with fieldId 0. Setting slot 0's bit makes F re-read the sort
        // type code and reset the radio group's checked button.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x00000001L;
            }
            return true;
        }
        return false;
    }

    private boolean onCheckedStateChanged(MutableLiveData<Boolean> model, int fieldId) {
        // Slot 1's bit 0x2 makes F re-read not-showed-check-in and set the checkbox again.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x00000002L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only 48 and 120 are accepted; any other id returns false.
        if (48 == variableId) {
            setChecked((Boolean) value);
        } else if (120 == variableId) {
            setViewModel((GallaNoFilterDialogViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(Boolean checked) {
        // A null value is accepted here; F treats it as false, which shows the caption and
        // disables firstRadioButton.
        this.checkedState = checked;
        synchronized (this) {
            dirtyFlags |= 0x00000004L;
        }
        notifyPropertyChanged(48);
        super.h0();
    }

    @Override
    public void setViewModel(GallaNoFilterDialogViewModel viewModel) {
        // Bit 0x8 is in every model-dependent mask (0x19, 0x18, 0x1a), so the next pass registers
        // and reads the new model's sources.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x00000008L;
        }
        notifyPropertyChanged(120);
        super.h0();
    }

    // Writes the checkbox state back to the view model
    private InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The view state is read when the change fires. If either the model or its LiveData is
            // null, the change is dropped and the model keeps its old value.
            boolean checked = checkBox.isChecked();
            GallaNoFilterDialogViewModel model = viewModel;
            boolean modelNotNull = model != null;
            if (modelNotNull) {
                MutableLiveData<Boolean> owner = model.getNotShowedCheckIn();
                boolean ownerNotNull = owner != null;
                if (ownerNotNull) {
                    owner.setValue(checked);
                }
            }
        }
    };
    // Writes the selected radio button id back to the view model
    private InverseBindingListener checkedRadioListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // RadioGroup reports -1 when no button is checked, and that -1 is stored as the sort
            // type code like any other id.
            int sort = radioGroup.getCheckedRadioButtonId();
            GallaNoFilterDialogViewModel model = viewModel;
            boolean modelNotNull = model != null;
            if (modelNotNull) {
                MutableLiveData<Integer> owner = model.getSortTypeCode();
                boolean ownerNotNull = owner != null;
                if (ownerNotNull) {
                    owner.setValue(sort);
                }
            }
        }
    };
}
