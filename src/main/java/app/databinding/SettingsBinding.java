/*
 * Abstract data-binding base holding a RecyclerView, a root ConstraintLayout and a Toolbar, each
 * set once by the constructor, plus a bindable SettingsViewModel field. Subclasses implement
 * setViewModel to work with that field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.mypage.settings.SettingsViewModel;

/**
 * Base class for the actual Binding implementation.
 *
 */
public abstract class SettingsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected SettingsViewModel viewModel;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable fields the
     * subclass registers.
     */
    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              RecyclerView recyclerView, ConstraintLayout rootLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);
}
