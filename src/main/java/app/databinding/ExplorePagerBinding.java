/*
 * Abstract data binding base for the explore pager screen. It keeps final references to the app
 * bar, ad container, title texts, tabs, toolbar and swipe view pager, and leaves setViewModel for
 * a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sysazo.travel.ui.explore.ExplorePagerViewModel;
import com.sysazo.travel.ui.widget.CustomSwipeViewPager;

public abstract class ExplorePagerBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final FrameLayout exploreTopAdContainerView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final CustomSwipeViewPager viewPager;

    /**
     * Holds the bound ExplorePagerViewModel for subclasses; this class offers no getter, and the
     * field stays null until set.
     */
    protected ExplorePagerViewModel viewModel;

    protected ExplorePagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, FrameLayout frameLayout, TextView titleText
        , TextView subtitleText, TabLayout tabLayout, Toolbar toolbar, CustomSwipeViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        // The frameLayout argument is stored as exploreTopAdContainerView, so callers must pass
        // the ad container in that position.
        this.exploreTopAdContainerView = frameLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(ExplorePagerViewModel viewModel);

}
