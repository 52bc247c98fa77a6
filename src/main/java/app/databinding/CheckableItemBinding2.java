/*
 * Binds one checkbox row: a boolean and a callback variable feed a CheckBox and its
 * ConstraintLayout container. Each setter stores its value, sets a bit in dirtyFlags (0x1
 * callback, 0x2 checked, 0x4 full rebind) and notifies. F then takes and clears the bits and
 * rewrites only the views those bits touch. Taps on the two views come back through ClickListener
 * into onPositionClicked, where a container tap is passed on to the checkbox.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import app.listener.ClickListener.OnItemClickCallback;
import app.ui.binding.ViewBindingAdapter;
import adapters.CheckedBindingAdapter;

import dalrorel.filter.genre.DalroRelFilterGenreCallback;

public class CheckableItemBinding2 extends CheckableItemBinding implements OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener1;

    /**
     * Starts with every bit set; the constructor's final Z() call narrows it to the full-rebind
     * bit 0x4.
     */
    private long dirtyFlags = -1;

    public CheckableItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array, with index 0 the container and index 1 the CheckBox;
        // no views are mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CheckableItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so nothing is registered and onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (CheckBox) bindings[1]
                , (ConstraintLayout) bindings[0]);
        checkBox.setTag(null);
        container.setTag(null);
        setRootTag(root);
        // Ids 2 and 1 are the positions that onPositionClicked switches on.
        clickListener2 = new ClickListener(this, 2);
        clickListener1 = new ClickListener(this, 1);
        Z();
    }

    @Override
    protected void F() {
        long dirtyFlags;
        // The flags are read and zeroed under the lock, so a setter running meanwhile sets its bit
        // for the next pass and the change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean mainCheck = this.checked;
        // 0x6 is checked (0x2) plus full rebind (0x4). The callback bit 0x1 has no view to update,
        // because callback is read only when a tap arrives.
        if ((dirtyFlags & 0x6L) != 0) {
            CheckedBindingAdapter.setChecked(this.checkBox, mainCheck);
        }
        // The targets of these listeners never change, so they are attached only on the full
        // rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setOnClick(this.checkBox, this.clickListener2);
            ViewBindingAdapter.setOnClick(this.container, this.clickListener1);
        }
    }

    @Override
    public boolean X() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void Z() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        h0();
    }

    @Override
    public final void onPositionClicked(int position, View view) {

        switch (position) {
            case 1:
                // Clicking the row toggles the checkbox
                View mainModel = this.checkBox;
                boolean mainModelNull = mainModel != null;
                if (mainModelNull) {
                    // CheckBox.performClick toggles the box and runs whatever OnClickListener the
                    // checkbox holds.
                    mainModel.performClick();
                }
                break;
            case 2:
                // callback is read at tap time, and a null callback means the tap is ignored.
                DalroRelFilterGenreCallback modelClick = this.callback;
                boolean modelClickNull = modelClick != null;
                if (modelClickNull) {
                    modelClick.onDialogDismissed();
                }
                break;

        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (47 == variableId) {
            // Any id other than 47 or 71 is rejected with false.
            setChecked((boolean) value);
        } else if (71 == variableId) {
            setClickHandler((DalroRelFilterGenreCallback) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.h0();
    }

    public void setClickHandler(DalroRelFilterGenreCallback clickHandler) {
        this.callback = clickHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.h0();
    }

}
