/*
 * View binding for a select-day layout whose LinearLayout root holds a header text, a recycler
 * view and a toolbar. inflate creates the view, optionally attaches it and calls bind. bind looks
 * up each required child by id and leaves the labelled block at the first one that is missing. The
 * code after the block turns that id into a resource name for the exception, so a layout lacking
 * any of the three views fails at bind time instead of later.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class ScheduleSelectDayBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView headerText;

  /**
   * Refers to the same object as rootView.
   */
  public final LinearLayout contentLayout;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  private ScheduleSelectDayBinding(LinearLayout rootView, TextView headerText,
      RecyclerView recyclerView, LinearLayout contentLayout,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScheduleSelectDayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because the root is added to it by
    // hand.
    View root = inflater.inflate(R.layout.fragment_schedule_select_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScheduleSelectDayBinding bind(View rootView) {
    int id;
    // id is updated before each lookup so the code after the block can name the missing view;
    // reaching the return means all three were found.
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ScheduleSelectDayBinding((LinearLayout) rootView, headerText, recyclerView,
          contentLayout, toolbar);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
