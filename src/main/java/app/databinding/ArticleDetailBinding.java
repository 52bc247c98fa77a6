/*
 * Declares the view handles and bindable variables for an article detail screen on top of the data
 * binding base class, and leaves the binding logic to a concrete subclass. That subclass passes
 * each view into the protected constructor, which stores it in a public final field. The subclass
 * then implements the three abstract setters that feed the view model, the spot-button listener
 * and the click handler to the layout. Callers read the fields to reach views directly and call
 * the setters to supply data.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sysazo.travel.ui.article.ArticleDetailViewModel;
import com.sysazo.travel.ui.article.ArticleViewBinder;
import com.sysazo.travel.ui.widget.AspectRatioImageView;
import com.sysazo.travel.ui.widget.NestedCoordinatorLayout;
import com.sysazo.travel.ui.widget.ObservableNestedScrollView;

public abstract class ArticleDetailBinding extends ViewDataBinding {

  @Bindable
  protected ArticleDetailViewModel mViewModel;

  @NonNull
  public final FrameLayout actionComment;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView author;

  @NonNull
  public final ConstraintLayout authorLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView comment;

  @NonNull
  public final TextView commentUpdate;

  @NonNull
  public final TextView contentsText;

  @NonNull
  public final LinearLayout cost;

  @NonNull
  public final TextView costTime;

  @NonNull
  public final TextView costValue;

  @NonNull
  public final View costView;

  @NonNull
  public final AspectRatioImageView image;

  @NonNull
  public final ObservableNestedScrollView nestedLayout;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceTime;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout reference;

  @NonNull
  public final LinearLayout referenceSpots;

  @NonNull
  public final LinearLayout referenceLayout;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final ImageView extraIcon;

  @NonNull
  public final TextView extraText;

  /**
   * This root field is a layout view passed in by the subclass and is stored apart from the _root
   * handed to the base class. Nothing in this class ties the two together.
   */
  @NonNull
  public final NestedCoordinatorLayout root;

  @NonNull
  public final FloatingActionButton scrollUp;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final WebView text;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final View tagView;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView spotTitle;

  @NonNull
  public final RecyclerView spot;

  @NonNull
  public final TextView relatedTitle;

  @NonNull
  public final RecyclerView related;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RecyclerView underSpot;

  @NonNull
  public final TextView underCalendar;

  @NonNull
  public final ConstraintLayout contentsLayout;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar upperToolbar;

  /**
   * Binding object for an included layout, passed in by the subclass; that layout's own views are
   * reached through it rather than through fields here.
   */
  @NonNull
  public final ArticleDetailBinding4 includedLayout;

  /**
   * Bindable like mViewModel, and likewise without a getter here, so setArticleListener is the
   * only way in from outside.
   */
  @Bindable
  protected ArticleViewBinder.ArticleSpotButtonListener mArticleListener;

  @Bindable
  protected View.OnClickListener mClickHandler;

  /**
   * Arguments are matched to fields by name only. Many share a type, such as the TextViews and
   * LinearLayouts, so a subclass that swaps two of them still compiles but binds the wrong views.
   * The parameter order also differs from the field order, so this list is the one a subclass must
   * follow.
   */
  protected ArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actionComment, AppBarLayout appBar, TextView author, ConstraintLayout authorLayout,
      CollapsingToolbarLayout collapsingToolbar, RecyclerView comment, TextView commentUpdate,
      TextView contentsText, LinearLayout cost, TextView costTime, TextView costValue,
      View costView, AspectRatioImageView image, ObservableNestedScrollView nestedLayout,
      TextView price, TextView priceTime, TextView priceValue, TextView priceText,
      LinearLayout reference, LinearLayout referenceSpots, LinearLayout referenceLayout,
      TextView referenceText, LinearLayout extraLayout, ImageView extraIcon, TextView extraText,
      NestedCoordinatorLayout root, FloatingActionButton scrollUp, TextView subtitle, WebView text,
      ChipGroup tagGroup, View tagView, View topSeparator, TextView spotTitle, RecyclerView spot,
      TextView relatedTitle, RecyclerView related, TextView title, LinearLayout titleLayout,
      RecyclerView underSpot, TextView underCalendar, ConstraintLayout contentsLayout,
      Space topSpace, Space bottomSpace, Toolbar toolbar, Toolbar upperToolbar,
      ArticleDetailBinding4 includedLayout) {
    // The base class uses _localFieldCount to size its store of observed local fields, so it must
    // match the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionComment = actionComment;
    this.appBar = appBar;
    this.author = author;
    this.authorLayout = authorLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.comment = comment;
    this.commentUpdate = commentUpdate;
    this.contentsText = contentsText;
    this.cost = cost;
    this.costTime = costTime;
    this.costValue = costValue;
    this.costView = costView;
    this.image = image;
    this.nestedLayout = nestedLayout;
    this.price = price;
    this.priceTime = priceTime;
    this.priceValue = priceValue;
    this.priceText = priceText;
    this.reference = reference;
    this.referenceSpots = referenceSpots;
    this.referenceLayout = referenceLayout;
    this.referenceText = referenceText;
    this.extraLayout = extraLayout;
    this.extraIcon = extraIcon;
    this.extraText = extraText;
    this.root = root;
    this.scrollUp = scrollUp;
    this.subtitle = subtitle;
    this.text = text;
    this.tagGroup = tagGroup;
    this.tagView = tagView;
    this.topSeparator = topSeparator;
    this.spotTitle = spotTitle;
    this.spot = spot;
    this.relatedTitle = relatedTitle;
    this.related = related;
    this.title = title;
    this.titleLayout = titleLayout;
    this.underSpot = underSpot;
    this.underCalendar = underCalendar;
    this.contentsLayout = contentsLayout;
    this.topSpace = topSpace;
    this.bottomSpace = bottomSpace;
    this.toolbar = toolbar;
    this.upperToolbar = upperToolbar;
    this.includedLayout = includedLayout;
  }

  public abstract void setViewModel(@Nullable ArticleDetailViewModel viewModel);

  public abstract void setArticleListener(@Nullable ArticleViewBinder.ArticleSpotButtonListener articleListener);

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
