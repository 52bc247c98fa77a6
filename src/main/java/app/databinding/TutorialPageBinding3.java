/*
 * Binds one tutorial page: the view model's page type supplies three resource ids, for the image,
 * title and description, which are written to their views. The view model is the only variable.
 * setViewModel marks 0x1 and requests a rebind, and executeBindings reruns the writes when that
 * bit or the all bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.constants.TutorialPage;
import com.sysazo.travel.ui.tutorial.TutorialPageViewModel;

public class TutorialPageBinding3 extends TutorialPageBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id lookups; the scroll view root and its three children are found by their tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public TutorialPageBinding3(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TutorialPageBinding3(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 1 is the image, slot 3 the description and slot 2 the title, in the parent's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all bit, so the first pass writes all three views even before a view
                // model is set.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 120 maps to the view model; a value of another type throws ClassCastException on the
        // cast, and other ids return false.
        if (120 == variableId) {
            setViewModel((TutorialPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable TutorialPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // localize variables for thread safety
        int viewModelImageRes = 0;
        com.sysazo.travel.ui.tutorial.TutorialPageViewModel viewModel = this.mViewModel;
        int viewModelMessageRes = 0;
        int viewModelTitleRes = 0;


        // 0x3 is the view-model or all bit. The page type is read from the view model on each
        // pass, so a page type changed inside the view model appears only after setViewModel or
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                TutorialPage viewModelPageType = null;
                if (viewModel != null) {
                    // read viewModel.pageType
                    viewModelPageType = viewModel.getPageType();
                }


                // A null view model or page type leaves all three resource ids at 0.
                if (viewModelPageType != null) {
                    // read viewModel.pageType.imageRes
                    viewModelImageRes = viewModelPageType.getImageRes();
                    // read viewModel.pageType.titleRes
                    viewModelTitleRes = viewModelPageType.getTitleRes();
                    // read viewModel.pageType.messageRes
                    viewModelMessageRes = viewModelPageType.getMessageRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The ids are passed as resource references, so each view loads its drawable or string
            // itself.
            this.image.setImageResource(viewModelImageRes);
            this.descriptionText.setText(viewModelMessageRes);
            this.titleText.setText(viewModelTitleRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
