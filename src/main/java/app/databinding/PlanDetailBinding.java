/*
 * Declares the layout variables of a plan detail binding: a schedule listener and nullable
 * expanded and saved flags. The setters are abstract, and each getter returns its protected field,
 * which stays null until that field is assigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.plan.detail.schedule.ScheduleAdapter;

public abstract class PlanDetailBinding extends ViewDataBinding {
    // bindable
    protected ScheduleAdapter.ScheduleListener detailItem;
    protected Boolean expandedFlag;
    protected Boolean savedFlag;

    // variable setters
    public abstract void setItem(@Nullable ScheduleAdapter.ScheduleListener item);

    public abstract void setExpanded(@Nullable Boolean isExpanded);

    public abstract void setSaved(@Nullable Boolean isSaved);

    @Nullable
    public ScheduleAdapter.ScheduleListener getItem() {
        return detailItem;
    }

    @Nullable
    public Boolean getExpanded() {
        return expandedFlag;
    }

    @Nullable
    public Boolean getSaved() {
        return savedFlag;
    }

    /**
     * localFieldCount is the number of observable slots handed on to ViewDataBinding.
     */
    protected PlanDetailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
