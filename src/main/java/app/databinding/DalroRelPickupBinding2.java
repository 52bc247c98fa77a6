/*
 * Binds one pickup item from a DalroRelRecommendPickup and a DalroRelView to a row of views:
 * category, prefecture, spot introduction, title and image. Each setter stores its variable, sets
 * its bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags
 * under the lock, reads the pickup's getters and updates only the views whose inputs changed.
 * Plain text views are hidden with GONE when their value is null, and the image binding also
 * receives the view model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class DalroRelPickupBinding2 extends DalroRelPickupSpotItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // dirty flag: 1 = pickup, 2 = viewModel, 4 = full rebind
    private  long mDirtyFlags = -1L;

    public DalroRelPickupBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 6 views indexed by binding position. sIncludes and sViewsWithIds are
        // both null, so every slot is filled from the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DalroRelPickupBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 1, 5 and 4 become the superclass's image, nameView and addressView. Indices 0, 2
        // and 3 are kept in this class's own fields.
        super(bindingComponent, root, 0
            , (com.sysazo.travel.ui.widget.AspectRatioImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each setTag(null) clears the tag that was used to locate the view during mapping, so the
        // views keep no leftover binding tag.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.image.setTag(null);
        this.nameView.setTag(null);
        this.addressView.setTag(null);
        setRootTag(root);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means some input changed since the last executeBindings. The constructor's
            // invalidateAll keeps this true until the first pass runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 forces a full pass: 4 & 5 and 4 & 7 are both nonzero, so every text,
            // visibility and image update runs.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Dirty flag values
        long dirtyFlags;

        // Start updates
        synchronized (this) {
            // The copy and reset happen under the same lock the setters use. A setter running
            // during the pass therefore sets its bit on the fresh value and causes another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        com.sysazo.travel.data.server.contents.dalrorel.DalroRelRecommendPickup dataSet0 = this.mPickup;
        boolean isPickupNull = false;
        dalrorel.DalroRelView dataSet1 = this.mViewModel;
        java.lang.String dataSet0PickupGetPrefecturesName = null;
        int dataSet0PickupGetPrefecturesNameViewGONEViewVISIBLE = 0;
        boolean isDataSet0PickupGetPrefecturesNameNotNull = false;
        java.lang.String dataSet0PickupGetTitle = null;
        java.lang.String dataSet0PickupGetSpotIntroduction = null;
        int dataSet0PickupGetSpotIntroductionViewGONEViewVISIBLE = 0;
        boolean isDataSet0PickupGetSpotIntroductionNotNull = false;
        java.lang.String dataSet0PickupGetCategoryName = null;
        int dataSet0PickupGetCategoryNameViewGONEViewVISIBLE = 0;
        boolean isDataSet0PickupGetCategoryNameNotNull = false;
        java.lang.String dataSet0PickupGetImageUrl = null;

        isPickupNull = (dataSet0) == (null);
        // Mask 7 covers the pickup, view model and full-rebind bits. Example: after setViewModel
        // alone, dirtyFlags = 2, so 2 & 7 reruns the image binding while 2 & 5 = 0 skips every
        // text view, since only the image uses the view model.
        if ((dirtyFlags & 7L) != 0L) {
            // With a null pickup every getter result stays null. The three plain text views then
            // end up GONE, and null reaches bindHtmlText and bindTtImage.
            if ((!isPickupNull)) {
                dataSet0PickupGetImageUrl = dataSet0.getImageUrl();
            }
            if ((dirtyFlags & 5L) != 0L) {
                if ((!isPickupNull)) {
                    dataSet0PickupGetPrefecturesName = dataSet0.getPrefecturesName();
                    dataSet0PickupGetTitle = dataSet0.getTitle();
                    dataSet0PickupGetSpotIntroduction = dataSet0.getSpotIntroduction();
                    dataSet0PickupGetCategoryName = dataSet0.getCategoryName();
                }

                isDataSet0PickupGetPrefecturesNameNotNull = (dataSet0PickupGetPrefecturesName) != (null);

                if ((dirtyFlags & 5L) != 0L) {
                    if (isDataSet0PickupGetPrefecturesNameNotNull) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                isDataSet0PickupGetSpotIntroductionNotNull = (dataSet0PickupGetSpotIntroduction) != (null);

                if ((dirtyFlags & 5L) != 0L) {
                    if (isDataSet0PickupGetSpotIntroductionNotNull) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }

                isDataSet0PickupGetCategoryNameNotNull = (dataSet0PickupGetCategoryName) != (null);

                if ((dirtyFlags & 5L) != 0L) {
                    if (isDataSet0PickupGetCategoryNameNotNull) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // A view is VISIBLE only when its string is non-null; an empty string still counts
                // as present and stays visible.
                dataSet0PickupGetPrefecturesNameViewGONEViewVISIBLE = ((isDataSet0PickupGetPrefecturesNameNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                dataSet0PickupGetSpotIntroductionViewGONEViewVISIBLE = ((isDataSet0PickupGetSpotIntroductionNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                dataSet0PickupGetCategoryNameViewGONEViewVISIBLE = ((isDataSet0PickupGetCategoryNameNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        if ((dirtyFlags & 5L) != 0L) {
            // Category goes to mboundView2, prefecture to mboundView3, spot introduction to
            // nameView and title, through bindHtmlText, to addressView. Each text is paired with
            // the visibility computed above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataSet0PickupGetCategoryName); // pickup.getCategoryName()
            this.mboundView2.setVisibility(dataSet0PickupGetCategoryNameViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataSet0PickupGetPrefecturesName); // pickup.getPrefecturesName()
            this.mboundView3.setVisibility(dataSet0PickupGetPrefecturesNameViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, dataSet0PickupGetSpotIntroduction); // pickup.getSpotIntroduction()
            this.nameView.setVisibility(dataSet0PickupGetSpotIntroductionViewGONEViewVISIBLE);
            app.ui.binding.TextBindings.bindHtmlText(this.addressView, dataSet0PickupGetTitle);
        }
        if ((dirtyFlags & 7L) != 0L) {
            // Runs on any of the three bits and passes the image URL, which is null when pickup is
            // null, together with the current view model.
            dalrorel.DalroRelSectionsKt.bindTtImage(this.image, dataSet0PickupGetImageUrl, dataSet1); // viewModel, pickup.getImageUrl()
        }
    }
    // Setters

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 86 (pickup) and 71 (viewModel) are accepted; any other id returns false and
        // changes nothing. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        // 86: pickup, 71: viewModel
        if (86 == variableId) {
            setPickup((com.sysazo.travel.data.server.contents.dalrorel.DalroRelRecommendPickup) variable);
        }
        else if (71 == variableId) {
            setViewModel((dalrorel.DalroRelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPickup(@Nullable com.sysazo.travel.data.server.contents.dalrorel.DalroRelRecommendPickup pickup) {
        // The field is written before the flag, so the pass that requestRebind schedules reads the
        // new pickup. notifyPropertyChanged(86) informs registered property listeners.
        this.mPickup = pickup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable dalrorel.DalroRelView viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
}
