/*
 * Abstract holder for a detail screen built on a coordinator layout. The layout has an app bar, a
 * collapsing toolbar, a header image, tabs with a view pager, a floating action button and two
 * toolbars, all stored by the constructor as public final fields. Three variables live in
 * protected fields: the ValroZo item, a travel mode and the view model. Each has an abstract
 * setter for subclasses and a getter that returns the field as is, null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.sysazo.travel.constants.MoveType;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;
import com.sysazo.travel.ui.valrozo.ValroZoDetailViewModel;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

public abstract class ValroZoDetailBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final AspectRatioImageView imageView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView startView;
    @NonNull
    public final TextView endView;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Toolbar secondaryToolbar;
    // variables
    @Nullable
    protected ValroZo valroZo;
    /**
     * The travel mode is typed as MoveType's companion object rather than as a MoveType value, so
     * the value passed in is that companion instance.
     */
    @Nullable
    protected MoveType.Companion travelMode;
    @Nullable
    protected ValroZoDetailViewModel viewModel;

    /**
     * Sixteen views are matched by position, with repeated types such as six TextViews and two
     * Toolbars. The order of toolbar and secondaryToolbar, and of startView and endView, must
     * match the caller exactly.
     */
    protected ValroZoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fab, AppBarLayout appBarLayout, TextView titleView, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, TextView subtitleView, TextView dateView, TextView durationView, AspectRatioImageView imageView, TabLayout tabLayout, TextView startView, TextView endView, ViewPager viewPager, RelativeLayout containerLayout, Toolbar toolbar, Toolbar secondaryToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.appBarLayout = appBarLayout;
        this.titleView = titleView;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.durationView = durationView;
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.startView = startView;
        this.endView = endView;
        this.viewPager = viewPager;
        this.containerLayout = containerLayout;
        this.toolbar = toolbar;
        this.secondaryToolbar = secondaryToolbar;
    }

    /**
     * These fields change only when a subclass's setter assigns them. The getters below read only
     * the fields and never touch the views.
     */
    public abstract void setValroZo(@Nullable ValroZo valroZo);

    @Nullable
    public ValroZo getValroZo() {
        return valroZo;
    }

    public abstract void setTravelMode(@Nullable MoveType.Companion travelMode);

    @Nullable
    public MoveType.Companion getTravelMode() {
        return travelMode;
    }

    public abstract void setViewModel(@Nullable ValroZoDetailViewModel viewModel);

    @Nullable
    public ValroZoDetailViewModel getViewModel() {
        return viewModel;
    }
}
