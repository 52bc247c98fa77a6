/*
 * Concrete binding for a spot detail section that holds title, text and recycler views and sends
 * clicks on ratingText to a SpotDetailSummaryView. setViewModel, or o0 with variable id 71, stores
 * the view model and sets bit 1, while Z sets bit 2. F acts only on bit 2 and attaches the click
 * listener. On a click, the handler reads the current view model and calls showEmpty when it is
 * non-null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ClickListener;
import app.spot.detail.SpotDetailSummaryView;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;

public class SectionBinding extends SpotDetailTripAdvisorItemBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2, 3 and 4 are the indices the private constructor passes on to the superclass for
        // these views.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener;

    // pending-change bits; -1 marks every binding dirty
    private long dirtyFlags = -1;

    public SectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 matches the slots 0 through 4 that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.c0(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingText.setTag(null);
        n0(root);
        // Built with id 1; onPositionClicked ignores the id, because this is the only listener in
        // the binding.
        clickListener = new ClickListener(this, 1);
        Z();
    }

    @Override
    protected void F() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 2 comes only from Z; bit 1 from setViewModel is never tested, so changing the view
        // model touches no view.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingAdapter.setOnClick(this.ratingText, this.clickListener);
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
            dirtyFlags = 2;
        }
        h0();
    }

    @Override
    protected boolean d0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean o0(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (71 == variableId) {
            setViewModel((SpotDetailSummaryView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SpotDetailSummaryView viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        i(71);
        super.h0();
    }

    @Override
    public final void onPositionClicked(int fieldId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SpotDetailSummaryView viewModel = this.viewModel;


        // Reading the field at click time means a view model set after binding is the one used,
        // and a null one makes the click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.showEmpty();
        }
    }
}
