/*
 * Binds one insert-position row of a schedule editor. It shows a time range and start time from
 * the item and a move-here or add-here label, and sends taps to an edit callback. Each setter sets
 * its own dirty bit and requests a rebind. executeBindings tests the bits against masks, so only
 * views that depend on a changed input are rewritten, and the click listeners are attached only on
 * a full refresh. The index and callback touch no view and are read when a tap arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.TextViewFormatter;
import binding.ViewAdapters;
import app.listener.OnItemClickCallback;

import com.sysazo.travel.R;
import com.sysazo.travel.data.local.ScheduleInsertPositionListItem;
import com.sysazo.travel.ui.plan.detail.schedule.edit.ScheduleInsertPositionAdapter.ScheduleEditCallback;

import java.time.LocalDateTime;

public class ScheduleInsertPositionItemBinding extends ScheduleInsertPositionBinding implements OnItemClickCallback.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The move-here image has no binding expression and is found by id into slot 5 of the
        // six-slot array.
        sViewsWithIds.put(R.id.move_here_image, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final View.OnClickListener clickCallback1;
    @NonNull
    private final View.OnClickListener clickCallback2;
    // long
    private long dirtyFlags = -1;

    public ScheduleInsertPositionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ScheduleInsertPositionItemBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (ImageView) bindings[5],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[3]);
        // initialize
        this.nameText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.addressText.setTag(null);
        this.timeText.setTag(null);
        this.stayText.setTag(null);
        setRootTag(root);
        // bind listener
        this.clickCallback1 = new OnItemClickCallback(this, 2);
        this.clickCallback2 = new OnItemClickCallback(this, 1);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 91, 61 and 53 are unboxed from Integer or Boolean, so passing null for them throws
        // NullPointerException. Unknown ids return false.
        if (66 == variableId) {
            setItem((ScheduleInsertPositionListItem) variable);
        } else if (91 == variableId) {
            setIndex((Integer) variable);
        } else if (61 == variableId) {
            setShowEndLine((Boolean) variable);
        } else if (53 == variableId) {
            setShowStartLine((Boolean) variable);
        } else if (71 == variableId) {
            setEditPresenter((ScheduleEditCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is the full-refresh bit and is part of every mask below, so this pass
            // rebinds every view and reattaches both listeners. The per-input bits are 0x1 item,
            // 0x2 index, 0x4 end line, 0x8 start line and 0x10 callback.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int sleepingId) {
        //noinspection SwitchIntDef
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setShowStartLine(boolean showStartLine) {
        this.mShowStartLine = showStartLine;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setShowEndLine(boolean showEndLine) {
        this.mShowEndLine = showEndLine;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable ScheduleInsertPositionListItem insertPositionItem) {
        this.mInsertPositionItem = insertPositionItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setEditPresenter(@Nullable ScheduleEditCallback editPresenter) {
        this.mEditPresenter = editPresenter;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setIndex(int index) {
        this.mIndex = index;
        synchronized (this) {
            // Bit 0x2 appears in no mask, so a new index rewrites nothing and only changes what
            // the next tap reports.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    /** {@inheritDoc} */
    @Override
    protected void executeBindings() {
        // local field
        long flags;
        // The flags are copied and reset under the lock, so a setter called during this pass
        // schedules a new pass rather than being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        ScheduleInsertPositionListItem item = this.mInsertPositionItem;
        boolean showEndLine = this.mShowEndLine;
        boolean isStart = this.mShowStartLine;
        String addressText_value = null;
        LocalDateTime start = null;
        LocalDateTime end = null;
        // derived
        boolean isEnd = false;
        // bind variables
        if ((flags & 0x21L) != 0L) {
            if (item != null) {
                start = item.getStart();
                end = item.getEnd();
            }
        }
        if ((flags & 0x24L) != 0L) {
            // Example: showEndLine true makes isEnd false, so nameText gets true and stayText gets
            // false. showEndLine false reverses this, so the two views always get opposite values.
            isEnd = !showEndLine;
        }
        // bind values
        if ((flags & 0x28L) != 0L) {
            if ((flags & 0x28L) != 0L) {
                if (isStart) {
                    flags |= 128L;
                } else {
                    flags |= 64L;
                }
            }

            // showStartLine picks the label: true gives the plan_move_here string and false gives
            // plan_add_here, read from the address view's resources.
            addressText_value = isStart ? addressText.getResources().getString(R.string.plan_move_here) : addressText.getResources().getString(R.string.plan_add_here);
        }
        // bind listeners
        if ((flags & 0x20L) != 0L) {
            // A tap on the whole row goes through the callback with id 1, and a tap on timeText
            // through the one with id 2.
            ViewAdapters.setClickListener(this.root, clickCallback2);
            ViewAdapters.setClickListener(this.timeText, clickCallback1);
        }
        if ((flags & 0x24L) != 0L) {
            ViewAdapters.setVisible(this.nameText, showEndLine);
            ViewAdapters.setVisible(this.stayText, isEnd);
        }
        if ((flags & 0x21L) != 0L) {
            // The range and start time are passed even when the item is null, so TextViewFormatter
            // handles null times.
            TextViewFormatter.setTimeRange(this.nameText, start, end);
            TextViewFormatter.setStartTime(this.stayText, start);
        }
        if ((flags & 0x28L) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, addressText_value);
        }
    }

    @Override
    public final void onPositionClicked(int index, View view) {
        switch (index) {
            // A row tap needs both a callback and an item. It then reports the item's start and
            // end as the selected range.
            case 1:
                ScheduleInsertPositionListItem item = this.mInsertPositionItem;
                ScheduleEditCallback editPresenter = this.mEditPresenter;
                boolean viewModelNonNull1 = editPresenter != null;
                if (viewModelNonNull1 && item != null) {
                    LocalDateTime start = item.getStart();
                    LocalDateTime end = item.getEnd();
                    editPresenter.onTimeRangeSelected(start, end);
                }
                break;
            // A time-text tap needs only the callback. The item is passed even if null, along with
            // the current index. Other ids do nothing.
            case 2:
                ScheduleInsertPositionListItem insertPositionItem = this.mInsertPositionItem;
                int index1 = this.mIndex;
                ScheduleEditCallback editPresenter2 = this.mEditPresenter;
                boolean viewModelNonNull2 = editPresenter2 != null;
                if (viewModelNonNull2) {
                    editPresenter2.onItemSelected(insertPositionItem, index1);
                }
                break;
        }
    }
}
