/*
 * Binds a ScheduleInsertPositionListItem row for the schedule editor. The item's stay time goes to
 * title as a duration, and its start and end go to timeText as a date-time range. The enabled flag
 * gives those two views opposite alpha inputs. Two ClickListeners with source ids 1 and 2 route
 * clicks on container and detail into onPositionClicked, which forwards the current item, and for
 * detail the position, to the ScheduleEditCallback. Only the item, enabled and initial bits drive
 * view updates; position and listener are read only at click time.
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
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import app.ui.binding.TextViewFormatter;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.data.local.ScheduleInsertPositionListItem;
import com.sysazo.travel.ui.plan.detail.schedule.edit.ScheduleEditor;

import java.time.LocalDateTime;

public class ScheduleInsertPositionBinding2 extends SchedulePositionItemBinding implements app.listener.ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The move-here image and text have ids but no bindings and take indices 4 and 5.
        sViewsWithIds.put(com.sysazo.travel.R.id.move_here_image, 4);
        sViewsWithIds.put(com.sysazo.travel.R.id.move_here_text, 5);
    }

    // views
        @NonNull
        private final androidx.constraintlayout.widget.ConstraintLayout container;
        @NonNull
        private final android.widget.TextView timeText;
        @Nullable
        private final android.view.View.OnClickListener mCallback9;
        /**
         * Source id 1 is wired to container and 2 to detail; onPositionClicked switches on this
         * id.
         */
        @Nullable
        private final android.view.View.OnClickListener mCallback10;

    public ScheduleInsertPositionBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 views: the root container, title, timeText, detail and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ScheduleInsertPositionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags once the views have been located.
        this.title.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.timeText = (android.widget.TextView) bindings[2];
        this.timeText.setTag(null);
        this.detail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new app.listener.ClickListener(this, 1);
        mCallback10 = new app.listener.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the initial bit. It lies in the 0x11, 0x14 and 0x10 masks, so the first
                // pass sets texts, alphas and both listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 66, 91, 64 and 71 select item, position, enabled and editListener; other ids return
        // false.
        if (66 == variableId) {
            setItem((com.sysazo.travel.data.local.ScheduleInsertPositionListItem) variable);
        }
        else if (91 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (64 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (71 == variableId) {
            setEditListener((com.sysazo.travel.ui.plan.detail.schedule.edit.ScheduleInsertPositionAdapter.ScheduleEditCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.sysazo.travel.data.local.ScheduleInsertPositionListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings, so a new position changes no view; it is
            // read when detail is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setEditListener(@Nullable com.sysazo.travel.ui.plan.detail.schedule.edit.ScheduleInsertPositionAdapter.ScheduleEditCallback EditListener) {
        this.mEditListener = EditListener;
        synchronized(this) {
            // Bit 0x8 likewise drives no view update; the listener is read only inside
            // onPositionClicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sysazo.travel.data.local.ScheduleInsertPositionListItem item = mItem;

        boolean enabled = false;
        // mEnabled is read outside any mask check; it is used only on passes where bit 0x4 or 0x10
        // is set.
        boolean enabled1 = mEnabled;
        java.time.LocalDateTime itemEnd = null;
        int itemStayTime = 0;
        java.time.LocalDateTime itemStart = null;
        // Mask 0x11 is the item or initial bit. A null item leaves stay time 0 and both times
        // null.
        if ((dirtyFlags & 0x11L) != 0) {


                if (item != null) {
                    // read item.start
                    itemStart = item.getStart();
                    // read item.stayTime
                    itemStayTime = item.getStayTime();
                    // read item.end
                    itemEnd = item.getEnd();
                }
        }
        // Mask 0x14 is the enabled or initial bit.
        if ((dirtyFlags & 0x14L) != 0) {


                // read !enabled
                enabled = !enabled1;
        }

        if ((dirtyFlags & 0x14L) != 0) {
            // title gets the inverse of what timeText gets; e.g. enabled true passes false for
            // title and true for timeText.
            ViewBindingAdapter.setAlphaByEnabled(this.title, enabled);
            ViewBindingAdapter.setAlphaByEnabled(this.timeText, enabled1);
        }
        // Stay time goes to title as a duration; start and end go to timeText as a range.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewFormatter.setDurationText(this.title, itemStayTime);
            TextViewFormatter.setDateTimeRange(this.timeText, itemStart, itemEnd);
        }
        // Listeners are attached only on the initial pass and read the variables when clicked.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapter.setOnClick(this.container, this.mCallback9);
            ViewBindingAdapter.setOnClick(this.detail, this.mCallback10);
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int sourceId, android.view.View view) {
        // sourceId comes from the ClickListener that fired; any id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                com.sysazo.travel.data.local.ScheduleInsertPositionListItem item = mItem;
                com.sysazo.travel.ui.plan.detail.schedule.edit.ScheduleInsertPositionAdapter.ScheduleEditCallback editListener = mEditListener;
                // With no listener the click is dropped; a null item is still passed on when a
                // listener is set.
                if (editListener != null) {
                    editListener.onItemClicked(item);
                }
                break;
            }
            case 2: {
                com.sysazo.travel.data.local.ScheduleInsertPositionListItem item = mItem;
                // Detail clicks also pass the position last given to setPosition, or 0 if it was
                // never set.
                int position = mPosition;
                com.sysazo.travel.ui.plan.detail.schedule.edit.ScheduleInsertPositionAdapter.ScheduleEditCallback editListener = mEditListener;
                if (editListener != null) {
                    editListener.onItemSelected(item, position);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): enabled
        flag 3 (0x8L): editListener
        flag 4 (0x10L): initial binding
    flag mapping end*/
}
