/*
 * Binds one spot list row to a SpotData, a SpotListener and a distance string. Each setter stores
 * its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits, derives texts, colours and visibilities from the spot, and applies only the
 * view groups whose bits are set. The isSaved ObservableBoolean of the current spot is registered
 * as local field 0, so its changes come back through onFieldChange. Three click listeners made in
 * the constructor all route to onPositionClicked, which chooses a listener method by source id and
 * passes it the current spot.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.favorite.list.SpotListener;
import app.listener.ClickListener;
import app.ui.binding.FavoriteBindings;
import app.ui.binding.SpotDetailBindings;
import app.ui.binding.TextBindings;
import app.ui.binding.ViewBindingAdapter;
import app.util.TextUtil;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.R;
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
 * Fills the inherited views and the mCategory, mSpot and mDistanceText fields of
 * SpotListItemBinding, and implements the click callback so that each ClickListener created here
 * reports back to onPositionClicked.
 */
public class SpotListItemBinding2 extends SpotListItemBinding implements ClickListener.OnItemClickCallback {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve beyond the id map
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts sBindingComponent = null;

    /**
     * Tells mapBindings to put the view with id button_area into slot 33 of the bindings array;
     * the constructor casts that slot to LinearLayout for the superclass.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.button_area, 33);
    }

    private final FrameLayout frameRoot;
    private final CardView cardView;
    private final LinearLayout gradeLayout;
    private final RelativeLayout bestTimeLayout;
    private final TextView bestTimeText;
    private final RelativeLayout statusLayout;
    private final TextView statusText;
    private final TextView spotTitleText;
    private final TextView fireworksLayout;
    private final TextView parkingText;
    private final TextView attendanceText;
    private final TextView paidSeatText;
    private final TextView streetStallText;
    private final ConstraintLayout stallLayout;
    private final TextView openingHoursText;
    private final View.OnClickListener deleteClickListener;
    private final View.OnClickListener itemClickListener;
    private final View.OnClickListener cardClickListener;
    // Bits: 0x1 isSaved, 0x2 listener, 0x4 spot, 0x8 distance text, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public SpotListItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 34 is the size of the bindings array, so slots run from 0 to 33, and every index the
        // constructor reads falls in that range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sBindingComponent, sViewIds));
    }

    private SpotListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields: only the spot's isSaved, tracked as local
        // field 0.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (View) bindings[17]
                , (TextView) bindings[18]
                , (LinearLayout) bindings[33]
                , (TextView) bindings[15]
                , (ImageView) bindings[23]
                , (View) bindings[21]
                , (TextView) bindings[22]
                , (ImageView) bindings[31]
                , (TextView) bindings[10]
                , (ImageView) bindings[32]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (RoundedImageView) bindings[2]
                , (TextView) bindings[4]
                , (RatingBar) bindings[12]
                , (ImageView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[7]);
        // Each mapped view has its tag reset to null once it is held in a field; this applies both
        // to views kept by the superclass and to those stored here.
        this.nameText.setTag(null);
        this.divider.setTag(null);
        this.addressText.setTag(null);
        this.distanceText.setTag(null);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.gradeLayout = (LinearLayout) bindings[11];
        this.gradeLayout.setTag(null);
        this.bestTimeLayout = (RelativeLayout) bindings[16];
        this.bestTimeLayout.setTag(null);
        this.bestTimeText = (TextView) bindings[19];
        this.bestTimeText.setTag(null);
        this.statusLayout = (RelativeLayout) bindings[20];
        this.statusLayout.setTag(null);
        this.statusText = (TextView) bindings[24];
        this.statusText.setTag(null);
        this.spotTitleText = (TextView) bindings[25];
        this.spotTitleText.setTag(null);
        this.fireworksLayout = (TextView) bindings[26];
        this.fireworksLayout.setTag(null);
        this.parkingText = (TextView) bindings[27];
        this.parkingText.setTag(null);
        this.attendanceText = (TextView) bindings[28];
        this.attendanceText.setTag(null);
        this.paidSeatText = (TextView) bindings[29];
        this.paidSeatText.setTag(null);
        this.streetStallText = (TextView) bindings[30];
        this.streetStallText.setTag(null);
        this.stallLayout = (ConstraintLayout) bindings[5];
        this.stallLayout.setTag(null);
        this.openingHoursText = (TextView) bindings[9];
        this.openingHoursText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.badgeView.setTag(null);
        this.ratingCountText.setTag(null);
        this.ratingIcon.setTag(null);
        this.openingText.setTag(null);
        this.closedIcon.setTag(null);
        this.priceText.setTag(null);
        this.reviewText.setTag(null);
        this.photoImage.setTag(null);
        this.tagText.setTag(null);
        this.ratingBar.setTag(null);
        this.favoriteIcon.setTag(null);
        this.priceLabel.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Source ids 1, 2 and 3 are the values onPositionClicked switches on: 1 calls addSpot, 2
        // calls showSpotDetail and 3 calls requestSaveSpot.
        this.cardClickListener = new ClickListener(this, 1);
        this.deleteClickListener = new ClickListener(this, 3);
        this.itemClickListener = new ClickListener(this, 2);
        // Marks a full rebind so the first executeBindings sets every view, including the click
        // listeners, which are attached only under bit 0x10.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read and written under this object's lock because the setters, the
        // field-change callback and executeBindings all touch them.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits instead of adding to them; 0x10 alone is enough because
            // every mask tested in executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered isSaved, is handled; returning false for any other id
        // requests no rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onIsSavedChanged((ObservableBoolean) object, fieldId);
    }

    private boolean onIsSavedChanged(ObservableBoolean isSaved, int fieldId) {
        // Field id 0 is the whole-object change that an ObservableBoolean reports when it is set.
        // The bit is ORed in so other pending bits survive, and returning true lets the library
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each numeric id selects one setter and matches the id that setter passes to
        // notifyPropertyChanged; an unknown id returns false and stores nothing.
        if (71 == variableId) {
            setCategory((SpotListener) variable);
        } else if (107 == variableId) {
            setSpot((SpotData) variable);
        } else {
            if (101 != variableId) {
                return false;
            }
            setDistanceText((String) variable);
        }
        return true;
    }

    @Override
    public void setCategory(SpotListener Category) {
        // The listener is read only when a click arrives, and its bit 0x2 lies outside every mask
        // in executeBindings, so changing it updates no view.
        this.mCategory = Category;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setSpot(SpotData Spot) {
        // A new spot (bit 0x4) refreshes every spot-derived view group and re-registers isSaved,
        // because 0x4 is part of the 0x14, 0x15 and 0x1c masks.
        this.mSpot = Spot;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setDistanceText(String DistanceText) {
        // The distance text (bit 0x8) falls under the 0x18 and 0x1c masks: it drives the name's
        // line count, the distance-based labels and the visibility of stallLayout.
        this.mDistanceText = DistanceText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final void onPositionClicked(int sourceId, View view) {
        // Routes by source id: 1 comes from cardView, 2 from ratingIcon and 3 from closedIcon, as
        // attached in executeBindings, and any other id is ignored. Each branch does nothing while
        // no listener is set, and it passes the spot on even when that spot is null.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    SpotListener listener = this.mCategory;
                    SpotData spot = this.mSpot;
                    if (listener != null) {
                        listener.requestSaveSpot(spot);
                    }
                }
            } else {
                SpotListener listener = this.mCategory;
                SpotData spot = this.mSpot;
                if (listener != null) {
                    listener.showSpotDetail(spot);
                }
            }
        } else {
            SpotListener listener = this.mCategory;
            SpotData spot = this.mSpot;
            if (listener != null) {
                listener.addSpot(spot);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the field in one locked step keeps any change that arrives
            // during this pass for the next pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads the spot and the distance text once, so the whole pass works on one consistent
        // pair even if a setter runs meanwhile.
        SpotData spot = this.mSpot;
        String distanceValue = this.mDistanceText;
        String ratingImageUrl;
        TripAdvisor tripAdvisor;
        int bestTimeVisibility;
        int attendanceVisibility;
        SeasonSpotStatus status;
        String spotName;
        int gradeVisibility;
        String rating;
        String bestTimeValue;
        int categoryVisibility;
        String reviewCount;
        int openingHoursColor;
        String addressValue;
        Integer spotDistance;
        String openingHoursValue;
        int streetStallVisibility;
        int addressVisibility;
        int statusVisibility;
        String averageAttendanceValue;
        String statusName;
        String categoryName;
        boolean hasParking;
        int fireworksVisibility;
        int openingHoursVisibility;
        int paidSeatVisibility;
        List<HotelPlan> plans;
        String streetStallValue;
        boolean saved;
        String grade;
        // 0x1d covers isSaved, spot, distance and full rebind. When none of these is set, every
        // derived value takes the null, false or 0 default in the final else branch.
        if ((dirtyFlags & 0x1dL) != 0L) {
            // Spot-derived values are computed only when the spot changed or a full rebind is due
            // (0x14).
            long spotFlags = dirtyFlags & 0x14L;
            if (spotFlags != 0L) {
                MultiLangData bestTime;
                OpeningHours openingHours;
                MultiLangData addressName;
                FestivalStatus festivalStatus;
                Category category;
                boolean hasPaidSeat;
                boolean hasManyFireworks;
                MultiLangData name;
                // A null spot yields null values and false flags, so its texts become null and the
                // checks below hide the optional rows.
                if (spot != null) {
                    bestTime = spot.bestTime;
                    spotDistance = spot.getDistance();
                    openingHours = spot.getOpeningHours();
                    addressName = spot.addressName;
                    festivalStatus = spot.festivalStatus;
                    plans = spot.plans;
                    category = spot.category;
                    grade = spot.grade;
                    tripAdvisor = spot.getTripAdvisor();
                    hasPaidSeat = spot.hasPaidSeat;
                    hasManyFireworks = spot.hasManyFireworks;
                    name = spot.name;
                } else {
                    category = null;
                    grade = null;
                    addressName = null;
                    festivalStatus = null;
                    bestTime = null;
                    plans = null;
                    name = null;
                    spotDistance = null;
                    openingHours = null;
                    tripAdvisor = null;
                    hasPaidSeat = false;
                    hasManyFireworks = false;
                }
                if (spotFlags != 0L) {
                    // Records the branch taken in high bits of the local copy only; mDirtyFlags
                    // was already cleared, so these bits last just for this pass.
                    dirtyFlags |= hasPaidSeat ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= hasManyFireworks ? 268435456L : 134217728L;
                }
                if (bestTime != null) {
                    bestTimeValue = bestTime.get();
                } else {
                    bestTimeValue = null;
                }
                boolean bestTimeMissing = bestTime == null;
                boolean openingHoursMissing = openingHours == null;
                boolean hasGrade = grade != null;
                // Visibility uses the platform constants directly: 0 is VISIBLE when the spot has
                // paid seats and 8 is GONE when it does not; the fireworks flag follows the same
                // pattern.
                if (hasPaidSeat) {
                    paidSeatVisibility = 0;
                } else {
                    paidSeatVisibility = 8;
                }
                fireworksVisibility = hasManyFireworks ? 0 : 8;
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= bestTimeMissing ? 4294967296L : 2147483648L;
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= openingHoursMissing ? 16777216L : 8388608L;
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= hasGrade ? 1024L : 512L;
                }
                boolean open;
                // Missing opening hours count as closed, but openingHoursText is then hidden
                // anyway, because openingHoursVisibility is 8 in that case.
                if (openingHours != null) {
                    open = openingHours.isOpen();
                } else {
                    open = false;
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    if (open) {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x10000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000L;
                    }
                }
                if (addressName != null) {
                    addressValue = addressName.get();
                } else {
                    addressValue = null;
                }
                MultiLangData averageAttendance;
                MultiLangData streetStall;
                if (festivalStatus != null) {
                    averageAttendance = festivalStatus.getAverageAttendance();
                    streetStall = festivalStatus.getStreetStall();
                } else {
                    streetStall = null;
                    averageAttendance = null;
                }
                if (category != null) {
                    categoryName = category.name;
                } else {
                    categoryName = null;
                }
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
                if (name != null) {
                    spotName = name.get();
                } else {
                    spotName = null;
                }
                bestTimeVisibility = bestTimeMissing ? 8 : 0;
                if (openingHoursMissing) {
                    openingHoursVisibility = 8;
                } else {
                    openingHoursVisibility = 0;
                }
                if (hasGrade) {
                    gradeVisibility = 0;
                } else {
                    gradeVisibility = 8;
                }
                Resources resources;
                int stringId;
                // The open state picks both text and colour: open gives
                // spot_list_open_for_business in theme_accent, and anything else gives
                // spot_list_outside_business_hours in highlight.
                if (open) {
                    resources = openingHoursText.getResources();
                    stringId = R.string.spot_list_open_for_business;
                } else {
                    resources = openingHoursText.getResources();
                    stringId = R.string.spot_list_outside_business_hours;
                }
                openingHoursValue = resources.getString(stringId);
                if (open) {
                    openingHoursColor = getColorFromResource(openingHoursText, R.color.theme_accent);
                } else {
                    openingHoursColor = getColorFromResource(openingHoursText, R.color.highlight);
                }
                // TextUtils.isEmpty treats null and an empty string alike, so an address of either
                // kind sets the address view to GONE; the same applies to the category name.
                boolean addressEmpty = TextUtils.isEmpty(addressValue);
                // The attendance and street stall rows depend only on whether festivalStatus
                // supplied a value, not on whether that value's text is empty.
                boolean hasAverageAttendance = averageAttendance != null;
                boolean hasStreetStall = streetStall != null;
                boolean categoryNameEmpty = TextUtils.isEmpty(categoryName);
                String reviewCountPrefix = "(" + numReviews;
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= addressEmpty ? 4096L : 2048L;
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= hasAverageAttendance ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= hasStreetStall ? 64L : 32L;
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= categoryNameEmpty ? 1048576L : 524288L;
                }
                averageAttendanceValue = averageAttendance != null ? averageAttendance.get() : null;
                String streetStallRaw = streetStall != null ? streetStall.get() : null;
                addressVisibility = addressEmpty ? 8 : 0;
                attendanceVisibility = hasAverageAttendance ? 0 : 8;
                if (hasStreetStall) {
                    streetStallVisibility = 0;
                } else {
                    streetStallVisibility = 8;
                }
                if (categoryNameEmpty) {
                    categoryVisibility = 8;
                } else {
                    categoryVisibility = 0;
                }
                // Completes the review count label; for example, numReviews "12" becomes "(12)".
                reviewCount = reviewCountPrefix + ")";
                // The street stall text passes through TextUtil.replaceWithSpaces before it is
                // shown.
                streetStallValue = TextUtil.replaceWithSpaces(streetStallRaw);
            } else {
                // When the spot is unchanged these defaults are only placeholders: the views that
                // use them are set only under 0x14, and the later steps that need grade and the
                // rating image URL read them from the spot again.
                reviewCount = null;
                streetStallValue = null;
                averageAttendanceValue = null;
                grade = null;
                addressValue = null;
                plans = null;
                spotName = null;
                spotDistance = null;
                openingHoursValue = null;
                tripAdvisor = null;
                rating = null;
                ratingImageUrl = null;
                bestTimeValue = null;
                categoryName = null;
                addressVisibility = 0;
                attendanceVisibility = 0;
                bestTimeVisibility = 0;
                openingHoursVisibility = 0;
                gradeVisibility = 0;
                streetStallVisibility = 0;
                paidSeatVisibility = 0;
                fireworksVisibility = 0;
                categoryVisibility = 0;
                openingHoursColor = 0;
            }
            // isSaved is refreshed when it flipped (0x1) or the spot changed.
            // updateRegistration(0, ...) moves the observation to the current spot's isSaved, or
            // drops it when there is none.
            if ((dirtyFlags & 0x15L) != 0L) {
                ObservableBoolean isSaved;
                if (spot != null) {
                    isSaved = spot.isSaved;
                } else {
                    isSaved = null;
                }
                updateRegistration(0, isSaved);
                // A missing isSaved counts as not saved.
                if (isSaved != null) {
                    saved = isSaved.get();
                } else {
                    saved = false;
                }
            } else {
                saved = false;
            }
            // Status and parking feed bindings near the end that also take the distance text, so
            // they are read under 0x1c rather than 0x14.
            if ((dirtyFlags & 0x1cL) != 0L) {
                if (spot != null) {
                    status = spot.status;
                    hasParking = spot.hasParking;
                } else {
                    status = null;
                    hasParking = false;
                }
                statusName = null;
                // Status name and visibility are worked out only when the spot changed. On a
                // distance-only change the 0 placeholder is never applied, because statusLayout is
                // set only under 0x14.
                long statusFlags = dirtyFlags & 0x14L;
                if (statusFlags != 0L) {
                    boolean statusMissing = status == null;
                    if (statusFlags != 0L) {
                        dirtyFlags |= statusMissing ? 67108864L : 33554432L;
                    }
                    if (status != null) {
                        statusName = status.getName();
                    }
                    statusVisibility = statusMissing ? 8 : 0;
                } else {
                    statusVisibility = 0;
                }
            } else {
                status = null;
                statusVisibility = 0;
                hasParking = false;
                statusName = null;
            }
        } else {
            bestTimeValue = null;
            statusName = null;
            averageAttendanceValue = null;
            spotDistance = null;
            streetStallValue = null;
            grade = null;
            tripAdvisor = null;
            rating = null;
            ratingImageUrl = null;
            addressValue = null;
            plans = null;
            categoryName = null;
            openingHoursValue = null;
            reviewCount = null;
            spotName = null;
            status = null;
            fireworksVisibility = 0;
            statusVisibility = 0;
            attendanceVisibility = 0;
            bestTimeVisibility = 0;
            gradeVisibility = 0;
            paidSeatVisibility = 0;
            saved = false;
            hasParking = false;
            addressVisibility = 0;
            openingHoursVisibility = 0;
            streetStallVisibility = 0;
            categoryVisibility = 0;
            openingHoursColor = 0;
        }
        // These checks run when the spot, the distance or a full rebind is dirty. distanceMissing
        // is true only for null, while distanceEmpty below also counts an empty string.
        long distanceFlags = dirtyFlags & 0x1cL;
        boolean distanceMissing;
        int nameMaxLines;
        if (distanceFlags != 0L) {
            distanceMissing = distanceValue == null;
            if (distanceFlags != 0L) {
                if (distanceMissing) {
                    // Bit 0x100 marks a null distance for this pass and gates the grade lookup
                    // below.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            long distanceTextFlags = dirtyFlags & 0x18L;
            if (distanceTextFlags != 0L) {
                boolean distanceEmpty = TextUtils.isEmpty(distanceValue);
                if (distanceTextFlags != 0L) {
                    dirtyFlags |= distanceEmpty ? 68719476736L : 34359738368L;
                }
                // A null or empty distance lets the spot name use two lines: null gives 2 and "1.2
                // km" gives 1. The 0 fallbacks are never applied, because setMaxLines runs only
                // under the same 0x18 mask.
                nameMaxLines = distanceEmpty ? 2 : 1;
            } else {
                nameMaxLines = 0;
            }
        } else {
            distanceMissing = false;
            nameMaxLines = 0;
        }
        // The trip advisor area needs no distance text, no grade and a rating image
        boolean noDistanceAndGrade;
        if ((dirtyFlags & 0x100L) != 0L) {
            if (spot != null) {
                // Grade is read from the spot again because the spot branch above may not have run
                // in this pass, which would leave grade at its null placeholder.
                grade = spot.grade;
            }
            noDistanceAndGrade = grade == null;
        } else {
            noDistanceAndGrade = false;
        }
        long gradeFlags = dirtyFlags & 0x1cL;
        if (gradeFlags != 0L) {
            if (!distanceMissing) {
                noDistanceAndGrade = false;
            }
            if (gradeFlags != 0L) {
                if (noDistanceAndGrade) {
                    // Bit 0x400000 carries this result to the rating image lookup, which runs only
                    // when the bit is set.
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        } else {
            noDistanceAndGrade = false;
        }
        boolean hasRatingImage;
        if ((dirtyFlags & 0x400000L) != 0L) {
            if (spot != null) {
                // As with grade, the TripAdvisor data and its image URL are read again in case the
                // spot branch above did not run.
                tripAdvisor = spot.getTripAdvisor();
            }
            if (tripAdvisor != null) {
                ratingImageUrl = tripAdvisor.getRatingImageUrl();
            }
            hasRatingImage = !TextUtils.isEmpty(ratingImageUrl);
        } else {
            hasRatingImage = false;
        }
        long tripAdvisorFlags = dirtyFlags & 0x1cL;
        int tripAdvisorVisibility;
        if (tripAdvisorFlags != 0L) {
            if (!noDistanceAndGrade) {
                hasRatingImage = false;
            }
            if (tripAdvisorFlags != 0L) {
                dirtyFlags |= hasRatingImage ? 1073741824L : 536870912L;
            }
            // Worked cases: a null distance, a null grade and a non-empty image URL give 0, so
            // stallLayout is shown; any distance text, such as "800 m", forces hasRatingImage to
            // false and gives 8.
            tripAdvisorVisibility = hasRatingImage ? 0 : 8;
        } else {
            tripAdvisorVisibility = 0;
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            // Go by the values, not the view names: tagText gets the spot name, reviewText the
            // address, openingText the category name, priceLabel the review count, timeText the
            // rating, ratingBar the grade and favoriteIcon the rating image URL.
            SpotDetailBindings.bindAffiliateMessage(this.nameText, spot);
            TextBindings.bindResourceText(this.distanceText, spotDistance);
            this.gradeLayout.setVisibility(gradeVisibility);
            this.bestTimeLayout.setVisibility(bestTimeVisibility);
            p0.g_2.g(this.bestTimeText, bestTimeValue);
            this.statusLayout.setVisibility(statusVisibility);
            p0.g_2.g(this.statusText, statusName);
            this.fireworksLayout.setVisibility(fireworksVisibility);
            p0.g_2.g(this.attendanceText, averageAttendanceValue);
            this.attendanceText.setVisibility(attendanceVisibility);
            this.paidSeatText.setVisibility(paidSeatVisibility);
            p0.g_2.g(this.streetStallText, streetStallValue);
            this.streetStallText.setVisibility(streetStallVisibility);
            p0.g_2.g(this.openingHoursText, openingHoursValue);
            // Colour and visibility are set alongside the text; when opening hours are missing,
            // the text is still the closed message but the view is GONE.
            this.openingHoursText.setTextColor(openingHoursColor);
            this.openingHoursText.setVisibility(openingHoursVisibility);
            p0.g_2.g(this.openingText, categoryName);
            this.openingText.setVisibility(categoryVisibility);
            SpotDetailBindings.bindLowestPrice(this.priceText, plans);
            p0.g_2.g(this.reviewText, addressValue);
            this.reviewText.setVisibility(addressVisibility);
            SpotDetailBindings.bindMainImage(this.photoImage, spot);
            p0.g_2.g(this.tagText, spotName);
            SpotDetailBindings.bindRating(this.ratingBar, grade);
            SpotDetailBindings.bindImageUrl(this.favoriteIcon, ratingImageUrl);
            p0.g_2.g(this.priceLabel, reviewCount);
            p0.g_2.g(this.timeText, rating);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // The four SpotDetailBindings calls in this block each take the raw distance text,
            // null included, and run when the distance changes or on a full rebind.
            SpotDetailBindings.bindBestTimeBackground(this.divider, distanceValue);
            SpotDetailBindings.bindBestTimeLabel(this.addressText, distanceValue);
            SpotDetailBindings.bindStatusBackground(this.badgeView, distanceValue);
            SpotDetailBindings.bindStatusLabel(this.ratingCountText, distanceValue);
            // nameMaxLines was computed under the same 0x18 mask, so here it is always 1 or 2.
            this.tagText.setMaxLines(nameMaxLines);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // The listeners are final and created once, so they are attached only on a full
            // rebind. closedIcon both sends the request-save click and, below, shows the saved
            // state.
            ViewBindingAdapter.setOnClick(this.cardView, this.cardClickListener);
            ViewBindingAdapter.setOnClick(this.ratingIcon, this.itemClickListener);
            ViewBindingAdapter.setOnClick(this.closedIcon, this.deleteClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            // These bindings combine spot data with the distance text, so they run again when
            // either one changes.
            SpotDetailBindings.bindSeasonDate(this.spotTitleText, spot, distanceValue);
            SpotDetailBindings.bindFireworksVisibility(this.parkingText, hasParking, distanceValue);
            // stallLayout takes the visibility from the trip advisor check computed above.
            this.stallLayout.setVisibility(tripAdvisorVisibility);
            SpotDetailBindings.bindSeasonStatusIcon(this.thumbnailImage, distanceValue, status);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            // Runs when isSaved flipped or the spot changed, so the icon follows a saved-state
            // change on the same spot without that spot being set again.
            FavoriteBindings.setFavoriteListIcon(this.closedIcon, saved);
        }
    }
}
