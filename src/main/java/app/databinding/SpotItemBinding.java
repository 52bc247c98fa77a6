/*
 * Binds one SpotData item and several flags onto a list-row layout and forwards taps on that row
 * to a SpotListener. Each setter stores its value in an inherited field, sets its own bit in
 * mDirtyFlags under the instance lock and asks for a rebind. executeBindings later takes and
 * clears those bits, derives texts, colours, drawables and visibilities, and writes only to the
 * views whose inputs changed. The spot's isSaved ObservableBoolean is registered as observed field
 * 0, so a change to it arrives through onFieldChange and markDirty and rebinds the save icon.
 * Three ClickListener instances call onPositionClicked with ids 1 to 3, which read the current
 * listener and spot when the tap happens.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.favorite.list.SpotListener;
import app.listener.ClickListener;
import app.ui.binding.ClickBindings;
import app.ui.binding.FavoriteBindings;
import app.ui.binding.SpotDetailBindings;
import app.util.TextUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.R;
import com.sysazo.travel.constants.SpotDataType;
import com.sysazo.travel.data.server.contents.Category;
import com.sysazo.travel.data.server.contents.MultiLangData;
import com.sysazo.travel.data.server.mocha.FestivalStatus;
import com.sysazo.travel.data.server.mocha.HotelPlan;
import com.sysazo.travel.data.server.mocha.OpeningHours;
import com.sysazo.travel.data.server.mocha.SeasonSpotStatus;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.data.server.mocha.TripAdvisor;

import java.util.List;

/**
 * The bound variables (spot, detail, favorite, selected, enabled, open, name, visited) and most
 * view fields are inherited from SpotDetailBinding, since they are used here but not declared. The
 * fields below are views that only this layout binds. Implementing the click callback lets the
 * ClickListener instances route taps back here by id.
 */
public class SpotItemBinding extends SpotDetailBinding implements ClickListener.OnItemClickCallback {

