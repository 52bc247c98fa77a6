/*
 * Binds a layout made of a toolbar, a recycler view, a memo text view and a constraint-layout root
 * to a ChangeSpotOrderViewModel, and a tap on the memo text asks that view model to save the
 * current schedule. The constructor maps four views from the root, clears the tags of the views it
 * binds, and calls invalidateAll so that the first executeBindings pass attaches the click
 * listener. setViewModel only records the view model and sets a dirty bit. executeBindings takes
 * and clears the bits under the object lock, and onPositionClicked reads the view model at the
 * moment of the tap.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ClickListener;
import app.ui.binding.ClickBindings;

import com.sysazo.travel.ui.plan.detail.schedule.edit.ChangeSpotOrderViewModel;

public class ChangeSpotOrderBindingImpl extends ChangeSpotOrderBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with no binding expression still need a slot in the mapped array: the toolbar
        // takes slot 2 and the recycler view slot 3, and the root and the memo text fill slots 0
        // and 1.
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 2);
        sViewsWithIds.put(com.sysazo.travel.R.id.recycler_view, 3);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener clickListener;
    // dirty flag
    private  long dirtyFlags = -1;
    public ChangeSpotOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four is the size of the view array that mapBindings fills; the private constructor then
        // casts each slot to the type the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChangeSpotOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (Toolbar) bindings[2]
            );
        this.memoText.setTag(null);
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Sets the full-invalidate bit so that the first pass wires the memo click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x2 is the only bit executeBindings tests, and
                // that bit alone triggers the click wiring.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the starting value of -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is accepted. Any other id returns false, so the caller learns that
        // this layout has no such variable; a value of the wrong type fails the cast.
        if (120 == variableId) {
            setViewModel((ChangeSpotOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and a field change
        // never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter that runs during binding
            // keeps its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The click listener depends on no variable, so it is attached only on a full-invalidate
        // pass and not each time the view model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            ClickBindings.setOnClick(this.memoText, clickListener);
        }
    }
    @Override
    public final void onPositionClicked(int position, @NonNull android.view.View view) {
        // localize variables for thread safety
        // viewModel
        ChangeSpotOrderViewModel vm = mViewModel;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // The view model is read into a local once per tap; if none is set, the tap does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.saveCurrentSchedule();
        }
    }

    @Override
    public void setViewModel(@Nullable ChangeSpotOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the view-model bit 0x1, which executeBindings never tests; the new value still
            // reaches the tap handler because that handler reads the field directly.
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 120 first, then schedules the rebind.
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
