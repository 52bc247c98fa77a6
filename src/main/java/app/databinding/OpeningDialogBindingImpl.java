/*
 * Shows an OpeningDialogViewModel's dialog item in a dialog layout: executeBindings reads the
 * item's title, contents, image URL and link URL and hides the parts whose strings are empty.
 * Nothing is observed (zero local fields, onFieldChange always false), so the views refresh only
 * when setViewModel sets bit 0x1 or invalidateAll sets bit 0x2. A changed dialog item shows only
 * after one of those is called again.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.data.config.entity.OpeningDialogItem;
import com.sysazo.travel.ui.OpeningDialogViewModel;

public class OpeningDialogBindingImpl extends OpeningDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // No included layouts; the two id-only views, the button layout and close button, take
        // slots 7 and 8 after the bound views in slots 0 to 6.
        sViewsWithIds.put(com.sysazo.travel.R.id.button_layout, 7);
        sViewsWithIds.put(com.sysazo.travel.R.id.close, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final android.widget.TextView contentView;
    private final android.view.View separatorView;

    public OpeningDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OpeningDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots means no LiveData or observable is registered; slots 7, 8, 1, 3,
        // 6 and 2 become the base class's button layout, close button, icon, scroll view, detail
        // button and message views.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentView = (android.widget.TextView) bindings[4];
        this.contentView.setTag(null);
        this.separatorView = (android.view.View) bindings[5];
        this.separatorView.setTag(null);
        this.detailButton.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone replaces the all-ones initial value; the single mask 0x3 in
                // executeBindings covers it, so the first pass binds everything.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 120 is accepted and routed to setViewModel; other ids return false.
        if (120 == variableId) {
            setViewModel((OpeningDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(OpeningDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is the only trigger besides invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to handle, so every call returns false and
        // requests no rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setViewModel during binding
            // schedules a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidTextTextUtilsIsEmptyViewModelDialogItemLinkUrl = false;
        java.lang.String viewModelDialogItemLinkUrl = null;
        boolean androidTextTextUtilsIsEmptyViewModelDialogItemImageUrl = false;
        java.lang.String viewModelDialogItemImageUrl = null;
        boolean androidTextTextUtilsIsEmptyViewModelDialogItemContents = false;
        java.lang.String viewModelDialogItemContents = null;
        OpeningDialogViewModel viewModel = mViewModel;
        boolean androidTextTextUtilsIsEmptyViewModelDialogItemTitle = false;
        java.lang.String viewModelDialogItemTitle = null;
        OpeningDialogItem viewModelDialogItem = null;

        // A null view model or null dialog item leaves all four strings null; TextUtils.isEmpty
        // then reports true, so the icon, separator and detail button are GONE and the scroll and
        // message views are hidden.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.dialogItem
                viewModelDialogItem = (viewModel != null) ? viewModel.getDialogItem() : null;

                if (viewModelDialogItem != null) {
                    // read viewModel.dialogItem.imageUrl
                    viewModelDialogItemImageUrl = viewModelDialogItem.getImageUrl();
                    // read viewModel.dialogItem.contents
                    viewModelDialogItemContents = viewModelDialogItem.getContents();
                    // read viewModel.dialogItem.title
                    viewModelDialogItemTitle = viewModelDialogItem.getTitle();
                    // read viewModel.dialogItem.linkUrl
                    viewModelDialogItemLinkUrl = viewModelDialogItem.getLinkUrl();
                }


                // read android.text.TextUtils.isEmpty(viewModel.dialogItem.imageUrl)
                androidTextTextUtilsIsEmptyViewModelDialogItemImageUrl = android.text.TextUtils.isEmpty(viewModelDialogItemImageUrl);
                // read android.text.TextUtils.isEmpty(viewModel.dialogItem.contents)
                androidTextTextUtilsIsEmptyViewModelDialogItemContents = android.text.TextUtils.isEmpty(viewModelDialogItemContents);
                // read android.text.TextUtils.isEmpty(viewModel.dialogItem.title)
                androidTextTextUtilsIsEmptyViewModelDialogItemTitle = android.text.TextUtils.isEmpty(viewModelDialogItemTitle);
                // read android.text.TextUtils.isEmpty(viewModel.dialogItem.linkUrl)
                androidTextTextUtilsIsEmptyViewModelDialogItemLinkUrl = android.text.TextUtils.isEmpty(viewModelDialogItemLinkUrl);
            // These branch bits stay in the local copy only.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidTextTextUtilsIsEmptyViewModelDialogItemImageUrl) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidTextTextUtilsIsEmptyViewModelDialogItemLinkUrl) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }


        int viewModelDialogItemImageUrlVisibility = 0;
        int viewModelDialogItemLinkUrlVisibility = 0;

        // Empty means null or zero length: an image URL of "" hides the icon, and a link URL of ""
        // hides both the separator and the detail button.
        if ((dirtyFlags & 0x3L) != 0) {

                // read android.text.TextUtils.isEmpty(viewModel.dialogItem.imageUrl) ? View.GONE : View.VISIBLE
                viewModelDialogItemImageUrlVisibility = ((androidTextTextUtilsIsEmptyViewModelDialogItemImageUrl) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read android.text.TextUtils.isEmpty(viewModel.dialogItem.linkUrl) ? View.GONE : View.VISIBLE
                viewModelDialogItemLinkUrlVisibility = ((androidTextTextUtilsIsEmptyViewModelDialogItemLinkUrl) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }


        if ((dirtyFlags & 0x3L) != 0) {

            this.iconView.setVisibility(viewModelDialogItemImageUrlVisibility);
            // loadImage receives the URL even when it is empty and the icon has just been set
            // GONE.
            ImageLoadBindings.loadImage(this.iconView, viewModelDialogItemImageUrl);
            // The scroll view is shown exactly when the contents are non-empty, while contentView
            // receives the contents either way.
            ViewBindingAdapter.setVisible(this.scrollView, !androidTextTextUtilsIsEmptyViewModelDialogItemContents);
            TextBindingAdapter.setText(this.contentView, viewModelDialogItemContents);
            this.separatorView.setVisibility(viewModelDialogItemLinkUrlVisibility);
            this.detailButton.setVisibility(viewModelDialogItemLinkUrlVisibility);
            // The title goes into messageView, which is visible only for a non-empty title.
            TextBindingAdapter.setText(this.messageView, viewModelDialogItemTitle);
            ViewBindingAdapter.setVisible(this.messageView, !androidTextTextUtilsIsEmptyViewModelDialogItemTitle);
        }
    }
    // dirty flag: each bit marks a value that must be rebound; all bits are set before the first binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
