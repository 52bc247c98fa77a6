/*
 * Binds a TimeRangeViewModel onto a time setting screen: a switch, a start time label, start and
 * end date-time texts, two clickable rows and a confirm button. The state's LiveData values are
 * registered as five local fields. Each change arrives in onFieldChange and sets a bit in
 * dirtyFlags, as setState and invalidateAll also do. executeBindings snapshots the bits, reads
 * only the LiveData whose bits are set and derives the confirm button's state and colors before
 * writing the affected views. Taps return through ClickListener ids to onPositionClicked, which
 * calls submit, dismiss or clear on the state.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.time.LocalDateTime;

import adapters.CheckedBindingAdapter;
import adapters.TextBindingAdapter;
import adapters.ViewBackgroundBindingAdapter;
import app.ui.binding.TextViewFormatter;
import app.ui.binding.ViewBindingAdapter;
import app.plan.changedate.TimeRangeViewModel;
import com.sysazo.travel.R;
import compat.ContextDrawableCompat;
import app.listener.ClickListener;

public class TimeSettingBinding extends ScheduleMoveEditBindingBase implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding tag: toolbar goes to slot 8 and time_setting_container to
     * slot 9 of the array that mapBindings builds.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.time_setting_container, 9);
    }

    /**
     * Bit 0x1 is the start time, 0x2 valid, 0x4 enabled, and 0x8 enabled as watched for the
     * invalid case. Bit 0x10 is the end time, 0x20 a replaced state and 0x40 a full rebind.
     * executeBindings adds higher bits only to its local copy.
     */
    private long dirtyFlags = -1;
    private final TextView startTimeText;
    private final View.OnClickListener dateClickListener;
    private final View.OnClickListener departureClickListener;
    private final View.OnClickListener timeClickListener;

    public TimeSettingBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: tagged views at 0 to 7 and the two id-only views at 8 and 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TimeSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 5 matches local field ids 0 to 4, which updateLiveDataRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 5
                , (Switch) bindings[1]
                , (Button) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (LinearLayout) bindings[9]
                , (Toolbar) bindings[8]
        );
        this.switchView.setTag(null);
        this.startTimeText = (TextView) bindings[3];
        this.startTimeText.setTag(null);
        this.confirmButton.setTag(null);
        this.selectLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.descriptionView.setTag(null);
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        setRootTag(root);
        // listeners
        dateClickListener = new ClickListener(this, 2);
        departureClickListener = new ClickListener(this, 3);
        timeClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 belongs to every mask that executeBindings tests, so a full pass rereads every
            // LiveData and reattaches the listeners.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the state variable can be set; any other id returns false.
        switch (variableId) {
            case 120:
                setState((TimeRangeViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id identifies which registered LiveData changed: 0 is the start time, 1
        // valid, 2 enabled, 3 enabled again and 4 the end time, matching the registrations in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onStartTimeChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onCheckedChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return onEnabledChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onVisibleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onDateTimeChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Valid changed: 0x2 sits only in mask 0x6a, so the next pass recomputes the confirm button
     * and both text colors. fieldId 0 stands for the LiveData value itself, and returning true
     * makes ViewDataBinding request a rebind; any other fieldId is ignored.
     */
    private boolean onCheckedChanged(androidx.lifecycle.LiveData<Boolean> State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * End time changed: 0x10 is in mask 0x70, which reformats descriptionView.
     */
    private boolean onDateTimeChanged(androidx.lifecycle.MutableLiveData<LocalDateTime> State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Enabled changed under local id 2: 0x4 is in mask 0x64, which updates the switch, the start
     * time label and firstLayout's visibility.
     */
    private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<Boolean> State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The same enabled LiveData under local id 3: 0x8 is in mask 0x6a, so the confirm button is
     * recomputed when enabled flips while the state is invalid.
     */
    private boolean onVisibleChanged(androidx.lifecycle.MutableLiveData<Boolean> State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Start time changed: 0x1 is in mask 0x61, which reformats subtitleView.
     */
    private boolean onStartTimeChanged(androidx.lifecycle.MutableLiveData<LocalDateTime> State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock, so a change arriving mid-pass sets fresh
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimeRangeViewModel state = this.state;
        // Starts as enabled; it is lowered only when the state is invalid and enabled is true.
        boolean buttonEnabled = true;
        LocalDateTime stateStartTimeValue;
        boolean stateValidValue;
        boolean stateEnabledValue;
        String startTimeLabel;
        LocalDateTime stateEndTimeValue;
        // 0x7f covers every input bit, so a pass without any of them reads no LiveData.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Mask 0x61 is a start time change, a new state or a full rebind.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData stateStartTime;
                if (state != null) {
                    stateStartTime = state.getStartTime();
                } else {
                    stateStartTime = null;
                }
                // Registering under local id 0 routes later start time updates to onFieldChange;
                // passing null drops the previous registration.
                updateLiveDataRegistration(0, stateStartTime);
                if (stateStartTime != null) {
                    stateStartTimeValue = (LocalDateTime) stateStartTime.getValue();
                } else {
                    stateStartTimeValue = null;
                }
            } else {
                stateStartTimeValue = null;
            }
            long validFlags = dirtyFlags & 0x6aL;
            if (validFlags != 0) {
                LiveData stateValid;
                if (state != null) {
                    stateValid = state.getValid();
                } else {
                    stateValid = null;
                }
                updateLiveDataRegistration(1, stateValid);
                // safeUnbox turns a missing state, a missing LiveData or a null value into false,
                // so an unset valid counts as invalid.
                stateValidValue = ViewDataBinding.safeUnbox(stateValid != null ? (Boolean) stateValid.getValue() : null);
                if (validFlags != 0) {
                    // 0x800 marks the invalid case, and the second enabled lookup below depends on
                    // it.
                    if (stateValidValue) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                stateValidValue = false;
            }
            long enabledFlags = dirtyFlags & 0x64L;
            if (enabledFlags != 0) {
                LiveData stateEnabled;
                if (state != null) {
                    stateEnabled = state.getEnabled();
                } else {
                    stateEnabled = null;
                }
                updateLiveDataRegistration(2, stateEnabled);
                Boolean stateEnabledBoxed;
                if (stateEnabled != null) {
                    stateEnabledBoxed = (Boolean) stateEnabled.getValue();
                } else {
                    stateEnabledBoxed = null;
                }
                // Enabled true picks the start time label, while false or null picks the departure
                // time label; for example, null unboxes to false and gives cmn_departure_time.
                boolean showStartTime = ViewDataBinding.safeUnbox(stateEnabledBoxed);
                stateEnabledValue = ViewDataBinding.safeUnbox(stateEnabledBoxed);
                if (enabledFlags != 0) {
                    dirtyFlags |= showStartTime ? 0x400L : 0x200L;
                }
                Resources resources;
                int labelRes;
                if (showStartTime) {
                    resources = startTimeText.getResources();
                    labelRes = R.string.cmn_start_time;
                } else {
                    resources = startTimeText.getResources();
                    labelRes = R.string.cmn_departure_time;
                }
                startTimeLabel = resources.getString(labelRes);
            } else {
                stateEnabledValue = false;
                startTimeLabel = null;
            }
            // Mask 0x70 is an end time change, a new state or a full rebind.
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData stateEndTime;
                if (state != null) {
                    stateEndTime = state.getEndTime();
                } else {
                    stateEndTime = null;
                }
                updateLiveDataRegistration(4, stateEndTime);
                if (stateEndTime != null) {
                    stateEndTimeValue = (LocalDateTime) stateEndTime.getValue();
                } else {
                    stateEndTimeValue = null;
                }
            } else {
                stateEndTimeValue = null;
            }
        } else {
            stateStartTimeValue = null;
            stateValidValue = false;
            stateEnabledValue = false;
            stateEndTimeValue = null;
            startTimeLabel = null;
        }

        // only read when the valid flag is false (bit 0x800)
        boolean stateNotEnabled;
        // Enabled is read again and registered as local field 3 only when valid was read as false
        // in this pass, so that it can drive the button through bit 0x8.
        if ((dirtyFlags & 0x800L) != 0) {
            LiveData stateEnabled;
            if (state != null) {
                stateEnabled = state.getEnabled();
            } else {
                stateEnabled = null;
            }
            updateLiveDataRegistration(3, stateEnabled);
            stateNotEnabled = !ViewDataBinding.safeUnbox(stateEnabled != null ? (Boolean) stateEnabled.getValue() : null);
        } else {
            stateNotEnabled = false;
        }

        long validFlags = dirtyFlags & 0x6aL;
        int subtitleColor;
        int descriptionColor;
        Drawable confirmBackground;
        if (validFlags != 0) {
            if (!stateValidValue) {
                // Worked cases: valid true keeps the button enabled. Valid false with enabled
                // false gives true, and valid false with enabled true gives false.
                buttonEnabled = stateNotEnabled;
            }
            boolean confirmEnabled = ViewDataBinding.safeUnbox(buttonEnabled);
            if (validFlags != 0) {
                long enabledBits;
                long colorBits;
                if (confirmEnabled) {
                    enabledBits = dirtyFlags | 0x100L | 0x4000L;
                    colorBits = 0x10000L;
                } else {
                    enabledBits = dirtyFlags | 0x80L | 0x2000L;
                    colorBits = 0x8000L;
                }
                dirtyFlags = enabledBits | colorBits;
            }
            // An enabled button gets selector_theme and theme_accent text colors. A disabled one
            // gets selector_theme_disable, and both date-time texts turn to the error color.
            confirmBackground = ContextDrawableCompat.getDrawable(confirmButton.getContext(),
                    confirmEnabled ? R.drawable.selector_theme
                    : R.drawable.selector_theme_disable);
            TextView subtitle = subtitleView;
            subtitleColor = confirmEnabled ? ViewDataBinding.getColorFromResource(subtitle, R.color.theme_accent)
                    : ViewDataBinding.getColorFromResource(subtitle, R.color.error);
            descriptionColor = confirmEnabled ? ViewDataBinding.getColorFromResource(descriptionView, R.color.theme_accent)
                    : ViewDataBinding.getColorFromResource(descriptionView, R.color.error);
        } else {
            descriptionColor = 0;
            buttonEnabled = false;
            confirmBackground = null;
            subtitleColor = 0;
        }

        // Mask 0x64: the switch mirrors enabled, and firstLayout is shown only while enabled is
        // true.
        if ((dirtyFlags & 0x64L) != 0) {
            CheckedBindingAdapter.setChecked(this.switchView, stateEnabledValue);
            TextBindingAdapter.setText(this.startTimeText, startTimeLabel);
            ViewBindingAdapter.setVisible(this.firstLayout, stateEnabledValue);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            ViewBackgroundBindingAdapter.setBackground(this.confirmButton, confirmBackground);
            // Both clickable and enabled follow buttonEnabled, so a disabled button receives no
            // taps.
            this.confirmButton.setClickable(buttonEnabled);
            this.confirmButton.setEnabled(buttonEnabled);
            this.subtitleView.setTextColor(subtitleColor);
            this.descriptionView.setTextColor(descriptionColor);
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewBindingAdapter.setOnClick(this.confirmButton, departureClickListener);
            ViewBindingAdapter.setOnClick(this.firstLayout, dateClickListener);
            ViewBindingAdapter.setOnClick(this.secondLayout, timeClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Receives null when the state, its LiveData or the value is missing.
            TextViewFormatter.setDateTimeOrPlaceholder(this.subtitleView, stateStartTimeValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewFormatter.setDateTimeOrPlaceholder(this.descriptionView, stateEndTimeValue);
        }
    }

    @Override
    public final void onPositionClicked(int id, View view) {
        TimeRangeViewModel state = this.state;
        boolean hasState = false;
        hasState = (state) != (null);
        if(hasState) {
                if(id == 2){
                    state.submit();
                }
                else if(id == 3){
                    state.dismiss();
                }
                else if(id == 1){
                    state.clear();
                }
        }
    }

    @Override
    public void setState(TimeRangeViewModel State) {
        this.state = State;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
}
