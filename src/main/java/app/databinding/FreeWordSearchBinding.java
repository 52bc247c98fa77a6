/*
 * Abstract data binding base for the free-word search screen. It holds final references to the app
 * bar, title, close button, search field, container, pager, tabs, result list and toolbar, and
 * leaves setViewModel to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sysazo.travel.ui.explore.search.FreeWordSearchViewModel;

public abstract class FreeWordSearchBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final TextView titleText;

    public final ImageButton closeButton;

    public final EditText searchEditText;

    public final ConstraintLayout container;

    public final ViewPager pager;

    public final TabLayout tabLayout;

    public final RecyclerView resultRecyclerView;

    public final Toolbar toolbar;

    /**
     * The bound FreeWordSearchViewModel, kept for subclasses; it is null until a subclass stores
     * one, and no getter exposes it here.
     */
    protected FreeWordSearchViewModel viewModel;

    /**
     * Views are assigned by position, so a subclass must keep this parameter order;
     * _localFieldCount sizes the superclass's table of observed fields.
     */
    protected FreeWordSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, TextView titleText, ImageButton closeButton
        , EditText searchEditText, ConstraintLayout container, ViewPager pager, TabLayout tabLayout
        , RecyclerView resultRecyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.searchEditText = searchEditText;
        this.container = container;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.resultRecyclerView = resultRecyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(FreeWordSearchViewModel viewModel);

}
