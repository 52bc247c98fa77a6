/*
 * Binds a plan-area filter row made of a name text, a checkbox and a clickable row layout. Three
 * setters store the handler, the checked flag and the area, marking bits 0x1, 0x2 and 0x4, and
 * invalidateAll marks 0x8. executeBindings updates only the views whose bits are dirty. A tap on
 * the row is forwarded to the checkbox, and a tap on the checkbox reports the area to the handler.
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

import adapters.CheckedBindingAdapter;
import adapters.TextBindingAdapter;
import app.listener.ClickListener;
import app.ui.binding.ClickBindings;
import com.sysazo.travel.data.server.contents.PlanArea;
import com.sysazo.travel.ui.filter.PlanAreaAdapter;

public class PlanAreaCheckBinding extends PlanAreaFilterBinding implements ClickListener.OnItemClickCallback {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final TextView nameText;
    // listeners
    @NonNull
    private final View.OnClickListener selectListener;
    @NonNull
    private final View.OnClickListener toggleListener;
    // dirty flags
    private long dirtyFlags = -1L;

    public PlanAreaCheckBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three slots: index 0 is the row layout, index 1 the name text and index 2 the checkbox.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private PlanAreaCheckBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        this.checkBox.setTag(null);
        this.filterLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        this.selectListener = new ClickListener(this, 1);
        // Click id 2 is installed on the checkbox, and its tap reports the area to the handler.
        this.toggleListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        final long flagDirty;
        synchronized (this) {
            flagDirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final boolean checked = this.checked;
        final PlanArea plan = this.plan;
        // 0xc is the area bit plus full invalidation, and 0xa is the checked bit plus full
        // invalidation. The handler bit 0x1 is in neither, because the handler is read only at
        // click time.
        final long flagPlan = (flagDirty & 0xc);
        final long flagChecked = (flagDirty & 0xa);
        // tmpName is null when the area is null, and also when the area is unchanged; in that
        // second case the text is not written.
        final String tmpName = (flagPlan != 0) && (plan != null) ? plan.getName() : null;
        if (flagChecked != 0) {
            CheckedBindingAdapter.setChecked(this.checkBox, checked);
        }
        // click listeners are bound only once, on full invalidation
        if ((flagDirty & 0x8) != 0) {
            ClickBindings.setOnClickListener(this.checkBox, this.toggleListener);
            ClickBindings.setOnClickListener(this.filterLayout, this.selectListener);
        }
        if (flagPlan != 0) {
            TextBindingAdapter.setText(this.nameText, tmpName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x8 is in both view masks and also attaches the
            // listeners, so nothing pending is lost.
            dirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        // 71, 47 and 88 are the handler, checked and area variable ids. Any other id returns
        // false.
        if (71 == variableId) {
            setHandler((PlanAreaAdapter.PlanAreaSelectionListener) value);
        } else if (47 == variableId) {
            setChecked((Boolean) value);
        } else if (88 == variableId) {
            setPlanArea((PlanArea) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable final PlanAreaAdapter.PlanAreaSelectionListener filterHandler) {
        this.filterHandler = filterHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setChecked(final boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setPlanArea(@Nullable final PlanArea plan) {
        this.plan = plan;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public final void onPositionClicked(final int id, final View view) {
        final PlanAreaAdapter.PlanAreaSelectionListener filterHandler = this.filterHandler;
        // Example: a tap on the row arrives as id 1 and calls checkBox.performClick(). That
        // toggles the box and runs the checkbox's own toggleListener, so the same tap then arrives
        // as id 2 and reaches onPlanAreaSelected.
        switch (id) {
            case 1:
                if (this.checkBox != null) {
                    checkBox.performClick();
                }
                break;
            case 2:
                final PlanArea plan = this.plan;
                // The area is passed as it is, so a null area reaches the handler as null. With no
                // handler the tap does nothing.
                final boolean filterHandlerJavaLangObjectNull = filterHandler != null;
                if (filterHandlerJavaLangObjectNull) {
                    filterHandler.onPlanAreaSelected(plan);
                }
                break;
        }
    }

}
