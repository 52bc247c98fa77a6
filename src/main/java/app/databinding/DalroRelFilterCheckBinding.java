/*
 * Binds one filter row (a check box, the ConstraintLayout around it and a TextView with the
 * label's text) to three variables: the label, a callback handler and a checked flag. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings later reads and clears
 * those bits under the lock and updates only the views whose inputs changed. Clicks come back
 * through onPositionClicked, and the id given to each ClickListener picks the case there.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listener.ClickListener;
import binding.ClickBindingAdapter;

import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel;

import dalrorel.filter.genre.DalroRelFilterGenreCallback;

public class DalroRelFilterCheckBinding extends DalroRelFilterItemBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;

    public DalroRelFilterCheckBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views; the casts below show index 0 is the row layout, 1 the
        // label TextView and 2 the check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DalroRelFilterCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[2], (ConstraintLayout) bindings[0]
        );
        this.checkBox.setTag(null);
        this.checkBoxLayout.setTag(null);
        this.mboundView2 = (TextView) bindings[1];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new ClickListener(this, 2);
        mCallback11 = new ClickListener(this, 1);
        // Starts with a full rebind, so the first executeBindings sets the text and checked state
        // and also attaches both click listeners, which only happens on that bit.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left unprocessed by executeBindings means the views lag behind the
            // variables.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 3 rather than OR-ing it in; every mask in executeBindings includes 0x8,
            // so all sections run on the next pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The row has no observable fields, so a field change never marks anything dirty.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These variable ids match the ones each setter passes to notifyPropertyChanged; an
        // unknown id returns false and changes nothing.
        if (28 == variableId) {
            setLabel((DalroRelFilterLabel) variable);
        }
        else if (71 == variableId) {
            setCallbackHandler((DalroRelFilterGenreCallback) variable);
        }
        else if (47 == variableId) {
            // setChecked takes a primitive, so a null Boolean here fails with a
            // NullPointerException when unboxed.
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only records the change; the TextView is updated later, when executeBindings runs.
     */
    public void setLabel(@Nullable DalroRelFilterLabel Label) {
        this.filterLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setChecked(boolean Checked) {
        this.selected = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public void setCallbackHandler(@Nullable DalroRelFilterGenreCallback CallbackHandler) {
        // Stored in filterOption, which onPositionClicked reads when the check box is clicked.
        this.filterOption = CallbackHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock, so a setter that runs during the
        // view updates sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String filterLabelLabel = null;
        DalroRelFilterLabel filterLabel = this.filterLabel;
        boolean selected = this.selected;

        // 0x9 means the label bit or a full rebind. After only setLabel the flags are 0x1: 0x1 &
        // 0x9 is nonzero, so the text is read, while 0x1 & 0xc is zero, so the check box state is
        // left alone.
        if ((dirtyFlags & 0x9L) != 0) {
                // A null label leaves the text null, which clears the TextView.
                if (filterLabel != null) {
                    // read filterLabel.label
                    filterLabelLabel = filterLabel.getLabel();
                }
        }
        // 0xc means the checked bit or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
        }
        // The listener objects never change after construction, so they are attached only on a
        // full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
                ClickBindingAdapter.setOnClick(this.checkBox, mCallback10);
                ClickBindingAdapter.setOnClick(this.checkBoxLayout, mCallback11);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView2, filterLabelLabel);
        }
    }

    @Override
    public final void onPositionClicked(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        DalroRelFilterGenreCallback Callback = filterOption;
        DalroRelFilterLabel Label = filterLabel;

        switch(callbackArg_0) {
            case 1: {
                // a click on the row toggles the check box
                    View checkBox = this.checkBox;
                if (checkBox != null) {
                        // performClick toggles the check box and then runs its own listener, which
                        // lands in case 2, so a tap anywhere on the row also reports the label.
                        checkBox.performClick();
                }
                break;
            }
            case 2: {

                boolean CallbackNull1 = false;

                // With no handler set, a click still toggles the check box but nothing is
                // notified.
                CallbackNull1 = (Callback) != (null);


                if (CallbackNull1) {
                    if (Callback != null) { Callback.onLabelSelected(Label); }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Label
        flag 1 (0x2L): CallbackHandler
        flag 2 (0x4L): Checked
        flag 3 (0x8L): full rebind
    flag mapping end*/
}
