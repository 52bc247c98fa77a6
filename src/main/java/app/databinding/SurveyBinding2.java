/*
 * Binds one survey question page from a SurveyViewModel. The view model supplies the title and
 * subtitle text and the question list, and a LiveData<Boolean> from getNextEnabled() enables and
 * styles the next button. A QuestionType header value is passed along to the list and to the next
 * click. Setters and the LiveData observer each set a dirty bit and request a rebind.
 * executeBindings clears the bits under the lock, recomputes only the groups whose bits are set
 * and then writes to views. Two listeners route the image click to onDismiss(false) and the next
 * button to onNextClicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import adapters.ViewBackgroundBindingAdapter;
import compat.ContextDrawableCompat;
import app.listener.OnItemClickListener;
import app.ui.binding.ViewBindingAdapter;
import app.ui.hilt.QuestionType;
import app.ui.hilt.SurveyBindingAdapter;
import com.sysazo.travel.R;

public class SurveyBinding2 extends SurveyQuestionBinding implements OnItemClickListener.OnItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Only divider has no binding expression, so it is found by id into slot 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback21;

  @Nullable
  private final View.OnClickListener mCallback22;

  // state
  private long mDirtyFlags = -1L;

  public SurveyBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private SurveyBinding2(@NonNull DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 passed up is the number of observed fields. Slot 0 holds the next-enabled LiveData
    // registered in executeBindings.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[6]
        , (android.widget.Button) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.imageView.setTag(null);
    this.titleText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nextButton.setTag(null);
    this.recyclerView.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback21 = new OnItemClickListener(this, 1);
    mCallback22 = new OnItemClickListener(this, 2);
    invalidateAll();
  }

  /**
   * Flag bits: 0x1 means the LiveData value changed, 0x2 is headerBinding, 0x4 is viewModel and
   * 0x8 is a full refresh. The masks used later are 0xd for the next button, 0xe for the survey
   * list and 0xc for the texts, and each contains 0x8.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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

  /**
   * 94 and 120 match the ids the setters notify with. 120 is used for viewModel here and in the
   * sign-in binding.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (94 == variableId) {
      setHeaderBinding((QuestionType) variable);
    }
    else if (120 == variableId) {
      setViewModel((com.sysazo.travel.ui.survey.SurveyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHeaderBinding(@Nullable QuestionType HeaderBinding) {
    this.headerBinding = HeaderBinding;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(94);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.sysazo.travel.ui.survey.SurveyViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(120);
    super.requestRebind();
  }

  /**
   * Only local field 0, the next-enabled LiveData, is observed; any other local field returns
   * false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 means the whole value changed. Setting bit 0x1 and returning true makes the base
   * class schedule a rebind that refreshes only the next button.
   */
  private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Example: after setHeaderBinding alone, dirtyFlags is 0x2. Since 0x2 & 0xd is zero, the next
   * button is left as is. Since 0x2 & 0xe is not zero, the survey is read and bindSurvey runs.
   * Since 0x2 & 0xc is zero, the texts are not rewritten.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean viewModelLoadingGetValue = null;
    boolean viewModelLoadingBoolean = false;
    QuestionType headerBinding = this.headerBinding;
    android.graphics.drawable.Drawable viewModelLoadingBooleanViewButtonDrawableViewButtonDrawableViewButtonDrawable = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
    java.lang.String viewModelSurveyMessage = null;
    com.sysazo.travel.data.config.entity.Survey viewModelSurvey = null;
    java.lang.String viewModelSurveyTitle = null;
    com.sysazo.travel.ui.survey.SurveyViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0xfL) != 0) {



        // getNextEnabled() is read again on a view model change so the observer in slot 0 follows
        // the new LiveData. A null value or a missing view model unboxes to false, giving a
        // disabled button with button_hai; true gives an enabled button with button_theme.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getNextEnabled()
                    viewModelLoading = viewModel.getNextEnabled();
                }
            updateLiveDataRegistration(0, viewModelLoading);


            if (viewModelLoading != null) {
                // read viewModel.getNextEnabled().getValue()
                viewModelLoadingGetValue = viewModelLoading.getValue();
            }
            // read safeUnbox(viewModel.getNextEnabled().getValue())
            viewModelLoadingBoolean = safeUnbox(viewModelLoadingGetValue);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelLoadingBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read safeUnbox(viewModel.getNextEnabled().getValue()) ? @drawable/button_theme : @drawable/button_hai
                viewModelLoadingBooleanViewButtonDrawableViewButtonDrawableViewButtonDrawable = ContextDrawableCompat.getDrawable(nextButton.getContext(), viewModelLoadingBoolean ? R.drawable.button_theme : R.drawable.button_hai);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSurvey()
                    viewModelSurvey = viewModel.getSurvey();
                }


                // getMessage() goes to titleText and getTitle() to subtitleText. A null survey
                // leaves both null, and that null is what the text adapter then receives.
                if ((dirtyFlags & 0xcL) != 0 && viewModelSurvey != null) {
                    // read viewModel.getSurvey().getMessage()
                    viewModelSurveyMessage = viewModelSurvey.getMessage();
                    // read viewModel.getSurvey().getTitle()
                    viewModelSurveyTitle = viewModelSurvey.getTitle();
                }
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {
      ViewBindingAdapter.setClickListener(this.imageView, mCallback21);
      ViewBindingAdapter.setClickListener(this.nextButton, mCallback22);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextBindingAdapter.setText(this.titleText, viewModelSurveyMessage);
      TextBindingAdapter.setText(this.subtitleText, viewModelSurveyTitle);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      ViewBackgroundBindingAdapter.setBackground(this.nextButton, viewModelLoadingBooleanViewButtonDrawableViewButtonDrawableViewButtonDrawable);
      this.nextButton.setEnabled(viewModelLoadingBoolean);
    }
    // bindSurvey gets the survey, header and view model together, so a change to either
    // headerBinding or viewModel rebuilds the list's input.
    if ((dirtyFlags & 0xeL) != 0) {
      SurveyBindingAdapter.bindSurvey(this.recyclerView, viewModelSurvey, headerBinding, viewModel);
    }
  }

  /**
   * Both cases read the fields at click time and skip the call when no view model is bound.
   * Position 2 passes the current headerBinding, which may be null.
   */
  @Override
  public final void onPositionClicked(int position, android.view.View callbackArg_0) {
    switch(position) {
      case 1: {
        boolean value = false;
        com.sysazo.travel.ui.survey.SurveyViewModel viewModel = this.viewModel;
        value = viewModel != null;
        if (value) {

          viewModel.onDismiss(false);
        }
        break;
      }
      case 2: {
        // Do not execute this listener
        // when the viewModel is not bound.
        final QuestionType headerBinding = this.headerBinding;
        final com.sysazo.travel.ui.survey.SurveyViewModel viewModel = this.viewModel;

        boolean value = false;
        value = viewModel != null;
        if (value) {



            viewModel.onNextClicked(headerBinding);
        }
        break;
      }
    }
  }
}
