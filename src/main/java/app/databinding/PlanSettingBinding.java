/*
 * Binds a settings screen to a ChangeDateSharedViewModel. A switch is bound both ways to the
 * saving flag, start and end times appear through a date formatter, a duration text comes from the
 * position value, and four tappable views call back into the view model. Each observed LiveData
 * change sets one dirty bit, setViewModel sets 0x10 and invalidateAll sets 0x20. executeBindings
 * takes a snapshot of the bits and updates only the views whose masks match. Switch changes flow
 * back through switchListener, and the saving flag also decides which rows are visible.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.listener.ClickListener;
import app.plan.changedate.ChangeDateSharedViewModel;
import app.ui.binding.TextViewFormatter;
import app.ui.binding.ViewBindingAdapter;
import app.util.DistanceFormatter;

import java.time.LocalDateTime;

/**
 * Implements the item click callback so that each ClickListener created in the constructor reports
 * its id to onPositionClicked.
 */
public class PlanSettingBinding extends ScheduleSettingsBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar and the setting container are found by id and stored at slots 9 and 10 of
        // the bindings array.
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 9);
        sViewsWithIds.put(com.sysazo.travel.R.id.setting_container, 10);
    }

    /**
     * The field names do not decide behavior. The view a listener is attached to and the id it
     * carries, traced through onPositionClicked, decide what a tap does.
     */
    @Nullable
    private final View.OnClickListener toggleClickListener;
    @Nullable
    private final View.OnClickListener startTimeClickListener;
    @Nullable
    private final View.OnClickListener endTimeClickListener;
    @Nullable
    private final View.OnClickListener reminderClickListener;
    // writes the switch state back into the view model
    private InverseBindingListener switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the switch's checked state changes; executeBindings attaches it on a full
            // invalidate. A null model or a null saving LiveData drops the change. Writing the
            // value back marks the saving slot dirty, so the next pass sets the switch to the
            // value it already shows.
            boolean checked = PlanSettingBinding.this.toggle.isChecked();
            ChangeDateSharedViewModel model = PlanSettingBinding.this.model;
            if (model != null) {
                MutableLiveData<Boolean> modelIsSaving = model.getSavingFlag();
                if (modelIsSaving != null) {
                    modelIsSaving.setValue(checked);
                }
            }
        }
    };
    /**
     * Starts as all ones, so bindings count as pending until the constructor's invalidateAll
     * narrows the value to 0x20.
     */
    private long mDirtyFlags = -1L;

    public PlanSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 11 slots, for indexes 0 to 10, and fills them from the layout before the
        // private constructor casts each one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PlanSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the four cases in onFieldChange.
        super(bindingComponent, root, 4
                , (Switch) bindings[1]
                , (Button) bindings[8]
                , (LinearLayout) bindings[10]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[2]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[5]
                , (Toolbar) bindings[9]
        );
        this.toggle.setTag(null);
        this.button.setTag(null);
        this.dateRow.setTag(null);
        this.timeRow.setTag(null);
        this.dateText.setTag(null);
        this.statusRow.setTag(null);
        this.statusText.setTag(null);
        this.reminderRow.setTag(null);
        this.reminderText.setTag(null);
        setRootTag(root);
        this.toggleClickListener = new ClickListener(this, 2);
        this.startTimeClickListener = new ClickListener(this, 4);
        this.endTimeClickListener = new ClickListener(this, 3);
        this.reminderClickListener = new ClickListener(this, 1);
        // Marks everything dirty, so the first pass fills every view and attaches the switch and
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask below, and it is the only bit that attaches listeners.
            mDirtyFlags = 0x20L;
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
        // 120 is the only variable id accepted. Any other id returns false.
        if (120 == variableId) {
            setViewModel((ChangeDateSharedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChangeDateSharedViewModel ViewModel) {
        this.model = ViewModel;
        synchronized (this) {
            // 0x10 is in each value mask (0x31, 0x32, 0x34 and 0x38), so a new model causes all
            // four LiveData to be fetched and registered again, without reattaching listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number matches the registration index in executeBindings: 0 getStartTime, 1
        // getPosition, 2 getEndTime, 3 getSavingFlag. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeStartTime((MutableLiveData<LocalDateTime>) object, fieldId);
            case 1:
                return onChangeLabelId((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onChangeEndTime((MutableLiveData<LocalDateTime>) object, fieldId);
            case 3:
                return onChangeToggle((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEndTime(MutableLiveData<LocalDateTime> EndTime, int fieldId) {
        // Only field id 0 sets a bit. Bit 0x4 feeds mask 0x34, which rewrites statusText from the
        // end time.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLabelId(MutableLiveData<Integer> LabelId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x2 feeds mask 0x32, which reformats the position into reminderText.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStartTime(MutableLiveData<LocalDateTime> StartTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 feeds mask 0x31, which rewrites dateText from the start time.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeToggle(MutableLiveData<Boolean> Toggle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x8 feeds mask 0x38, which sets the switch and the visibility of the
                    // three rows.
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock. Changes made during the pass,
            // including those that switchListener writes, set new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangeDateSharedViewModel model = this.model;
        LocalDateTime modelStartTimeGetValue;
        String durationform;
        LocalDateTime modelEndTimeGetValue;
        boolean modelIsSavingValue;
        boolean modelIsNotSavingValue;

        // 0x3f covers all four slot bits plus 0x10 and 0x20. When none is set, no guarded update
        // runs.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<LocalDateTime> modelStartTime = model != null ? model.getStartTime() : null;
                updateLiveDataRegistration(0, modelStartTime);
                modelStartTimeGetValue = modelStartTime != null ? modelStartTime.getValue() : null;
            } else {
                modelStartTimeGetValue = null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Integer> modelPosition = model != null ? model.getPosition() : null;
                updateLiveDataRegistration(1, modelPosition);
                // A missing position unboxes to 0, so formatDuration receives 0.
                int modelPositionGetValue = safeUnbox(modelPosition != null ? modelPosition.getValue() : null);
                durationform = DistanceFormatter.INSTANCE.formatDuration(modelPositionGetValue);
            } else {
                durationform = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<LocalDateTime> modelEndTime = model != null ? model.getEndTime() : null;
                updateLiveDataRegistration(2, modelEndTime);
                modelEndTimeGetValue = modelEndTime != null ? modelEndTime.getValue() : null;
            } else {
                modelEndTimeGetValue = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> modelIsSaving = model != null ? model.getSavingFlag() : null;
                updateLiveDataRegistration(3, modelIsSaving);
                // A missing saving value unboxes to false, which turns the switch off, hides
                // timeRow and statusRow, and shows reminderRow.
                modelIsSavingValue = safeUnbox(modelIsSaving != null ? modelIsSaving.getValue() : null);
                modelIsNotSavingValue = safeUnbox(!modelIsSavingValue);
            } else {
                modelIsNotSavingValue = false;
                modelIsSavingValue = false;
            }
        } else {
            modelStartTimeGetValue = null;
            modelEndTimeGetValue = null;
            durationform = null;
            modelIsNotSavingValue = false;
            modelIsSavingValue = false;
        }
        // timeRow and statusRow follow the saving flag, and reminderRow takes the opposite. For
        // example, true shows the first two and hides the reminder row.
        if ((dirtyFlags & 0x38L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggle, modelIsSavingValue);
            ViewBindingAdapter.setVisible(this.timeRow, modelIsSavingValue);
            ViewBindingAdapter.setVisible(this.statusRow, modelIsSavingValue);
            ViewBindingAdapter.setVisible(this.reminderRow, modelIsNotSavingValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // No plain change listener is set. switchListener is passed as the inverse listener so
            // that switch changes reach the saving flag.
            CompoundButtonBindingAdapter.setListeners(this.toggle, (CompoundButton.OnCheckedChangeListener) null, switchListener);
            // Tracing the ids: button id 4 calls requestCancel, timeRow id 1 calls
            // setSortEnabled(true), statusRow id 3 calls setSortEnabled(false), and reminderRow id
            // 2 calls requestComplete.
            ViewBindingAdapter.setOnClickListener(this.button, this.startTimeClickListener);
            ViewBindingAdapter.setOnClickListener(this.timeRow, this.reminderClickListener);
            ViewBindingAdapter.setOnClickListener(this.statusRow, this.endTimeClickListener);
            ViewBindingAdapter.setOnClickListener(this.reminderRow, this.toggleClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Receives null when the model, the LiveData or its value is absent.
            TextViewFormatter.setDateTimeOrPlaceholder(this.dateText, modelStartTimeGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewFormatter.setDateTimeOrPlaceholder(this.statusText, modelEndTimeGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.reminderText, durationform);
        }
    }

    @Override
    public final void onPositionClicked(int selectIndex, View view) {
        ChangeDateSharedViewModel model;
        // A null model drops the tap, and any id outside 1 to 4 does nothing.
        switch (selectIndex) {
            case 1: {
                model = this.model;
                if (model != null) {
                    model.setSortEnabled(true);
                }
                break;
            }
            case 2: {
                model = this.model;
                if (model != null) {
                    model.requestComplete();
                }
                break;
            }
            case 3: {
                model = this.model;
                if (model != null) {
                    model.setSortEnabled(false);
                }
                break;
            }
            case 4: {
                model = this.model;
                if (model != null) {
                    model.requestCancel();
                }
                break;
            }
        }
    }
}
