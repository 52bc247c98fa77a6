/*
 * Holds direct references to every view of a nearby-exploration screen, plus a slot for its view
 * model, so code can reach each widget without looking it up. The views form repeated sections
 * (event, map, review, ranking, tag, spot, nearby, footer and bottom). Each section has a title
 * and a list, most also have a button, and some add a subtitle and a divider. Alongside these sit
 * a header, chip and category lists, and a scroll container. A concrete subclass supplies all
 * views through the constructor and implements setViewModel, the only shown path that fills the
 * view model field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.explore.nearby.ExploreNearbyViewModel;

/**
 * Abstract: it stores views only, so a subclass must implement setViewModel together with the
 * binding hooks that ViewDataBinding leaves abstract.
 */
public abstract class ExploreNearbyBinding extends ViewDataBinding {

    /**
     * Protected so the subclass's setViewModel can store into it. It stays null until that call,
     * so any reader must cope with null.
     */
    protected ExploreNearbyViewModel viewModel;

    public final Button bottomButton;

    public final RecyclerView bottomList;

    public final TextView bottomTitle;

    public final Button eventButton;

    public final RecyclerView eventList;

    public final TextView eventSubtitle;

    public final TextView eventTitle;

    /**
     * Divider fields are typed as plain View, so any view kind can fill them, and callers only get
     * View methods on them.
     */
    public final View eventDivider;

    public final TextView headerSubtitle;

    public final TextView headerTitle;

    /**
     * The header and content layouts are ConstraintLayouts, so constraint-based changes can be
     * applied to them directly.
     */
    public final ConstraintLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final RecyclerView categoryList;

    public final RecyclerView chipList;

    public final Button footerButton;

    public final RecyclerView footerList;

    public final TextView footerTitle;

    public final Button mapButton;

    public final RecyclerView mapList;

    public final TextView mapSubtitle;

    public final TextView mapTitle;

    public final View mapDivider;

    public final Button nearbyButton;

    public final RecyclerView nearbyList;

    public final TextView nearbyTitle;

    public final Button reviewButton;

    public final RecyclerView reviewList;

    public final TextView reviewSubtitle;

    public final TextView reviewTitle;

    public final View reviewDivider;

    public final Button rankingButton;

    public final RecyclerView rankingList;

    public final TextView rankingSubtitle;

    public final TextView rankingTitle;

    public final View rankingDivider;

    /**
     * The screen's scroll container; the section lists above are held separately from it.
     */
    public final NestedScrollView scrollView;

    public final Button spotButton;

    public final RecyclerView spotList;

    public final TextView spotTitle;

    public final Button tagButton;

    public final RecyclerView tagList;

    public final TextView tagSubtitle;

    public final TextView tagTitle;

    public final View tagDivider;

    /**
     * Every field is final and is set only here, so these view references are fixed for the
     * binding's life. A subclass must pass the views in exactly this parameter order.
     */
    protected ExploreNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   Button bottomButton, RecyclerView bottomList, TextView bottomTitle,
                                   Button eventButton, RecyclerView eventList, TextView eventSubtitle,
                                   TextView eventTitle, View eventDivider, TextView headerSubtitle,
                                   TextView headerTitle, ConstraintLayout headerLayout,
                                   ConstraintLayout contentLayout, RecyclerView categoryList,
                                   RecyclerView chipList, Button footerButton, RecyclerView footerList,
                                   TextView footerTitle, Button mapButton, RecyclerView mapList,
                                   TextView mapSubtitle, TextView mapTitle, View mapDivider,
                                   Button nearbyButton, RecyclerView nearbyList, TextView nearbyTitle,
                                   Button reviewButton, RecyclerView reviewList, TextView reviewSubtitle,
                                   TextView reviewTitle, View reviewDivider, Button rankingButton,
                                   RecyclerView rankingList, TextView rankingSubtitle, TextView rankingTitle,
                                   View rankingDivider, NestedScrollView scrollView, Button spotButton,
                                   RecyclerView spotList, TextView spotTitle, Button tagButton,
                                   RecyclerView tagList, TextView tagSubtitle, TextView tagTitle,
                                   View tagDivider) {
        // _localFieldCount sizes the base class's array of observer slots, so a subclass that
        // registers slot n needs a count above n.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButton = bottomButton;
        this.bottomList = bottomList;
        this.bottomTitle = bottomTitle;
        this.eventButton = eventButton;
        this.eventList = eventList;
        this.eventSubtitle = eventSubtitle;
        this.eventTitle = eventTitle;
        this.eventDivider = eventDivider;
        this.headerSubtitle = headerSubtitle;
        this.headerTitle = headerTitle;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.categoryList = categoryList;
        this.chipList = chipList;
        this.footerButton = footerButton;
        this.footerList = footerList;
        this.footerTitle = footerTitle;
        this.mapButton = mapButton;
        this.mapList = mapList;
        this.mapSubtitle = mapSubtitle;
        this.mapTitle = mapTitle;
        this.mapDivider = mapDivider;
        this.nearbyButton = nearbyButton;
        this.nearbyList = nearbyList;
        this.nearbyTitle = nearbyTitle;
        this.reviewButton = reviewButton;
        this.reviewList = reviewList;
        this.reviewSubtitle = reviewSubtitle;
        this.reviewTitle = reviewTitle;
        this.reviewDivider = reviewDivider;
        this.rankingButton = rankingButton;
        this.rankingList = rankingList;
        this.rankingSubtitle = rankingSubtitle;
        this.rankingTitle = rankingTitle;
        this.rankingDivider = rankingDivider;
        this.scrollView = scrollView;
        this.spotButton = spotButton;
        this.spotList = spotList;
        this.spotTitle = spotTitle;
        this.tagButton = tagButton;
        this.tagList = tagList;
        this.tagSubtitle = tagSubtitle;
        this.tagTitle = tagTitle;
        this.tagDivider = tagDivider;
    }

    /**
     * Subclasses store the model in viewModel and schedule a rebind. Passing null leaves the views
     * without a data source.
     */
    public abstract void setViewModel(ExploreNearbyViewModel viewModel);

}
