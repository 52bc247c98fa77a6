/*
 * Abstract data-binding base with body, footer and close texts and two image views, bound to a
 * SurveyViewModel through the bindable mViewModel field that getViewModel reads. inflate creates
 * the concrete subclass through inflateInternal, by default with DataBindingUtil's default
 * component, and the subclass implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.survey.SurveyViewModel;

/**
 * Base class for the actual Binding implementation.
 *
 */
public abstract class SurveyLastBinding extends ViewDataBinding {

    @Bindable
    protected SurveyViewModel mViewModel;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView closeTextView;

    @NonNull
    public final ImageView closeImageView;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView secondIcon;

    /**
     * The parameters map to differently named fields: titleText becomes closeTextView and
     * firstIcon becomes closeImageView, so a subclass passes views by position.
     */
    protected SurveyLastBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView titleText, ImageView firstIcon, ImageView secondIcon, TextView bodyText,
                                TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeTextView = titleText;
        this.closeImageView = firstIcon;
        this.secondIcon = secondIcon;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(@Nullable SurveyViewModel viewModel);

    @Nullable
    public SurveyViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SurveyLastBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SurveyLastBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the inflated layout maps to another binding class.
        return (SurveyLastBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_survey_last, root,
                attachToRoot, component);
    }
}
