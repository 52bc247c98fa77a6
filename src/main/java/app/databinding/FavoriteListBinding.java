/*
 * Holds typed references to an app bar, tab layout, view pager, coordinator layout and toolbar for
 * a favorites screen, plus its view model. A concrete subclass implements setViewModel and the
 * binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sysazo.travel.ui.favorite.FavoriteListViewModel;

public abstract class FavoriteListBinding extends ViewDataBinding {

    /**
     * Holds the view model for subclasses; nothing in this class reads or writes it.
     */
    protected FavoriteListViewModel mViewModel;
    public final AppBarLayout appBar;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar toolbar;

    protected FavoriteListBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , TabLayout tabLayout
        , ViewPager viewPager
        , CoordinatorLayout coordinatorLayout
        , Toolbar toolbar
    ) {
        // _localFieldCount is the number of observable slots the subclass registers. The views
        // arrive already found and cast.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(FavoriteListViewModel viewModel);
}