    /**
     * With no id map and no included layouts, mapBindings gathers the bound views only through
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private final RelativeLayout bestTimeContainer;
    private final TextView bestTimeText;
    private final LinearLayout cardLayout;
    private final RelativeLayout statusContainer;
    private final LinearLayout contentLayout;
    private final ConstraintLayout reviewCountContainer;
    private final TextView infoText;
    private final TextView parkingText;
    private final TextView priceContainer;
    private final TextView statusText;
    private final TextView reviewCountText;
    private final TextView attendanceText;
    private final LinearLayout gradeContainer;
    private final TextView streetStallText;
    private final LinearLayout tripAdvisorContainer;
    private final TextView openStatusText;
    private final View.OnClickListener detailClickListener;
    private final View.OnClickListener favoriteClickListener;
    private final View.OnClickListener itemClickListener;
    /**
     * Dirty bits, one per input: 0x1 isSaved, 0x2 detail, 0x4 spot, 0x8 favorite, 0x10 selected,
     * 0x20 enabled, 0x40 open, 0x80 name, 0x100 visited, 0x200 full refresh. The value starts at
     * -1 (all bits set) and is replaced by 0x200 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * 33 is the size of the bindings array; the private constructor reads indexes 0 through 32
     * from it.
     */
    public SpotItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 33, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each mapped view by its fixed index. The views passed to super become inherited
     * fields, and the rest are assigned below.
     */
    private SpotItemBinding(DataBindingComponent bindingComponent,
                            View root, Object[] bindings) {
        // The 1 passed here is the count of observed fields, matching the single local field id 0
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1,
                (TextView) bindings[3],
                (View) bindings[16],
                (TextView) bindings[17],
                (ImageView) bindings[22],
                (View) bindings[20],
                (TextView) bindings[21],
                (ImageView) bindings[31],
                (TextView) bindings[14],
                (TextView) bindings[10],
                (ImageView) bindings[32],
                (RoundedImageView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[13],
                (RatingBar) bindings[12],
                (ImageView) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[7]);
        // Each mapped view has its tag cleared once mapBindings has used it to find the view, so
        // those binding tags do not stay on the views.
        titleText.setTag(null);
        subtitleText.setTag(null);
        divider.setTag(null);
        cardLayout = (LinearLayout) bindings[0];
        cardLayout.setTag(null);
        gradeContainer = (LinearLayout) bindings[11];
        gradeContainer.setTag(null);
        bestTimeContainer = (RelativeLayout) bindings[15];
        bestTimeContainer.setTag(null);
        bestTimeText = (TextView) bindings[18];
        bestTimeText.setTag(null);
        statusContainer =
                (RelativeLayout) bindings[19];
        statusContainer.setTag(null);
        contentLayout = (LinearLayout) bindings[2];
        contentLayout.setTag(null);
        statusText = (TextView) bindings[23];
        statusText.setTag(null);
        infoText = (TextView) bindings[24];
        infoText.setTag(null);
        parkingText = (TextView) bindings[25];
        parkingText.setTag(null);
        attendanceText = (TextView) bindings[26];
        attendanceText.setTag(null);
        reviewCountText = (TextView) bindings[27];
        reviewCountText.setTag(null);
        streetStallText = (TextView) bindings[28];
        streetStallText.setTag(null);
        priceContainer = (TextView) bindings[29];
        priceContainer.setTag(null);
        tripAdvisorContainer =
                (LinearLayout) bindings[30];
        tripAdvisorContainer.setTag(null);
        reviewCountContainer = (ConstraintLayout) bindings[5];
        reviewCountContainer.setTag(null);
        openStatusText = (TextView) bindings[9];
        openStatusText.setTag(null);
        iconImage.setTag(null);
        separatorView.setTag(null);
        nameText.setTag(null);
        cornerIcon.setTag(null);
        priceText.setTag(null);
        distanceText.setTag(null);
        badgeImage.setTag(null);
        photoImage.setTag(null);
        addressText.setTag(null);
        hoursText.setTag(null);
        ratingBar.setTag(null);
        infoIcon.setTag(null);
        categoryText.setTag(null);
        // This layout declares its own reviewCountText that hides the inherited one of the same
        // name, so the superclass view has to be reached through super to clear its tag and to set
        // its text later.
        super.reviewCountText.setTag(null);
        setRootTag(root);
        // Callback ids tie each listener to a branch of onPositionClicked: 1 calls addSpot from
        // the card, 2 calls showSpotDetail from cornerIcon, and 3 calls requestSaveSpot from
        // badgeImage.
        detailClickListener = new ClickListener(this, 2);
        favoriteClickListener = new ClickListener(this, 3);
        itemClickListener = new ClickListener(this, 1);
        // Replaces the initial -1 flags with the single full-refresh bit and schedules the first
        // bind.
        invalidateAll();
    }

