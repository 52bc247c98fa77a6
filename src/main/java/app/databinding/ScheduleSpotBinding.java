/*
 * Binds a spot-editing screen to four inputs: a ReservationType.Companion mode, an Event, a Poi
 * and an EditPoiEventViewModel. Setters and LiveData change callbacks only OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits under the
 * same lock and recomputes only the dirty groups. It re-registers the view model's LiveData in
 * slots 0–10, so later changes return through onFieldChange, and writes only the affected views.
 * Clicks flow back through ClickListener ids that onPositionClicked maps to view-model handlers,
 * and the switch's inverse listener writes its state into the fixed LiveData.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sysazo.travel.R;
import com.sysazo.travel.constants.ReservationType;
import com.sysazo.travel.data.server.contents.plan.Event;
import com.sysazo.travel.data.server.contents.plan.Name;
import com.sysazo.travel.data.server.contents.plan.PlanCategory;
import com.sysazo.travel.data.server.contents.plan.Poi;
import com.sysazo.travel.ui.plan.detail.schedule.poi.EditPoiEventViewModel;
import com.sysazo.travel.ui.widget.AspectRatioImageView;
import com.sysazo.travel.ui.widget.NestedCoordinatorLayout;

import app.ui.binding.ImageLoadBindings;
import app.ui.binding.TextViewFormatter;
import binding.ViewBindings;
import app.listener.ClickListener;

import java.time.OffsetDateTime;
import java.util.List;

/**
 * Implements the click callback itself, so each ClickListener built in the constructor with this
 * binding and a number reaches onPositionClicked, whose cases use the same numbers.
 */
public class ScheduleSpotBinding extends EditPoiEventBinding implements ClickListener.OnItemClickCallback {

