/*
 * Binds one review card from a Review and forwards card taps to a SpotDetailSummaryView. setReview
 * and setViewModel set dirty bits 1 and 2 and request a rebind. executeBindings reads the review's
 * published date, title, text and rating image URL and pushes them into the views. The view model
 * is used only on a tap, to call showReview with the current review.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;

@SuppressWarnings("unchecked")
public class ReviewCardBinding extends ListItemTripAdvisorBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback20;
    // dirty flag: 1 = review, 2 = viewModel, 4 = full rebind
    private  long mDirtyFlags = -1L;

    public ReviewCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots are filled from the layout's binding tags: 0 a FrameLayout, 1 the CardView,
        // 2 to 4 the superclass views and 5 the body text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReviewCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 becomes titleView, 2 photoImage and 4 descriptionView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.titleView.setTag(null);
        this.photoImage.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new app.listener.ClickListener(this, 1);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is the only bit that attaches the card's click listener, so setting it here
            // wires the tap handler once after construction.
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
            // Taking and clearing the flags under the setters' lock means a setter running during
            // this pass queues another pass instead of having its bit wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        com.sysazo.travel.data.server.mocha.Review dataSet0 = this.mReview;
        boolean isReviewNull = false;
        java.lang.String dataSet0ReviewGetPublishedDate = null;
        java.lang.String dataSet0ReviewGetTitle = null;
        java.lang.String dataSet0ReviewGetText = null;
        java.lang.String dataSet0ReviewGetRatingImageUrl = null;

        isReviewNull = (dataSet0) == (null);
        // Mask 5 means the review changed or a full pass is due. A view model change alone gives
        // dirtyFlags = 2 and 2 & 5 = 0, so no view is touched, because none shows view model data.
        if ((dirtyFlags & 5L) != 0L) {
            // With a null review all four strings stay null and are passed on as null.
            if ((!isReviewNull)) {
                dataSet0ReviewGetPublishedDate = dataSet0.getPublishedDate();
                dataSet0ReviewGetTitle = dataSet0.getTitle();
                dataSet0ReviewGetText = dataSet0.getText();
                dataSet0ReviewGetRatingImageUrl = dataSet0.getRatingImageUrl();
            }
        }

        if ((dirtyFlags & 4L) != 0L) {
            // Attached only on a full pass, so replacing the review or view model keeps the same
            // listener; the click handler reads both fields at tap time.
            app.ui.binding.ViewBindingAdapter.bindClickListener(this.mboundView1, mCallback20);
        }
        if ((dirtyFlags & 5L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataSet0ReviewGetText); // review.getText()
            // The published date is shown in titleView through bindReviewPostDate, the rating
            // image URL goes to photoImage, the title to descriptionView and the body text to
            // mboundView5.
            app.ui.binding.SpotDetailBindings.bindReviewPostDate(this.titleView, dataSet0ReviewGetPublishedDate);
            app.ui.binding.SpotDetailBindings.bindImageUrl(this.photoImage, dataSet0ReviewGetRatingImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, dataSet0ReviewGetTitle); // review.getTitle()
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int position, android.view.View callbackArg_0) {
        com.sysazo.travel.data.server.mocha.Review dataSet0 = this.mReview;
        app.spot.detail.SpotDetailSummaryView dataSet1 = this.mViewModel;

        // With no view model the tap is dropped; a null review is still passed to showReview when
        // a view model is set.
        if (dataSet1 != null) {
            dataSet1.showReview(dataSet0);
        }
    }
    // Setters

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 97 sets the review and 71 the view model; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        // 97: review, 71: viewModel
        if (97 == variableId) {
            setReview((com.sysazo.travel.data.server.mocha.Review) variable);
        }
        else if (71 == variableId) {
            setViewModel((app.spot.detail.SpotDetailSummaryView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReview(@Nullable com.sysazo.travel.data.server.mocha.Review review) {
        // The field is written before the flag, so the pass that requestRebind schedules sees the
        // new review; notifyPropertyChanged(97) informs property listeners.
        this.mReview = review;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.spot.detail.SpotDetailSummaryView viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
}
