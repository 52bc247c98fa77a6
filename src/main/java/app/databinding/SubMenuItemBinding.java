/*
 * Binds a sub-menu row by looking up eight required child views by id under a ConstraintLayout
 * root. bind either returns a binding that holds all eight or throws, naming the first id that was
 * not found. The constructor only stores the references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class SubMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final Space subMenuMargin;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private SubMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView currentValue,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull View line,
      @NonNull ImageView premiumIcon, @NonNull Space subMenuMargin, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.currentValue = currentValue;
    this.description = description;
    this.icon = icon;
    this.line = line;
    this.premiumIcon = premiumIcon;
    this.subMenuMargin = subMenuMargin;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of the
    // labelled block, id still names the view that failed. Example: if icon is missing,
    // current_value and description were found, and id holds R.id.icon at the throw.
    missingId: {
      id = R.id.current_value;
      TextView currentValue = ViewBindings.findChildViewById(rootView, id);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      // line is typed as a plain View, so any view type with that id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.premium_icon;
      ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.sub_menu_margin;
      Space subMenuMargin = ViewBindings.findChildViewById(rootView, id);
      if (subMenuMargin == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new SubMenuItemBinding((ConstraintLayout) rootView, currentValue, description, icon,
          line, premiumIcon, subMenuMargin, subTitle, title);
    }
    // The id is turned into its resource name so the message names the missing view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
