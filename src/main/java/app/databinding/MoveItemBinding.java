/*
 * Holds typed references to the fourteen child views of a move item layout: a title area, start
 * and end info groups that each have name, date and time text, two icons and a Flow helper. The
 * static bind method is the only way to build an instance. It resolves each id in a fixed order
 * and returns a binding only when every one is found. If one is absent, it throws
 * NullPointerException naming that id's resource, so a layout edit that drops or renames one of
 * these ids fails at bind time.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysazo.travel.R;

public final class MoveItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final LinearLayout endInfo;

  @NonNull
  public final TextView endName;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView icon;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references instead of drawing
   * content of its own.
   */
  @NonNull
  public final Flow moveContent;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final LinearLayout startInfo;

  @NonNull
  public final TextView startName;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContent;

  /**
   * The private constructor only stores the references, and all checking happens in bind.
   */
  private MoveItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView endDate, @NonNull LinearLayout endInfo, @NonNull TextView endName,
      @NonNull TextView endTime, @NonNull ImageView icon, @NonNull Flow moveContent,
      @NonNull TextView startDate, @NonNull LinearLayout startInfo, @NonNull TextView startName,
      @NonNull TextView startTime, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull ConstraintLayout titleContent) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.endDate = endDate;
    this.endInfo = endInfo;
    this.endName = endName;
    this.endTime = endTime;
    this.icon = icon;
    this.moveContent = moveContent;
    this.startDate = startDate;
    this.startInfo = startInfo;
    this.startName = startName;
    this.startTime = startTime;
    this.subTitle = subTitle;
    this.title = title;
    this.titleContent = titleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so on a break id names the first missing view and no
    // later id is checked.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = (ImageView) u1.b_2.a(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = (TextView) u1.b_2.a(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_info;
      LinearLayout endInfo = (LinearLayout) u1.b_2.a(rootView, id);
      if (endInfo == null) {
        break missingId;
      }

      id = R.id.end_name;
      TextView endName = (TextView) u1.b_2.a(rootView, id);
      if (endName == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = (TextView) u1.b_2.a(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) u1.b_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.move_content;
      Flow moveContent = (Flow) u1.b_2.a(rootView, id);
      if (moveContent == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = (TextView) u1.b_2.a(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_info;
      LinearLayout startInfo = (LinearLayout) u1.b_2.a(rootView, id);
      if (startInfo == null) {
        break missingId;
      }

      id = R.id.start_name;
      TextView startName = (TextView) u1.b_2.a(rootView, id);
      if (startName == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = (TextView) u1.b_2.a(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) u1.b_2.a(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) u1.b_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_content;
      ConstraintLayout titleContent = (ConstraintLayout) u1.b_2.a(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException even when all children exist.
      return new MoveItemBinding((ConstraintLayout) rootView, arrowIcon, endDate, endInfo, endName,
          endTime, icon, moveContent, startDate, startInfo, startName, startTime, subTitle, title,
          titleContent);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies both the
    // id and its package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
