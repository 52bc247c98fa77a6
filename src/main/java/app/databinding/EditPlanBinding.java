/*
 * Declares an abstract binding for the edit-plan layout, with two labelled containers, an edit
 * text, a button and a toolbar, plus a bindable EditPlanViewModel. A subclass implements
 * setViewModel to store the model and push it into the views. getViewModel returns the stored
 * model, null until one is set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.plan.EditPlanViewModel;

public abstract class EditPlanBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected EditPlanViewModel viewModel;

  /**
   * Parameter order is first label, second label, first container, second container, button, edit
   * text, toolbar; subclasses must pass views in exactly that order.
   */
  protected EditPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstLabel, TextView secondLabel, LinearLayout firstContainer,
      LinearLayout secondContainer, Button button, EditText editText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.button = button;
    this.editText = editText;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable EditPlanViewModel viewModel);

  @Nullable
  public EditPlanViewModel getViewModel() {
    return viewModel;
  }
}
