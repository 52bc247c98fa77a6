/*
 * Binds a settings row under a ConstraintLayout root to typed fields: a checkbox switch, title,
 * subtitle, description and a separator line. bind resolves each child by id via u1.b_2.a and
 * checks it for null before moving to the next. It either returns a fully populated binding or
 * throws with the name of the unresolved id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysazo.travel.R;

public final class ItemSettingsSwitchBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final View separateLine;

  @NonNull
  public final AppCompatCheckBox settingsSwitch;

  @NonNull
  public final TextView subTitleView;

  @NonNull
  public final TextView titleView;

  private ItemSettingsSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionView, @NonNull View separateLine,
      @NonNull AppCompatCheckBox settingsSwitch, @NonNull TextView subTitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.separateLine = separateLine;
    this.settingsSwitch = settingsSwitch;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsSwitchBinding bind(@NonNull View rootView) {
    // id holds the view that is looked up, so a missing one can be reported
    int id;
    missingId: {
      id = R.id.description;
      TextView descriptionView = (TextView) u1.b_2.a(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.separate_line;
      // separateLine is kept as a plain View, so no cast is needed and any view type with this id
      // is accepted.
      View separateLine = u1.b_2.a(rootView, id);
      if (separateLine == null) {
        break missingId;
      }

      id = R.id.settings_switch;
      AppCompatCheckBox settingsSwitch = (AppCompatCheckBox) u1.b_2.a(rootView, id);
      if (settingsSwitch == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitleView = (TextView) u1.b_2.a(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      // titleView is the last lookup, so a layout missing both sub_title and title reports
      // sub_title.
      id = R.id.title;
      TextView titleView = (TextView) u1.b_2.a(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; only the five children were checked
      // for null.
      return new ItemSettingsSwitchBinding((ConstraintLayout) rootView, descriptionView,
          separateLine, settingsSwitch, subTitleView, titleView);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
