/*
 * Base class for a notification settings binding. It keeps a loading layout, two RecyclerViews,
 * the root ConstraintLayout and a toolbar, plus a viewModel field that subclasses fill through
 * setViewModel and that getViewModel returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.mypage.settings.notification.NotificationSettingViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;

public abstract class NotificationSettingBinding extends ViewDataBinding {

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final RecyclerView firstRecyclerView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Protected so that subclasses can store the value given to setViewModel. It stays null until
     * one does.
     */
    protected NotificationSettingViewModel viewModel;

    @SuppressWarnings("Unchecked")
    protected NotificationSettingBinding(Object bindingComponent, @NonNull View root, int localFieldCount, LoadingLayout loadingLayout, RecyclerView firstRecyclerView,
        RecyclerView secondRecyclerView, ConstraintLayout rootLayout, Toolbar toolbar) {

        super(bindingComponent, root, localFieldCount);
        this.loadingLayout = loadingLayout;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(NotificationSettingViewModel viewModel);

    /**
     * Returns the last stored view model, which is null if none has been set.
     */
    public NotificationSettingViewModel getViewModel() {
        return viewModel;
    }
}
