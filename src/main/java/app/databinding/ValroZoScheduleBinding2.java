/*
 * Data binding for a schedule section row, built on ValroZoSectionBinding, from which the views
 * and the category, title and schedule fields come. Each setter stores a value, sets a dirty bit
 * and requests a rebind. executeBindings then derives the heading from the schedule's first
 * move-type key, resolved through the category to a string resource, and shows mTitle in
 * subtitleView. The move line and circle views are found by id but never updated here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.MoveType;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZoScheduleSection;

import java.util.List;

public class ValroZoScheduleBinding2 extends ValroZoSectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.model_plan_move_line, 3);
        sViewsWithIds.put(R.id.model_plan_move_circle, 4);
    }

    private final FrameLayout container;

    /**
     * Bits are 0x1 category, 0x2 title, 0x4 schedule and 0x8 full refresh. invalidateAll in the
     * constructor replaces the initial all-ones value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ValroZoScheduleBinding2(DataBindingComponent bindingComponent, View root) {
        // There are 5 slots: the two ids in sViewsWithIds fill slots 3 and 4, and the root and the
        // two TextViews are found by tag in slots 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ValroZoScheduleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (View) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.container = (FrameLayout) bindings[0];
        // The views found by tag have their binding tags cleared once they are mapped.
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoveType.Companion category = mCategory;
        String subtitle = mTitle;
        ValroZoScheduleSection schedule = mSchedule;
        int scheduleTypeTitleRes = 0;
        String scheduleMoveTypeGet0 = null;
        List<String> scheduleMoveType = null;
        MoveType moveTypeTitleRes = null;

        // 0xd means category, schedule or full refresh. Example: a schedule whose moveType list
        // starts with a key k, and a category whose fromKey(k) gives a MoveType, lead to that
        // type's getTitleRes. If the schedule, list, category or result is null, the resource
        // stays 0.
        if ((dirtyFlags & 0xdL) != 0) {
            if (schedule != null) {
                // read schedule.moveType
                scheduleMoveType = schedule.getMoveType();
            }

            // Only the first key is used, and a non-null list must hold at least one entry, or
            // get(0) throws IndexOutOfBoundsException.
            if (scheduleMoveType != null) {
                // read schedule.moveType.get(0)
                scheduleMoveTypeGet0 = scheduleMoveType.get(0);
            }

            // A null key still reaches fromKey when the schedule or its list is null.
            if (category != null) {
                // read moveType.fromKey(schedule.moveType.get(0))
                moveTypeTitleRes = category.fromKey(scheduleMoveTypeGet0);
            }
            if (moveTypeTitleRes != null) {
                // read moveType.titleRes
                scheduleTypeTitleRes = moveTypeTitleRes.getTitleRes();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.titleView.setText(scheduleTypeTitleRes);
        }
        // 0xa means title or full refresh, so setScheduleSection or setCategoryItem alone never
        // touches the subtitle, and setTitle alone never touches the heading.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged, and any other id
        // returns false and leaves everything unchanged.
        if (89 == variableId) {
            setCategoryItem((MoveType.Companion) variable);
        }
        else if (77 == variableId) {
            setTitle((String) variable);
        }
        else if (103 == variableId) {
            setScheduleSection((ValroZoScheduleSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String Subtitle) {
        // The value appears in subtitleView, not in titleView.
        this.mTitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void setCategoryItem(MoveType.Companion Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setScheduleSection(ValroZoScheduleSection Schedule) {
        this.mSchedule = Schedule;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
