/*
 * Binds the tutorial container screen. It exposes a skip button, a ViewPager2 and a page
 * indicator, and wires the skip button to the view model's skip action. The view model is the only
 * variable and no view shows its data; the click handler reads it when the click arrives, so
 * executeBindings only has to attach the listener on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.tutorial.TutorialContainerPageViewModel;
import com.sysazo.travel.ui.widget.ViewPagerIndicator;

public class TutorialPageBinding extends TutorialContainerBinding  implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pager and indicator have ids but no binding expressions, so they take slots 2 and 3,
        // after the root at 0 and the skip button at 1.
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.viewpager_indicator, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback4;

    public TutorialPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TutorialPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ViewPager2) bindings[2]
            , (ViewPagerIndicator) bindings[3]
            );
        // The root ConstraintLayout at slot 0 is not exposed by the base class and is held here.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skipButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit 0x2 is tested; a view model change (0x1) marks the binding
        // pending but changes no view.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setClickListener(this.skipButton, mCallback4);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting -1 with 0x2 alone, so the first pass attaches the
                // listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(int sourceId , View view) {
        // localize variables for thread safety
        TutorialContainerPageViewModel viewModel = this.viewModel;
        // A null view model makes the skip button do nothing.
        if (viewModel != null) {
            viewModel.skip();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 120: id of the viewModel variable
            if (120 == variableId) {
                setViewModel((TutorialContainerPageViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TutorialContainerPageViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 only keeps hasPendingBindings true until the next pass; skip is reached through
            // the listener, not through a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
