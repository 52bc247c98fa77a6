/*
 * Data-binding class for a layout whose root is a ScrollView holding eleven id-tagged views:
 * header texts, two icons with their titles and messages, a description, and install and skip
 * buttons. There are no bound variables and no observed fields. The constructor fills twelve view
 * slots from the root using the static id table and passes slots 1 to 11 to the superclass. It
 * then marks the binding dirty and requests a rebind. With nothing to evaluate, executeBindings
 * only clears that dirty state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public class AppealJapanTravelBinding extends JapanTravelFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, which
     * is found without an id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appeal_japan_travel_header_title, 1);
        sViewsWithIds.put(R.id.appeal_japan_travel_header_message, 2);
        sViewsWithIds.put(R.id.appeal_japan_travel_japan_travel_icon_title, 3);
        sViewsWithIds.put(R.id.appeal_japan_travel_japan_travel_icon, 4);
        sViewsWithIds.put(R.id.appeal_japan_travel_japan_travel_icon_message, 5);
        sViewsWithIds.put(R.id.appeal_japan_travel_sysazo_icon, 6);
        sViewsWithIds.put(R.id.appeal_japan_travel_sysazo_icon_message, 7);
        sViewsWithIds.put(R.id.appeal_japan_travel_sysazo_icon_title, 8);
        sViewsWithIds.put(R.id.appeal_japan_travel_description, 9);
        sViewsWithIds.put(R.id.japan_travel_install_button, 10);
        sViewsWithIds.put(R.id.skip_button, 11);
    }

    // views
    private final android.widget.ScrollView mboundView0;
    /**
     * Starts nonzero, so hasPendingBindings reports true until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public AppealJapanTravelBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots are the root plus the eleven id entries, so every index the private
        // constructor reads exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AppealJapanTravelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, so onFieldChange never receives a change
        // to handle.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.Button) bindings[10]
                , (android.widget.Button) bindings[11]
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag the layout used to mark this view for binding, leaving the tag free for
        // other use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables there is only one dirty bit, and 0x1 stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id while storing nothing, so callers cannot tell whether
        // an id belongs to this layout.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so running the bindings only clears the pending
            // state.
            mDirtyFlags = 0;
        }
    }
}