    /**
     * The layout has no included sub-layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 24–31, which are found by id; the other slots are the tagged
     * views whose tags the constructor clears after mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.snack_bar_parent, 24);
        sViewsWithIds.put(R.id.schedule_spot_content, 25);
        sViewsWithIds.put(R.id.schedule_spot_appbar, 26);
        sViewsWithIds.put(R.id.schedule_spot_collapsing_toolbar, 27);
        sViewsWithIds.put(R.id.schedule_spot_toolbar, 28);
        sViewsWithIds.put(R.id.schedule_spot_nested_scrollview, 29);
        sViewsWithIds.put(R.id.schedule_spot_container, 30);
        sViewsWithIds.put(R.id.memo_title, 31);
    }

    // Writes the switch state back into the view model's fixed flag
    private InverseBindingListener enabledSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after the user toggles the switch. Nothing is written when no view model or no
            // fixed LiveData is set, so the new state then lives only on the view.
            boolean checked = enabledSwitch.isChecked();
            EditPoiEventViewModel editViewModel = ScheduleSpotBinding.this.mEditViewModel;
            if (editViewModel != null) {
                MutableLiveData<Boolean> fixedLive = editViewModel.getFixed();
                if (fixedLive != null) {
                    // setValue on MutableLiveData must run on the main thread. The change comes
                    // back as slot 0 through onFieldChange and sets bit 0x1, and the next pass
                    // hands the same value to setChecked.
                    fixedLive.setValue(checked);
                }
            }
        }
    };
    /**
     * Pending changes. Bits 0x1–0x400 are LiveData slots 0–10, 0x800 is mode, 0x1000 event, 0x2000
     * poi, 0x4000 view model and 0x8000 a full rebind. -1L marks everything dirty until the
     * constructor's invalidateAll replaces it with 0x8000.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views not exposed by EditPoiEventBinding and held only for binding: the root (slot 0), the
     * clickable container at slot 17, statusText (18), a second action button (19) and the two
     * thumbnail containers (slots 2 and 4).
     */
    private final LinearLayout mboundView0;
    private final ConstraintLayout mboundView17;
    private final TextView statusText;
    private final Button actionButton2;
    private final RelativeLayout mboundView2;
    private final RelativeLayout mboundView4;
    /**
     * Created once in the constructor and attached only on a full rebind. The number in each name
     * equals the id passed to its ClickListener.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback11;

    public ScheduleSpotBinding(DataBindingComponent bindingComponent, View root) {
        // Collects all 32 bound views under root into one array, indexed by slot, which the
        // private constructor casts to the expected view types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private ScheduleSpotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of LiveData slots this binding observes, the same slot ids handled by
        // onFieldChange and passed to updateLiveDataRegistration.
        super(bindingComponent, root, 11
                , (ImageView) bindings[9]
                , (TextView) bindings[31]
                , (TextView) bindings[3]
                , (Button) bindings[23]
                , (AppBarLayout) bindings[26]
                , (CollapsingToolbarLayout) bindings[27]
                , (LinearLayout) bindings[30]
                , (NestedCoordinatorLayout) bindings[25]
                , (AspectRatioImageView) bindings[1]
                , (NestedScrollView) bindings[29]
                , (Toolbar) bindings[28]
                , (LinearLayout) bindings[24]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[7]
                , (Button) bindings[22]
                , (RelativeLayout) bindings[15]
                , (TextView) bindings[16]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[11]
                , (Switch) bindings[12]
                , (TextView) bindings[20]
                , (Button) bindings[21]
                , (TextView) bindings[6]
        );
        // Clears the binding tags on the tagged views after mapping; views found by id in slots
        // 24–31 are left as they are.
        this.headerImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView17 = (ConstraintLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.statusText = (TextView) bindings[18];
        this.statusText.setTag(null);
        this.actionButton2 = (Button) bindings[19];
        this.actionButton2.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.subtitleView.setTag(null);
        this.actionButton.setTag(null);
        this.photoImage.setTag(null);
        this.visitView.setTag(null);
        this.errorView.setTag(null);
        this.visitLayout.setTag(null);
        this.startTimeView.setTag(null);
        this.reminderView.setTag(null);
        this.deleteButton.setTag(null);
        this.reminderLayout.setTag(null);
        this.endTimeView.setTag(null);
        this.durationLayout.setTag(null);
        this.durationView.setTag(null);
        this.enabledSwitch.setTag(null);
        this.noteView.setTag(null);
        this.saveButton.setTag(null);
        this.priceView.setTag(null);
        // Associates the root view with this binding.
        setRootTag(root);
        mCallback4 = new ClickListener(this, 4);
        mCallback8 = new ClickListener(this, 8);
        mCallback5 = new ClickListener(this, 5);
        mCallback9 = new ClickListener(this, 9);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback7 = new ClickListener(this, 7);
        mCallback6 = new ClickListener(this, 6);
        mCallback12 = new ClickListener(this, 12);
        mCallback1 = new ClickListener(this, 1);
        mCallback10 = new ClickListener(this, 10);
        mCallback11 = new ClickListener(this, 11);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them. The masks that guard the view writes
            // in executeBindings all contain 0x8000, so any pending bits that are dropped here
            // would be recomputed anyway.
            mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit means executeBindings still has work, including a LiveData bit set
            // by onFieldChange.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids map as follows: 96 is mode, 24 event, 90 poi and 120 editViewModel. Any
        // other id returns false so the caller knows this layout does not declare it.
        boolean variableSet = true;
        if (96 == variableId) {
            setMode((ReservationType.Companion) variable);
        } else if (24 == variableId) {
            setEvent((Event) variable);
        } else if (90 == variableId) {
            setPoi((Poi) variable);
        } else if (120 == variableId) {
            setEditViewModel((EditPoiEventViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEvent(Event event) {
        // Bit 0x1000 is part of mask 0xd000 only, so a new event recomputes the thumbnail flags,
        // the thumbnail URL and the visibility of both thumbnail containers.
        this.mEvent = event;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setPoi(Poi poi) {
        // Bit 0x2000 feeds masks 0xa000 and 0xa800. It affects the address and category texts, the
        // reserved state, the save and delete buttons and, together with the mode, the reservation
        // type.
        this.mPoi = poi;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public void setMode(ReservationType.Companion mode) {
        // Bit 0x800 appears only in mask 0xa800. A new mode redoes the reservation type lookup and
        // the visibility of the delete button and switch, but not the address or category texts.
        this.mMode = mode;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setEditViewModel(EditPoiEventViewModel editViewModel) {
        // Bit 0x4000 is in every 0xc… and 0xd… mask, so a new view model re-reads all eleven
        // LiveData and re-registers slots 0–10 against them.
        this.mEditViewModel = editViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Receives changes from LiveData registered in slot localFieldId. Each case casts the
        // object to the type registered for that slot and returns true only when it set a bit.
        switch (localFieldId) {
            case 0:
                return onChangeEditViewModelFixedLive((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeEditViewModelCostLive((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onChangeEditViewModelCostLimitOk((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeEditViewModelCanEditTime((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeEditViewModelStartTimeLive((MutableLiveData<OffsetDateTime>) object, fieldId);
            case 5:
                return onChangeEditViewModelSpotNameLive((MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeEditViewModelCostValid((MediatorLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeEditViewModelStayTimeValid((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeEditViewModelMemoLive((MutableLiveData<String>) object, fieldId);
            case 9:
                return onChangeEditViewModelDeletable((MediatorLiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeEditViewModelEndTime((MediatorLiveData<OffsetDateTime>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEditViewModelFixedLive(MutableLiveData<Boolean> EditViewModelFixedLive, int fieldId) {
        // LiveData reports its changes with fieldId 0, so only that value marks the slot dirty;
        // any other fieldId leaves the flags untouched and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (cost) sets 0x2, which reformats statusText as a yen amount.
     */
    private boolean onChangeEditViewModelCostLive(MutableLiveData<Integer> EditViewModelCostLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 (costLimitOk) sets 0x4, which recolours statusText.
     */
    private boolean onChangeEditViewModelCostLimitOk(MutableLiveData<Boolean> EditViewModelCostLimitOk, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 (canEditTime) sets 0x8. It controls reminderLayout's clickability and, through mask
     * 0xc088, the end time colour.
     */
    private boolean onChangeEditViewModelCanEditTime(MutableLiveData<Boolean> EditViewModelCanEditTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 (start time) sets 0x10, which refreshes the start time text and the duration.
     */
    private boolean onChangeEditViewModelStartTimeLive(MutableLiveData<OffsetDateTime> EditViewModelStartTimeLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 (spot name) sets 0x20, which rewrites priceView's text.
     */
    private boolean onChangeEditViewModelSpotNameLive(MutableLiveData<String> EditViewModelSpotNameLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 (costValid) sets 0x40, which changes actionButton's background and enabled state.
     */
    private boolean onChangeEditViewModelCostValid(MediatorLiveData<Boolean> EditViewModelCostValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 (stayTimeValid) sets 0x80, which re-evaluates the end time colour.
     */
    private boolean onChangeEditViewModelStayTimeValid(MutableLiveData<Boolean> EditViewModelStayTimeValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 (memo) sets 0x100, which rewrites noteView.
     */
    private boolean onChangeEditViewModelMemoLive(MutableLiveData<String> EditViewModelMemoLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 (deletable) sets 0x200, which changes visitLayout's clickability and the start time
     * colour.
     */
    private boolean onChangeEditViewModelDeletable(MediatorLiveData<Boolean> EditViewModelDeletable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 (end time) sets 0x400, which refreshes the end time text and the duration.
     */
    private boolean onChangeEditViewModelEndTime(MediatorLiveData<OffsetDateTime> EditViewModelEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block tests dirtyFlags against a mask of the inputs it depends on and computes local
     * values, taking null, false or 0 when skipped; the last section writes views under the same
     * masks. Bits above 0x8000 are set only on the local copy, to record which branch a value
     * took, and never reach mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under one lock. A setter or LiveData change that arrives
            // during the pass sets a fresh bit and is handled by the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The four inputs are read once, so the whole pass works on one set of values.
        ReservationType.Companion mode = this.mMode;
        Event event = this.mEvent;
        Poi poi = this.mPoi;
        EditPoiEventViewModel editViewModel = this.mEditViewModel;

        // 0xa800 combines full rebind 0x8000, poi 0x2000 and mode 0x800. The reservation type
        // needs both poi and mode, so this block runs on a change to either.
        long poiDirtyFlags = dirtyFlags & 0xa800L;
        ReservationType reservationType;
        boolean poiExists;
        String addressName;
        String categoryName;
        boolean notReserved;
        boolean hasCategories;
        boolean hasAddressName;
        boolean notPublicTransport;
        if (poiDirtyFlags != 0L) {
            boolean reserved;
            String rsvType;
            if (poi != null) {
                reserved = poi.isReserved();
                rsvType = poi.getRsvType();
            } else {
                rsvType = null;
                reserved = false;
            }
            notReserved = !reserved;
            if (poiDirtyFlags != 0L) {
                if (notReserved) {
                    // 0x10000 records "reserved" for the switch visibility test further down.
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if (mode != null) {
                reservationType = mode.findByCode(rsvType);
            } else {
                // Without a mode there is no lookup and reservationType stays null, which
                // notPublicTransport treats as not public transport.
                reservationType = null;
            }
            // notPublicTransport is true unless a type was found and reports public transport. It
            // later decides deleteButton's visibility.
            notPublicTransport = !(reservationType != null ? reservationType.isPublicTransport() : false);
            // 0xa000 leaves out the mode bit. After a mode-only change these texts keep the
            // defaults below, but the views that show them are written only under 0xa000 as well,
            // so nothing stale is written.
            if ((dirtyFlags & 0xa000L) != 0L) {
                List<PlanCategory> categories;
                Name poiAddressName;
                if (poi != null) {
                    categories = poi.getCategories();
                    poiAddressName = poi.getAddressName();
                } else {
                    categories = null;
                    poiAddressName = null;
                }
                // poiExists later enables or disables deleteButton and saveButton.
                poiExists = poi != null;
                hasCategories = categories != null;
                hasAddressName = poiAddressName != null;
                PlanCategory category;
                // An empty list gives no category, since get(0) on an empty list throws
                // IndexOutOfBoundsException.
                if (categories != null && !categories.isEmpty()) {
                    category = categories.get(0);
                } else {
                    category = null;
                }
                // A missing Name leaves addressName null, and hasAddressName then hides visitView.
                addressName = poiAddressName != null ? poiAddressName.get() : null;
                Name name;
                if (category != null) {
                    name = category.getName();
                } else {
                    name = null;
                }
                // Only the first category is shown. For example, [A, B] shows A's name. A null
                // list, an empty list or a first category without a name gives null text, but
                // hasCategories stays true for any non-null list, including an empty one.
                if (name != null) {
                    categoryName = name.get();
                } else {
                    categoryName = null;
                }
            } else {
                poiExists = false;
                categoryName = null;
                addressName = null;
                hasCategories = false;
                hasAddressName = false;
            }
        } else {
            reservationType = null;
            poiExists = false;
            notPublicTransport = false;
            categoryName = null;
            addressName = null;
            notReserved = false;
            hasCategories = false;
            hasAddressName = false;
        }

        // 0xd000 combines full rebind, view model (for the pending-save state) and event 0x1000.
        long eventDirtyFlags = dirtyFlags & 0xd000L;
        boolean thumbnailMissing;
        boolean thumbnailPresent;
        if (eventDirtyFlags != 0L) {
            String spotThumbnailImage;
            if (event != null) {
                spotThumbnailImage = event.getSpotThumbnailImage();
            } else {
                spotThumbnailImage = null;
            }
            // After an event change exactly one of the two flags is true; a null event or a null
            // thumbnail gives thumbnailMissing.
            thumbnailMissing = spotThumbnailImage == null;
            thumbnailPresent = spotThumbnailImage != null;
            if (eventDirtyFlags != 0L) {
                // 0x200000 (missing) and 0x80000 (present) are the bits tested by the later
                // 0x280000 check, so notPendingSave is computed whenever either thumbnail
                // container may be shown.
                dirtyFlags |= thumbnailMissing ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0xd000L) != 0L) {
                dirtyFlags |= thumbnailPresent ? 0x80000L : 0x40000L;
            }
        } else {
            thumbnailPresent = false;
            thumbnailMissing = false;
        }

        LiveData<Boolean> canEditTimeLive;
        boolean stayTimeInvalid;
        boolean fixed;
        int statusTextColor;
        Boolean canEditTimeValue;
        String spotName;
        String thumbnailUrl;
        String memo;
        Integer cost;
        boolean pendingSave;
        Drawable actionButtonBackground;
        int startTimeTextColor;
        boolean canEditTime;
        boolean deletable;
        boolean costValid;
        OffsetDateTime startTime;
        OffsetDateTime endTime;
        // 0xd7ff combines full rebind, view model, event and any of the eleven LiveData bits
        // 0x1–0x400. When none is set, the else branch supplies defaults that no view write uses,
        // because every write below is guarded by a mask that would have entered this block.
        if ((dirtyFlags & 0xd7ffL) != 0L) {
            if ((dirtyFlags & 0xc001L) != 0L) {
                LiveData<Boolean> fixedLive;
                if (editViewModel != null) {
                    fixedLive = editViewModel.getFixed();
                } else {
                    fixedLive = null;
                }
                // Registering in slot 0 ties this LiveData's later changes to onFieldChange case
                // 0.
                updateLiveDataRegistration(0, fixedLive);
                // safeUnbox turns a null Boolean into false, so an unset fixed value shows the
                // switch unchecked.
                fixed = ViewDataBinding.safeUnbox(fixedLive != null ? fixedLive.getValue() : null);
            } else {
                fixed = false;
            }
            if ((dirtyFlags & 0xc002L) != 0L) {
                LiveData<Integer> costLive;
                if (editViewModel != null) {
                    costLive = editViewModel.getCost();
                } else {
                    costLive = null;
                }
                updateLiveDataRegistration(1, costLive);
                if (costLive != null) {
                    cost = costLive.getValue();
                } else {
                    cost = null;
                }
            } else {
                cost = null;
            }
            // isPendingSave is a plain getter, not LiveData. A change to it is seen only when the
            // event, the view model or a full rebind is dirty, which is why this uses mask 0xd000.
            if ((dirtyFlags & 0xd000L) != 0L) {
                if (editViewModel != null) {
                    pendingSave = editViewModel.isPendingSave();
                } else {
                    pendingSave = false;
                }
                if (event != null) {
                    thumbnailUrl = event.spotThumbnailImage(pendingSave);
                } else {
                    thumbnailUrl = null;
                }
            } else {
                thumbnailUrl = null;
                pendingSave = false;
            }
            long costLimitDirtyFlags = dirtyFlags & 0xc004L;
            if (costLimitDirtyFlags != 0L) {
                LiveData<Boolean> costLimitOkLive;
                if (editViewModel != null) {
                    costLimitOkLive = editViewModel.getCostLimitOk();
                } else {
                    costLimitOkLive = null;
                }
                updateLiveDataRegistration(2, costLimitOkLive);
                // A null costLimitOk unboxes to false, so costOverLimit is true and the text uses
                // R.color.error; only an explicit true gives R.color.primary.
                boolean costOverLimit = !ViewDataBinding.safeUnbox(costLimitOkLive != null ? costLimitOkLive.getValue() : null);
                if (costLimitDirtyFlags != 0L) {
                    dirtyFlags |= costOverLimit ? 0x8000000L : 0x4000000L;
                }
                statusTextColor = getColorFromResource(statusText,
                        costOverLimit ? R.color.error : R.color.primary);
            } else {
                statusTextColor = 0;
            }
            if ((dirtyFlags & 0xc008L) != 0L) {
                if (editViewModel != null) {
                    canEditTimeLive = editViewModel.getCanEditTime();
                } else {
                    canEditTimeLive = null;
                }
                updateLiveDataRegistration(3, canEditTimeLive);
                if (canEditTimeLive != null) {
                    canEditTimeValue = canEditTimeLive.getValue();
                } else {
                    canEditTimeValue = null;
                }
                // A null canEditTime value counts as false, which makes reminderLayout not
                // clickable.
                canEditTime = ViewDataBinding.safeUnbox(canEditTimeValue);
                if ((dirtyFlags & 0x40000000L) != 0L) {
                    if (canEditTime) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                canEditTimeValue = null;
                canEditTimeLive = null;
                canEditTime = false;
            }
            // Start and end time share mask 0xc410 (slots 4 and 10) because the duration needs
            // both, so a change to either re-reads and re-registers both.
            if ((dirtyFlags & 0xc410L) != 0L) {
                LiveData<OffsetDateTime> startTimeLive;
                LiveData<OffsetDateTime> endTimeLive;
                if (editViewModel != null) {
                    startTimeLive = editViewModel.getStartTime();
                    endTimeLive = editViewModel.getEndTime();
                } else {
                    startTimeLive = null;
                    endTimeLive = null;
                }
                updateLiveDataRegistration(4, startTimeLive);
                updateLiveDataRegistration(10, endTimeLive);
                if (startTimeLive != null) {
                    startTime = startTimeLive.getValue();
                } else {
                    startTime = null;
                }
                if (endTimeLive != null) {
                    endTime = endTimeLive.getValue();
                } else {
                    endTime = null;
                }
            } else {
                startTime = null;
                endTime = null;
            }
            if ((dirtyFlags & 0xc020L) != 0L) {
                LiveData<String> spotNameLive;
                if (editViewModel != null) {
                    spotNameLive = editViewModel.getSpotName();
                } else {
                    spotNameLive = null;
                }
                updateLiveDataRegistration(5, spotNameLive);
                if (spotNameLive != null) {
                    spotName = spotNameLive.getValue();
                } else {
                    spotName = null;
                }
            } else {
                spotName = null;
            }
            long costValidDirtyFlags = dirtyFlags & 0xc040L;
            if (costValidDirtyFlags != 0L) {
                LiveData<Boolean> costValidLive;
                if (editViewModel != null) {
                    costValidLive = editViewModel.getCostValid();
                } else {
                    costValidLive = null;
                }
                updateLiveDataRegistration(6, costValidLive);
                // A null costValid counts as invalid: actionButton gets selector_theme_disable and
                // is later disabled.
                costValid = ViewDataBinding.safeUnbox(costValidLive != null ? costValidLive.getValue() : null);
                if (costValidDirtyFlags != 0L) {
                    dirtyFlags |= costValid ? 0x800000L : 0x400000L;
                }
                actionButtonBackground = AppCompatResources.getDrawable(actionButton.getContext(),
                        costValid ? R.drawable.button_theme_primary
                        : R.drawable.selector_theme_disable);
            } else {
                costValid = false;
                actionButtonBackground = null;
            }
            // 0xc088 adds slot 3 (canEditTime) to slot 7, so the end time colour, which depends on
            // both, is recomputed when either changes.
            long stayTimeDirtyFlags = dirtyFlags & 0xc088L;
            if (stayTimeDirtyFlags != 0L) {
                LiveData<Boolean> stayTimeValidLive;
                if (editViewModel != null) {
                    stayTimeValidLive = editViewModel.getStayTimeValid();
                } else {
                    stayTimeValidLive = null;
                }
                updateLiveDataRegistration(7, stayTimeValidLive);
                // A null stayTimeValid counts as invalid, which leads to the error colour for the
                // end time.
                stayTimeInvalid = !ViewDataBinding.safeUnbox(stayTimeValidLive != null ? stayTimeValidLive.getValue() : null);
                if (stayTimeDirtyFlags != 0L) {
                    if (stayTimeInvalid) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            } else {
                stayTimeInvalid = false;
            }
            if ((0xc100L & dirtyFlags) != 0L) {
                LiveData<String> memoLive;
                if (editViewModel != null) {
                    memoLive = editViewModel.getMemo();
                } else {
                    memoLive = null;
                }
                updateLiveDataRegistration(8, memoLive);
                if (memoLive != null) {
                    memo = memoLive.getValue();
                } else {
                    memo = null;
                }
            } else {
                memo = null;
            }
            long deletableDirtyFlags = dirtyFlags & 0xc200L;
            if (deletableDirtyFlags != 0L) {
                LiveData<Boolean> deletableLive;
                if (editViewModel != null) {
                    deletableLive = editViewModel.getDeletable();
                } else {
                    deletableLive = null;
                }
                updateLiveDataRegistration(9, deletableLive);
                // deletable picks the start time colour (theme_accent when true, gin_nezu
                // otherwise) and later sets visitLayout's clickability.
                deletable = ViewDataBinding.safeUnbox(deletableLive != null ? deletableLive.getValue() : null);
                if (deletableDirtyFlags != 0L) {
                    dirtyFlags |= deletable ? 0x2000000L : 0x1000000L;
                }
                startTimeTextColor = getColorFromResource(startTimeView,
                        deletable ? R.color.theme_accent : R.color.gin_nezu);
            } else {
                deletable = false;
                startTimeTextColor = 0;
            }
        } else {
            thumbnailUrl = null;
            cost = null;
            statusTextColor = 0;
            actionButtonBackground = null;
            startTimeTextColor = 0;
            deletable = false;
            costValid = false;
            canEditTimeValue = null;
            pendingSave = false;
            spotName = null;
            canEditTimeLive = null;
            memo = null;
            endTime = null;
            canEditTime = false;
            startTime = null;
            stayTimeInvalid = false;
            fixed = false;
        }

        boolean notPendingSave;
        // notPendingSave is needed only when one of the thumbnail flag bits, 0x200000 or 0x80000,
        // was set.
        if ((dirtyFlags & 0x280000L) != 0L) {
            notPendingSave = !pendingSave;
        } else {
            notPendingSave = false;
        }

        // While the stay time is valid, the end time colour follows whether the time can be edited
        long endTimeColorDirtyFlags = dirtyFlags & 0x40000000L;
        int endTimeTextColor;
        if (endTimeColorDirtyFlags != 0L) {
            // Re-reads canEditTime from the current view model and re-registers slot 3. Without a
            // view model it falls back to the LiveData and value from the block above.
            LiveData<Boolean> editableLive = editViewModel != null ? editViewModel.getCanEditTime() : canEditTimeLive;
            updateLiveDataRegistration(3, editableLive);
            canEditTime = ViewDataBinding.safeUnbox(editableLive != null ? editableLive.getValue() : canEditTimeValue);
            if (endTimeColorDirtyFlags != 0L) {
                if (canEditTime) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            // Resolves theme_accent when the time is editable and gin_nezu otherwise, against the
            // end time view's resources.
            endTimeTextColor = getColorFromResource(endTimeView,
                    canEditTime ? R.color.theme_accent : R.color.gin_nezu);
        } else {
            endTimeTextColor = 0;
        }

        // The switch is shown for unreserved spots and for hotels
        boolean switchVisible;
        if ((dirtyFlags & 0x10000L) != 0L && reservationType == ReservationType.HOTEL) {
            switchVisible = true;
        } else {
            switchVisible = false;
        }
        // When neither poi, mode nor a full rebind is pending, the switch visibility is neither
        // computed nor written.
        long switchDirtyFlags = dirtyFlags & 0xa800L;
        boolean poiChanged = switchDirtyFlags != 0L;
        if (poiChanged) {
            // For example, a reserved hotel keeps the true set by the 0x10000 test, a reserved
            // non-hotel stays false, and any unreserved spot becomes true.
            if (notReserved) {
                switchVisible = true;
            }
        } else {
            switchVisible = false;
        }

        long thumbnailDirtyFlags = dirtyFlags & 0xd000L;
        boolean thumbnailPresentVisible;
        boolean thumbnailMissingVisible;
        if (thumbnailDirtyFlags != 0L) {
            // A thumbnail container shows only while no save is pending. For example, a present
            // thumbnail with pendingSave false shows mboundView4 and hides mboundView2; with
            // pendingSave true, both are hidden.
            thumbnailPresentVisible = thumbnailPresent ? notPendingSave : false;
            thumbnailMissingVisible = thumbnailMissing ? notPendingSave : false;
        } else {
            thumbnailPresentVisible = false;
            thumbnailMissingVisible = false;
        }

        long stayTimeColorDirtyFlags = dirtyFlags & 0xc088L;
        // When stay time is invalid, the error colour overrides the canEditTime colour computed
        // above; when it is valid, that colour stands.
        if (stayTimeColorDirtyFlags != 0L) {
            if (stayTimeInvalid) {
                endTimeTextColor = getColorFromResource(endTimeView, R.color.error);
            }
        } else {
            endTimeTextColor = 0;
        }

        // Listeners never change after construction, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8000L) != 0L) {
            ViewBindings.setOnClick(this.headerImage, mCallback4);
            ViewBindings.setOnClick(this.mboundView17, mCallback8);
            ViewBindings.setOnClick(this.actionButton2, mCallback9);
            ViewBindings.setOnClick(this.subtitleView, mCallback1);
            ViewBindings.setOnClick(this.actionButton, mCallback12);
            ViewBindings.setOnClick(this.errorView, mCallback2);
            ViewBindings.setOnClick(this.visitLayout, mCallback6);
            ViewBindings.setOnClick(this.deleteButton, mCallback11);
            ViewBindings.setOnClick(this.reminderLayout, mCallback7);
            ViewBindings.setOnClick(this.durationLayout, mCallback5);
            // null means no extra checked-change listener; the inverse listener pushes user
            // toggles into the view model.
            CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, null, enabledSwitchandroidCheckedAttrChanged);
            ViewBindings.setOnClick(this.saveButton, mCallback10);
            ViewBindings.setOnClick(this.priceView, mCallback3);
        }
        if ((0xa000L & dirtyFlags) != 0L) {
            // The slot 17 container and saveButton are shown only for unreserved spots or when no
            // poi is set.
            ViewBindings.setVisible(this.mboundView17, notReserved);
            TextViewBindingAdapter.setText(this.visitView, addressName);
            ViewBindings.setVisible(this.visitView, hasAddressName);
            TextViewBindingAdapter.setText(this.reminderView, categoryName);
            ViewBindings.setVisible(this.reminderView, hasCategories);
            // Without a poi, both buttons are disabled and deleteButton is also made not
            // clickable.
            this.deleteButton.setClickable(poiExists);
            this.deleteButton.setEnabled(poiExists);
            this.saveButton.setEnabled(poiExists);
            ViewBindings.setVisible(this.saveButton, notReserved);
        }
        if ((dirtyFlags & 0xc004L) != 0L) {
            // Colour and text are guarded separately: a cost change reformats the amount without
            // recolouring it, and a limit change recolours it without reformatting.
            this.statusText.setTextColor(statusTextColor);
        }
        if ((dirtyFlags & 0xc002L) != 0L) {
            TextViewFormatter.setYenAmount(this.statusText, cost);
        }
        if (thumbnailDirtyFlags != 0L) {
            ViewBindings.setVisible(this.mboundView2, thumbnailMissingVisible);
            ViewBindings.setVisible(this.mboundView4, thumbnailPresentVisible);
            // The no_photo_image drawable is passed with the URL, including when the URL is null.
            ImageLoadBindings.loadImageWithDrawable(this.photoImage, thumbnailUrl,
                    AppCompatResources.getDrawable(this.photoImage.getContext(), R.drawable.no_photo_image));
        }
        if ((0xc040L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.actionButton, actionButtonBackground);
            // The enabled state follows costValid under the same mask as the background, so the
            // two never disagree.
            this.actionButton.setEnabled(costValid);
        }
        if ((0xc200L & dirtyFlags) != 0L) {
            // visitLayout clicks reach onReserveClicked only while deletable is true.
            this.visitLayout.setClickable(deletable);
            this.startTimeView.setTextColor(startTimeTextColor);
        }
        if ((0xc010L & dirtyFlags) != 0L) {
            // Start time text is written under its own slot mask 0xc010, apart from the shared
            // 0xc410 duration mask.
            TextViewFormatter.setOffsetTime(this.startTimeView, startTime);
        }
        if (poiChanged) {
            // poiChanged also covers mode changes, so delete button and switch visibility follow a
            // new reservation type.
            ViewBindings.setVisible(this.deleteButton, notPublicTransport);
            ViewBindings.setVisible(this.enabledSwitch, switchVisible);
        }
        if ((dirtyFlags & 0xc008L) != 0L) {
            // reminderLayout, whose clicks go to onRouteClicked, is clickable only while
            // canEditTime is true.
            this.reminderLayout.setClickable(canEditTime);
        }
        if (stayTimeColorDirtyFlags != 0L) {
            this.endTimeView.setTextColor(endTimeTextColor);
        }
        if ((0xc400L & dirtyFlags) != 0L) {
            TextViewFormatter.setOffsetTime(this.endTimeView, endTime);
        }
        if ((dirtyFlags & 0xc410L) != 0L) {
            // The duration is formatted from both times, either of which may be null.
            TextViewFormatter.setDurationMinutes(this.durationView, startTime, endTime);
        }
        if ((dirtyFlags & 0xc001L) != 0L) {
            // Unlike the inverse listener, this sets the switch from the view model; a null fixed
            // value gives unchecked.
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, fixed);
        }
        if ((0xc100L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.noteView, memo);
        }
        if ((dirtyFlags & 0xc020L) != 0L) {
            // priceView shows the spot name here; its clicks go to onEditClicked.
            TextViewBindingAdapter.setText(this.priceView, spotName);
        }
    }

    /**
     * Dispatches by listener id to the view model's handlers, doing nothing when no view model is
     * set. Ids by view: headerImage 4, slot 17 container 8, actionButton2 9, subtitleView 1,
     * actionButton 12, errorView 2, visitLayout 6, deleteButton 11, reminderLayout 7,
     * durationLayout 5, saveButton 10, priceView 3. The view model is read at click time, so a
     * replaced view model receives later clicks.
     */
    @Override
    public final void onPositionClicked(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 4: {
                EditPoiEventViewModel editViewModel = this.mEditViewModel;
                if (editViewModel != null) {
                    editViewModel.onAlbumClicked();
                }
                break;
            }
            // The slot 17 container is visible only for unreserved spots, so this handler is
            // reachable only then.
            case 8: {
                EditPoiEventViewModel editViewModel = this.mEditViewModel;
                if (editViewModel != null) {
                    editViewModel.onSpotClicked();
                }
                break;
            }
            case 5: {
                EditPoiEventViewModel editViewModel = this.mEditViewModel;
                if (editViewModel != null) {
                    editViewModel.onMoveTimeClicked();
                }
                break;
            }
            // actionButton2 leads to onSaveClicked; saveButton itself uses id 10.
            case 9: {
                EditPoiEventViewModel editViewModel = this.mEditViewModel;
                if (editViewModel != null) {
                    editViewModel.onSaveClicked();
                }
                break;
            }
            case 2: {
                EditPoiEventViewModel editViewModel = this.mEditViewModel;
                if (editViewModel != null) {
                    editViewModel.onDetailClicked();
                }
                break;
            }
            case 3: {
                EditPoiEventViewModel editViewModel = this.mEditViewModel;
                if (editViewModel != null) {
                    editViewModel.onEditClicked();
                }
                break;
            }
            case 7: {
                EditPoiEventViewModel editViewModel = this.mEditViewModel;
                if (editViewModel != null) {
                    editViewModel.onRouteClicked();
                }
                break;
            }
            case 6: {
                EditPoiEventViewModel editViewModel = this.mEditViewModel;
                if (editViewModel != null) {
                    editViewModel.onReserveClicked();
                }
                break;
            }
            // actionButton leads to onCancelClicked, and it is enabled only while costValid is
            // true.
            case 12: {
                EditPoiEventViewModel editViewModel = this.mEditViewModel;
                if (editViewModel != null) {
                    editViewModel.onCancelClicked();
                }
                break;
            }
            // Ids 1 (subtitleView) and 2 (errorView) both lead to onDetailClicked.
            case 1: {
                EditPoiEventViewModel editViewModel = this.mEditViewModel;
                if (editViewModel != null) {
                    editViewModel.onDetailClicked();
                }
                break;
            }
            // saveButton's listener id 10 leads to onMemoClicked.
            case 10: {
                EditPoiEventViewModel editViewModel = this.mEditViewModel;
                if (editViewModel != null) {
                    editViewModel.onMemoClicked();
                }
                break;
            }
            // deleteButton's listener id 11 leads to onCloseClicked, and it is clickable only
            // while a poi is set.
            case 11: {
                EditPoiEventViewModel editViewModel = this.mEditViewModel;
                if (editViewModel != null) {
                    editViewModel.onCloseClicked();
                }
                break;
            }
        }
    }
}
