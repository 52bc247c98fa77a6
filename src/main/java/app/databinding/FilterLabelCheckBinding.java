/*
 * Binds one filter row, made of a label text, a check box and the row layout, to a
 * DalroRelFilterLabel, a checked flag and a DalroRelFilterAreaListener. Setters record a dirty bit
 * and request a rebind. executeBindings takes a snapshot of the bits, clears them and updates only
 * the views whose inputs changed. A tap on the row is replayed on the check box, and a check-box
 * tap reports the row's label to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ClickBindingAdapter;
import app.dalrorel.DalroRelFilterAreaListener;
import app.listener.ClickListener;

import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel;

/**
 * Has no observed fields (the local field count is 0), so every view update starts from one of the
 * three setters or invalidateAll.
 */
public class FilterLabelCheckBinding extends DalroRelFilterItemBinding3 implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView labelText;
    private final View.OnClickListener rowClickListener;
    private final View.OnClickListener checkClickListener;
    /**
     * Bits: 0x1 label, 0x2 listener, 0x4 checked, 0x8 full rebind.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FilterLabelCheckBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // mapBindings gathers 3 views: 0 the row layout, 1 the label text, 2 the check box; no ids
        // are mapped separately.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FilterLabelCheckBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        mDirtyFlags = -1L;
        checkBox.setTag(null);
        rootLayout.setTag(null);
        labelText = (TextView) bindings[1];
        labelText.setTag(null);
        setRootTag(root);
        // listeners
        rowClickListener = new ClickListener(this, 1);
        checkClickListener = new ClickListener(this, 2);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 5, 71 and 47 are accepted; any other id returns false.
        switch (variableId) {
        case 5 :
            setLabel((DalroRelFilterLabel) variable);
            return true;
        case 71 :
            setViewModel((DalroRelFilterAreaListener) variable);
            return true;
        case 47 :
            setChecked((Boolean) variable);
            return true;
        }
        return false;
    }

    public void setLabel(DalroRelFilterLabel value) {
        this.label = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setChecked(boolean value) {
        this.selected = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public void setViewModel(DalroRelFilterAreaListener value) {
        this.listener = value;
        synchronized (this) {
            // The listener bit 0x2 is in no mask in executeBindings, since the listener is read
            // only when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field is ever registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock; a setter that runs during this pass sets its bit again and causes
        // another pass.
        boolean checked = selected;
        java.lang.String labelLabel = null;
        com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel label = this.label;

        // 0x9 is the label bit plus the full-rebind bit; a null label leaves the text null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (label != null) {
                    // read label.label
                    labelLabel = label.getLabel();
                }
        }
        // 0xc is the checked bit plus the full-rebind bit. For example, setChecked(true) sets 0x4,
        // 0x4 & 0xc is nonzero and 0x4 & 0x9 is zero, so only the check state is pushed and the
        // label text is left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            p0.a_2.a(this.checkBox, checked);
        }
        // Both click listeners are attached only on full rebinds.
        if ((dirtyFlags & 0x8L) != 0) {
            ClickBindingAdapter.setOnClick(this.checkBox, checkClickListener);
            ClickBindingAdapter.setOnClick(this.rootLayout, rowClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            p0.g_2.g(this.labelText, labelLabel);
        }
    }

    @Override
    public final void onPositionClicked(
            int _listenerIndex
            , View view
    ) {
        switch(_listenerIndex) {
            case 1 :
                // A row tap is replayed as a click on the check box, so both kinds of tap go
                // through the check box's own click handling.
                if(checkBox != null) {
                    checkBox.performClick();
                }
                break;
            case 2 :
                // Label and listener are read at click time; a null label is passed on as it is,
                // and a missing listener makes the tap do nothing.
                com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel label = this.label;
                DalroRelFilterAreaListener viewModel = this.listener;
                boolean viewModelNotNull = viewModel != null;
                if(viewModelNotNull) {
                    viewModel.onFilterLabelSelected(label);
                }
                break;
        }
    }
}
