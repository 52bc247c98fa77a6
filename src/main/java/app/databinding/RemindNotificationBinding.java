/*
 * Declares the base type for a reminder notification settings binding. It holds the list,
 * container and toolbar views passed in by a subclass, plus a view model field that getModel
 * returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.mypage.settings.notification.RemindNotificationSettingViewModel;

public abstract class RemindNotificationBinding extends ViewDataBinding {

    @Nullable
    public final RecyclerView planList;
    @Nullable
    public final ConstraintLayout container;
    @Nullable
    public final Toolbar toolbar;

    /**
     * Nothing in this class assigns this field, so getModel returns null until a subclass sets it.
     */
    protected RemindNotificationSettingViewModel viewModel;

    protected RemindNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        RecyclerView planList, ConstraintLayout container, Toolbar toolbar) {
        // _localFieldCount tells ViewDataBinding how many observable slots a subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.planList = planList;
        this.container = container;
        this.toolbar = toolbar;
    }

    public abstract void setModel(@Nullable RemindNotificationSettingViewModel model);

    @Nullable
    public RemindNotificationSettingViewModel getModel() {
        return viewModel;
    }
}
