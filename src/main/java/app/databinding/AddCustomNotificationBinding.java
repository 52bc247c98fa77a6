/*
 * Holds direct references to the views of a custom notification form and the view model they bind
 * to. The form has name and time inputs with their layouts and labels, a save button, a toolbar,
 * an error label, and close and back icons. The view fields are fixed once the constructor runs.
 * The abstract setViewModel leaves it to a subclass to assign viewModel, which getViewModel then
 * returns.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sysazo.travel.ui.mypage.settings.notification.AddCustomNotificationViewModel;

public abstract class AddCustomNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextInputLayout timeInputLayout;

  @NonNull
  public final TextInputEditText timeInput;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView errorLabel;

  protected AddCustomNotificationViewModel viewModel;

  protected AddCustomNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeIcon, ImageView backIcon,
      TextInputLayout nameInputLayout, TextInputEditText nameInput, TextView nameLabel,
      Button saveButton, ConstraintLayout contentLayout, TextView descriptionLabel,
      TextInputLayout timeInputLayout, TextInputEditText timeInput, TextView timeLabel,
      Toolbar toolbar, TextView errorLabel) {
    // The ViewDataBinding base call must come first, so every view field is assigned only after
    // the base class is set up; _localFieldCount is passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.backIcon = backIcon;
    this.nameInputLayout = nameInputLayout;
    this.nameInput = nameInput;
    this.nameLabel = nameLabel;
    this.saveButton = saveButton;
    this.contentLayout = contentLayout;
    this.descriptionLabel = descriptionLabel;
    this.timeInputLayout = timeInputLayout;
    this.timeInput = timeInput;
    this.timeLabel = timeLabel;
    this.toolbar = toolbar;
    this.errorLabel = errorLabel;
  }

  /**
   * Abstract, so each subclass decides how a new model is stored and whether it marks bindings
   * dirty or requests a rebind.
   */
  public abstract void setViewModel(@Nullable AddCustomNotificationViewModel viewModel);

  @Nullable
  public AddCustomNotificationViewModel getViewModel() {
    // Returns null until a subclass has assigned a view model.
    return viewModel;
  }
}