    /**
     * Only fieldId 0, the whole-value change an ObservableBoolean reports, marks bit 0x1. Any
     * other fieldId returns false, so no rebind is requested.
     */
    private boolean markDirty(ObservableBoolean observable, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x4, which drives almost every spot-derived view. 107 is the same id that
     * setVariable maps to this setter.
     */
    @Override
    public void setSpot(SpotData spot) {
        this.spot = spot;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SpotData spot = this.spot;
        Boolean favorite = this.favorite;
        Boolean selected = this.selected;
        Boolean enabled = this.enabled;
        Boolean open = this.open;
        String name = this.name;
        Boolean visited = this.visited;
        // 8 is View.GONE and 0 is View.VISIBLE, the only two visibilities this method produces.
        int gone = 8;
        int paidSeatVisibility;
        int openStatusVisibility;
        int addressVisibility;
        int categoryVisibility;
        String rating;
        String spotName;
        int openStatusColor;
        String categoryName;
        int attendanceVisibility;
        int streetStallVisibility;
        String streetStall;
        String openStatus;
        TripAdvisor tripAdvisor;
        String bestTime;
        String reviewCount;
        boolean hasParking;
        SeasonSpotStatus status;
        String address;
        int bestTimeVisibility;
        int fireworksVisibility;
        String statusName;
        String attendance;
        int statusVisibility;
        List<HotelPlan> plans;
        boolean isSaved;
        String grade;
        String ratingImageUrl;

        // 0x285 combines full refresh, name, spot and isSaved, which are the only inputs read
        // inside this block. The inner 0x204 test limits the large spot unpacking to a spot change
        // or a full refresh.
        if ((dirtyFlags & 0x285L) != 0L) {
            if ((dirtyFlags & 0x204L) != 0L) {
                MultiLangData bestTimeData;
                OpeningHours openingHours;
                MultiLangData addressData;
                FestivalStatus festivalStatus;
                Category category;
                boolean hasPaidSeat;
                boolean hasManyFireworks;
                MultiLangData nameData;
                // A null spot yields null data and false flags, so every optional row below
                // resolves to GONE instead of throwing.
                if (spot != null) {
                    bestTimeData = spot.bestTime;
                    openingHours = spot.getOpeningHours();
                    addressData = spot.addressName;
                    festivalStatus = spot.festivalStatus;
                    plans = spot.plans;
                    category = spot.category;
                    grade = spot.grade;
                    tripAdvisor = spot.getTripAdvisor();
                    hasPaidSeat = spot.hasPaidSeat;
                    hasManyFireworks = spot.hasManyFireworks;
                    nameData = spot.name;
                } else {
                    nameData = null;
                    category = null;
                    addressData = null;
                    bestTimeData = null;
                    plans = null;
                    festivalStatus = null;
                    openingHours = null;
                    grade = null;
                    tripAdvisor = null;
                    hasPaidSeat = false;
                    hasManyFireworks = false;
                }
                // Each pair of high bits records, in the local copy only, which side of a
                // condition was taken. Some of them, such as 0x8000 and 0x80000000, are tested
                // further down to decide whether a later value needs computing at all.
                if ((dirtyFlags & 0x204L) != 0L) {
                    dirtyFlags |= hasPaidSeat ? 0x200000000000000L : 0x100000000000000L;
                }
                if ((dirtyFlags & 0x204L) != 0L) {
                    dirtyFlags |= hasManyFireworks ? 0x800000000000L : 0x400000000000L;
                }

                bestTime = bestTimeData != null ? bestTimeData.get() : null;

                boolean noBestTime = bestTimeData == null;
                boolean noOpeningHours = openingHours == null;
                boolean noAddress = addressData == null;
                paidSeatVisibility = hasPaidSeat ? 0 : 8;
                fireworksVisibility = hasManyFireworks ? 0 : 8;

                if ((dirtyFlags & 0x204L) != 0L) {
                    dirtyFlags |= noBestTime ? 0x80000000000000L : 0x40000000000000L;
                }
                if ((dirtyFlags & 0x204L) != 0L) {
                    dirtyFlags |= noOpeningHours ? 0x2000000000L : 0x1000000000L;
                }
                if ((dirtyFlags & 0x204L) != 0L) {
                    dirtyFlags |= noAddress ? 0x8000000000000L : 0x4000000000000L;
                }

                // A missing OpeningHours counts as closed. The text then reads outside business
                // hours, but the view is hidden anyway because openStatusVisibility is 8.
                boolean isOpen = openingHours != null && openingHours.isOpen();

                if ((dirtyFlags & 0x204L) != 0L) {
                    dirtyFlags |= isOpen ? 0x200000L | 0x800000L : 0x100000L | 0x400000L;
                }

                address = addressData != null ? addressData.get() : null;

                MultiLangData averageAttendance;
                MultiLangData streetStallData;
                if (festivalStatus != null) {
                    averageAttendance = festivalStatus.getAverageAttendance();
                    streetStallData = festivalStatus.getStreetStall();
                } else {
                    streetStallData = null;
                    averageAttendance = null;
                }
                categoryName = category != null ? category.name : null;

                String numReviews;
                if (tripAdvisor != null) {
                    rating = tripAdvisor.getRating();
                    numReviews = tripAdvisor.getNumReviews();
                    ratingImageUrl = tripAdvisor.getRatingImageUrl();
                } else {
                    numReviews = null;
                    rating = null;
                    ratingImageUrl = null;
                }
                spotName = nameData != null ? nameData.get() : null;

                bestTimeVisibility = noBestTime ? 8 : 0;
                openStatusVisibility = noOpeningHours ? 8 : 0;
                addressVisibility = noAddress ? 8 : 0;

                // The string and colour are resolved through the openStatusText view's resources
                // and context. For example, isOpen true gives spot_list_open_for_business in
                // theme_accent, and false gives spot_list_outside_business_hours in highlight.
                Resources resources = this.openStatusText.getResources();
                openStatus = resources.getString(isOpen
                        ? R.string.spot_list_open_for_business
                        : R.string.spot_list_outside_business_hours);
                openStatusColor = isOpen
                        ? getColorFromResource(this.openStatusText, R.color.theme_accent)
                        : getColorFromResource(this.openStatusText, R.color.highlight);

                boolean hasAttendance = averageAttendance != null;
                boolean hasStreetStall = streetStallData != null;
                // TextUtils.isEmpty treats both null and "" as no category, so either case hides
                // the category view.
                boolean noCategory = TextUtils.isEmpty(categoryName);
                String reviewCountPrefix = "(" + numReviews;

                if ((dirtyFlags & 0x204L) != 0L) {
                    dirtyFlags |= hasAttendance ? 0x2000000L : 0x1000000L;
                }
                if ((dirtyFlags & 0x204L) != 0L) {
                    dirtyFlags |= hasStreetStall ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x204L) != 0L) {
                    dirtyFlags |= noCategory ? 0x8000000L : 0x4000000L;
                }

                attendance = averageAttendance != null ? averageAttendance.get() : null;
                String streetStallValue = streetStallData != null ? streetStallData.get() : null;
                attendanceVisibility = hasAttendance ? 0 : 8;
                streetStallVisibility = hasStreetStall ? 0 : 8;
                categoryVisibility = noCategory ? 8 : 0;
                // The review count is wrapped in parentheses, so numReviews "12" becomes "(12)".
                reviewCount = reviewCountPrefix + ")";
                streetStall = TextUtil.replaceWithSpaces(streetStallValue);
            } else {
                reviewCount = null;
                streetStall = null;
                attendance = null;
                address = null;
                plans = null;
                openStatus = null;
                grade = null;
                tripAdvisor = null;
                rating = null;
                ratingImageUrl = null;
                spotName = null;
                bestTime = null;
                categoryName = null;
                attendanceVisibility = 0;
                bestTimeVisibility = 0;
                streetStallVisibility = 0;
                fireworksVisibility = 0;
                openStatusVisibility = 0;
                addressVisibility = 0;
                categoryVisibility = 0;
                paidSeatVisibility = 0;
                openStatusColor = 0;
            }
            // Runs on a spot change, a full refresh or an isSaved notification. updateRegistration
            // moves the observation to the current spot's isSaved, so the previous spot's flag no
            // longer triggers rebinds, and passing null stops observing.
            if ((dirtyFlags & 0x205L) != 0L) {
                ObservableBoolean isSavedObservable = spot != null ? spot.isSaved : null;
                updateRegistration(0, isSavedObservable);
                isSaved = isSavedObservable != null && isSavedObservable.get();
            } else {
                isSaved = false;
            }
            // Name (0x80) is included because the season, fireworks and status-icon bindings at
            // the end take name along with status and hasParking.
            if ((dirtyFlags & 0x284L) != 0L) {
                if (spot != null) {
                    status = spot.status;
                    hasParking = spot.hasParking;
                } else {
                    status = null;
                    hasParking = false;
                }
                // The status label and its visibility are worked out only for a spot change. On a
                // name-only pass they stay at placeholders, which is harmless because they are
                // applied only under 0x204.
                if ((dirtyFlags & 0x204L) != 0L) {
                    boolean noStatus = status == null;
                    if ((dirtyFlags & 0x204L) != 0L) {
                        dirtyFlags |= noStatus ? 0x80000000000L : 0x40000000000L;
                    }
                    statusName = status != null ? status.getName() : null;
                    statusVisibility = noStatus ? 8 : 0;
                } else {
                    statusName = null;
                    statusVisibility = 0;
                }
            } else {
                statusName = null;
                statusVisibility = 0;
                hasParking = false;
                status = null;
            }
        } else {
            statusName = null;
            bestTime = null;
            attendance = null;
            status = null;
            reviewCount = null;
            plans = null;
            address = null;
            grade = null;
            tripAdvisor = null;
            openStatus = null;
            streetStall = null;
            ratingImageUrl = null;
            rating = null;
            spotName = null;
            categoryName = null;
            bestTimeVisibility = 0;
            statusVisibility = 0;
            fireworksVisibility = 0;
            isSaved = false;
            hasParking = false;
            streetStallVisibility = 0;
            paidSeatVisibility = 0;
            attendanceVisibility = 0;
            openStatusVisibility = 0;
            addressVisibility = 0;
            categoryVisibility = 0;
            openStatusColor = 0;
        }

        int cornerIconVisibility;
        if ((dirtyFlags & 0x208L) != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset favorite leaves cornerIcon
            // visible. A true favorite hides it.
            boolean isFavorite = safeUnbox(favorite);
            if ((dirtyFlags & 0x208L) != 0L) {
                dirtyFlags |= isFavorite ? 0x2000L : 0x1000L;
            }
            cornerIconVisibility = isFavorite ? 8 : 0;
        } else {
            cornerIconVisibility = 0;
        }

        boolean isSelected;
        boolean notSelected;
        // 0x2d4 is the union of the masks below that depend on selected: full, name, open,
        // selected and spot.
        if ((dirtyFlags & 0x2d4L) != 0L) {
            isSelected = safeUnbox(selected);
            if ((dirtyFlags & 0x250L) != 0L) {
                dirtyFlags |= isSelected ? 0x8000000000L : 0x4000000000L;
            }
            if ((dirtyFlags & 0x294L) != 0L) {
                notSelected = !isSelected;
                if ((dirtyFlags & 0x214L) != 0L) {
                    if (notSelected) {
                        // When the item is not selected, bits 0x8000 and 0x20000000000000 are set.
                        // They are what lets the spot-type and grade checks at the next step run
                        // at all.
                        dirtyFlags |= 0x8000L | 0x20000000000000L;
                    } else {
                        dirtyFlags |= 0x4000L | 0x10000000000000L;
                    }
                }
                if ((dirtyFlags & 0x294L) != 0L) {
                    // Bit 0x80000000 records "not selected" and is the only way noName can become
                    // true below.
                    dirtyFlags |= notSelected ? 0x80000000L : 0x40000000L;
                }
            } else {
                notSelected = false;
            }
        } else {
            isSelected = false;
            notSelected = false;
        }

        Drawable background;
        if ((dirtyFlags & 0x220L) != 0L) {
            boolean isEnabled = safeUnbox(enabled);
            if ((dirtyFlags & 0x220L) != 0L) {
                dirtyFlags |= isEnabled ? 0x200000000000L : 0x100000000000L;
            }
            // enabled picks between two selector drawables for the card background. Null counts as
            // false and gives selector_light_item.
            background = isEnabled
                    ? AppCompatResources.getDrawable(this.cardLayout.getContext(), R.drawable.selector_pale_primary)
                    : AppCompatResources.getDrawable(this.cardLayout.getContext(), R.drawable.selector_light_item);
        } else {
            background = null;
        }

        boolean isOpenValue;
        float contentPadding;
        if ((dirtyFlags & 0x240L) != 0L) {
            isOpenValue = safeUnbox(open);
            if ((dirtyFlags & 0x240L) != 0L) {
                dirtyFlags |= isOpenValue ? 0x800000000L : 0x400000000L;
            }
            // An open row gets body_margin_normal padding on contentLayout. Closed or null gives
            // 0.
            contentPadding = isOpenValue
                    ? this.contentLayout.getResources().getDimension(R.dimen.body_margin_normal)
                    : 0.0F;
        } else {
            contentPadding = 0.0F;
            isOpenValue = false;
        }

        int badgeVisibility;
        if ((dirtyFlags & 0x300L) != 0L) {
            boolean isVisited = safeUnbox(visited);
            if ((dirtyFlags & 0x300L) != 0L) {
                dirtyFlags |= isVisited ? 0x200000000L : 0x100000000L;
            }
            // A visited item hides badgeImage, the same view that shows the save icon.
            badgeVisibility = isVisited ? 8 : 0;
        } else {
            badgeVisibility = 0;
        }

        boolean isSpotType;
        boolean hasGrade;
        // The spot type is compared only when the not-selected bit is present. The grade is
        // fetched again from the spot because the earlier block may have been skipped on this
        // pass.
        if ((dirtyFlags & 0x20000000008000L) != 0L) {
            isSpotType = (dirtyFlags & 0x8000L) != 0L
                    && (spot != null ? spot.getSpotType() : null) == SpotDataType.SPOT;
            if ((dirtyFlags & 0x20000000000000L) != 0L) {
                if (spot != null) {
                    grade = spot.grade;
                }
                hasGrade = grade != null;
            } else {
                hasGrade = false;
            }
        } else {
            isSpotType = false;
            hasGrade = false;
        }

        // When the selected branch ran (0x4000000000), open is read again so isOpenValue holds its
        // current value even though the 0x240 block above may have been skipped.
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            isOpenValue = safeUnbox(open);
            if ((dirtyFlags & 0x240L) != 0L) {
                dirtyFlags |= isOpenValue ? 0x800000000L : 0x400000000L;
            }
        }

