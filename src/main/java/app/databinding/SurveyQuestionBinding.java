/*
 * Abstract data-binding base for a survey question screen with an image, a title and subtitle, a
 * divider, a next Button and a RecyclerView. It holds a QuestionType and a SurveyViewModel that
 * subclasses set through their setters. The static inflate methods pass the inflater, the
 * fragment_survey_question layout id, the parent and the attach flag to ViewDataBinding.Y and cast
 * the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.hilt.QuestionType;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.survey.SurveyViewModel;

public abstract class SurveyQuestionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView subtitleText;

    /**
     * Holds a QuestionType, null by default, which getHeaderBinding returns as stored.
     */
    protected QuestionType headerBinding;

    protected SurveyViewModel viewModel;

    protected SurveyQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView titleText, View divider, Button nextButton, RecyclerView recyclerView, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.divider = divider;
        this.nextButton = nextButton;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
    }

    public abstract void setHeaderBinding(@Nullable QuestionType headerBinding);

    @Nullable
    public QuestionType getHeaderBinding() {
        return headerBinding;
    }

    public abstract void setViewModel(@Nullable SurveyViewModel viewModel);

    @Nullable
    public SurveyViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static SurveyQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToRoot) {
        // Fills in the component from DataBindingUtil.g() and forwards to the four-argument
        // overload.
        return inflate(inflater, container, attachToRoot, DataBindingUtil.g());
    }

    @Deprecated
    @NonNull
    public static SurveyQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object component) {
        // container and attachToRoot pass through unchanged; the cast requires the returned
        // binding for this layout to be a SurveyQuestionBinding.
        return (SurveyQuestionBinding) ViewDataBinding.Y(inflater, R.layout.fragment_survey_question, container, attachToRoot, component);
    }
}
