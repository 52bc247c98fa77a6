/*
 * Concrete data binding for a schedule date row. It shows a date with its weekday in dateText and
 * wires two buttons that report back to a ScheduleEditor.Listener. Four variables (date, schedule,
 * editor and checked) are set through setters that each mark a dirty bit and request a rebind.
 * executeBindings redraws only the date, and attaches the button listeners on a full rebind.
 * Schedule, editor and checked drive no view; they are read when a button is tapped, so the latest
 * values set are the ones reported.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import app.ui.binding.ClickBindings;
import app.ui.binding.TextViewFormatter;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.plan.Schedule;
import com.sysazo.travel.ui.plan.detail.schedule.edit.ScheduleEditor;

import java.time.LocalDate;

public class ScheduleDateItemBinding extends ScheduleDateBinding2 implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * button_area has no binding tag, so mapBindings finds it by id and places it in slot 4, which
     * the superclass receives as a LinearLayout.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.button_area, 4);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Taken from slot 2. executeBindings attaches leftClickListener, built with id 1, to it.
     */
    @Nullable
    private final Button leftButton;
    /**
     * Taken from slot 3. executeBindings attaches rightClickListener, built with id 2, to it.
     */
    @NonNull
    private final Button rightButton;
    @Nullable
    private final View.OnClickListener leftClickListener;
    @Nullable
    private final View.OnClickListener rightClickListener;

    // values
    private long dirtyFlags = -1;

    public ScheduleDateItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, dateText 1, left button 2, right button 3, and the id-mapped button
        // area 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private ScheduleDateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // views
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (TextView) bindings[1]);

        // Clears the binding tags mapBindings used to find these views, then attaches this binding
        // to the root view.
        this.dateText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftButton = (Button) bindings[2];
        this.leftButton.setTag(null);
        this.rightButton = (Button) bindings[3];
        this.rightButton.setTag(null);
        setRootTag(root);

        // listeners
        this.leftClickListener = new ClickListener(this, 1);
        this.rightClickListener = new ClickListener(this, 2);

        // bind
        invalidateAll();
    }

    // ================================================================================================================================
    // ----- VIEW BINDING -----
    // ================================================================================================================================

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
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit 0x10. setDate, setSchedule, setEditor and setChecked use 0x1, 0x2,
            // 0x4 and 0x8.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // ================================================================================================================================
    // ----- CLICK -----
    // ================================================================================================================================

    @Override
    public final void onPositionClicked(int position, View v) {
        // Case 1 matches leftClickListener and case 2 matches rightClickListener. Any other
        // position does nothing.
        Schedule scheduleValue = null;
        ScheduleEditor.Listener editorValue = null;
        switch (position) {
            case 1: {
                scheduleValue = schedule;
                editorValue = editor;
                // The stored checked value is passed unchanged; nothing in this binding toggles
                // it.
                boolean checkedValue = checked;

                // With no editor set the tap is dropped; a null schedule is still forwarded.
                final boolean editorNotNull = (editorValue != null);

                if (editorNotNull) {
                    editorValue.onCheckChanged(scheduleValue, checkedValue);
                }
                break;
            }
            case 2: {
                scheduleValue = schedule;

                editorValue = editor;

                final boolean editorNotNull = editorValue != null;

                if (editorNotNull) {
                    editorValue.onEditClick(scheduleValue);
                }
                break;
            }
        }
    }

    // ================================================================================================================================
    // ----- VARIABLE -----
    // ================================================================================================================================

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 16, 100, 71 and 58 route to date, schedule, editor and checked, and unknown ids
        // return false. Null for id 58 throws NullPointerException when the Boolean is unboxed for
        // setChecked.
        if (16 == variableId) {
            setDate((LocalDate) variable);
        } else if (100 == variableId) {
            setSchedule((Schedule) variable);
        } else if (71 == variableId) {
            setEditor((ScheduleEditor.Listener) variable);
        } else if (58 == variableId) {
            setChecked((Boolean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setDate(@Nullable LocalDate variable) {
        this.date = variable;
        synchronized (this) {
            // Bit 0x1 is the only variable bit executeBindings tests, so this is the only setter
            // that changes what the row shows.
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean variable) {
        this.checked = variable;
        synchronized (this) {
            // Bit 0x8 matches no mask, so the rebind updates no view; the value matters only to
            // the next left-button tap.
            dirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setEditor(@Nullable ScheduleEditor.Listener variable) {
        this.editor = variable;
        synchronized (this) {
            // Like checked, the editor matters only at click time, because bit 0x4 matches no
            // mask.
            dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setSchedule(@Nullable Schedule variable) {
        this.schedule = variable;
        synchronized (this) {
            // Bit 0x2 also matches no mask; the schedule is read only when either button is
            // tapped.
            dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(100);
        super.requestRebind();
    }

    // ================================================================================================================================
    // ----- EXECUTE -----
    // ================================================================================================================================

    @Override
    protected void executeBindings() {
        long flags;
        // Snapshots and clears the mask under the lock, so a concurrent setter's bit is either in
        // this pass or kept for the next.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        LocalDate date_s = date;
        // Mask 0b10001 is date or full rebind. Example: after the first bind, setDate leaves flags
        // at 0x1; 0x1 & 0b10001 is 1, so the date is reformatted, while 0x1 & 0b10000 is 0, so the
        // buttons are not rewired.
        if ((flags & 0b10001) != 0) {
            TextViewFormatter.setDateWithWeekday(dateText, date_s);
        }
        // The first full rebind comes from invalidateAll in the constructor, so both buttons get
        // their listeners on the first executeBindings.
        if ((flags & 0b10000) != 0) {
            ClickBindings.setOnClickListener(leftButton, leftClickListener);
            ClickBindings.setOnClickListener(rightButton, rightClickListener);
        }
    }
}
