/*
 * Shows one of two string resources in a single text view, chosen by a nullable feedback flag.
 * setFeedback stores the flag, marks bit 0x1 and requests a rebind. executeBindings looks up the
 * string through the text view's resources and sets it when the flag bit or the full-refresh bit
 * 0x2 is pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sysazo.travel.R;

public class FeedbackButtonBinding extends SpotDetailFeedbackItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView feedbackText;
    // Dirty Flag
    private long mDirtyFlags = -1L;

    public FeedbackButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is a single slot: the root view is itself the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FeedbackButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.feedbackText = (android.widget.TextView) bindings[0];
        this.feedbackText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it sits in mask 0x3 together with the feedback bit.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 45 is accepted, the same id that setFeedback reports; any other id returns
        // false.
        boolean variableSet = true;
        if (45 == variableId) {
            setFeedback((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedback(@Nullable java.lang.Boolean Feedback) {
        mFeedback = Feedback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean feedback = mFeedback;
        java.lang.String stringValueOfFeedback = null;
        boolean feedbackUnboxed = false;
        android.content.res.Resources feedbackTextGetResources = null;
        java.lang.String feedbackTextGetResourcesString = null;
        android.content.res.Resources safeUnboxFeedbackGetResources = null;
        java.lang.String safeUnboxFeedbackGetResourcesString = null;

        // Mask 0x3 is feedback changed or full refresh. Every later step uses the same test, so
        // the text is rewritten in either case.
        if ((dirtyFlags & 0x3L) != 0) {

                // read safeUnbox(feedback)
                feedbackUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(feedback);
            // Bits 0x8 and 0x4 record the chosen branch in the local copy only and are not read
            // afterwards.
            if((dirtyFlags & 0x3L) != 0) {
                if(feedbackUnboxed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Both branches fetch the same resources object; only the variable that holds it
                // differs.
                if(feedbackUnboxed) {
                    // read feedbackText.getResources()
                    safeUnboxFeedbackGetResources = feedbackText.getResources();
                }
                else {
                    // read feedbackText.getResources()
                    feedbackTextGetResources = feedbackText.getResources();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Example: feedback true gives send_poi_add_request; false or null gives
                // spot_detail_feedback.
                if(feedbackUnboxed) {
                        safeUnboxFeedbackGetResourcesString = safeUnboxFeedbackGetResources.getString(R.string.send_poi_add_request);
                    stringValueOfFeedback = safeUnboxFeedbackGetResourcesString;
                }
                else {
                        feedbackTextGetResourcesString = feedbackTextGetResources.getString(R.string.spot_detail_feedback);
                    stringValueOfFeedback = feedbackTextGetResourcesString;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.feedbackText, stringValueOfFeedback);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): feedback
        flag 1 (0x2L): null
        flag 2 (0x4L): !safeUnbox(feedback): @string/spot_detail_feedback
        flag 3 (0x8L): safeUnbox(feedback): @string/send_poi_add_request
    flag mapping end*/
}
