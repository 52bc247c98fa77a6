/*
 * Fills one spot row from a DalroRelRecommendSpot and routes three clicks to a
 * DalroRelSpotListener: the whole row, imageView and badgeView. Setters and the observed
 * spot.saved flag OR bits into mDirtyFlags and request a rebind. executeBindings consumes the bits
 * under the lock and derives texts, colors and visibilities from the spot, its opening hours and
 * its TripAdvisor data before pushing them into the views. The saved ObservableBoolean is
 * re-registered in slot 0 on each spot pass, so toggling it later refreshes only the favorite icon
 * on badgeView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.listener.ClickListener;
import schedule.DalroRelSpotListener;
import dalrorel.DalroRelSectionsKt;
import app.ui.binding.FavoriteBindings;
import app.ui.binding.SpotDetailBindings;
import app.ui.binding.ViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot;
import com.sysazo.travel.data.server.mocha.OpeningHours;
import com.sysazo.travel.data.server.mocha.TripAdvisor;

public class DalroRelSpotItemBinding extends DalroRelSpotBinding
    implements ClickListener.OnItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout container3;

  @NonNull
  private final ConstraintLayout layout;

  @NonNull
  private final TextView statusView;

  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;

  @Nullable
  private final View.OnClickListener mCallback2;

  @Nullable
  private final View.OnClickListener mCallback3;

  public DalroRelSpotItemBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fourteen tagged views are collected. Slot 0 is the root LinearLayout, and slots 4 and 7 are
    // the layout and statusView that only this class keeps.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private DalroRelSpotItemBinding(@NonNull DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 1 passed here reserves one observable slot, which updateRegistration(0, ...) uses for
    // spot.saved.
    super(bindingComponent, root, 1
        , (TextView) bindings[2]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[11]
        , (ImageView) bindings[12]
        , (ImageView) bindings[13]
        , (RoundedImageView) bindings[1]
        , (TextView) bindings[3]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]
        );
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.genreView.setTag(null);
    this.container.setTag(null);
    this.container3 = (LinearLayout) bindings[0];
    this.container3.setTag(null);
    this.layout = (ConstraintLayout) bindings[4];
    this.layout.setTag(null);
    this.statusView = (TextView) bindings[7];
    this.statusView.setTag(null);
    this.ratingView.setTag(null);
    this.imageView.setTag(null);
    this.badgeView.setTag(null);
    this.roundedImageView.setTag(null);
    this.reviewCountView.setTag(null);
    this.iconView.setTag(null);
    this.priceView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickListener(this, 2);
    mCallback3 = new ClickListener(this, 3);
    mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The 0x10 bit lies inside every mask in executeBindings (0x15, 0x14 and 0x10), so one
      // invalidate rebinds everything and attaches all three click listeners.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 71, 107 and 91 set listener, spot and position; any other id returns false. Position
    // arrives boxed and is unboxed for setPosition.
    if (71 == variableId) {
      setListener((DalroRelSpotListener) variable);
    }
    else if (107 == variableId) {
      setSpot((DalroRelRecommendSpot) variable);
    }
    else if (91 == variableId) {
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Listener bit 0x2 and position bit 0x8 are in none of the masks in executeBindings; both values
   * matter only when a click arrives.
   */
  public void setListener(@Nullable DalroRelSpotListener listener) {
    this.listener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(71);
    super.requestRebind();
  }
  /**
   * Bit 0x4 is in both the 0x14 and 0x15 masks, so a new spot redoes every view and moves the
   * saved-flag registration to this spot's observable.
   */
  public void setSpot(@Nullable DalroRelRecommendSpot spot) {
    this.spot = spot;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }
  public void setPosition(int position) {
    this.position = position;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(91);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered observable, so changes reported for any other slot are
    // ignored.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeSpotSaved((ObservableBoolean) object, fieldId);
  }
  private boolean onChangeSpotSaved(ObservableBoolean SpotSaved, int fieldId) {
    // field id 0 means every property of the observable changed
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0x1 is in the 0x15 mask but not in 0x14, so this change re-reads saved and redraws
        // the favorite icon without touching the other views; returning true lets the base class
        // schedule that rebind.
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    // Notifications for a specific property id are ignored and cause no rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DalroRelRecommendSpot spot2 = spot;
    java.lang.Boolean spot2TicketAffiliate = null;
    java.lang.String spot2ImageUrl = null;
    java.lang.String spot2PrefecturesName = null;
    java.lang.String spot2Introduction = null;
    java.lang.String spot2CategoryName = null;
    java.lang.String spot2Name = null;
    java.lang.String spotTripAdvisorRatingImageUrl = null;
    java.lang.String spotTripAdvisorReviewsString = null;
    java.lang.String statusText = null;
    int statusColor = 0;
    int statusVisibility = 0;
    int layoutVisibility = 0;
    int introductionVisibility = 0;
    boolean spot2CategoryNameJavaLangObjectNull = false;
    boolean spot2SavedGet = false;

    // 0x15 covers the saved, spot and initial bits. The inner 0x14 block runs only for spot or
    // initial, so a saved-only change skips to the registration and read of spot.saved.
    if ((dirtyFlags & 0x15L) != 0) {
      if ((dirtyFlags & 0x14L) != 0) {
        TripAdvisor spot2TripAdvisor = null;
        OpeningHours spot2OpeningHours = null;
        // With a null spot every value stays null or false: status, introduction and rating layout
        // are hidden, and the texts are bound to null.
        if (spot2 != null) {
          spot2TicketAffiliate = spot2.isTicketAffiliate();
          spot2ImageUrl = spot2.getImageUrl();
          spot2TripAdvisor = spot2.getTripAdvisor();
          spot2OpeningHours = spot2.getOpeningHours();
          spot2PrefecturesName = spot2.getPrefecturesName();
          spot2Introduction = spot2.getIntroduction();
          spot2CategoryName = spot2.getCategoryName();
          spot2Name = spot2.getName();
        }
        java.lang.String spotTripAdvisorNumReviews = null;
        if (spot2TripAdvisor != null) {
          spotTripAdvisorNumReviews = spot2TripAdvisor.getNumReviews();
          spotTripAdvisorRatingImageUrl = spot2TripAdvisor.getRatingImageUrl();
        }
        // field spot.openingHours.open
        boolean spot2OpeningHoursOpen = false;
        if (spot2OpeningHours != null) {
          spot2OpeningHoursOpen = spot2OpeningHours.isOpen();
        }
        if ((dirtyFlags & 0x14L) != 0) {
          if (spot2OpeningHoursOpen) {
            dirtyFlags |= 0x4000L | 65536L;
          }
          else {
            dirtyFlags |= 0x2000L | 32768L;
          }
        }
        // field spot.openingHours == null
        boolean spot2OpeningHoursIsNull = spot2OpeningHours == null;
        // field spot.introduction != null
        boolean spot2IntroductionJavaLangObjectNull = spot2Introduction != null;
        // field spot.categoryName != null
        spot2CategoryNameJavaLangObjectNull = spot2CategoryName != null;
        if ((dirtyFlags & 0x14L) != 0) {
          if (spot2OpeningHoursIsNull) {
            dirtyFlags |= 64L;
          }
          else {
            dirtyFlags |= 32L;
          }
        }
        if ((dirtyFlags & 0x14L) != 0) {
          if (spot2IntroductionJavaLangObjectNull) {
            dirtyFlags |= 262144L;
          }
          else {
            dirtyFlags |= 131072L;
          }
        }
        if ((dirtyFlags & 0x14L) != 0) {
          if (spot2CategoryNameJavaLangObjectNull) {
            dirtyFlags |= 0x1000L;
          }
          else {
            dirtyFlags |= 0x800L;
          }
        }
        // field spot.tripAdvisor.numReviews == null
        boolean spotTripAdvisorNumReviewsIsNull = spotTripAdvisorNumReviews == null;
        // Example: hours present and open give the open-for-business text in the theme accent
        // color. Hours present but closed give the outside-hours text in the highlight color. Null
        // hours still compute the closed text, but statusVisibility hides it.
        statusText = this.statusView.getResources().getString(spot2OpeningHoursOpen
            ? R.string.spot_list_open_for_business
            : R.string.spot_list_outside_business_hours);
        statusColor = spot2OpeningHoursOpen
            ? getColorFromResource(this.statusView, R.color.theme_accent)
            : getColorFromResource(this.statusView, R.color.highlight);
        statusVisibility = spot2OpeningHoursIsNull ? View.GONE : View.VISIBLE;
        // ratingView carries the introduction text and is visible only when that text is non-null.
        introductionVisibility = spot2IntroductionJavaLangObjectNull ? View.VISIBLE : View.GONE;
        if ((dirtyFlags & 0x14L) != 0) {
          if (spotTripAdvisorNumReviewsIsNull) {
            dirtyFlags |= 1024L;
          }
          else {
            dirtyFlags |= 512L;
          }
        }
        // "(" + spot.tripAdvisor.numReviews + ")"
        spotTripAdvisorReviewsString = "(" + spotTripAdvisorNumReviews + ")";
        // Example: numReviews "25" makes the string "(25)" and layout VISIBLE; a null count,
        // including one from a null tripAdvisor, sets layout GONE.
        layoutVisibility = spotTripAdvisorNumReviewsIsNull ? View.GONE : View.VISIBLE;
      }
      // read spot.saved
      ObservableBoolean spotSaved = null;
      if (spot2 != null) {
        spotSaved = spot2.isSaved();
      }
      // This is called even when spotSaved is null, which drops the previous spot's registration.
      // A non-null value sends its later changes to onFieldChange as slot 0.
      updateRegistration(0, spotSaved);
      if (spotSaved != null) {
        // read spot.saved.get()
        spot2SavedGet = spotSaved.get();
      }
    }
    // dividers only when both the prefecture and the category are present
    boolean showDividers = (dirtyFlags & 0x1000L) != 0 && spot2PrefecturesName != null;
    int containerShowDividers = 0;
    // 0x1000 comes only from the category check above. When the spot bits are absent, this block
    // is skipped and the container keeps its current divider mode.
    if ((dirtyFlags & 0x14L) != 0) {
      if (!spot2CategoryNameJavaLangObjectNull) {
        showDividers = false;
      }
      if ((dirtyFlags & 0x14L) != 0) {
        if (showDividers) {
          dirtyFlags |= 256L;
        }
        else {
          dirtyFlags |= 128L;
        }
      }
      containerShowDividers = showDividers ? LinearLayout.SHOW_DIVIDER_MIDDLE : 0;
    }
    // Values go to views as follows: titleView gets the affiliate-ticket flag, subtitleView the
    // prefecture, genreView the category, reviewCountView the spot name, iconView the rating
    // image, and priceView the review count string.
    if ((dirtyFlags & 0x14L) != 0) {
      DalroRelSectionsKt.bindAffiliateReservation(this.titleView, spot2TicketAffiliate);
      TextBindingAdapter.bindText(this.subtitleView, spot2PrefecturesName);
      TextBindingAdapter.bindText(this.genreView, spot2CategoryName);
      this.layout.setVisibility(layoutVisibility);
      TextBindingAdapter.bindText(this.statusView, statusText);
      this.statusView.setTextColor(statusColor);
      this.statusView.setVisibility(statusVisibility);
      TextBindingAdapter.bindText(this.ratingView, spot2Introduction);
      this.ratingView.setVisibility(introductionVisibility);
      DalroRelSectionsKt.loadImageWithPlaceholder(this.roundedImageView, spot2ImageUrl);
      TextBindingAdapter.bindText(this.reviewCountView, spot2Name);
      SpotDetailBindings.bindImageUrl(this.iconView, spotTripAdvisorRatingImageUrl);
      TextBindingAdapter.bindText(this.priceView, spotTripAdvisorReviewsString);
      // LinearLayout.setShowDividers needs API level 11.
      if(getBuildSdkInt() >= 11) {
        this.container.setShowDividers(containerShowDividers);
      }
    }
    // Only the initial pass attaches listeners: id 1 to the row, id 2 to imageView and id 3 to
    // badgeView.
    if ((dirtyFlags & 0x10L) != 0) {
      ViewBindingAdapter.setClickListener(this.container3, mCallback1);
      ViewBindingAdapter.setClickListener(this.imageView, mCallback2);
      ViewBindingAdapter.setClickListener(this.badgeView, mCallback3);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      // This runs for spot, saved or initial changes, so the icon tracks the saved value without
      // rebinding the rest of the row.
      FavoriteBindings.setFavoriteListIcon(this.badgeView, spot2SavedGet);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onPositionClicked(int position, android.view.View view) {
    // position here is the click id from the constructor, not the row position; any id other than
    // 1 to 3 does nothing. The row position comes from this.position and is passed only in case 1.
    switch(position) {
        case 1: {
            // position
            int spot2SavedGetTopNavActionAddBackgroundTopNavDetailIconColorSelectorPosition2 = this.position;
            // listener
            DalroRelSpotListener listener2 = listener;
            // spot
            DalroRelRecommendSpot spot2 = spot;

            // listener != null
            boolean listener2JavaLangObjectNull = false;

            listener2JavaLangObjectNull = (listener2) != (null);
            if (listener2JavaLangObjectNull) {
                // A row click reports the spot and its stored position; a null listener makes it a
                // no-op.
                listener2.onSpotClicked(spot2, spot2SavedGetTopNavActionAddBackgroundTopNavDetailIconColorSelectorPosition2);
            }
            break;
        }
        case 2: {
            // listener
            DalroRelSpotListener listener2 = listener;
            // spot
            DalroRelRecommendSpot spot2 = spot;
            // listener != null
            boolean listener2JavaLangObjectNull = false;

            listener2JavaLangObjectNull = (listener2) != (null);
            if (listener2JavaLangObjectNull) {
                // An imageView click asks the listener to remove the spot.
                listener2.onSpotRemoved(spot2);
            }
            break;
        }
        case 3: {
            // listener
            DalroRelSpotListener listener2 = listener;
            // spot
            DalroRelRecommendSpot spot2 = spot;
            // listener != null
            boolean listener2JavaLangObjectNull = false;

            listener2JavaLangObjectNull = (listener2) != (null);
            if (listener2JavaLangObjectNull) {
                // A badgeView click asks the listener to add the spot; the favorite icon changes
                // only when spot.saved itself is updated.
                listener2.onSpotAdded(spot2);
            }
            break;
        }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): spot.saved
      flag 1 (0x2L): listener
      flag 2 (0x4L): spot
      flag 3 (0x8L): position
      flag 4 (0x10L): null
    flag mapping end*/
}
