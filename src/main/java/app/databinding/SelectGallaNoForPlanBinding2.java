/*
 * Binds a screen with a toolbar, a list and a single action text view to
 * SelectGallaNoForPlanViewModel. The view model's canProceed LiveData sets whether the text view
 * is enabled and which background selector it shows. A click on the text view calls onNextTapped.
 * mDirtyFlags uses 0x1 for a canProceed change, 0x2 for a new view model and 0x4 for a full
 * rebind. Only the full rebind attaches the click listener.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ViewBackgroundBindingAdapter;
import binding.ClickBindingAdapter;
import com.sysazo.travel.ui.plan.create.from.collection.SelectGallaNoForPlanViewModel;
import app.listener.ClickListener;
import compat.ContextDrawableCompat;

public class SelectGallaNoForPlanBinding2 extends SelectGallaNoForPlanBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar goes to slot 2 and the recycler to slot 3 by id. The text view and the root
        // container come by tag at slots 1 and 0.
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 2);
        sViewsWithIds.put(com.sysazo.travel.R.id.recycler, 3);
    }

    private final View.OnClickListener addClickListener;

    private long mDirtyFlags = -1L;

    public SelectGallaNoForPlanBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectGallaNoForPlanBinding2(DataBindingComponent bindingComponent, View root,
                                                Object[] bindings) {
        // A local field count of 1 covers the single canProceed slot.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[3]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (Toolbar) bindings[2]
        );
        this.textView.setTag(null);
        this.container.setTag(null);

        setRootTag(root);

        // Id 1 is stored, but onPositionClicked does not look at the id.
        this.addClickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside mask 0x7, so the first pass both sets the background and attaches
            // the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (120 == variableId) {
            setViewModel((SelectGallaNoForPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SelectGallaNoForPlanViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 lies inside mask 0x7, so canProceed is fetched again and observed from the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectGallaNoForPlanViewModel viewModel = this.viewModel;
        // Nonzero when any of the three bits is set.
        long viewModelDirtyFlags = dirtyFlags & 0x7L;

        boolean viewModelCanProceedValue = false;

        Boolean nullValue = null;

        Drawable textViewBackground = null;

        if (viewModelDirtyFlags != 0) {

            LiveData<Boolean> viewModelCanProceed = null;
            if (viewModel != null) {
                viewModelCanProceed = viewModel.getCanProceed();
            }
            // Registering null, when there is no view model, drops the previous observer.
            updateLiveDataRegistration(0, viewModelCanProceed);

            // safeUnbox maps null to false. For example, a LiveData whose value is still null
            // yields a disabled view with selector_theme_disable.
            viewModelCanProceedValue = ViewDataBinding.safeUnbox(viewModelCanProceed != null ? viewModelCanProceed.getValue() : nullValue);
            if (viewModelDirtyFlags != 0) {
                // records which background branch was chosen
                dirtyFlags |= viewModelCanProceedValue ? 0x10L : 0x8L;
            }
            // The drawable is resolved with the text view's own context. selector_theme is used
            // when proceeding is allowed, selector_theme_disable otherwise.
            textViewBackground = ContextDrawableCompat.getDrawable(this.textView.getContext(),
                    viewModelCanProceedValue ? com.sysazo.travel.R.drawable.selector_theme
                            : com.sysazo.travel.R.drawable.selector_theme_disable);
        }
        // Same mask as above, so the background and enabled state are always applied together.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBackgroundBindingAdapter.setBackground(this.textView, textViewBackground);
            this.textView.setEnabled(viewModelCanProceedValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full invalidation sets 0x4, so the listener is attached once.
            ClickBindingAdapter.setOnClick(this.textView, addClickListener);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the canProceed LiveData. Any other slot returns false.
                return onChangeLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<Boolean> Loading, int fieldId) {
        // Only fieldId 0 is handled. It sets 0x1, which falls in mask 0x7 and reruns the
        // background and enabled update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPositionClicked(int sourceId, View view) {

        SelectGallaNoForPlanViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not examined. A click while no view model is set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onNextTapped();
        }
    }
}
