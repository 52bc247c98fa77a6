/*
 * Binds the plan-editing form to its view model in both directions. Title, memo, dates, area
 * names, owner status and date validity flow from LiveData into the views, and typing in the
 * plan-name field flows back into the title through an inverse-binding listener. Each of the seven
 * LiveData sources is registered under its own local index, and a change sets a bit in mDirtyFlags
 * that executeBindings later reads and clears to update only the affected views. invalidateAll's
 * single bit triggers every update plus the one-time wiring of seven click callbacks and the text
 * watcher. Taps are routed by source id to onPositionClicked.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.TextBindingAdapter;
import adapters.ViewBackgroundBindingAdapter;
import app.ui.binding.DateBindings;
import binding.ViewBindings;
import compat.ContextDrawableCompat;
import app.listener.ClickListener;

import com.sysazo.travel.data.entity.plan.PlanDetail;
import com.sysazo.travel.ui.plan.EditPlanViewModel;

import java.time.LocalDate;

public class EditPlanBinding2 extends EditPlanBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 13 to 15 hold the toolbar, plan-name area and memo title, found by id and cast into
     * the base-class fields by the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 13);
        sViewsWithIds.put(com.sysazo.travel.R.id.plan_name_area, 14);
        sViewsWithIds.put(com.sysazo.travel.R.id.memo_title, 15);
    }

    /**
     * These views are bound only here and have no public field. mboundView4, 6, 8 and 10 show the
     * end date, start date, area names and memo, and mboundView2, 3, 5, 7 and 9 carry click
     * callbacks.
     */
    private final android.widget.TextView mboundView10;
    private final android.widget.ImageButton mboundView2;
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.LinearLayout mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.Button mboundView9;
    /**
     * There is one listener per clickable view; the number in each name is the source id it
     * reports to onPositionClicked.
     */
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Invoked through the text watcher that executeBindings attaches to editText on a full
     * invalidate. It writes the current text into the title LiveData, and the edit is dropped when
     * there is no view model or no title LiveData. Because title is registered at index 5, a
     * change to it marks bit 0x20 for a later rebind.
     */
    private androidx.databinding.InverseBindingListener mPlanNameChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited plan name back to viewModel.title
            java.lang.String planName = TextBindingAdapter.getTextString(EditPlanBinding2.this.editText);
            com.sysazo.travel.ui.plan.EditPlanViewModel viewModel = EditPlanBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelTitleJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelTitle = viewModel.getTitle();

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {
                    viewModelTitle.setValue(planName);
                }
            }
        }
    };
    /**
     * Pending bits 0x1 to 0x100 are read and cleared under the lock in executeBindings. The higher
     * bits, from 0x200, are set only on the local copy during a pass.
     */
    private long mDirtyFlags = -1L;

    public EditPlanBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots cover indices 0 to 15 read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private EditPlanBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of tracked LiveData fields, indices 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.Button) bindings[11]
                , (android.widget.EditText) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[13]
        );
        this.button.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.secondContainer.setTag(null);
        this.firstLabel.setTag(null);
        this.editText.setTag(null);
        setRootTag(root);
        // Callback ids 1 to 7 are created here, and each maps to one case in onPositionClicked.
        mCallback7 = new ClickListener(this, 7);
        mCallback3 = new ClickListener(this, 3);
        mCallback5 = new ClickListener(this, 5);
        mCallback1 = new ClickListener(this, 1);
        mCallback4 = new ClickListener(this, 4);
        mCallback6 = new ClickListener(this, 6);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x100 is part of every mask in executeBindings (0x1ff, each 0x18x, 0x1a0 and 0x1c0)
        // and is the only bit of the listener block. This one bit therefore redoes all reads, all
        // view updates and the wiring of callbacks and the text watcher.
        synchronized (this) {
            mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 120, the view model, is accepted; any other id returns false.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.plan.EditPlanViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.sysazo.travel.ui.plan.EditPlanViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x80 is in all data masks but not in the 0x100-only block. Swapping the view model
        // therefore re-reads every LiveData and re-registers observers, while the click listeners
        // and text watcher stay attached; these read this.viewModel when they fire.
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Indices match the updateLiveDataRegistration calls: 0 area names (0x1), 1 start date
        // from getFromDate (0x2), 2 plan detail (0x4), 3 memo (0x8), 4 end date from getToDate
        // (0x10), 5 title (0x20), and 6 date validity (0x40).
        switch (localFieldId) {
            case 0:
                return onChangeViewValroZoName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelStartDate((androidx.lifecycle.MutableLiveData<java.time.LocalDate>) object, fieldId);
            case 2:
                return onChangePlanDetail((androidx.lifecycle.LiveData<com.sysazo.travel.data.entity.plan.PlanDetail>) object, fieldId);
            case 3:
                return onChangeViewModelMemo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelEndDate((androidx.lifecycle.MutableLiveData<java.time.LocalDate>) object, fieldId);
            case 5:
                return onChangeViewModelTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModelEditable((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewValroZoName(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewValroZoName, int fieldId) {
        // The source at index 0 is the area-names LiveData read in executeBindings, whatever this
        // handler's name says. Its bit is set only for fieldId 0, a change of the whole value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStartDate(androidx.lifecycle.MutableLiveData<java.time.LocalDate> ViewModelStartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlanDetail(androidx.lifecycle.LiveData<com.sysazo.travel.data.entity.plan.PlanDetail> PlanDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMemo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMemo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEndDate(androidx.lifecycle.MutableLiveData<java.time.LocalDate> ViewModelEndDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTime, int fieldId) {
        // Index 5 is the title LiveData from getTitle, despite this handler's name.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEditable(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so changes that arrive during the pass set new
        // bits for a later one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditPlanViewModel viewModel = this.viewModel;
        String viewModelTimeValue;
        LocalDate viewModelStartDate;
        LocalDate viewModelEndDate;
        String viewValroZoNameValue;
        int ownerViewModelEditableErrorThemeAccent;
        Drawable ownerViewModelEditableButtonThemePrimaryThemeSelectorThemeDisable;
        String viewModelMemoValue;
        boolean viewModelOwner;
        boolean viewModelEditableValue;
        boolean viewValroZoNameValueLength0;

        // 0x1ff is bits 0 to 8. If none is set, every local keeps a default and all update blocks
        // below skip.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Each read block fires on its own bit, on the view-model bit 0x80 or on the
            // invalidate bit 0x100; 0x181 is area names plus those two. A null view model or
            // LiveData yields a null value, which the setters below receive.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<String> viewModelTime;
                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.getAreaNames();
                } else {
                    viewModelTime = null;
                }
                updateLiveDataRegistration(0, viewModelTime);
                if (viewModelTime != null) {
                    viewModelTimeValue = viewModelTime.getValue();
                } else {
                    viewModelTimeValue = null;
                }
            } else {
                viewModelTimeValue = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<LocalDate> viewModelStartDate_;
                if (viewModel != null) {
                    // read viewModel.startDate
                    viewModelStartDate_ = viewModel.getFromDate();
                } else {
                    viewModelStartDate_ = null;
                }
                updateLiveDataRegistration(1, viewModelStartDate_);
                if (viewModelStartDate_ != null) {
                    viewModelStartDate = viewModelStartDate_.getValue();
                } else {
                    viewModelStartDate = null;
                }
            } else {
                viewModelStartDate = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<PlanDetail> viewValroZoDetail;
                if (viewModel != null) {
                    // read viewModel.getPlanDetail()
                    viewValroZoDetail = viewModel.getPlanDetail();
                } else {
                    viewValroZoDetail = null;
                }
                updateLiveDataRegistration(2, viewValroZoDetail);
                PlanDetail planDetailValue;
                if (viewValroZoDetail != null) {
                    planDetailValue = viewValroZoDetail.getValue();
                } else {
                    planDetailValue = null;
                }
                // With no plan detail yet, owner is taken as false, so firstLabel stays hidden
                // until a detail arrives.
                if (planDetailValue != null) {
                    viewModelOwner = planDetailValue.isOwner();
                } else {
                    viewModelOwner = false;
                }
            } else {
                viewModelOwner = false;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<String> viewModelMemo;
                if (viewModel != null) {
                    // read viewModel.memo
                    viewModelMemo = viewModel.getMemo();
                } else {
                    viewModelMemo = null;
                }
                updateLiveDataRegistration(3, viewModelMemo);
                if (viewModelMemo != null) {
                    viewModelMemoValue = viewModelMemo.getValue();
                } else {
                    viewModelMemoValue = null;
                }
            } else {
                viewModelMemoValue = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<LocalDate> viewModelEndDate_;
                if (viewModel != null) {
                    // read viewModel.endDate
                    viewModelEndDate_ = viewModel.getToDate();
                } else {
                    viewModelEndDate_ = null;
                }
                updateLiveDataRegistration(4, viewModelEndDate_);
                if (viewModelEndDate_ != null) {
                    viewModelEndDate = viewModelEndDate_.getValue();
                } else {
                    viewModelEndDate = null;
                }
            } else {
                viewModelEndDate = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<String> viewValroZoName;
                if (viewModel != null) {
                    // read viewModel.title
                    viewValroZoName = viewModel.getTitle();
                } else {
                    viewValroZoName = null;
                }
                updateLiveDataRegistration(5, viewValroZoName);
                if (viewValroZoName != null) {
                    viewValroZoNameValue = viewValroZoName.getValue();
                } else {
                    viewValroZoNameValue = null;
                }
                // read viewModel.title.getValue().length() > 0
                if ((viewValroZoNameValue != null ? viewValroZoNameValue.length() : 0) > 0) {
                    viewValroZoNameValueLength0 = true;
                } else {
                    viewValroZoNameValueLength0 = false;
                }
            } else {
                viewValroZoNameValue = null;
                viewValroZoNameValueLength0 = false;
            }
            long editableFlags = dirtyFlags & 0x1c0L;
            if (editableFlags != 0) {
                LiveData<Boolean> viewModelEditable;
                if (viewModel != null) {
                    // read viewModel.dateValidity
                    viewModelEditable = viewModel.getDateValidity();
                } else {
                    viewModelEditable = null;
                }
                updateLiveDataRegistration(6, viewModelEditable);
                // A missing LiveData or a null value unboxes to false, so an unknown validity
                // disables the button.
                viewModelEditableValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditable != null ? viewModelEditable.getValue() : null);

                if (editableFlags != 0) {
                    // Bits 0x200 to 0x1000 record which branch was taken, on the local copy only.
                    if (viewModelEditableValue) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                }

                // The colour is resolved with mboundView4's context: theme_accent when the dates
                // are valid and error otherwise. It tints the end-date text set further down.
                ownerViewModelEditableErrorThemeAccent = androidx.databinding.ViewDataBinding.getColorFromResource(this.mboundView4, viewModelEditableValue ? com.sysazo.travel.R.color.theme_accent : com.sysazo.travel.R.color.error);
                // Valid dates give the primary button drawable and invalid ones the disabled
                // selector; the drawable is looked up again on every pass through this block.
                ownerViewModelEditableButtonThemePrimaryThemeSelectorThemeDisable = viewModelEditableValue ? ContextDrawableCompat.getDrawable(this.button.getContext(), com.sysazo.travel.R.drawable.button_theme_primary)
 : ContextDrawableCompat.getDrawable(this.button.getContext(), com.sysazo.travel.R.drawable.selector_theme_disable);
            } else {
                ownerViewModelEditableErrorThemeAccent = 0;
                ownerViewModelEditableButtonThemePrimaryThemeSelectorThemeDisable = null;
                viewModelEditableValue = false;
            }
        } else {
            viewValroZoNameValueLength0 = false;
            viewModelTimeValue = null;
            viewModelEndDate = null;
            viewValroZoNameValue = null;
            viewModelEditableValue = false;
            viewModelOwner = false;
            ownerViewModelEditableErrorThemeAccent = 0;
            viewModelMemoValue = null;
            ownerViewModelEditableButtonThemePrimaryThemeSelectorThemeDisable = null;
            viewModelStartDate = null;
        }
        // Background, enabled state and end-date text colour all change together on the validity
        // bit, the view model or an invalidate.
        if ((dirtyFlags & 0x1c0L) != 0) {
            ViewBackgroundBindingAdapter.setBackground(this.button, ownerViewModelEditableButtonThemePrimaryThemeSelectorThemeDisable);
            this.button.setEnabled(viewModelEditableValue);
            this.mboundView4.setTextColor(ownerViewModelEditableErrorThemeAccent);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Wired once per invalidateAll: button to 7, mboundView2 to 1, mboundView3 to 2,
            // mboundView5 to 3, mboundView7 to 4, mboundView9 to 5 and firstLabel to 6, plus the
            // text watcher that reports edits through mPlanNameChanged.
            ViewBindings.setClickListener(this.button, mCallback7);
            ViewBindings.setClickListener(this.mboundView2, mCallback1);
            ViewBindings.setClickListener(this.mboundView3, mCallback2);
            ViewBindings.setClickListener(this.mboundView5, mCallback3);
            ViewBindings.setClickListener(this.mboundView7, mCallback4);
            ViewBindings.setClickListener(this.mboundView9, mCallback5);
            ViewBindings.setClickListener(this.firstLabel, mCallback6);
            TextBindingAdapter.setTextWatcher(this.editText, null, null, null, mPlanNameChanged);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextBindingAdapter.setText(this.mboundView10, viewModelMemoValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The same title value both fills editText and decides whether the clear button shows,
            // so the two always update together.
            ViewBindings.setVisible(this.mboundView2, viewValroZoNameValueLength0);
            TextBindingAdapter.setText(this.editText, viewValroZoNameValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // mboundView4 shows the end date and mboundView6 the start date, each formatted by
            // DateBindings and given null when no value is set.
            DateBindings.setDateText(this.mboundView4, viewModelEndDate);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            DateBindings.setDateText(this.mboundView6, viewModelStartDate);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextBindingAdapter.setText(this.mboundView8, viewModelTimeValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The label shows only for the plan's owner.
            ViewBindings.setVisible(this.firstLabel, viewModelOwner);
        }
    }

    @Override
    public final void onPositionClicked(int sourceId, android.view.View callbackArg) {
        com.sysazo.travel.ui.plan.EditPlanViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Every case re-checks the view model, so a tap while it is null is ignored. Ids outside 1
        // to 7 match no case and do nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearTitle();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showLoading();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hideLoading();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.emitClose();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestReload();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.notifySaveSuccess();
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSaveClicked();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.time
        flag 1 (0x2L): viewModel.startDate
        flag 2 (0x4L): viewModel.planDetail
        flag 3 (0x8L): viewModel.memo
        flag 4 (0x10L): viewModel.endDate
        flag 5 (0x20L): viewModel.title
        flag 6 (0x40L): viewModel.dateValidity
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.dateValidity false
        flag 10 (0x400L): viewModel.dateValidity true
        flag 11 (0x800L): viewModel.dateValidity false
        flag 12 (0x1000L): viewModel.dateValidity true
    flag mapping end*/
}