        // noName is true only for an unselected item whose name is null, because the 0x80000000
        // bit is set only when not selected.
        boolean noName = (dirtyFlags & 0x80000000L) != 0L && name == null;

        int photoVisibility;
        int gradeVisibility;
        // Selection overrides content. For example, selected true gives notSelected false, so
        // isSpotType and hasGrade are forced false and both photoImage and gradeContainer become
        // GONE.
        if ((dirtyFlags & 0x214L) != 0L) {
            if (!notSelected) {
                isSpotType = false;
            }
            if (!notSelected) {
                hasGrade = false;
            }
            if ((dirtyFlags & 0x214L) != 0L) {
                dirtyFlags |= isSpotType ? 0x20000000000L : 0x10000000000L;
            }
            if ((dirtyFlags & 0x214L) != 0L) {
                dirtyFlags |= hasGrade ? 0x20000L : 0x10000L;
            }
            photoVisibility = isSpotType ? 0 : 8;
            gradeVisibility = hasGrade ? 0 : 8;
        } else {
            photoVisibility = 0;
            gradeVisibility = 0;
        }

        // A selected item can never count as nameless. That in turn blocks the grade and
        // rating-image checks that follow.
        if ((dirtyFlags & 0x294L) != 0L) {
            if (!notSelected) {
                noName = false;
            }
            if ((dirtyFlags & 0x294L) != 0L) {
                dirtyFlags |= noName ? 0x800000000000000L : 0x400000000000000L;
            }
        } else {
            noName = false;
        }

