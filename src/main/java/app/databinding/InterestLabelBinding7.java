/*
 * Binds an InterestLabel row: a checkbox, a name text and a clickable row layout. It tracks the
 * label, a GenreListener and a checked flag through bits in dirtyFlags. executeBindings snapshots
 * and clears the bits and refreshes only the views they touch. Taps on the checkbox and on the row
 * come back through ClickListener ids 2 and 1 to onPositionClicked. A row tap is turned into a
 * checkbox click, so both end in the same listener call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.CheckedBindingAdapter;
import adapters.TextBindingAdapter;
import app.ui.binding.ViewBindingAdapter;
import com.sysazo.travel.data.server.contents.InterestLabel;
import com.sysazo.travel.ui.filter.GenreAdapter;
import app.listener.ClickListener;

public class InterestLabelBinding7 extends InterestLabelFilterBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all three views carry binding tags, and mapBindings places each one in its
     * 3-slot array by that tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 is the label, 0x2 the listener, 0x4 the checked flag and 0x8 a full rebind; every
     * access happens under synchronized(this).
     */
    private long dirtyFlags = -1;
    private final TextView labelText;
    private final View.OnClickListener labelClickListener;
    private final View.OnClickListener rowClickListener;



    public InterestLabelBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InterestLabelBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        labelClickListener = new ClickListener(this, 2);
        rowClickListener = new ClickListener(this, 1);
        // Marks everything dirty, so the first pass sets the text and the checked state and
        // attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 belongs to each mask used by executeBindings, so every view and both listeners
            // are rebound.
            dirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Any unknown id returns false. setChecked takes a primitive boolean, so a null passed for
        // its id throws NullPointerException when unboxed.
        switch (variableId) {
            case 28:
                setInterestLabel((InterestLabel) variable);
                return true;
            case 71:
                setFilterModel((GenreAdapter.GenreListener) variable);
                return true;
            case 47:
                setChecked((Boolean) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing is ever marked dirty from here.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock, so a setter called mid-pass sets fresh
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InterestLabel interestLabel = this.mInterestLabel;
        boolean checked = this.mChecked;
        long labelFlags = dirtyFlags & 0x9L;
        // The name is read only when the label changed or on a full rebind; a null label leaves
        // the text null.
        String interestLabelName = labelFlags != 0 && interestLabel != null ? interestLabel.name : null;
        // Mask 0xc is a checked-flag change (0x4) or a full rebind (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
                CheckedBindingAdapter.setChecked(this.checkBox, checked);
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapter.setOnClick(this.checkBox, labelClickListener);
            ViewBindingAdapter.setOnClick(this.rootLayout, rowClickListener);
        }
        if (labelFlags != 0) {
            TextBindingAdapter.setText(this.labelText, interestLabelName);
        }
    }
    @Override
    public final void onPositionClicked(int id, View view) {
        GenreAdapter.GenreListener filterModel = this.mFilterModel;
        InterestLabel interestLabel = this.mInterestLabel;



        boolean hasFilterModel = filterModel != null;
        // Checkbox tap: hands the current label to the listener, or does nothing when no listener
        // is set; a null label is passed on as is.
        if(id == 2){
            if(hasFilterModel) {
                    filterModel.onGenreSelected(interestLabel);

            }
        }
        else if(id == 1){
            // Row tap: performClick toggles the checkbox and fires its own listener. That listener
            // re-enters here with id 2, so a row tap and a checkbox tap reach onGenreSelected the
            // same way.
            View checkBox = this.checkBox;
            if(checkBox != null) {
                checkBox.performClick();

            }
        }
    }
    @Override
    public void setInterestLabel(InterestLabel InterestLabel) {
        // Sets 0x1 so the next pass rewrites the label text.
        this.mInterestLabel = InterestLabel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean Checked) {
        // Sets 0x4 so the next pass pushes the new state into the checkbox through
        // CheckedBindingAdapter.
        this.mChecked = Checked;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setFilterModel(GenreAdapter.GenreListener FilterModel) {
        // Sets 0x2, which no executeBindings mask includes; the listener is read only when a click
        // arrives.
        this.mFilterModel = FilterModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
}
