/*
 * Keeps a nearby-exploration layout in step with its view model: four category sections, an
 * all-articles section and a header react to eighteen Boolean LiveData values. Each LiveData is
 * observed under a local field id from 0 to 17. A change arrives in onFieldChange, whose helper
 * sets one dirty bit. The base class later runs executeBindings, which snapshots and clears the
 * dirty words under the instance lock, re-reads only the affected values and sets the matching
 * views to GONE or VISIBLE. setViewModel marks bit 0x40000, which every recompute mask contains;
 * invalidateAll marks 0x80000, which also sets category labels and click listeners, and ten
 * ClickListener objects carry ids 1–10 that onPositionClicked turns into view model calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapter;
import binding.ClickBindingAdapter;
import app.listener.ClickListener;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.InterestCategory;
import com.sysazo.travel.ui.explore.nearby.ExploreNearbyViewModel;

public class ExploreNearbyBinding2 extends ExploreNearbyBinding implements ClickListener.OnItemClickCallback {

    /**
     * No layout is included, so mapBindings receives null for the includes table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that carry an id but no binding expression to slots 37–44 of the array that
     * mapBindings fills; the constructor casts those slots into the matching superclass fields.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 37);
        sViewsWithIds.put(R.id.center_location_name, 38);
        sViewsWithIds.put(R.id.change, 39);
        sViewsWithIds.put(R.id.genre_buttons, 40);
        sViewsWithIds.put(R.id.content_layout, 41);
        sViewsWithIds.put(R.id.other_genre_top_divider, 42);
        sViewsWithIds.put(R.id.other_genre_title, 43);
        sViewsWithIds.put(R.id.genre_recycler, 44);
    }

    /**
     * Click callbacks are created once in the constructor and attached only during a full rebind;
     * each carries the id that onPositionClicked switches on.
     */
    private final View.OnClickListener mCallbackActivitySelect;
    private final View.OnClickListener mCallbackActivitySet;
    private final View.OnClickListener mCallbackFirstAction;
    private final View.OnClickListener mCallbackGourmetSelect;
    private final View.OnClickListener mCallbackGourmetSet;
    private final View.OnClickListener mCallbackHotelSelect;
    private final View.OnClickListener mCallbackHotelSet;
    private final View.OnClickListener mCallbackSecondAction;
    private final View.OnClickListener mCallbackTravelingSelect;
    private final View.OnClickListener mCallbackTravelingSet;

    /**
     * The layout's root, taken from slot 0 of the mapped views and kept here rather than in the
     * superclass.
     */
    private final ConstraintLayout rootLayout;

    // Bits 0-17 track the view model's LiveData flags, 0x40000 the view model itself and 0x80000 a full rebind.
    private long mDirtyFlags;
    /**
     * Second dirty word for branch bits set while binding; executeBindings tests only its bit
     * 0x20, and both words are cleared together at the start of each pass.
     */
    private long mDirtyFlagsExtra;

    /**
     * Collects the bound views of the inflated hierarchy into a 45-slot array, indices 0–44, and
     * hands it to the private constructor.
     */
    public ExploreNearbyBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 45, sIncludes, sViewsWithIds));
    }

    private ExploreNearbyBinding2(DataBindingComponent component, View view, Object[] objects) {
        // The 18 passed here is the number of local observable fields, matching ids 0–17 used by
        // updateLiveDataRegistration and onFieldChange; each array slot is cast into the
        // superclass field at the same position in its constructor.
        super(component, view, 18,
                (Button) objects[24], (RecyclerView) objects[25], (TextView) objects[23], (Button) objects[27], (RecyclerView) objects[28], (TextView) objects[26], (TextView) objects[22], (View) objects[21],
                (TextView) objects[38], (TextView) objects[39], (ConstraintLayout) objects[1], (ConstraintLayout) objects[41], (RecyclerView) objects[40], (RecyclerView) objects[44],
                (Button) objects[16], (RecyclerView) objects[17], (TextView) objects[15], (Button) objects[19], (RecyclerView) objects[20], (TextView) objects[18], (TextView) objects[14], (View) objects[13],
                (Button) objects[32], (RecyclerView) objects[33], (TextView) objects[31], (Button) objects[35], (RecyclerView) objects[36], (TextView) objects[34], (TextView) objects[30], (View) objects[29], (Button) objects[3], (RecyclerView) objects[4], (TextView) objects[2], (TextView) objects[43],
                (View) objects[42], (NestedScrollView) objects[37], (Button) objects[8], (RecyclerView) objects[9], (TextView) objects[7], (Button) objects[11], (RecyclerView) objects[12], (TextView) objects[10], (TextView) objects[6], (View) objects[5]);
        // All bits start set; invalidateAll at the end of the constructor then overwrites both
        // words, leaving only the full-rebind bit 0x80000.
        mDirtyFlags = -1L;
        mDirtyFlagsExtra = -1L;
        // Clears the tags by which mapBindings located each bound view, so the bound views no
        // longer carry their layout tags once setup is done.
        nearbyButton.setTag(null);
        nearbyList.setTag(null);
        nearbyTitle.setTag(null);
        spotButton.setTag(null);
        spotList.setTag(null);
        spotTitle.setTag(null);
        tagSubtitle.setTag(null);
        tagDivider.setTag(null);
        headerLayout.setTag(null);
        rankingButton.setTag(null);
        rankingList.setTag(null);
        rankingSubtitle.setTag(null);
        reviewButton.setTag(null);
        reviewList.setTag(null);
        reviewTitle.setTag(null);
        reviewSubtitle.setTag(null);
        reviewDivider.setTag(null);
        tagButton.setTag(null);
        tagList.setTag(null);
        tagTitle.setTag(null);
        mapButton.setTag(null);
        mapList.setTag(null);
        mapTitle.setTag(null);
        mapSubtitle.setTag(null);
        mapDivider.setTag(null);
        // Slot 0 is the root view itself; it is stored here and its tag cleared like the others.
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        eventButton.setTag(null);
        eventList.setTag(null);
        eventTitle.setTag(null);
        footerButton.setTag(null);
        footerList.setTag(null);
        footerTitle.setTag(null);
        bottomButton.setTag(null);
        bottomList.setTag(null);
        bottomTitle.setTag(null);
        eventSubtitle.setTag(null);
        eventDivider.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(view);
        // Each id given here matches one case of onPositionClicked; a new listener needs both a
        // new id and a matching case.
        mCallbackFirstAction = new ClickListener(this, 1);
        mCallbackHotelSet = new ClickListener(this, 10);
        mCallbackHotelSelect = new ClickListener(this, 9);
        mCallbackTravelingSet = new ClickListener(this, 4);
        mCallbackActivitySelect = new ClickListener(this, 7);
        mCallbackActivitySet = new ClickListener(this, 8);
        mCallbackSecondAction = new ClickListener(this, 2);
        mCallbackGourmetSelect = new ClickListener(this, 5);
        mCallbackTravelingSelect = new ClickListener(this, 3);
        mCallbackGourmetSet = new ClickListener(this, 6);
        // Schedules the first pass with bit 0x80000, so that pass sets labels, listeners and every
        // visibility.
        invalidateAll();
    }

    /**
     * Observer helper for local field 1. Only field id 0, the id reported when a LiveData value
     * changes, sets a bit; any other id returns false and schedules nothing. Bit 0x2 feeds mask
     * 0xc0002 (reviewList, reviewTitle) and mask 0xc8002 (reviewSubtitle, reviewDivider).
     */
    private boolean onChangeHasNoGourmetSpots(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 (local field 12) is tested only by mask 0xc1000, which drives reviewButton.
     */
    private boolean onChangeGourmetSpotsUnderLimit(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4000 (local field 14) is in mask 0xc4000 for tagList and tagTitle, and in 0xe4000 for
     * mapSubtitle and mapDivider.
     */
    private boolean onChangeHasNoHotelArticles(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 (local field 11) reaches only tagButton, through mask 0xc0800.
     */
    private boolean onChangeHotelArticlesUnderLimit(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20000 (local field 17) drives mapList and mapTitle via 0xe0000 and is also part of
     * 0xe4000, so a spots change re-reads hasNoHotelArticles as well.
     */
    private boolean onChangeHasNoHotelSpots(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 (local field 13) reaches mapButton through mask 0xc2000.
     */
    private boolean onChangeHotelSpotsUnderLimit(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 (local field 9) drives eventList and eventTitle through mask 0xc0200.
     */
    private boolean onChangeHasNoAllArticles(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 (local field 10) drives eventButton through mask 0xc0400.
     */
    private boolean onChangeAllArticlesUnderLimit(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 (local field 3) drives footerList and footerTitle through 0xc0008 and, together with
     * bit 0x10, the combined traveling check for eventSubtitle and eventDivider through 0xc0018.
     */
    private boolean onChangeHasNoTravelingArticles(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 (local field 2) drives footerButton through mask 0xc0004.
     */
    private boolean onChangeTravelingArticlesUnderLimit(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 (local field 4) drives bottomList and bottomTitle through 0xc0010 and is in
     * 0xc0018, so it also makes hasNoTravelingArticles be re-read for the combined check.
     */
    private boolean onChangeHasNoTravelingSpots(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 (local field 0) drives bottomButton through mask 0xc0001.
     */
    private boolean onChangeTravelingSpotsUnderLimit(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 (local field 6) drives nearbyList and nearbyTitle through 0xc0040 and joins bit
     * 0x100 in 0xc0140 for tagSubtitle and tagDivider.
     */
    private boolean onChangeHasNoActivityArticles(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000 (local field 16) drives nearbyButton through mask 0xd0000.
     */
    private boolean onChangeActivityArticlesUnderLimit(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 (local field 8) drives spotList and spotTitle through 0xc0100 and is in 0xc0140,
     * so it also re-reads hasNoActivityArticles.
     */
    private boolean onChangeHasNoActivitySpots(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 (local field 5) drives spotButton through mask 0xc0020.
     */
    private boolean onChangeActivitySpotsUnderLimit(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8000 (local field 15) drives rankingList and rankingSubtitle through 0xc8000 and joins
     * bit 0x2 in 0xc8002 for the combined gourmet views.
     */
    private boolean onChangeHasNoGourmetArticles(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 (local field 7) drives rankingButton through mask 0xc0080.
     */
    private boolean onChangeGourmetArticlesUnderLimit(LiveData<Boolean> observableValue, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when the base class acts on a rebind request. Each value block tests a mask that joins
     * its own bit with 0x40000 and 0x80000, and re-reads and re-registers its LiveData only if one
     * of them is set. The matching view block near the end tests the same mask, so views whose
     * inputs did not change keep their current state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlagsExtra;
        // Snapshot and reset happen under the same lock the onChange helpers use, so a bit set
        // while this pass runs survives for the next pass instead of being cleared unseen.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            dirtyFlagsExtra = this.mDirtyFlagsExtra;
            this.mDirtyFlagsExtra = 0L;
        }
        // Read once, so every getter in this pass queries the same instance.
        ExploreNearbyViewModel viewModel = this.viewModel;
        String gourmetLabel;
        String travelingLabel;
        String hotelLabel;
        String activityLabel;
        // Labels are resolved only on a full rebind; the text setters run under the same bit, so
        // the null placeholders in the else branch are never applied.
        if ((dirtyFlags & 0x80000L) != 0L) {
            // getNameRes yields a string resource id, resolved here through the root view's
            // Context.
            int gourmetNameRes = InterestCategory.GOURMET.getNameRes();
            int travelingNameRes = InterestCategory.TRAVELING.getNameRes();
            int hotelNameRes = InterestCategory.HOTEL.getNameRes();
            int activityNameRes = InterestCategory.ACTIVITY.getNameRes();
            gourmetLabel = getRoot().getContext().getString(gourmetNameRes);
            travelingLabel = getRoot().getContext().getString(travelingNameRes);
            hotelLabel = getRoot().getContext().getString(hotelNameRes);
            activityLabel = getRoot().getContext().getString(activityNameRes);
        } else {
            gourmetLabel = null;
            travelingLabel = null;
            hotelLabel = null;
            activityLabel = null;
        }
        boolean hasNoTravelingArticles;
        boolean hasNoTravelingSpots;
        boolean hasNoActivityArticles;
        boolean hasNoActivitySpots;
        boolean hasNoHotelArticles;
        boolean hasNoHotelSpots;
        boolean hasNoGourmetArticles;
        boolean hasNoGourmetSpots;
        LiveData hasNoTravelingSpotsData;
        LiveData hasNoActivitySpotsData;
        LiveData hasNoHotelSpotsData;
        LiveData hasNoGourmetSpotsData;
        Boolean hasNoTravelingSpotsValue;
        Boolean hasNoActivitySpotsValue;
        Boolean hasNoHotelSpotsValue;
        Boolean hasNoGourmetSpotsValue;
        int activityArticlesUnderLimitVisibility;
        int travelingArticlesUnderLimitVisibility;
        int hasNoActivityArticlesVisibility;
        int travelingSpotsUnderLimitVisibility;
        int allArticlesUnderLimitVisibility;
        int hotelSpotsUnderLimitVisibility;
        int hasNoActivitySpotsVisibility;
        int hotelArticlesUnderLimitVisibility;
        int hasNoGourmetArticlesVisibility;
        int activitySpotsUnderLimitVisibility;
        int gourmetArticlesUnderLimitVisibility;
        int gourmetSpotsUnderLimitVisibility;
        int hasNoGourmetSpotsVisibility;
        int hasNoHotelArticlesVisibility;
        int hasNoHotelSpotsVisibility;
        int hasNoAllArticlesVisibility;
        int hasNoTravelingArticlesVisibility;
        int hasNoTravelingSpotsVisibility;
        // 0xfffff spans bits 0–19: every LiveData bit plus 0x40000 and 0x80000. When none is set,
        // every value takes its default, and no view is touched, since each later block tests a
        // subset of these bits or a bit set only inside this branch.
        if ((0xfffffL & dirtyFlags) != 0L) {
            // Mask example: dirtyFlags 0x1 gives 0x1 & 0xc0001 = 0x1, so this value is re-read,
            // while a pass with only 0x200 dirty skips it; 0x40000 (new view model) or 0x80000
            // (full rebind) also pass, so those cases re-read every value.
            long travelingSpotsUnderLimitDirty = dirtyFlags & 0xc0001L;
            if (travelingSpotsUnderLimitDirty != 0L) {
                LiveData liveData = viewModel != null ? viewModel.getTravelingSpotsUnderLimit() : null;
                // Registers this LiveData under local field 0, replacing any earlier one, so its
                // changes come back as onFieldChange case 0; a null view model passes null and
                // observation stops.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a missing view model, a missing LiveData or an unset value into
                // false, so the button then stays VISIBLE.
                boolean underLimit = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (travelingSpotsUnderLimitDirty != 0L) {
                    // Sets one of two high bits to record which branch was taken; of these bits,
                    // only 0x800000, 0x20000000000, 0x80000000000 and extra bit 0x20 are tested
                    // again later in this method.
                    dirtyFlags |= underLimit ? 35184372088832L : 17592186044416L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE: true hides the button, false shows it.
                travelingSpotsUnderLimitVisibility = underLimit ? 8 : 0;
            } else {
                travelingSpotsUnderLimitVisibility = 0;
            }
            long hasNoGourmetSpotsDirty = dirtyFlags & 0xc0002L;
            if (hasNoGourmetSpotsDirty != 0L) {
                // The LiveData and its raw value are also kept in outer variables, so the later
                // gourmet spots re-read can fall back to them when the view model is null.
                hasNoGourmetSpotsData = viewModel != null ? viewModel.getHasNoGourmetSpots() : null;
                updateLiveDataRegistration(1, hasNoGourmetSpotsData);
                hasNoGourmetSpotsValue = hasNoGourmetSpotsData != null ? (Boolean) hasNoGourmetSpotsData.getValue() : null;
                hasNoGourmetSpots = ViewDataBinding.safeUnbox(hasNoGourmetSpotsValue);
                if (hasNoGourmetSpotsDirty != 0L) {
                    dirtyFlags |= hasNoGourmetSpots ? 2147483648L : 1073741824L;
                }
                hasNoGourmetSpotsVisibility = hasNoGourmetSpots ? 8 : 0;
            } else {
                hasNoGourmetSpotsData = null;
                hasNoGourmetSpotsVisibility = 0;
                hasNoGourmetSpotsValue = null;
                hasNoGourmetSpots = false;
            }
            long travelingArticlesUnderLimitDirty = dirtyFlags & 0xc0004L;
            if (travelingArticlesUnderLimitDirty != 0L) {
                LiveData liveData = viewModel != null ? viewModel.getTravelingArticlesUnderLimit() : null;
                updateLiveDataRegistration(2, liveData);
                boolean underLimit = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (travelingArticlesUnderLimitDirty != 0L) {
                    dirtyFlags |= underLimit ? 34359738368L : 17179869184L;
                }
                travelingArticlesUnderLimitVisibility = underLimit ? 8 : 0;
            } else {
                travelingArticlesUnderLimitVisibility = 0;
            }
            // The wider mask 0xc0018 also covers bit 0x10, so this flag is re-read when only the
            // traveling spots flag changed, because the combined traveling visibility needs both
            // values.
            if ((dirtyFlags & 0xc0018L) != 0L) {
                LiveData liveData = viewModel != null ? viewModel.getHasNoTravelingArticles() : null;
                updateLiveDataRegistration(3, liveData);
                hasNoTravelingArticles = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((dirtyFlags & 0xc0008L) != 0L) {
                    dirtyFlags |= hasNoTravelingArticles ? 2097152L : 1048576L;
                }
                if ((dirtyFlags & 0xc0018L) != 0L) {
                    // Extra bit 0x20 marks empty traveling articles and triggers the later re-read
                    // of hasNoTravelingSpots. Example: with only bit 0x8 dirty, the spots block is
                    // skipped and hasNoTravelingSpots is still false; if articles are empty, the
                    // re-read loads the real spots flag before the combined visibility is
                    // computed.
                    dirtyFlagsExtra |= hasNoTravelingArticles ? 0x20L : 0x10L;
                }
                // Left at 0 when only bit 0x10 brought this block in; footerList and footerTitle
                // are updated only under 0xc0008, so that 0 is never applied.
                hasNoTravelingArticlesVisibility = ((dirtyFlags & 0xc0008L) != 0L && hasNoTravelingArticles) ? 8 : 0;
            } else {
                hasNoTravelingArticles = false;
                hasNoTravelingArticlesVisibility = 0;
            }
            long hasNoTravelingSpotsDirty = dirtyFlags & 0xc0010L;
            if (hasNoTravelingSpotsDirty != 0L) {
                // Same fallback storage as for the gourmet spots flag, used by the later traveling
                // spots re-read.
                hasNoTravelingSpotsData = viewModel != null ? viewModel.getHasNoTravelingSpots() : null;
                updateLiveDataRegistration(4, hasNoTravelingSpotsData);
                hasNoTravelingSpotsValue = hasNoTravelingSpotsData != null ? (Boolean) hasNoTravelingSpotsData.getValue() : null;
                hasNoTravelingSpots = ViewDataBinding.safeUnbox(hasNoTravelingSpotsValue);
                if (hasNoTravelingSpotsDirty != 0L) {
                    dirtyFlags |= hasNoTravelingSpots ? 134217728L : 67108864L;
                }
                hasNoTravelingSpotsVisibility = hasNoTravelingSpots ? 8 : 0;
            } else {
                hasNoTravelingSpotsData = null;
                hasNoTravelingSpotsValue = null;
                hasNoTravelingSpotsVisibility = 0;
                hasNoTravelingSpots = false;
            }
            long activitySpotsUnderLimitDirty = dirtyFlags & 0xc0020L;
            if (activitySpotsUnderLimitDirty != 0L) {
                LiveData liveData = viewModel != null ? viewModel.getActivitySpotsUnderLimit() : null;
                updateLiveDataRegistration(5, liveData);
                boolean underLimit = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (activitySpotsUnderLimitDirty != 0L) {
                    dirtyFlagsExtra |= underLimit ? 128L : 64L;
                }
                activitySpotsUnderLimitVisibility = underLimit ? 8 : 0;
            } else {
                activitySpotsUnderLimitVisibility = 0;
            }
            // Mask 0xc0140 joins this flag's bit 0x40 with the activity spots bit 0x100, because
            // tagSubtitle and tagDivider depend on both.
            if ((dirtyFlags & 0xc0140L) != 0L) {
                LiveData liveData = viewModel != null ? viewModel.getHasNoActivityArticles() : null;
                updateLiveDataRegistration(6, liveData);
                hasNoActivityArticles = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((dirtyFlags & 0xc0040L) != 0L) {
                    dirtyFlags |= hasNoActivityArticles ? 8589934592L : 4294967296L;
                }
                if ((dirtyFlags & 0xc0140L) != 0L) {
                    // When activity articles are empty, bit 0x20000000000 requests the later
                    // re-read of hasNoActivitySpots, which may not have been loaded in this pass.
                    dirtyFlags |= hasNoActivityArticles ? 0x20000000000L : 0x10000000000L;
                }
                hasNoActivityArticlesVisibility = ((dirtyFlags & 0xc0040L) != 0L && hasNoActivityArticles) ? 8 : 0;
            } else {
                hasNoActivityArticles = false;
                hasNoActivityArticlesVisibility = 0;
            }
            long gourmetArticlesUnderLimitDirty = dirtyFlags & 0xc0080L;
            if (gourmetArticlesUnderLimitDirty != 0L) {
                LiveData liveData = viewModel != null ? viewModel.getGourmetArticlesUnderLimit() : null;
                updateLiveDataRegistration(7, liveData);
                boolean underLimit = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (gourmetArticlesUnderLimitDirty != 0L) {
                    dirtyFlags |= underLimit ? 9007199254740992L : 4503599627370496L;
                }
                gourmetArticlesUnderLimitVisibility = underLimit ? 8 : 0;
            } else {
                gourmetArticlesUnderLimitVisibility = 0;
            }
            long hasNoActivitySpotsDirty = dirtyFlags & 0xc0100L;
            if (hasNoActivitySpotsDirty != 0L) {
                // Raw LiveData and value are kept for the fallback of the later activity spots
                // re-read.
                hasNoActivitySpotsData = viewModel != null ? viewModel.getHasNoActivitySpots() : null;
                updateLiveDataRegistration(8, hasNoActivitySpotsData);
                hasNoActivitySpotsValue = hasNoActivitySpotsData != null ? (Boolean) hasNoActivitySpotsData.getValue() : null;
                hasNoActivitySpots = ViewDataBinding.safeUnbox(hasNoActivitySpotsValue);
                if (hasNoActivitySpotsDirty != 0L) {
                    dirtyFlags |= hasNoActivitySpots ? 33554432L : 16777216L;
                }
                hasNoActivitySpotsVisibility = hasNoActivitySpots ? 8 : 0;
            } else {
                hasNoActivitySpotsData = null;
                hasNoActivitySpotsVisibility = 0;
                hasNoActivitySpotsValue = null;
                hasNoActivitySpots = false;
            }
            long hasNoAllArticlesDirty = dirtyFlags & 0xc0200L;
            if (hasNoAllArticlesDirty != 0L) {
                LiveData liveData = viewModel != null ? viewModel.getHasNoAllArticles() : null;
                updateLiveDataRegistration(9, liveData);
                // True here, meaning no articles at all, hides both eventList and eventTitle.
                boolean empty = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (hasNoAllArticlesDirty != 0L) {
                    dirtyFlags |= empty ? Long.MIN_VALUE : 4611686018427387904L;
                }
                hasNoAllArticlesVisibility = empty ? 8 : 0;
            } else {
                hasNoAllArticlesVisibility = 0;
            }
            long allArticlesUnderLimitDirty = dirtyFlags & 0xc0400L;
            if (allArticlesUnderLimitDirty != 0L) {
                LiveData liveData = viewModel != null ? viewModel.getAllArticlesUnderLimit() : null;
                updateLiveDataRegistration(10, liveData);
                boolean underLimit = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (allArticlesUnderLimitDirty != 0L) {
                    dirtyFlags |= underLimit ? 2251799813685248L : 1125899906842624L;
                }
                allArticlesUnderLimitVisibility = underLimit ? 8 : 0;
            } else {
                allArticlesUnderLimitVisibility = 0;
            }
            long hotelArticlesUnderLimitDirty = 0xc0800L & dirtyFlags;
            if (hotelArticlesUnderLimitDirty != 0L) {
                LiveData liveData = viewModel != null ? viewModel.getHotelArticlesUnderLimit() : null;
                updateLiveDataRegistration(11, liveData);
                boolean underLimit = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (hotelArticlesUnderLimitDirty != 0L) {
                    dirtyFlags |= underLimit ? 576460752303423488L : 288230376151711744L;
                }
                hotelArticlesUnderLimitVisibility = underLimit ? 8 : 0;
            } else {
                hotelArticlesUnderLimitVisibility = 0;
            }
            long gourmetSpotsUnderLimitDirty = 0xc1000L & dirtyFlags;
            if (gourmetSpotsUnderLimitDirty != 0L) {
                LiveData liveData = viewModel != null ? viewModel.getGourmetSpotsUnderLimit() : null;
                updateLiveDataRegistration(12, liveData);
                boolean underLimit = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (gourmetSpotsUnderLimitDirty != 0L) {
                    dirtyFlags |= underLimit ? 536870912L : 268435456L;
                }
                gourmetSpotsUnderLimitVisibility = underLimit ? 8 : 0;
            } else {
                gourmetSpotsUnderLimitVisibility = 0;
            }
            long hotelSpotsUnderLimitDirty = 0xc2000L & dirtyFlags;
            if (hotelSpotsUnderLimitDirty != 0L) {
                LiveData liveData = viewModel != null ? viewModel.getHotelSpotsUnderLimit() : null;
                updateLiveDataRegistration(13, liveData);
                boolean underLimit = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (hotelSpotsUnderLimitDirty != 0L) {
                    dirtyFlags |= underLimit ? 562949953421312L : 281474976710656L;
                }
                hotelSpotsUnderLimitVisibility = underLimit ? 8 : 0;
            } else {
                hotelSpotsUnderLimitVisibility = 0;
            }
            // Mask 0xe4000 includes the hotel spots bit 0x20000, so this flag is current whenever
            // mapSubtitle and mapDivider are recomputed; the inner 0xc4000 check limits the list
            // and title visibility to this flag's own change.
            long hasNoHotelArticlesDirty = dirtyFlags & 0xe4000L;
            if (hasNoHotelArticlesDirty != 0L) {
                LiveData liveData = viewModel != null ? viewModel.getHasNoHotelArticles() : null;
                updateLiveDataRegistration(14, liveData);
                hasNoHotelArticles = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (hasNoHotelArticlesDirty != 0L) {
                    // Bit 0x80000000000, set when hotel articles are empty, requests the later
                    // re-read of hasNoHotelSpots.
                    dirtyFlags |= hasNoHotelArticles ? 8796093022208L : 4398046511104L;
                }
                if ((dirtyFlags & 0xc4000L) != 0L) {
                    dirtyFlags |= hasNoHotelArticles ? 144115188075855872L : 72057594037927936L;
                }
                hasNoHotelArticlesVisibility = ((dirtyFlags & 0xc4000L) != 0L && hasNoHotelArticles) ? 8 : 0;
            } else {
                hasNoHotelArticles = false;
                hasNoHotelArticlesVisibility = 0;
            }
            // 0xc8002 adds the gourmet spots bit 0x2, so this flag is current whenever the
            // combined gourmet visibility is recomputed.
            long hasNoGourmetArticlesDirty = dirtyFlags & 0xc8002L;
            if (hasNoGourmetArticlesDirty != 0L) {
                LiveData liveData = viewModel != null ? viewModel.getHasNoGourmetArticles() : null;
                updateLiveDataRegistration(15, liveData);
                hasNoGourmetArticles = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (hasNoGourmetArticlesDirty != 0L) {
                    // Bit 0x800000, set when gourmet articles are empty, triggers the later
                    // hasNoGourmetSpots re-read.
                    dirtyFlags |= hasNoGourmetArticles ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0xc8000L) != 0L) {
                    dirtyFlags |= hasNoGourmetArticles ? 2305843009213693952L : 1152921504606846976L;
                }
                hasNoGourmetArticlesVisibility = ((dirtyFlags & 0xc8000L) != 0L && hasNoGourmetArticles) ? 8 : 0;
            } else {
                hasNoGourmetArticles = false;
                hasNoGourmetArticlesVisibility = 0;
            }
            // Mask 0xd0000 is 0x80000 | 0x40000 | 0x10000, this flag's bit plus the two global
            // bits.
            long activityArticlesUnderLimitDirty = dirtyFlags & 0xd0000L;
            if (activityArticlesUnderLimitDirty != 0L) {
                LiveData liveData = viewModel != null ? viewModel.getActivityArticlesUnderLimit() : null;
                updateLiveDataRegistration(16, liveData);
                boolean underLimit = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (activityArticlesUnderLimitDirty != 0L) {
                    dirtyFlags |= underLimit ? 140737488355328L : 70368744177664L;
                }
                activityArticlesUnderLimitVisibility = underLimit ? 8 : 0;
            } else {
                activityArticlesUnderLimitVisibility = 0;
            }
            // Mask 0xe0000 is 0x80000 | 0x40000 | 0x20000.
            long hasNoHotelSpotsDirty = dirtyFlags & 0xe0000L;
            if (hasNoHotelSpotsDirty != 0L) {
                hasNoHotelSpotsData = viewModel != null ? viewModel.getHasNoHotelSpots() : null;
                updateLiveDataRegistration(17, hasNoHotelSpotsData);
                hasNoHotelSpotsValue = hasNoHotelSpotsData != null ? (Boolean) hasNoHotelSpotsData.getValue() : null;
                hasNoHotelSpots = ViewDataBinding.safeUnbox(hasNoHotelSpotsValue);
                if (hasNoHotelSpotsDirty != 0L) {
                    // The branch bits for this flag go to the extra word, not to mDirtyFlags.
                    dirtyFlagsExtra |= hasNoHotelSpots ? 2L : 1L;
                }
                hasNoHotelSpotsVisibility = hasNoHotelSpots ? 8 : 0;
            } else {
                hasNoHotelSpots = false;
                hasNoHotelSpotsData = null;
                hasNoHotelSpotsValue = null;
                hasNoHotelSpotsVisibility = 0;
            }
        } else {
            activityArticlesUnderLimitVisibility = 0;
            hasNoGourmetSpotsVisibility = 0;
            activitySpotsUnderLimitVisibility = 0;
            gourmetArticlesUnderLimitVisibility = 0;
            gourmetSpotsUnderLimitVisibility = 0;
            hasNoGourmetArticlesVisibility = 0;
            hasNoActivityArticlesVisibility = 0;
            hasNoActivitySpotsVisibility = 0;
            hasNoHotelSpots = false;
            travelingArticlesUnderLimitVisibility = 0;
            hasNoAllArticlesVisibility = 0;
            hasNoTravelingArticles = false;
            hasNoHotelSpotsVisibility = 0;
            hasNoGourmetSpotsData = null;
            hasNoGourmetSpotsValue = null;
            hasNoTravelingSpotsValue = null;
            hasNoTravelingSpotsData = null;
            hasNoActivityArticles = false;
            hasNoHotelSpotsData = null;
            hasNoHotelSpotsValue = null;
            hotelArticlesUnderLimitVisibility = 0;
            hasNoGourmetSpots = false;
            hasNoActivitySpotsData = null;
            hasNoTravelingSpots = false;
            hasNoActivitySpotsValue = null;
            hasNoActivitySpots = false;
            hasNoHotelArticles = false;
            hasNoGourmetArticles = false;
            hasNoHotelArticlesVisibility = 0;
            hotelSpotsUnderLimitVisibility = 0;
            allArticlesUnderLimitVisibility = 0;
            travelingSpotsUnderLimitVisibility = 0;
            hasNoTravelingArticlesVisibility = 0;
            hasNoTravelingSpotsVisibility = 0;
        }
        // Re-reads gourmet spots only when gourmet articles are empty. It reads from the view
        // model if present, or else from the values stored above, so the combined gourmet check
        // sees the spots flag even when bit 0x2 was not dirty.
        if ((dirtyFlags & 0x800000L) != 0L) {
            LiveData liveData = viewModel != null ? viewModel.getHasNoGourmetSpots() : hasNoGourmetSpotsData;
            updateLiveDataRegistration(1, liveData);
            hasNoGourmetSpots = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : hasNoGourmetSpotsValue);
            if ((dirtyFlags & 0xc0002L) != 0L) {
                dirtyFlags |= hasNoGourmetSpots ? 2147483648L : 1073741824L;
            }
        }
        // Same re-read for traveling spots, keyed by extra bit 0x20.
        if ((dirtyFlagsExtra & 0x20L) != 0L) {
            LiveData liveData = viewModel != null ? viewModel.getHasNoTravelingSpots() : hasNoTravelingSpotsData;
            updateLiveDataRegistration(4, liveData);
            hasNoTravelingSpots = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : hasNoTravelingSpotsValue);
            if ((dirtyFlags & 0xc0010L) != 0L) {
                dirtyFlags |= hasNoTravelingSpots ? 134217728L : 67108864L;
            }
        }
        // Same re-read for activity spots, keyed by bit 0x20000000000.
        if ((dirtyFlags & 0x20000000000L) != 0L) {
            LiveData liveData = viewModel != null ? viewModel.getHasNoActivitySpots() : hasNoActivitySpotsData;
            updateLiveDataRegistration(8, liveData);
            hasNoActivitySpots = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : hasNoActivitySpotsValue);
            if ((dirtyFlags & 0xc0100L) != 0L) {
                dirtyFlags |= hasNoActivitySpots ? 33554432L : 16777216L;
            }
        }
        // Same re-read for hotel spots; the result feeds the combined hotel check below.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            LiveData liveData = viewModel != null ? viewModel.getHasNoHotelSpots() : hasNoHotelSpotsData;
            updateLiveDataRegistration(17, liveData);
            hasNoHotelSpots = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : hasNoHotelSpotsValue);
            long hotelSpotsDirty = dirtyFlags & 0xe0000L;
            int hotelSpotsDirtySign = hotelSpotsDirty < 0L ? -1 : hotelSpotsDirty == 0L ? 0 : 1;
        }
        // Combined gourmet check over both flags; mask 0xc8002 matches the block that updates
        // reviewSubtitle and reviewDivider.
        long gourmetContentDirty = dirtyFlags & 0xc8002L;
        int noGourmetContentVisibility;
        if (gourmetContentDirty != 0L) {
            // Forcing the spots flag false when articles exist makes the result the AND of both
            // flags: empty articles and empty spots give 8 (GONE), and any other pair gives 0.
            // Only the local copy is overwritten, after reviewList's visibility was already
            // computed.
            if (!hasNoGourmetArticles) {
                hasNoGourmetSpots = false;
            }
            if (gourmetContentDirty != 0L) {
                dirtyFlags |= hasNoGourmetSpots ? 137438953472L : 68719476736L;
            }
            noGourmetContentVisibility = hasNoGourmetSpots ? 8 : 0;
        } else {
            noGourmetContentVisibility = 0;
        }
        long activityContentDirty = dirtyFlags & 0xc0140L;
        int noActivityContentVisibility;
        if (activityContentDirty != 0L) {
            // Same AND for the activity section: tagSubtitle and tagDivider hide only when both
            // activity flags are true.
            if (!hasNoActivityArticles) {
                hasNoActivitySpots = false;
            }
            if (activityContentDirty != 0L) {
                dirtyFlags |= hasNoActivitySpots ? 549755813888L : 274877906944L;
            }
            noActivityContentVisibility = hasNoActivitySpots ? 8 : 0;
        } else {
            noActivityContentVisibility = 0;
        }
        long hotelContentDirty = dirtyFlags & 0xe4000L;
        int noHotelContentVisibility;
        if (hotelContentDirty != 0L) {
            // Same AND for the hotel section, applied to mapSubtitle and mapDivider.
            if (!hasNoHotelArticles) {
                hasNoHotelSpots = false;
            }
            if (hotelContentDirty != 0L) {
                dirtyFlags |= hasNoHotelSpots ? 36028797018963968L : 18014398509481984L;
            }
            noHotelContentVisibility = hasNoHotelSpots ? 8 : 0;
        } else {
            noHotelContentVisibility = 0;
        }
        long travelingContentDirty = dirtyFlags & 0xc0018L;
        // Traveling applies the AND directly: for example, articles empty true and spots empty
        // false give 0, so eventSubtitle and eventDivider stay visible.
        int noTravelingContentVisibility = travelingContentDirty != 0L ? ((hasNoTravelingArticles && hasNoTravelingSpots) ? 8 : 0) : 0;
        // From here on, each view block tests the same mask as the block that computed its value,
        // so each view changes only when that value was recomputed.
        if ((dirtyFlags & 0xd0000L) != 0L) {
            nearbyButton.setVisibility(activityArticlesUnderLimitVisibility);
        }
        // Listeners and labels are set only on a full rebind, because the callbacks are final and
        // the labels come from fixed resources; a new view model (0x40000) leaves them in place.
        if ((dirtyFlags & 0x80000L) != 0L) {
            // Callback ids by view: nearbyButton 7 and spotButton 8 (ACTIVITY), rankingButton 5 and
            // reviewButton 6 (GOURMET), tagButton 9 and mapButton 10 (HOTEL), footerButton 3 and
            // bottomButton 4 (TRAVELING), headerLayout 1 (center change), eventButton 2 (all
            // articles).
            ClickBindingAdapter.setOnClick(nearbyButton, mCallbackActivitySelect);
            ClickBindingAdapter.setOnClick(spotButton, mCallbackActivitySet);
            // tagSubtitle, reviewSubtitle, mapSubtitle and eventSubtitle receive the category
            // names resolved at the top of this method.
            TextBindingAdapter.setText(tagSubtitle, activityLabel);
            ClickBindingAdapter.setOnClick(headerLayout, mCallbackFirstAction);
            ClickBindingAdapter.setOnClick(rankingButton, mCallbackGourmetSelect);
            ClickBindingAdapter.setOnClick(reviewButton, mCallbackGourmetSet);
            TextBindingAdapter.setText(reviewSubtitle, gourmetLabel);
            ClickBindingAdapter.setOnClick(tagButton, mCallbackHotelSelect);
            ClickBindingAdapter.setOnClick(mapButton, mCallbackHotelSet);
            TextBindingAdapter.setText(mapSubtitle, hotelLabel);
            ClickBindingAdapter.setOnClick(eventButton, mCallbackSecondAction);
            ClickBindingAdapter.setOnClick(footerButton, mCallbackTravelingSelect);
            ClickBindingAdapter.setOnClick(bottomButton, mCallbackTravelingSet);
            TextBindingAdapter.setText(eventSubtitle, travelingLabel);
        }
        if ((dirtyFlags & 0xc0040L) != 0L) {
            nearbyList.setVisibility(hasNoActivityArticlesVisibility);
            nearbyTitle.setVisibility(hasNoActivityArticlesVisibility);
        }
        if ((0xc0020L & dirtyFlags) != 0L) {
            spotButton.setVisibility(activitySpotsUnderLimitVisibility);
        }
        if ((dirtyFlags & 0xc0100L) != 0L) {
            spotList.setVisibility(hasNoActivitySpotsVisibility);
            spotTitle.setVisibility(hasNoActivitySpotsVisibility);
        }
        // Combined activity result, applied to that section's subtitle and divider.
        if ((dirtyFlags & 0xc0140L) != 0L) {
            tagSubtitle.setVisibility(noActivityContentVisibility);
            tagDivider.setVisibility(noActivityContentVisibility);
        }
        if ((0xc0080L & dirtyFlags) != 0L) {
            rankingButton.setVisibility(gourmetArticlesUnderLimitVisibility);
        }
        if ((dirtyFlags & 0xc8000L) != 0L) {
            rankingList.setVisibility(hasNoGourmetArticlesVisibility);
            rankingSubtitle.setVisibility(hasNoGourmetArticlesVisibility);
        }
        if ((0xc1000L & dirtyFlags) != 0L) {
            reviewButton.setVisibility(gourmetSpotsUnderLimitVisibility);
        }
        if ((dirtyFlags & 0xc0002L) != 0L) {
            reviewList.setVisibility(hasNoGourmetSpotsVisibility);
            reviewTitle.setVisibility(hasNoGourmetSpotsVisibility);
        }
        // Combined gourmet result, applied to reviewSubtitle and reviewDivider.
        if ((dirtyFlags & 0xc8002L) != 0L) {
            reviewSubtitle.setVisibility(noGourmetContentVisibility);
            reviewDivider.setVisibility(noGourmetContentVisibility);
        }
        if ((0xc0800L & dirtyFlags) != 0L) {
            tagButton.setVisibility(hotelArticlesUnderLimitVisibility);
        }
        if ((dirtyFlags & 0xc4000L) != 0L) {
            tagList.setVisibility(hasNoHotelArticlesVisibility);
            tagTitle.setVisibility(hasNoHotelArticlesVisibility);
        }
        if ((0xc2000L & dirtyFlags) != 0L) {
            mapButton.setVisibility(hotelSpotsUnderLimitVisibility);
        }
        if ((dirtyFlags & 0xe0000L) != 0L) {
            mapList.setVisibility(hasNoHotelSpotsVisibility);
            mapTitle.setVisibility(hasNoHotelSpotsVisibility);
        }
        // Combined hotel result, applied to mapSubtitle and mapDivider.
        if ((dirtyFlags & 0xe4000L) != 0L) {
            mapSubtitle.setVisibility(noHotelContentVisibility);
            mapDivider.setVisibility(noHotelContentVisibility);
        }
        if ((0xc0400L & dirtyFlags) != 0L) {
            eventButton.setVisibility(allArticlesUnderLimitVisibility);
        }
        if ((0xc0200L & dirtyFlags) != 0L) {
            eventList.setVisibility(hasNoAllArticlesVisibility);
            eventTitle.setVisibility(hasNoAllArticlesVisibility);
        }
        if ((0xc0004L & dirtyFlags) != 0L) {
            footerButton.setVisibility(travelingArticlesUnderLimitVisibility);
        }
        if ((dirtyFlags & 0xc0008L) != 0L) {
            footerList.setVisibility(hasNoTravelingArticlesVisibility);
            footerTitle.setVisibility(hasNoTravelingArticlesVisibility);
        }
        if ((dirtyFlags & 0xc0001L) != 0L) {
            bottomButton.setVisibility(travelingSpotsUnderLimitVisibility);
        }
        if ((dirtyFlags & 0xc0010L) != 0L) {
            bottomList.setVisibility(hasNoTravelingSpotsVisibility);
            bottomTitle.setVisibility(hasNoTravelingSpotsVisibility);
        }
        // Uses the mask value captured before the combined traveling check, so it matches the
        // condition under which that visibility was computed.
        if (travelingContentDirty != 0L) {
            eventSubtitle.setVisibility(noTravelingContentVisibility);
            eventDivider.setVisibility(noTravelingContentVisibility);
        }
    }

    /**
     * True from the moment any onChange helper, setViewModel or invalidateAll sets a bit until
     * executeBindings clears both words.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L || this.mDirtyFlagsExtra != 0L;
        }
    }

    /**
     * Replaces the flags with just 0x80000 instead of ORing; because every value mask contains
     * that bit, one pass recomputes labels, listeners and all visibilities.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 524288L;
            this.mDirtyFlagsExtra = 0L;
        }
        requestRebind();
    }

    /**
     * Receives the id of the tapped callback. Each case reads the view model field at click time,
     * so a click after setViewModel reaches the new model. With no view model the tap does
     * nothing, and unknown ids are ignored.
     */
    @Override
    public final void onPositionClicked(int position, View view) {
        ExploreNearbyViewModel viewModel;
        switch (position) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.requestCenterChange();
                }
                return;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openAllArticles();
                }
                return;
            // Ids 3–10 come in pairs per category: odd ids open more articles and even ids open
            // more spots, for traveling, gourmet, activity and hotel in turn.
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openMoreArticles(InterestCategory.TRAVELING);
                }
                return;
            case 4:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openMoreSpots(InterestCategory.TRAVELING);
                }
                return;
            case 5:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openMoreArticles(InterestCategory.GOURMET);
                }
                return;
            case 6:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openMoreSpots(InterestCategory.GOURMET);
                }
                return;
            case 7:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openMoreArticles(InterestCategory.ACTIVITY);
                }
                return;
            case 8:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openMoreSpots(InterestCategory.ACTIVITY);
                }
                return;
            case 9:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openMoreArticles(InterestCategory.HOTEL);
                }
                return;
            case 10:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openMoreSpots(InterestCategory.HOTEL);
                }
                return;
            default:
                return;
        }
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration, and a true result tells the base
     * class a rebind is needed; each case casts the changed object to LiveData, matching the
     * registrations in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTravelingSpotsUnderLimit((LiveData) object, fieldId);
            case 1:
                return onChangeHasNoGourmetSpots((LiveData) object, fieldId);
            case 2:
                return onChangeTravelingArticlesUnderLimit((LiveData) object, fieldId);
            case 3:
                return onChangeHasNoTravelingArticles((LiveData) object, fieldId);
            case 4:
                return onChangeHasNoTravelingSpots((LiveData) object, fieldId);
            case 5:
                return onChangeActivitySpotsUnderLimit((LiveData) object, fieldId);
            case 6:
                return onChangeHasNoActivityArticles((LiveData) object, fieldId);
            case 7:
                return onChangeGourmetArticlesUnderLimit((LiveData) object, fieldId);
            case 8:
                return onChangeHasNoActivitySpots((LiveData) object, fieldId);
            case 9:
                return onChangeHasNoAllArticles((LiveData) object, fieldId);
            case 10:
                return onChangeAllArticlesUnderLimit((LiveData) object, fieldId);
            case 11:
                return onChangeHotelArticlesUnderLimit((LiveData) object, fieldId);
            case 12:
                return onChangeGourmetSpotsUnderLimit((LiveData) object, fieldId);
            case 13:
                return onChangeHotelSpotsUnderLimit((LiveData) object, fieldId);
            case 14:
                return onChangeHasNoHotelArticles((LiveData) object, fieldId);
            case 15:
                return onChangeHasNoGourmetArticles((LiveData) object, fieldId);
            case 16:
                return onChangeActivityArticlesUnderLimit((LiveData) object, fieldId);
            case 17:
                return onChangeHasNoHotelSpots((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only variable id 120 is accepted. The value is cast to the view model type, so a value of
     * another type throws ClassCastException; other ids return false, so the caller sees the
     * variable was not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean z = false;
        if (120 == variableId) {
            setViewModel((ExploreNearbyViewModel) value);
            z = true;
        }
        return z;
    }

    /**
     * The field is written before bit 0x40000 is set, so the pass scheduled here reads the new
     * model and re-registers all eighteen LiveData values. Passing null drops every registration
     * and all flags read as false, which leaves every bound section view visible; labels and
     * listeners stay as they were.
     */
    @Override
    public void setViewModel(ExploreNearbyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40000L;
        }
        // Notifies any callbacks registered on this binding of property id 120 before scheduling
        // the rebind.
        notifyPropertyChanged(120);
        super.requestRebind();
    }
}
