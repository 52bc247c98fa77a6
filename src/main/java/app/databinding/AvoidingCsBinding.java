/*
 * Binds one AvoidingCS record into a fixed set of text views and shows or hides each view by
 * whether its piece of data is present. The setter records a change as a bit in dirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock,
 * reads user, staff, store and tags from the record, and pushes text and visibility onto the
 * views. The record is the only variable, so every pass that runs rewrites all views at once.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.SpotDetailBindings;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.mocha.avoiding.AvoidingCS;
import com.sysazo.travel.data.server.mocha.avoiding.Staff;
import com.sysazo.travel.data.server.mocha.avoiding.Store;
import com.sysazo.travel.data.server.mocha.avoiding.Tags;
import com.sysazo.travel.data.server.mocha.avoiding.User;

/**
 * The view fields come from SpotDetailAvoidingInfectionItemBinding and carry this record's data.
 * For example, titleText holds the antiseptic tag and priceText the temperature tag.
 */
public class AvoidingCsBinding extends SpotDetailAvoidingInfectionItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without a binding expression are found by id. title and detail go into slots 14
        // and 15 of the 16-entry array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.detail, 15);
    }

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final TextView tagView;
    // values
    private long dirtyFlags = -1;

    public AvoidingCsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns views indexed 0 to 15. The private
        // constructor casts each slot, so a slot holding a different view type throws
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private AvoidingCsBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            Object[] bindings
    ) {
        // Slot 0 is the root layout and slot 13 is the tag view kept in this class. The other
        // slots go to the superclass in its constructor order.
        super(bindingComponent, root, 0,
                (TextView) bindings[10],
                (TextView) bindings[1],
                (TextView) bindings[15],
                (View) bindings[8],
                (TextView) bindings[12],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[5],
                (TextView) bindings[11],
                (TextView) bindings[14],
                (TextView) bindings[9]);
        // initialize
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        this.startText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tagView = (TextView) bindings[13];
        this.tagView.setTag(null);
        this.endText.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        this.addressText.setTag(null);
        this.phoneText.setTag(null);
        this.urlText.setTag(null);
        this.priceText.setTag(null);
        this.footerText.setTag(null);
        // setRootTag stores this binding on the root so it can be retrieved from the view later.
        // invalidateAll then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 8 is the only one taken here, and other ids return false. The cast throws
        // ClassCastException for a value that is not an AvoidingCS.
        if (8 == variableId) {
            setAvoiding((AvoidingCS) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 marks a full refresh and bit 0x1 a new record. executeBindings acts when either bit
     * is set, so both lead to the same complete rebind. Called from the constructor, this replaces
     * the initial -1, so the first pass runs with just 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int sleepingId) {
        return false;
    }

    @Override
    public void setAvoiding(@Nullable AvoidingCS avoiding) {
        this.avoiding = avoiding;
        synchronized (this) {
            // The bit is set before the rebind request so the pass that follows sees it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /** {@inheritDoc} */
    @Override
    protected void executeBindings() {
        long flags;
        // Copying and zeroing the flags in one locked step means a setter running during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        AvoidingCS avoiding = this.avoiding;

        // Every value starts as null or GONE, so a null record or part blanks and hides its views
        // rather than leaving older content. For example, a null avoiding leaves all texts null
        // and every view GONE, while subtitleText still receives a null update time.
        User user = null;
        String updateTime = null;
        Staff staff = null;
        Tags tags = null;
        String detail = null;
        Store store = null;
        // staff
        String detailInfo = null;
        String actionInfo = null;
        // store
        String detailStore = null;
        String actionStore = null;
        // tags
        String antisepticSolution = null;
        String mask = null;
        String temperatureMeasurement = null;
        // presence
        boolean hasUser = false;
        boolean hasStaff = false;
        boolean hasStore = false;
        boolean hasDetail = false;
        boolean hasDetailInfo = false;
        boolean hasDetailStore = false;
        // tag presence
        boolean hasAntiseptic = false;
        boolean hasMask = false;
        boolean hasTemperature = false;
        // visibility
        int visibleContentUser = View.GONE;
        int visibleDetail = View.GONE;
        int visibleContentStaffDetail = View.GONE;
        int visibleContentStaff = View.GONE;
        int visibleContentStore = View.GONE;
        int visibleTagDetail = View.GONE;
        int visibleTagAntiseptic = View.GONE;
        int visibleTagMask = View.GONE;
        int visibleTagTemperature = View.GONE;

        // update variables
        if ((flags & 0x3L) != 0L) {
            if (avoiding != null) {
                user = avoiding.getUser();
                updateTime = avoiding.getUpdateTime();
                staff = avoiding.getStaff();
                store = avoiding.getStore();
            }
            if (user != null) {
                tags = user.getTags();
                detail = user.getDetail();
            }
            hasUser = user != null;
            hasStaff = staff != null;
            hasStore = store != null;
            if ((flags & 0x3L) != 0L) {
                if (hasUser) {
                    flags |= 0x80L;
                } else {
                    flags |= 0x40L;
                }
            }
            if ((flags & 0x3L) != 0L) {
                if (hasStaff) {
                    flags |= 0x20L;
                } else {
                    flags |= 0x10L;
                }
            }
            if ((flags & 0x3L) != 0L) {
                if (hasStore) {
                    flags |= 0x200L;
                } else {
                    flags |= 0x100L;
                }
            }
            // staff
            if (staff != null) {
                detailInfo = staff.getDetail();
                actionInfo = staff.getAction();
            }
            // store
            if (store != null) {
                detailStore = store.getDetail();
                actionStore = store.getAction();
            }
            // tags
            if (tags != null) {
                antisepticSolution = tags.getAntisepticSolution();
                temperatureMeasurement = tags.getTemperatureMeasurement();
                mask = tags.getMask();
            }

            // TextUtils.isEmpty treats null and the empty string alike, so a value of "" is hidden
            // just like a missing one. Each of these texts can be non-empty only when its parent
            // object is non-null, so a detail view is never shown while its section is hidden.
            hasDetail = !TextUtils.isEmpty(detail);
            hasDetailInfo = !TextUtils.isEmpty(detailInfo);
            hasDetailStore = !TextUtils.isEmpty(detailStore);
            hasAntiseptic = !TextUtils.isEmpty(antisepticSolution);
            hasMask = !TextUtils.isEmpty(mask);
            hasTemperature = !TextUtils.isEmpty(temperatureMeasurement);
            if ((flags & 0x3L) != 0L) {
                flags |= hasDetail ? 0x2000L : 0x1000L;
            }
            if ((flags & 0x3L) != 0L) {
                flags |= hasDetailInfo ? 0x800L : 0x400L;
            }
            if ((flags & 0x3L) != 0L) {
                flags |= hasDetailStore ? 0x8000L : 0x4000L;
            }
            if ((flags & 0x3L) != 0L) {
                flags |= hasAntiseptic ? 0x8L : 0x4L;
            }
            if ((flags & 0x3L) != 0L) {
                flags |= hasTemperature ? 0x80000L : 0x40000L;
            }
            if ((flags & 0x3L) != 0L) {
                flags |= hasMask ? 0x20000L : 0x10000L;
            }

            // user
            visibleContentUser = hasUser ? View.VISIBLE : View.GONE;
            // Example: take a user whose tags have mask "M" and an empty antiseptic value, with
            // null staff and store. startText shows "M" and is VISIBLE, titleText is GONE, and
            // divider and footerText are VISIBLE. endText, countText, statusText, addressText,
            // phoneText and urlText are all GONE.
            visibleDetail = hasDetail ? View.VISIBLE : View.GONE;
            // staff
            visibleContentStaffDetail = hasDetailInfo ? View.VISIBLE : View.GONE;
            visibleContentStaff = hasStaff ? View.VISIBLE : View.GONE;
            // store
            visibleContentStore = hasStore ? View.VISIBLE : View.GONE;
            visibleTagDetail = hasDetailStore ? View.VISIBLE : View.GONE;
            // tags
            visibleTagAntiseptic = hasAntiseptic ? View.VISIBLE : View.GONE;
            visibleTagMask = hasMask ? View.VISIBLE : View.GONE;
            visibleTagTemperature = hasTemperature ? View.VISIBLE : View.GONE;
        }

        // apply binding
        if ((flags & 0x3L) != 0L) {
            // user
            TextViewBindingAdapter.setText(this.titleText, antisepticSolution);
            titleText.setVisibility(visibleTagAntiseptic);
            // The update time is passed even when null, so SpotDetailBindings decides how an
            // absent time is shown.
            SpotDetailBindings.bindAvoidingUpdateTime(this.subtitleText, updateTime);
            divider.setVisibility(visibleContentUser);
            TextViewBindingAdapter.setText(this.startText, mask);
            startText.setVisibility(visibleTagMask);
            TextViewBindingAdapter.setText(this.tagView, detail);
            tagView.setVisibility(visibleDetail);
            // staff
            TextViewBindingAdapter.setText(this.endText, actionInfo);
            endText.setVisibility(visibleContentStaff);
            TextViewBindingAdapter.setText(this.countText, detailInfo);
            countText.setVisibility(visibleContentStaffDetail);
            statusText.setVisibility(visibleContentStaff);
            // store
            TextViewBindingAdapter.setText(this.addressText, actionStore);
            addressText.setVisibility(visibleContentStore);
            TextViewBindingAdapter.setText(this.phoneText, detailStore);
            phoneText.setVisibility(visibleTagDetail);
            urlText.setVisibility(visibleContentStore);
            // tags
            TextViewBindingAdapter.setText(this.priceText, temperatureMeasurement);
            priceText.setVisibility(visibleTagTemperature);
            footerText.setVisibility(visibleContentUser);
        }
    }
}