        int actionVisibility;
        // tripAdvisorContainer is hidden when the row is selected or open. For example, selected
        // true and open false forces isOpenValue to true, giving 8.
        if ((dirtyFlags & 0x250L) != 0L) {
            if (isSelected) {
                isOpenValue = true;
            }
            if ((dirtyFlags & 0x250L) != 0L) {
                dirtyFlags |= isOpenValue ? 0x2000000000000L : 0x1000000000000L;
            }
            actionVisibility = isOpenValue ? 8 : 0;
        } else {
            actionVisibility = 0;
        }

        boolean noGrade;
        // The grade is looked up only when the noName bit was recorded, and it is fetched from the
        // spot again for the same reason as above.
        if ((dirtyFlags & 0x800000000000000L) != 0L) {
            if (spot != null) {
                grade = spot.grade;
            }
            noGrade = grade == null;
        } else {
            noGrade = false;
        }
        if ((dirtyFlags & 0x294L) != 0L) {
            if (!noName) {
                noGrade = false;
            }
            if ((dirtyFlags & 0x294L) != 0L) {
                dirtyFlags |= noGrade ? 0x20000000L : 0x10000000L;
            }
        } else {
            noGrade = false;
        }

        boolean hasRatingImage;
        // The rating image URL is read again from the spot's TripAdvisor data only when the
        // no-grade bit was recorded. An empty or null URL counts as no image.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            if (spot != null) {
                tripAdvisor = spot.getTripAdvisor();
            }
            if (tripAdvisor != null) {
                ratingImageUrl = tripAdvisor.getRatingImageUrl();
            }
            hasRatingImage = !TextUtils.isEmpty(ratingImageUrl);
        } else {
            hasRatingImage = false;
        }

        // The rating block is shown only when not selected, no name is set, there is no grade and a rating image exists
        int ratingVisibility;
        // For example, if any non-null name is set, noName is false, so noGrade and hasRatingImage
        // are forced false and the container becomes 8 (GONE) whatever the spot holds.
        if ((dirtyFlags & 0x294L) != 0L) {
            if (!noGrade) {
                hasRatingImage = false;
            }
            if ((dirtyFlags & 0x294L) != 0L) {
                dirtyFlags |= hasRatingImage ? 0x80000L : 0x40000L;
            }
            ratingVisibility = hasRatingImage ? 0 : gone;
        } else {
            ratingVisibility = 0;
        }

        // Writes spot-derived values. Some targets differ from their field names: parkingText
        // follows hasManyFireworks, streetStallText follows hasPaidSeat, priceText shows the
        // address, distanceText the category, addressText the spot name, hoursText the lowest plan
        // price, and categoryText the review count.
        if ((dirtyFlags & 0x204L) != 0L) {
            SpotDetailBindings.bindAffiliateMessage(this.titleText, spot);
            this.bestTimeContainer.setVisibility(bestTimeVisibility);
            TextViewBindingAdapter.setText(this.bestTimeText, bestTime);
            this.statusContainer.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.statusText, statusName);
            this.parkingText.setVisibility(fireworksVisibility);
            // This reviewCountText is the layout's own field and receives the average attendance.
            // The inherited view of the same name gets the TripAdvisor rating further down.
            TextViewBindingAdapter.setText(this.reviewCountText, attendance);
            this.reviewCountText.setVisibility(attendanceVisibility);
            this.streetStallText.setVisibility(paidSeatVisibility);
            TextViewBindingAdapter.setText(this.priceContainer, streetStall);
            this.priceContainer.setVisibility(streetStallVisibility);
            TextViewBindingAdapter.setText(this.openStatusText, openStatus);
            this.openStatusText.setTextColor(openStatusColor);
            this.openStatusText.setVisibility(openStatusVisibility);
            TextViewBindingAdapter.setText(this.priceText, address);
            this.priceText.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.distanceText, categoryName);
            this.distanceText.setVisibility(categoryVisibility);
            SpotDetailBindings.bindThumbnail(this.photoImage, spot);
            TextViewBindingAdapter.setText(this.addressText, spotName);
            SpotDetailBindings.bindLowestPrice(this.hoursText, plans);
            SpotDetailBindings.bindRating(this.ratingBar, grade);
            SpotDetailBindings.bindImageUrl(this.infoIcon, ratingImageUrl);
            TextViewBindingAdapter.setText(this.categoryText, reviewCount);
            TextViewBindingAdapter.setText(super.reviewCountText, rating);
        }
        // Only the name drives these four views, so they are rebound on a name change or a full
        // refresh and never on a spot change alone.
        if ((dirtyFlags & 0x280L) != 0L) {
            SpotDetailBindings.bindBestTimeBackground(this.divider, name);
            SpotDetailBindings.bindBestTimeLabel(this.subtitleText, name);
            SpotDetailBindings.bindStatusBackground(this.separatorView, name);
            SpotDetailBindings.bindStatusLabel(this.nameText, name);
        }
        if ((dirtyFlags & 0x220L) != 0L) {
            ViewBindingAdapter.setBackground(this.cardLayout, background);
        }
        // Click listeners are attached only on a full refresh. They do not depend on any variable,
        // because detail and spot are read at tap time.
        if ((dirtyFlags & 0x200L) != 0L) {
            ClickBindings.setOnClick(this.cardLayout, itemClickListener);
            ClickBindings.setOnClick(this.cornerIcon, detailClickListener);
            ClickBindings.setOnClick(this.badgeImage, favoriteClickListener);
        }
        // gradeContainer and photoImage share the selected-and-spot dependency computed above, so
        // they are updated together under 0x214.
        if ((dirtyFlags & 0x214L) != 0L) {
            this.gradeContainer.setVisibility(gradeVisibility);
            this.photoImage.setVisibility(photoVisibility);
        }
        if ((dirtyFlags & 0x240L) != 0L) {
            ViewBindingAdapter.setPadding(this.contentLayout, contentPadding);
        }
        // Season date, fireworks flag and status icon each take name as well as spot data, which
        // is why name changes also trigger this group.
        if ((dirtyFlags & 0x284L) != 0L) {
            SpotDetailBindings.bindSeasonDate(this.infoText, spot, name);
            SpotDetailBindings.bindFireworksVisibility(this.attendanceText, hasParking, name);
            SpotDetailBindings.bindSeasonStatusIcon(this.iconImage, name, status);
        }
        if ((dirtyFlags & 0x250L) != 0L) {
            this.tripAdvisorContainer.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0x294L) != 0L) {
            this.reviewCountContainer.setVisibility(ratingVisibility);
        }
        if ((dirtyFlags & 0x208L) != 0L) {
            this.cornerIcon.setVisibility(cornerIconVisibility);
        }
        // badgeImage gets its visibility from visited but its icon from isSaved. The two are
        // updated independently, on different bits.
        if ((dirtyFlags & 0x300L) != 0L) {
            this.badgeImage.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0x205L) != 0L) {
            FavoriteBindings.setFavoriteListIcon(this.badgeImage, isSaved);
        }
    }

    /**
     * Any pending bit counts, including 0x2 from setDetail, even though no view depends on detail.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setting exactly 0x200 is enough for a complete rebind, because every mask tested in
     * executeBindings includes 0x200. Any other pending bits can therefore be overwritten without
     * loss.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200;
        }
        requestRebind();
    }

    /**
     * The listener and spot are read when the tap happens, so a row recycled with a new spot
     * reports that spot. A null listener ignores the tap, while a null spot is passed on as it is.
     */
    @Override
    public final void onPositionClicked(int callbackId, View sourceView) {
        if (callbackId == 1) {
            SpotListener detail = this.detail;
            SpotData spot = this.spot;
            if (detail != null) {
                detail.addSpot(spot);
            }
        } else if (callbackId == 2) {
            SpotListener detail = this.detail;
            SpotData spot = this.spot;
            if (detail != null) {
                detail.showSpotDetail(spot);
            }
        } else if (callbackId == 3) {
            SpotListener detail = this.detail;
            SpotData spot = this.spot;
            if (detail != null) {
                detail.requestSaveSpot(spot);
            }
        }
    }

    /**
     * Only the isSaved observable is registered, under local field 0, so any other local id is
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return markDirty((ObservableBoolean) object, fieldId);
    }

    /**
     * Dispatches by variable id to the typed setters. It returns false for an id this layout does
     * not declare, so the caller can tell the variable was not set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (71 == variableId) {
            setDetail((SpotListener) variable);
        } else if (107 == variableId) {
            setSpot((SpotData) variable);
        } else if (55 == variableId) {
            setFavorite((Boolean) variable);
        } else if (62 == variableId) {
            setSelected((Boolean) variable);
        } else if (60 == variableId) {
            setEnabled((Boolean) variable);
        } else if (36 == variableId) {
            setOpen((Boolean) variable);
        } else if (101 == variableId) {
            setName((String) variable);
        } else {
            if (56 != variableId) {
                return false;
            }
            setVisited((Boolean) variable);
        }
        return true;
    }

    @Override
    public void setOpen(Boolean open) {
        // Sets bit 0x40, which drives contentLayout padding and the tripAdvisorContainer
        // visibility.
        this.open = open;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setFavorite(Boolean favorite) {
        // Sets bit 0x8, which affects only cornerIcon visibility.
        this.favorite = favorite;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setVisited(Boolean visited) {
        // Sets bit 0x100, which affects only badgeImage visibility.
        this.visited = visited;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        // Sets bit 0x20, which affects only the card background drawable.
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        // Sets bit 0x10, which feeds the photo, grade, action and rating-block visibilities.
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setDetail(SpotListener detail) {
        // Sets bit 0x2, but no view branch tests it. The new listener takes effect at the next tap
        // because onPositionClicked reads it then.
        this.detail = detail;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setName(String name) {
        // Sets bit 0x80, which rebinds the name-driven labels and backgrounds and the season
        // bindings, and can change the rating block through noName.
        this.name = name;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
}
