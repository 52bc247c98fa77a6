/*
 * Abstract base for the collection detail layout's binding. It holds final references to the
 * layout's views, each filled once through the constructor. It also holds two bound variables, a
 * CollectionDetailViewModel and a Collection, in protected fields that subclasses fill through the
 * two abstract setters. The getters return those fields as they stand.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sysazo.travel.data.server.contents.collection.Collection;
import com.sysazo.travel.ui.collection.detail.CollectionDetailViewModel;
import com.sysazo.travel.ui.widget.InterceptSingleTapFrameLayout;

public abstract class CollectionDetailBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TextView subtitleText;

    public final CardView cardView;

    /**
     * Typed as the custom InterceptSingleTapFrameLayout, so a subclass must pass that widget here
     * and not a plain FrameLayout.
     */
    public final InterceptSingleTapFrameLayout interceptTapFrame;

    public final CoordinatorLayout coordinatorLayout;

    public final ImageView headerImage;

    public final Button actionButton;

    public final View dividerView;

    public final ConstraintLayout headerLayout;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final RecyclerView spotRecyclerView;

    public final NestedScrollView scrollView;

    public final ConstraintLayout footerLayout;

    public final Space topSpace;

    public final Space bottomSpace;

    public final TextView detailLabel;

    public final TextView detailValue;

    public final ViewPager pager;

    public final TextView tabTitle;

    public final Toolbar toolbar;

    public final TextView headerTitle;

    public final TextView footerText;

    /**
     * Read by getViewModel; it stays null until a subclass stores a view model here.
     */
    protected CollectionDetailViewModel collectionDetailViewModel;

    /**
     * Read by getCollection; it stays null until a subclass stores a collection here.
     */
    protected Collection collection;

    /**
     * Views are assigned by position, so a subclass must pass them in exactly this order; swapping
     * two TextViews would still compile but bind the wrong widgets. _localFieldCount goes to
     * ViewDataBinding, which uses it to size its table of observed fields.
     */
    protected CollectionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView subtitleText, CardView cardView
        , InterceptSingleTapFrameLayout interceptTapFrame, CoordinatorLayout coordinatorLayout
        , ImageView headerImage, Button actionButton, View dividerView, ConstraintLayout headerLayout
        , TextView firstLabel, TextView secondLabel, TextView thirdLabel, RecyclerView spotRecyclerView
        , NestedScrollView scrollView, ConstraintLayout footerLayout, Space topSpace, Space bottomSpace
        , TextView detailLabel, TextView detailValue, ViewPager pager, TextView tabTitle, Toolbar toolbar
        , TextView headerTitle, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.interceptTapFrame = interceptTapFrame;
        this.coordinatorLayout = coordinatorLayout;
        this.headerImage = headerImage;
        this.actionButton = actionButton;
        this.dividerView = dividerView;
        this.headerLayout = headerLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.spotRecyclerView = spotRecyclerView;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.detailLabel = detailLabel;
        this.detailValue = detailValue;
        this.pager = pager;
        this.tabTitle = tabTitle;
        this.toolbar = toolbar;
        this.headerTitle = headerTitle;
        this.footerText = footerText;
    }

    /**
     * Declared here so callers holding only this base type can set variables; the concrete
     * subclass supplies the work.
     */
    public abstract void setViewModel(CollectionDetailViewModel viewModel);

    public abstract void setCollection(Collection collection);

    /**
     * Returns the stored field directly, with no check or rebind, so it shows only what a setter
     * last stored.
     */
    public CollectionDetailViewModel getViewModel() {
        return collectionDetailViewModel;
    }

    public Collection getCollection() {
        return collection;
    }

}
