/*
 * Abstract data-binding base for a filter dialog layout. It holds eleven final view references,
 * among them a recycler view, a check box, a radio group with two radio buttons, and several text
 * and container views. It also holds two variables, a GallaNoFilterDialogViewModel and a nullable
 * Boolean checked state, whose setters subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.collection.spot.filter.GallaNoFilterDialogViewModel;

public abstract class GallaNoFilterDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final ConstraintLayout optionContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull

  protected GallaNoFilterDialogViewModel viewModel;

  @Nullable

  protected Boolean checkedState;

  /**
   * Each argument is assigned to the field of the same name. Several share a type (two
   * ConstraintLayouts, three TextViews, two RadioButtons), so callers must keep this order or
   * views are swapped without any error.
   */
  protected GallaNoFilterDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, CheckBox checkBox, View divider,
      ConstraintLayout container, TextView titleView, RadioButton firstRadioButton,
      ConstraintLayout optionContainer, TextView label, RadioGroup radioGroup,
      TextView subtitleView, RadioButton secondRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.checkBox = checkBox;
    this.divider = divider;
    this.container = container;
    this.titleView = titleView;
    this.firstRadioButton = firstRadioButton;
    this.optionContainer = optionContainer;
    this.label = label;
    this.radioGroup = radioGroup;
    this.subtitleView = subtitleView;
    this.secondRadioButton = secondRadioButton;
  }

  public abstract void setViewModel(@NonNull GallaNoFilterDialogViewModel viewModel);

  /**
   * Returns the field exactly as the subclass's setViewModel last assigned it.
   */
  public GallaNoFilterDialogViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Takes a boxed Boolean, so null is a permitted third state alongside true and false, matching
   * the nullable checkedState field.
   */
  public abstract void setChecked(@Nullable Boolean checked);
}
