/*
 * Abstract binding base for the loading_layout layout: keeps title, subtitle and message text
 * views, a progress bar and a retry button, plus a bindable LoadingState that a concrete subclass
 * stores through setPresenter. inflate() creates the views through the data binding component and
 * returns the concrete binding that component produces.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.widget.LoadingState;

public abstract class LoadingLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final TextView messageView;

    @Bindable
    protected LoadingState mPresenter;

    /**
     * _localFieldCount is the number of observable fields the concrete subclass tracks and is
     * passed straight to ViewDataBinding.
     */
    protected LoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView titleView, TextView subtitleView, ProgressBar progressBar,
                                   Button retryButton, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.messageView = messageView;
    }

    /**
     * Implemented by the concrete subclass, which stores the value in mPresenter and schedules a
     * rebind.
     */
    public abstract void setPresenter(@Nullable LoadingState presenter);

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Uses the component last set through DataBindingUtil.setDefaultComponent, or null when
        // none was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent,
                                               @Nullable Object component) {
        // The parent and attach flag are forwarded as given, so inflateInternal does the attaching
        // itself when attachToParent is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.loading_layout, parent, attachToParent,
                component);
    }

}
