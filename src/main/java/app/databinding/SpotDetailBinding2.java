/*
 * Abstract data-binding base for a spot detail screen built from a coordinator layout, a
 * collapsing app bar with an aspect-ratio image, two toolbars, tabs and a view pager. The view
 * references are public final fields filled once by the constructor. The only layout variable is a
 * SpotDetailViewModel, whose setter a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sysazo.travel.ui.spot.detail.SpotDetailViewModel;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

public abstract class SpotDetailBinding2 extends ViewDataBinding {

    public final TextView textView;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final AspectRatioImageView imageView;
    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    /**
     * A second Toolbar kept apart from the first, so code must pick the intended one by field
     * name.
     */
    public final Toolbar secondToolbar;
    public final ViewPager viewPager;
    protected SpotDetailViewModel viewModel;

    /**
     * Nine views are resolved before this runs and only stored here. The superclass gets just the
     * binding component, root and local field count.
     */
    protected SpotDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, CoordinatorLayout coordinatorLayout, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, AspectRatioImageView imageView, Toolbar toolbar, TabLayout tabLayout, Toolbar secondToolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.coordinatorLayout = coordinatorLayout;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.secondToolbar = secondToolbar;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(SpotDetailViewModel viewModel);

    /**
     * Returns the protected field, which is null until a subclass assigns it.
     */
    public SpotDetailViewModel getViewModel() {
        return viewModel;
    }

}
