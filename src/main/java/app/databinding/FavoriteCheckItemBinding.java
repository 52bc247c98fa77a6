/*
 * Concrete data binding for a selectable save-destination row that extends SaveSpotBinding. It
 * keeps two variables, a save-destination listener and a selected flag, pushes the flag into the
 * check box, and hands the check box a listener that writes its state back through setSelected.
 * Setters record in a bit mask which variable changed, and executeBindings later applies only the
 * view updates those bits call for. Taps on the container are forwarded to the check box, and taps
 * on the check box report the current selected value to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import adapters.CheckedBindingAdapter;
import app.listener.ClickListener;
import app.ui.binding.ClickBindings;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.spot.save.SaveDestinationAdapter;

public class FavoriteCheckItemBinding extends SaveSpotBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Maps the ids of three views that have no binding tag to their slots in the array built by
     * mapBindings; slots 3, 4 and 5 are then handed to the superclass as text views.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.favorite_title, 3);
        VIEW_ID_MAP.put(R.id.favorite_sub_text, 4);
        VIEW_ID_MAP.put(R.id.collection_title, 5);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Built with id 1, which matches case 1 of onPositionClicked; executeBindings attaches it to
     * the container.
     */
    @Nullable
    private final View.OnClickListener containerClickListener;
    /**
     * Built with id 2, which matches case 2 of onPositionClicked; executeBindings attaches it to
     * the check box.
     */
    @Nullable
    private final View.OnClickListener titleClickListener;

    // values
    private long dirtyFlags = -1;

    public FavoriteCheckItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of view slots mapBindings fills, indices 0 to 5: the root layout is
        // 0, the container 1, the check box 2, and the three id-mapped text views 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private FavoriteCheckItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // views
        super(bindingComponent, root, 0, (CheckBox) bindings[2], (TextView) bindings[5], (ConstraintLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);

        // mapBindings has already located these views through their binding tags, so the tags are
        // cleared back to null.
        this.checkBox.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so the binding can later be retrieved from that
        // view.
        setRootTag(root);

        // listeners
        this.containerClickListener = new ClickListener(this, 1);
        this.titleClickListener = new ClickListener(this, 2);

        // bind
        invalidateAll();
    }

    // ================================================================================================================================
    // ----- VIEW BINDING -----
    // ================================================================================================================================

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work that executeBindings has not yet applied, including
        // the -1 the field starts with.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the initial -1. Bit 0x4 is the full-rebind bit
            // and on its own runs every section of executeBindings; 0x1 marks spot and 0x2 marks
            // selected.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // ================================================================================================================================
    // ----- CLICK -----
    // ================================================================================================================================

    @Override
    public final void onPositionClicked(int position, View v) {
        // The cases match the ids given to the two ClickListener instances in the constructor. Any
        // other position does nothing.
        switch (position) {
            case 1: {
                View checkBox_1 = checkBox;

                final boolean checkBoxNotNull = (checkBox_1 != null);

                // CheckBox.performClick toggles the box and then runs its click listener. A
                // container tap therefore acts like a direct tap on the check box and also reaches
                // case 2.
                if (checkBoxNotNull) {
                    checkBox_1.performClick();
                }
                break;
            }
            case 2: {
                // Both values are read at click time, so the listener receives the selected value
                // that is current when the tap happens. With no listener set, the tap is dropped.
                SaveDestinationAdapter.OnSaveDestinationListener spot_1 = spot;
                boolean boolean_1 = selected;

                final boolean spotNotNull = spot_1 != null;

                if (spotNotNull) {
                    spot_1.onCheckedChanged(boolean_1);
                }
                break;
            }
        }
    }

    // ================================================================================================================================
    // ----- VARIABLE -----
    // ================================================================================================================================

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 71 and 50 route to the two setters, and an unknown id returns false. A
        // value of the wrong type throws ClassCastException, and null for id 50 throws
        // NullPointerException when the Boolean is unboxed.
        if (71 == variableId) {
            setSpot((SaveDestinationAdapter.OnSaveDestinationListener) variable);
        } else if (50 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setSelected(boolean variable) {
        // The value is stored before bit 0x2 is marked, so the rebind scheduled below reads the
        // new value. The mask is changed under the same lock executeBindings uses to read and
        // clear it.
        this.selected = variable;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }

        // Notifies property observers under id 50, then schedules executeBindings instead of
        // touching the check box directly.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setSpot(@Nullable SaveDestinationAdapter.OnSaveDestinationListener variable) {
        // Sets bit 0x1, but executeBindings tests only bits 0x2 and 0x4, so changing the listener
        // alone updates no view; the listener is read only in onPositionClicked.
        this.spot = variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(71);
        super.requestRebind();
    }

    // ================================================================================================================================
    // ----- EXECUTE -----
    // ================================================================================================================================

    @Override
    protected void executeBindings() {
        long flags;


        boolean selected_1 = false;
        // Snapshots the mask and clears it under the lock. A setter running at the same time
        // either lands in this snapshot or leaves its bit for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        selected_1 = selected;

        // Mask 0b110 covers selected and full rebind. Example: after the first bind,
        // setSelected(true) leaves flags at 0x2; 0x2 & 0b110 is 2, so the check box is updated,
        // while 0x2 & 0b100 is 0, so the listeners are not attached again.
        if ((flags & 0b110) != 0) {
            CheckedBindingAdapter.setChecked(checkBox, selected_1);
        }
        // Listeners are wired only on a full rebind; the first one is scheduled by invalidateAll
        // at the end of the constructor.
        if ((flags & 0b100) != 0) {
            ClickBindings.setOnClickListener(checkBox, titleClickListener);
            // Instance field initializers run right after the superclass constructor and before
            // this class's constructor body. checkedListener therefore already exists by the time
            // this line runs.
            CheckedBindingAdapter.setCheckedListener(checkBox, null, checkedListener);
            ClickBindings.setOnClickListener(container, containerClickListener);
        }
    }

    // ================================================================================================================================
    // ----- NESTED CLASS -----
    // ================================================================================================================================

    // Writes the check box state back into "selected"
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the check box's current state through setSelected, which notifies observers
            // under id 50, marks bit 0x2 and schedules a rebind that sets the box to that same
            // state.
            boolean selected_1vCheckBoxIsChecked = FavoriteCheckItemBinding.this.checkBox.isChecked();
            FavoriteCheckItemBinding binding = FavoriteCheckItemBinding.this;
            boolean selected_1 = binding.selected;

            final boolean bindingNotNull = (binding != null);

            if (bindingNotNull) {
                binding.setSelected(selected_1vCheckBoxIsChecked);
            }
        }
    };
}
