/*
 * Concrete data binding for one recommended-spot row. Setters for the action listener (mTheme),
 * the spot and the row position each set a bit in mDirtyFlags and request a rebind.
 * executeBindings turns the spot's fields into texts, images, colours and visibilities. It also
 * observes the spot's saved flag, so a later change redraws only the favourite icon. Theme and
 * position never reach the screen; they are read only when a click arrives in onPositionClicked,
 * which hands the current spot to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapter.SpotBindingAdapters;
import app.ui.binding.ClickBindings;
import app.ui.binding.FavoriteBindings;
import binding.ImageBindings;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot;
import com.sysazo.travel.data.server.mocha.OpeningHours;
import com.sysazo.travel.data.server.mocha.TripAdvisor;
import app.listener.ClickListener;
import app.dalrorel.di.DalroRelSpotActionListener;

/**
 * Binds one DalroRelRecommendSpot row. Its three click listeners all call back into
 * onPositionClicked, and each call is told apart by the id its ClickListener was built with.
 */
public class RecommendSpotItemBinding extends RecommendSpotBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root LinearLayout at binding index 0, which carries the id-1 click listener.
     */
    private final LinearLayout layoutRoot;

    /**
     * Views at indices 7 and 4 that the base class does not expose, so this class keeps and clears
     * them itself.
     */
    private final TextView openStatusText;
    private final ConstraintLayout constraintContainer;

    /**
     * Id 1, set on layoutRoot: calls onSpotPositionClicked with the spot and position.
     */
    private final View.OnClickListener mCallbackOpen;

    /**
     * Id 2, set on iconView: calls onSpotLongPressed.
     */
    private final View.OnClickListener mCallbackRoute;

    /**
     * Id 3, set on secondIconView, which also shows the favourite icon: calls onSpotClicked.
     */
    private final View.OnClickListener mCallbackDetail;

    /**
     * Bits: 0x1 saved flag changed, 0x2 theme set, 0x4 spot set, 0x8 position set, 0x10 full
     * rebind. invalidateAll in the constructor replaces the -1 start value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public RecommendSpotItemBinding(DataBindingComponent bindingComponent, View root) {
        // All 14 views are tagged in the layout, so no id table is needed, and the array spans
        // indices 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private RecommendSpotItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed slot 0 for the spot's saved
        // ObservableBoolean.
        super(
                bindingComponent, root, 1,

                (TextView) bindings[2],
                (TextView) bindings[10],
                (TextView) bindings[9],
                (LinearLayout) bindings[8],
                (TextView) bindings[11],
                (ImageView) bindings[12],
                (ImageView) bindings[13],
                (RoundedImageView) bindings[1],
                (TextView) bindings[3],
                (ImageView) bindings[5],
                (TextView) bindings[6]
        );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.durationView.setTag(null);
        this.container.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.constraintContainer = (ConstraintLayout) bindings[4];
        this.constraintContainer.setTag(null);
        this.openStatusText = (TextView) bindings[7];
        this.openStatusText.setTag(null);
        this.distanceView.setTag(null);
        this.iconView.setTag(null);
        this.secondIconView.setTag(null);
        this.imageView.setTag(null);
        this.badgeView.setTag(null);
        this.arrowView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);

        this.mCallbackOpen = new ClickListener(this, 1);
        this.mCallbackRoute = new ClickListener(this, 2);
        this.mCallbackDetail = new ClickListener(this, 3);

        // Ensures the first pass attaches the click listeners, which happens only under bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 alone is enough: every mask tested in executeBindings (0x15, 0x14, 0x10)
            // includes it.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 71, 107 and 91 map to theme, spot and position; any other id returns false and
        // changes nothing.
        if (71 == variableId) {
            setTheme((DalroRelSpotActionListener) variable);
        } else if (107 == variableId) {
            setSpotItem((DalroRelRecommendSpot) variable);
        } else if (91 == variableId) {
            // The value is unboxed, so a null Integer throws NullPointerException here.
            setPositionIndex((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTheme(DalroRelSpotActionListener theme) {
        this.mTheme = theme;
        synchronized (this) {
            // Bit 0x2 appears in none of the masks in executeBindings, so a new theme updates no
            // view; it only changes which listener receives clicks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setPositionIndex(int positionIndex) {
        this.mPosition = positionIndex;
        synchronized (this) {
            // Bit 0x8 is never tested there either; the position matters only to callback id 1.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setSpotItem(DalroRelRecommendSpot spotItem) {
        this.mSpot = spotItem;
        synchronized (this) {
            // Bit 0x4 makes the next pass re-read every spot field and re-register the saved flag.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the saved flag registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeSaved((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSaved(ObservableBoolean Saved, int fieldId) {
        // ObservableBoolean reports its changes with field id 0, which sets bit 0x1; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change during binding sets new bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DalroRelRecommendSpot spot = this.mSpot;
        boolean hasCategoryName = false;
        int openStatusColor = 0;
        int openStatusVisibility = 0;
        int reviewCountVisibility = 0;
        String reviewCountText = null;
        String openStatusLabel = null;
        int introductionVisibility = 0;
        Boolean ticketAffiliate = null;
        String imageUrl = null;
        String ratingImageUrl = null;
        String prefecturesName = null;
        String introduction = null;
        String categoryName = null;
        String name = null;
        boolean isSaved = false;

        // Mask 0x15 matches a saved change, a new spot or a full rebind; a theme or position
        // change alone skips all view work.
        if ((dirtyFlags & 0x15L) != 0) {

            // Spot fields are re-read only for a new spot or a full rebind. A saved-only change
            // leaves them unset, and the view writes below, guarded by the same mask, are skipped
            // too.
            if ((dirtyFlags & 0x14L) != 0) {
                TripAdvisor tripAdvisor = null;
                OpeningHours openingHours = null;
                // With a null spot every value stays null and open stays false, so the text views
                // get null and the status, introduction and review views are hidden.
                if (spot != null) {
                    ticketAffiliate = spot.isTicketAffiliate();
                    imageUrl = spot.getImageUrl();
                    tripAdvisor = spot.getTripAdvisor();
                    openingHours = spot.getOpeningHours();
                    prefecturesName = spot.getPrefecturesName();
                    introduction = spot.getIntroduction();
                    categoryName = spot.getCategoryName();
                    name = spot.getName();
                }

                String numReviews = null;
                if (tripAdvisor != null) {
                    numReviews = tripAdvisor.getNumReviews();
                    ratingImageUrl = tripAdvisor.getRatingImageUrl();
                }

                boolean open = false;
                if (openingHours != null) {
                    open = openingHours.isOpen();
                }
                if (open) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                }

                // A null openingHours hides the status view entirely, even though open was already
                // treated as false above.
                boolean openingHoursMissing = (openingHours == null);
                boolean hasIntroduction = (introduction != null);
                hasCategoryName = (categoryName != null);
                if ((dirtyFlags & 0x14L) != 0) {
                    if (openingHoursMissing) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if (hasIntroduction) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // Bit 0x1000 records that a category name is present; the divider step below reads
                // it.
                if ((dirtyFlags & 0x14L) != 0) {
                    if (hasCategoryName) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                boolean reviewsMissing = (numReviews == null);
                // Example: an open spot gets spot_list_open_for_business in the theme_accent
                // colour; a closed one gets spot_list_outside_business_hours in the highlight
                // colour.
                openStatusLabel = openStatusText.getResources().getString(open
                        ? R.string.spot_list_open_for_business
                        : R.string.spot_list_outside_business_hours);
                openStatusColor = (open) ? getColorFromResource(openStatusText, R.color.theme_accent) : getColorFromResource(openStatusText, R.color.highlight);
                // 8 is View.GONE and 0 is View.VISIBLE, here and for the two visibilities below.
                openStatusVisibility = (openingHoursMissing) ? 8 : 0;
                introductionVisibility = (hasIntroduction) ? 0 : 8;
                if ((dirtyFlags & 0x14L) != 0) {
                    if (reviewsMissing) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // For numReviews "12" the label reads "(12)"; when numReviews is null,
                // reviewCountVisibility hides constraintContainer.
                reviewCountText = "(" + numReviews + ")";
                reviewCountVisibility = (reviewsMissing) ? 8 : 0;
            }

            ObservableBoolean saved = null;
            if (spot != null) {
                saved = spot.isSaved();
            }
            // Observes the current spot's saved flag in slot 0, so toggling it later sets bit 0x1
            // and redraws the favourite icon without re-reading the other fields.
            updateRegistration(0, saved);

            if (saved != null) {
                isSaved = saved.get();
            }
        }

        // The divider between prefecture and category is shown only when both are present
        boolean showDivider = (dirtyFlags & 0x1000L) != 0 && prefecturesName != null;
        // Example: prefecture and category both present give 2 (LinearLayout.SHOW_DIVIDER_MIDDLE);
        // if either is missing the value is 0 (SHOW_DIVIDER_NONE). It is computed only when the
        // spot fields were re-read.
        int showDividers = 0;
        if ((dirtyFlags & 0x14L) != 0) {
            if (!hasCategoryName) {
                showDivider = false;
            }
            if (showDivider) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            showDividers = (showDivider) ? 2 : 0;
        }

        if ((0x14L & dirtyFlags) != 0) {
            // Field-to-view mapping as bound here: prefecture to subtitleView, category to
            // durationView, introduction to distanceView, name to badgeView, rating image to
            // arrowView and review count to labelView.
            SpotBindingAdapters.setTicketAffiliate(titleView, ticketAffiliate);
            TextViewBindingAdapter.setText(subtitleView, prefecturesName);
            TextViewBindingAdapter.setText(durationView, categoryName);
            constraintContainer.setVisibility(reviewCountVisibility);
            TextViewBindingAdapter.setText(openStatusText, openStatusLabel);
            openStatusText.setTextColor(openStatusColor);
            openStatusText.setVisibility(openStatusVisibility);
            TextViewBindingAdapter.setText(distanceView, introduction);
            distanceView.setVisibility(introductionVisibility);
            SpotBindingAdapters.setSpotImage(imageView, imageUrl);
            TextViewBindingAdapter.setText(badgeView, name);
            ImageBindings.setImageUrl(arrowView, ratingImageUrl);
            TextViewBindingAdapter.setText(labelView, reviewCountText);
            // setShowDividers exists only from API level 11, hence the build check.
            if (getBuildSdkInt() >= 11) {
                container.setShowDividers(showDividers);
            }
        }
        if ((0x10L & dirtyFlags) != 0) {
            // Listeners are attached only on a full rebind; a new spot reuses the ones already
            // set, since the callbacks read mSpot at click time.
            ClickBindings.setOnClick(this.layoutRoot, mCallbackOpen);
            ClickBindings.setOnClick(this.iconView, mCallbackRoute);
            ClickBindings.setOnClick(this.secondIconView, mCallbackDetail);
        }
        if ((0x15L & dirtyFlags) != 0) {
            // Runs for a saved change as well as a new spot, so the icon follows the observable
            // without a full spot rebind.
            FavoriteBindings.setFavoriteListIcon(this.secondIconView, isSaved);
        }
    }

    @Override
    public final void onPositionClicked(int callbackId, View callbackArg_0) {

        // Each case reads the current fields at click time and does nothing while no theme is set.
        switch (callbackId) {
            case 1: {
                boolean themeJavaLangObjectNull = false;
                int itemsPosition = this.mPosition;
                DalroRelSpotActionListener theme = this.mTheme;
                DalroRelRecommendSpot spot = this.mSpot;

                themeJavaLangObjectNull = (theme != null);
                if (themeJavaLangObjectNull) {
                    // Only this callback passes the row position along with the spot.
                    theme.onSpotPositionClicked(spot, itemsPosition);
                }
                break;
            }
            case 2: {
                boolean themeJavaLangObjectNull = false;
                DalroRelSpotActionListener theme = this.mTheme;
                DalroRelRecommendSpot spot = this.mSpot;

                themeJavaLangObjectNull = (theme != null);
                if (themeJavaLangObjectNull) {
                    // Reached from a plain click listener on iconView, not from a long-press
                    // listener.
                    theme.onSpotLongPressed(spot);
                }
                break;
            }
            case 3: {
                boolean themeJavaLangObjectNull = false;
                DalroRelSpotActionListener theme = this.mTheme;
                DalroRelRecommendSpot spot = this.mSpot;

                themeJavaLangObjectNull = (theme != null);
                if (themeJavaLangObjectNull) {
                    theme.onSpotClicked(spot);
                }
                break;
            }
        }
    }
}
