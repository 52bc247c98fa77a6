/*
 * Abstract base for the spot feedback item binding. It holds no views, only a nullable Boolean
 * that the subclass's setFeedback stores and getFeedback returns, and getFeedback gives null until
 * that happens.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SpotDetailFeedbackItemBinding extends ViewDataBinding {
    protected Boolean mFeedback;

    protected SpotDetailFeedbackItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setFeedback(@Nullable Boolean Feedback);

    public Boolean getFeedback() {
        return mFeedback;
    }
    @NonNull
    public static SpotDetailFeedbackItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SpotDetailFeedbackItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The registry picks the binding class registered for this layout id, and the cast relies
        // on that class extending this base.
        return (SpotDetailFeedbackItemBinding)bind(component, view, com.sysazo.travel.R.layout.spot_detail_feedback_item);
    }
}
