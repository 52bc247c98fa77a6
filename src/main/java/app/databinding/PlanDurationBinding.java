/*
 * Binds the screen for choosing a plan's start and end dates to a SetPlanDurationViewModel.
 * Setters and LiveData change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and re-reads only the
 * view-model values the bits cover. It then pushes them into the date texts, the start text color
 * and the confirm button. Taps on the two date sections and the button come back through
 * onPositionClicked, which forwards them to the view model when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.ViewBackgroundBindingAdapter;
import app.listener.ClickListener;
import app.ui.binding.DateBindings;
import app.ui.binding.ViewBindingAdapter;
import compat.ContextDrawableCompat;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.create.SetPlanDurationViewModel;

public class PlanDurationBinding extends SetPlanDurationBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the toolbar has an id entry, and it lands at index 6 of the bindings array; indices 0
     * to 5 are filled by mapBindings without an entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    @Nullable
    private final android.widget.LinearLayout sectionStart;
    @Nullable
    private final android.widget.TextView startDateText;
    @Nullable
    private final android.widget.LinearLayout sectionEnd;
    @Nullable
    private final android.widget.TextView endDateText;
    @Nullable
    private final android.widget.Button confirmButton;
    private final android.view.View.OnClickListener confirmClickListener;
    private final android.view.View.OnClickListener startClickListener;
    private final android.view.View.OnClickListener endClickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x10. The bits
     * are 0x1 for slot 0 changed, 0x2 for slot 1, 0x4 for slot 2, 0x8 for a new view model and
     * 0x10 for a full rebind.
     */
    private long mDirtyFlags = -1L;

    public PlanDurationBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-entry array whose indices 0 to 6 are the views the private
        // constructor casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PlanDurationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots this binding registers in executeBindings: end date in
        // slot 0, start date in slot 1 and the validity flag in slot 2.
        super(bindingComponent, root, 3
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
        this.sectionStart = (android.widget.LinearLayout) bindings[1];
        this.sectionStart.setTag(null);
        this.startDateText = (android.widget.TextView) bindings[2];
        this.startDateText.setTag(null);
        this.sectionEnd = (android.widget.LinearLayout) bindings[3];
        this.sectionEnd.setTag(null);
        this.endDateText = (android.widget.TextView) bindings[4];
        this.endDateText.setTag(null);
        this.confirmButton = (android.widget.Button) bindings[5];
        this.confirmButton.setTag(null);
        linearLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.confirmClickListener = new ClickListener(this, 3);
        this.startClickListener = new ClickListener(this, 1);
        this.endClickListener = new ClickListener(this, 2);
        // The first executeBindings must see bit 0x10, because only that bit attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x10 alone is enough because every mask in executeBindings
            // includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 120 belongs to this layout; any other id returns false and leaves the
        // binding untouched.
        if (120 == variableId) {
            setViewModel((SetPlanDurationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SetPlanDurationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 makes executeBindings re-read all three LiveData from the new view model and
            // move the registrations to them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used with updateLiveDataRegistration, so slot 0 is the
        // end date LiveData and slot 1 the start date, whatever the handler names say.
        switch (localFieldId) {
            case 0:
                return onChangeStartDate((androidx.lifecycle.MutableLiveData<java.time.LocalDate>) object, fieldId);
            case 1:
                return onChangeEndDate((androidx.lifecycle.MutableLiveData<java.time.LocalDate>) object, fieldId);
            case 2:
                return onChangeBooleanField((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStartDate(androidx.lifecycle.MutableLiveData<java.time.LocalDate> object, int fieldId) {
        // fieldId 0 means the LiveData value changed; any other id is ignored and returns false,
        // so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEndDate(androidx.lifecycle.MutableLiveData<java.time.LocalDate> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBooleanField(androidx.lifecycle.LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a bit set by another thread
            // after this point triggers a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelDurationValid = null;
        LiveData<java.time.LocalDate> viewModelEndDate = null;
        LiveData<java.time.LocalDate> viewModelStartDate = null;
        java.lang.Boolean viewModelDurationValidGetValue = null;
        boolean safeUnboxViewModelDurationValid = false;
        java.time.LocalDate viewModelEndDateGetValueGetValue = null;
        SetPlanDurationViewModel viewModel = this.viewModel;
        java.time.LocalDate viewModelStartDateGetValueGetValue = null;
        int color = 0;
        android.graphics.drawable.Drawable buttonDrawable = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is slot 0 changed, a new view model or a full rebind; with no view model the
            // slot is registered with null and the end date text receives null.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endDate
                        viewModelEndDate = viewModel.getEndDateValue();
                    }
                    // Registering during binding, not in setViewModel, keeps observation on
                    // whichever LiveData the current view model returns.
                    updateLiveDataRegistration(0, viewModelEndDate);


                if (viewModelEndDate != null) {
                    // read viewModel.endDate.getValue()
                    viewModelEndDateGetValueGetValue = viewModelEndDate.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startDate
                        viewModelStartDate = viewModel.getStartDateValue();
                    }
                    updateLiveDataRegistration(1, viewModelStartDate);


                if (viewModelStartDate != null) {
                    // read viewModel.startDate.getValue()
                    viewModelStartDateGetValueGetValue = viewModelStartDate.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.durationValid
                        viewModelDurationValid = viewModel.getDurationValidState();
                    }
                    updateLiveDataRegistration(2, viewModelDurationValid);


                if (viewModelDurationValid != null) {
                    // read viewModel.durationValid.getValue()
                    viewModelDurationValidGetValue = viewModelDurationValid.getValue();
                }


                // safeUnbox turns a null LiveData or null value into false, so a missing view
                // model shows the error color and the fallback drawable, with the button disabled.
                safeUnboxViewModelDurationValid = ViewDataBinding.safeUnbox(viewModelDurationValidGetValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(safeUnboxViewModelDurationValid) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                if (safeUnboxViewModelDurationValid) {
                        // The color resource is resolved through startDateText's context and
                        // applied only to that text.
                        color = ViewDataBinding.getColorFromResource(this.startDateText, R.color.theme_accent);
                } else {
                        color = ViewDataBinding.getColorFromResource(this.startDateText, R.color.error);
                }

                    buttonDrawable = ContextDrawableCompat.getDrawable(this.confirmButton.getContext(),  safeUnboxViewModelDurationValid ? R.drawable.button_theme
                                : R.drawable.round_rect_hai);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapter.setOnClick(this.sectionStart, this.startClickListener);
            ViewBindingAdapter.setOnClick(this.sectionEnd, this.endClickListener);
            ViewBindingAdapter.setOnClick(this.confirmButton, this.confirmClickListener);
        }
        // 0x1c is slot 2 changed, a new view model or a full rebind; color, drawable and the
        // unboxed flag are always computed together in the block above under the same mask.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.startDateText.setTextColor(color);
            ViewBackgroundBindingAdapter.setBackground(this.confirmButton, buttonDrawable);
            // While disabled, the button cannot deliver a tap to onSaveClicked, so the save path
            // is reachable only when the duration is valid.
            this.confirmButton.setEnabled(safeUnboxViewModelDurationValid);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example: a new start date value on slot 1 sets 0x2, which matches 0x1a but not 0x19
            // or 0x1c, so only the start text is rewritten.
            DateBindings.setDateText(this.startDateText, viewModelStartDateGetValueGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            DateBindings.setDateText(this.endDateText, viewModelEndDateGetValueGetValue);
        }
    }

    @Override
    public final void onPositionClicked(int position, @Nullable View view) {
        boolean viewModelNotNull = false;
        // A null view model makes each tap do nothing. Case 1, the start section, calls
        // showProgress. Case 2, the end section, calls hideProgress. Case 3, the confirm button,
        // calls onSaveClicked.
        switch(position) {
            case 1: {

                 viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {


                    viewModel.showProgress();
                }
                break;
            }
            case 2: {

                 viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {


                    viewModel.hideProgress();
                }
                break;
            }
            case 3: {

                 viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {


                    viewModel.onSaveClicked();
                }
                break;
            }
        }
    }
}
