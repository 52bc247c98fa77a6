/*
 * Abstract data-binding base for a layout with a title, two buttons, a TabLayout, a ViewPager2 and
 * a toolbar inside constraint layouts. The static inflate methods create the layout through
 * ViewDataBinding.inflateInternal, which returns the concrete subclass for that layout, and cast
 * the result to this type. setViewModel is left to that subclass, alongside the bindable viewModel
 * field that getViewModel reads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteDetailPagerViewModel;

/**
 * Base class for the actual Binding implementation.
 *
 */
public abstract class RouteDetailPagerBinding extends ViewDataBinding {

    @NonNull
    public final Button firstButton;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final ViewPager2 viewPager;

    @Bindable
    protected RouteDetailPagerViewModel viewModel;

    /**
     * The pager parameter is stored as viewPager. Subclasses must follow the parameter order, not
     * the order of the field declarations.
     */
    protected RouteDetailPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ConstraintLayout containerLayout, TextView titleText, Button firstButton, Button secondButton,
                                      ConstraintLayout bottomLayout, TabLayout tabLayout, Toolbar toolbar, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.bottomLayout = bottomLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = pager;
    }

    public abstract void setViewModel(@Nullable RouteDetailPagerViewModel viewModel);

    @Nullable
    public RouteDetailPagerViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static RouteDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's process-wide default DataBindingComponent, which is null unless
        // the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RouteDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is attached to root only when attachToRoot is true. The cast throws
        // ClassCastException if the layout produces another binding type.
        return (RouteDetailPagerBinding) ViewDataBinding.inflateInternal(inflater, com.sysazo.travel.R.layout.fragment_route_detail_pager,
                root, attachToRoot, component);
    }
}
