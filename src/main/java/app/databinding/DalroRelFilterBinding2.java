/*
 * Binds a filter screen to a view model. Seven LiveData sources drive count texts, a label and
 * paired count/empty visibility. Five text views send taps back to dialog-opening methods on the
 * model. setModel marks 0x80, Z marks 0x100, and onFieldChange marks the slot bit of whichever
 * source changed. F then takes and clears the bits, re-registers and reads each source whose mask
 * matches, and writes only the views under that mask. Every view is found once in the constructor
 * through mapBindings and kept in a final field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.listener.ClickListener;
import app.listener.ClickListener.OnItemClickCallback;
import app.ui.binding.ViewBindingAdapter;
import adapters.TextBindingAdapter;

import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel;
import com.sysazo.travel.ui.explore.dalrorel.filter.DalroRelFilterViewModel;

import java.util.List;

/**
 * Binds a DalroRelFilterViewModel to the filter screen. Seven of the model's LiveData are
 * watched in slots 0–6, and each slot owns one bit of dirtyFlags (slot n is 1 << n), so a change
 * in one source rewrites only the views it feeds.
 */
public class DalroRelFilterBinding2 extends DalroRelFilterBinding implements OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives binding indices 13–17 to views that carry no binding expression, placing toolbar and
     * the four line views after the tagged views 0–12.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 13);
        sViewsWithIds.put(com.sysazo.travel.R.id.genre_line, 14);
        sViewsWithIds.put(com.sysazo.travel.R.id.sense_line, 15);
        sViewsWithIds.put(com.sysazo.travel.R.id.area_line, 16);
        sViewsWithIds.put(com.sysazo.travel.R.id.media_line, 17);
    }

    private final ConstraintLayout rootLayout;
    private final TextView labelText;
    private final TextView applyText;
    private final TextView genreCountText;
    private final TextView genreEmptyView;
    private final TextView senseCountText;
    private final TextView senseEmptyView;
    private final TextView areaCountText;
    private final TextView areaEmptyView;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;

    private long dirtyFlags = -1;

    public DalroRelFilterBinding2(DataBindingComponent bindingComponent, View root) {
        // 18 is the length of the binding array: 13 tagged views plus the 5 id-mapped views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DalroRelFilterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of local observed fields, matching the slots 0–6 that F passes to
        // updateLiveDataRegistration.
        super(bindingComponent, root, 7, (TextView) bindings[7], (View) bindings[16], (TextView) bindings[1]
                , (View) bindings[14], (TextView) bindings[10], (View) bindings[17], (TextView) bindings[4]
                , (View) bindings[15], (Toolbar) bindings[13]);
        // The layout's binding tags only let mapBindings locate the views, so each one is cleared
        // once the view is held.
        areaText.setTag(null);
        genreText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        labelText = (TextView) bindings[11];
        labelText.setTag(null);
        applyText = (TextView) bindings[12];
        applyText.setTag(null);
        genreCountText = (TextView) bindings[2];
        genreCountText.setTag(null);
        genreEmptyView = (TextView) bindings[3];
        genreEmptyView.setTag(null);
        senseCountText = (TextView) bindings[5];
        senseCountText.setTag(null);
        senseEmptyView = (TextView) bindings[6];
        senseEmptyView.setTag(null);
        areaCountText = (TextView) bindings[8];
        areaCountText.setTag(null);
        areaEmptyView = (TextView) bindings[9];
        areaEmptyView.setTag(null);
        passengerText.setTag(null);
        sortText.setTag(null);
        setRootTag(root);
        // Each listener carries the position that onPositionClicked switches on; the 0x100 block
        // in F decides which view gets which listener.
        clickListener4 = new ClickListener(this, 4);
        clickListener5 = new ClickListener(this, 5);
        clickListener1 = new ClickListener(this, 1);
        clickListener2 = new ClickListener(this, 2);
        clickListener3 = new ClickListener(this, 3);
        Z();
    }

    @Override
    protected void F() {
        long dirtyFlags;
        synchronized (this) {
            // Read and zeroed under the lock: a change flagged while F runs sets its bit again and
            // is picked up on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bits 0x1-0x40 track the observed LiveData, 0x80 the view model, 0x100 a full rebind
        DalroRelFilterViewModel model = this.viewModel;
        // Each local is computed under the same mask that later writes it to a view, so these
        // initial values never reach a view.
        String contentAreaCount = null;
        String contentAreaList = null;
        int contentAreaCountVisible = 0;
        int contentAreaEmptyVisible = 0;
        int labelVisible = 0;
        String contentSenseCount = null;
        int contentSenseCountVisible = 0;
        int contentSenseEmptyVisible = 0;
        String areaCount = null;
        int genreCountVisible = 0;
        int genreEmptyVisible = 0;
        if ((dirtyFlags & 0x1FFL) != 0L) {
            // Every inner mask is the model bit 0x80 and the full bit 0x100 plus one slot bit. A
            // new model or a full rebind therefore refreshes all seven sources, while one LiveData
            // change refreshes only its own block.
            if ((dirtyFlags & 0x181L) != 0L) {
                // Slot 0 reads getHasGenres; the result sets the visibility of areaCountText
                // against areaEmptyView in the 0x181 write block.
                LiveData<Boolean> hasAreas = model != null ? model.getHasGenres() : null;
                // Registering on each pass moves the observer onto the current model's LiveData.
                // When the model is null, null is passed, which drops the earlier registration.
                updateLiveDataRegistration(0, hasAreas);
                // safeUnbox turns a missing LiveData or a null value into false, so the empty view
                // shows and the count hides.
                boolean hasAreasUnwrap = ViewDataBinding.safeUnbox(hasAreas != null ? hasAreas.getValue() : null);
                if ((dirtyFlags & 0x181) != 0) {
                    dirtyFlags |= hasAreasUnwrap ? 0x00004000L : 0x00002000L;
                    dirtyFlags |= hasAreasUnwrap ? 0x00040000L : 0x00020000L;
                }
                contentAreaCountVisible = hasAreasUnwrap ? View.VISIBLE : View.GONE;
                contentAreaEmptyVisible = hasAreasUnwrap ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                LiveData<DalroRelFilterLabel> selectedPassenger = model != null ? model.getSelectedPassenger() : null;
                updateLiveDataRegistration(1, selectedPassenger);
                DalroRelFilterLabel selectedPassengerUnwrap = selectedPassenger != null ? selectedPassenger.getValue() : null;
                // labelText receives the selected label's text and is visible only when a value is
                // present; a null value hides it and clears its text.
                contentAreaList = selectedPassengerUnwrap != null ? selectedPassengerUnwrap.getLabel() : null;
                boolean transportEnable = selectedPassengerUnwrap != null;
                if ((dirtyFlags & 0x182) != 0) {
                    dirtyFlags |= transportEnable ? 0x00010000L : 0x00008000L;
                }
                labelVisible = transportEnable ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                LiveData<List<DalroRelFilterLabel>> areas = model != null ? model.getAreas() : null;
                updateLiveDataRegistration(2, areas);
                List<DalroRelFilterLabel> areasUnwrap = areas != null ? areas.getValue() : null;
                // A null LiveData or value counts as size 0, so genreCountText shows "0"; a
                // three-item list shows "3".
                int size = areasUnwrap != null ? areasUnwrap.size() : 0;
                contentAreaCount = Integer.toString(size);
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                // Slot 3 reads getHasPassengers and sets the visibility of senseCountText against
                // senseEmptyView.
                LiveData<Boolean> senseEmpty = model != null ? model.getHasPassengers() : null;
                updateLiveDataRegistration(3, senseEmpty);
                boolean senseEmptyUnwrap = ViewDataBinding.safeUnbox(senseEmpty != null ? senseEmpty.getValue() : null);
                if ((dirtyFlags & 0x188) != 0) {
                    dirtyFlags |= senseEmptyUnwrap ? 0x00001000L : 0x00000800L;
                    dirtyFlags |= senseEmptyUnwrap ? 0x00400000L : 0x00200000L;
                }
                contentSenseCountVisible = senseEmptyUnwrap ? View.VISIBLE : View.GONE;
                contentSenseEmptyVisible = senseEmptyUnwrap ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                // Slot 4's list size becomes senseCountText's text, while slot 3 sets that view's
                // visibility.
                LiveData<List<DalroRelFilterLabel>> passengers = model != null ? model.getPassengers() : null;
                updateLiveDataRegistration(4, passengers);
                List<DalroRelFilterLabel> passengersUnwrap = passengers != null ? passengers.getValue() : null;
                int thickness = passengersUnwrap != null ? passengersUnwrap.size() : 0;
                contentSenseCount = Integer.toString(thickness);
            }
            if ((dirtyFlags & 0x1A0L) != 0L) {
                // Slot 5 reads getGenres; its size becomes areaCountText's text, while slot 0 sets
                // that view's visibility.
                LiveData<List<DalroRelFilterLabel>> selectedGenre = model != null ? model.getGenres() : null;
                updateLiveDataRegistration(5, selectedGenre);
                List<DalroRelFilterLabel> selectedGenreUnwrap = selectedGenre != null ? selectedGenre.getValue() : null;
                int selectSize = selectedGenreUnwrap != null ? selectedGenreUnwrap.size() : 0;
                areaCount = Integer.toString(selectSize);
            }
            if ((dirtyFlags & 0x1C0L) != 0L) {
                // Slot 6 reads getHasAreas and sets the visibility of genreCountText against
                // genreEmptyView; genreCountText's text comes from slot 2.
                LiveData<Boolean> sortType = model != null ? model.getHasAreas() : null;
                updateLiveDataRegistration(6, sortType);
                Boolean sortTypeUnwrap = sortType != null ? sortType.getValue() : null;
                boolean sortEmpty = ViewDataBinding.safeUnbox(sortTypeUnwrap);
                if ((dirtyFlags & 0x1c0) != 0) {
                    dirtyFlags |= sortEmpty ? 0x00000400L : 0x00000200L;
                    dirtyFlags |= sortEmpty ? 0x00100000L : 0x00080000L;
                }
                genreCountVisible = sortEmpty ? View.VISIBLE : View.GONE;
                genreEmptyVisible = sortEmpty ? View.GONE : View.VISIBLE;
            }
        }
        // Listener positions by view: genreText 1, sortText 2, areaText 3, passengerText 4,
        // applyText 5.
        if ((dirtyFlags & 0x100L) != 0) {
            ViewBindingAdapter.setOnClick(this.areaText, this.clickListener3);
            ViewBindingAdapter.setOnClick(this.genreText, this.clickListener1);
            ViewBindingAdapter.setOnClick(this.applyText, this.clickListener5);
            ViewBindingAdapter.setOnClick(this.passengerText, this.clickListener4);
            ViewBindingAdapter.setOnClick(this.sortText, this.clickListener2);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextBindingAdapter.setText(this.labelText, contentAreaList);
            this.labelText.setVisibility(labelVisible);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextBindingAdapter.setText(this.genreCountText, contentAreaCount);
        }
        if ((dirtyFlags & 0x1C0L) != 0) {
            this.genreCountText.setVisibility(genreCountVisible);
            this.genreEmptyView.setVisibility(genreEmptyVisible);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextBindingAdapter.setText(this.senseCountText, contentSenseCount);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.senseCountText.setVisibility(contentSenseCountVisible);
            this.senseEmptyView.setVisibility(contentSenseEmptyVisible);
        }
        if ((dirtyFlags & 0x1A0L) != 0) {
            TextBindingAdapter.setText(this.areaCountText, areaCount);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.areaCountText.setVisibility(contentAreaCountVisible);
            this.areaEmptyView.setVisibility(contentAreaEmptyVisible);
        }
    }

    @Override
    public boolean X() {
        synchronized (this) {
            // Also true for slot or setter bits that were flagged after the last F pass.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void Z() {
        synchronized (this) {
            // Assigning replaces any pending bits, and 0x100 alone is enough because every write
            // mask in F includes it.
            dirtyFlags = 0x100L;
        }
        h0();
    }

    @Override
    public final void onPositionClicked(int position, View view) {

        // Each case reads viewModel at tap time, so a tap made while no model is set does nothing.
        switch (position) {
            case 1:
                DalroRelFilterViewModel model = this.viewModel;
                boolean modelNull = model != null;
                if (modelNull) {
                    // Position 1 is genreText's listener.
                    model.showAreaDialog();
                }
                break;
            case 2:
                DalroRelFilterViewModel modelDate = this.viewModel;
                boolean docModelNull = modelDate != null;
                if (docModelNull) {
                    // Position 2 is sortText's listener.
                    modelDate.showDateDialog();
                }
                break;
            case 3:
                DalroRelFilterViewModel modelGenre = this.viewModel;
                boolean genreModelNotNull = modelGenre != null;
                if (genreModelNotNull) {
                    // Position 3 is areaText's listener.
                    modelGenre.showGenreDialog();
                }
                break;
            case 4:
                DalroRelFilterViewModel modelPassenger = this.viewModel;
                boolean modelPassengerNull = modelPassenger != null;
                if (modelPassengerNull) {
                    // Position 4 is passengerText's listener.
                    modelPassenger.showPassengerDialog();
                }
                break;
            case 5:
                DalroRelFilterViewModel areaModel = this.viewModel;
                boolean areaModelNull = areaModel != null;
                if (areaModelNull) {
                    areaModel.getAreas();
                }
                break;

        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result makes ViewDataBinding schedule a rebind. Slot ids outside 0–6 return
        // false.
        switch (localFieldId) {
            case 0 :
                return onFlag0Changed((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onFlag1Changed((MutableLiveData<DalroRelFilterLabel>) object, fieldId);
            case 2 :
                return onFlag2Changed((MutableLiveData<List<DalroRelFilterLabel>>) object, fieldId);
            case 3 :
                return onFlag3Changed((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onFlag4Changed((MutableLiveData<List<DalroRelFilterLabel>>) object, fieldId);
            case 5 :
                return onFlag5Changed((MutableLiveData<List<DalroRelFilterLabel>>) object, fieldId);
            case 6 :
                return onFlag6Changed((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onFlag5Changed(MutableLiveData<List<DalroRelFilterLabel>> model, int fieldId) {
        // LiveData changes arrive with fieldId 0. Setting slot 5's bit 0x20 makes the next F pass
        // re-read getGenres and rewrite areaCountText.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag2Changed(MutableLiveData<List<DalroRelFilterLabel>> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x00000004L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag1Changed(MutableLiveData<DalroRelFilterLabel> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x00000002L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag4Changed(MutableLiveData<List<DalroRelFilterLabel>> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x00000010L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag0Changed(LiveData<Boolean> model, int fieldId) {
        // Slot 0's bit 0x1 makes the next pass re-read getHasGenres and reset the area count/empty
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x00000001L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag6Changed(LiveData<Boolean> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x00000040L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag3Changed(LiveData<Boolean> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x00000008L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only id 120 is accepted; any other id returns false.
        if (120 == variableId) {
            setModel((DalroRelFilterViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(DalroRelFilterViewModel viewModel) {
        // Bit 0x80 is in every slot's mask, so the next F pass registers all seven sources of the
        // new model and drops those of the old one.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x00000080L;
        }
        notifyPropertyChanged(120);
        super.h0();
    }

}
