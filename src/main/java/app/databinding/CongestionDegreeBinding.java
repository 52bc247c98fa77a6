/*
 * Gives typed access to the views of the fragment_congestion_degree layout: an explanation text,
 * six level rows, and a toolbar. Each level row is made of a layout, an icon and a title. inflate
 * builds the layout and passes it to bind, which resolves every view by id. bind builds the
 * binding only when all twenty views are found; otherwise it throws, naming the first missing id.
 * The binding holds no state beyond these final view references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class CongestionDegreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView explanationText;

  /**
   * Each of the six levels has the same three views: an icon, a containing layout and a title. The
   * levelN fields for N from 1 to 6 mirror one another.
   */
  @NonNull
  public final ImageView level1Icon;

  @NonNull
  public final ConstraintLayout level1Layout;

  @NonNull
  public final TextView level1Title;

  @NonNull
  public final ImageView level2Icon;

  @NonNull
  public final ConstraintLayout level2Layout;

  @NonNull
  public final TextView level2Title;

  @NonNull
  public final ImageView level3Icon;

  @NonNull
  public final ConstraintLayout level3Layout;

  @NonNull
  public final TextView level3Title;

  @NonNull
  public final ImageView level4Icon;

  @NonNull
  public final ConstraintLayout level4Layout;

  @NonNull
  public final TextView level4Title;

  @NonNull
  public final ImageView level5Icon;

  @NonNull
  public final ConstraintLayout level5Layout;

  @NonNull
  public final TextView level5Title;

  @NonNull
  public final ImageView level6Icon;

  @NonNull
  public final ConstraintLayout level6Layout;

  @NonNull
  public final TextView level6Title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument in the view tree.
   */
  private CongestionDegreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView explanationText, @NonNull ImageView level1Icon,
      @NonNull ConstraintLayout level1Layout, @NonNull TextView level1Title,
      @NonNull ImageView level2Icon, @NonNull ConstraintLayout level2Layout,
      @NonNull TextView level2Title, @NonNull ImageView level3Icon,
      @NonNull ConstraintLayout level3Layout, @NonNull TextView level3Title,
      @NonNull ImageView level4Icon, @NonNull ConstraintLayout level4Layout,
      @NonNull TextView level4Title, @NonNull ImageView level5Icon,
      @NonNull ConstraintLayout level5Layout, @NonNull TextView level5Title,
      @NonNull ImageView level6Icon, @NonNull ConstraintLayout level6Layout,
      @NonNull TextView level6Title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.explanationText = explanationText;
    this.level1Icon = level1Icon;
    this.level1Layout = level1Layout;
    this.level1Title = level1Title;
    this.level2Icon = level2Icon;
    this.level2Layout = level2Layout;
    this.level2Title = level2Title;
    this.level3Icon = level3Icon;
    this.level3Layout = level3Layout;
    this.level3Title = level3Title;
    this.level4Icon = level4Icon;
    this.level4Layout = level4Layout;
    this.level4Title = level4Title;
    this.level5Icon = level5Icon;
    this.level5Layout = level5Layout;
    this.level5Title = level5Title;
    this.level6Icon = level6Icon;
    this.level6Layout = level6Layout;
    this.level6Title = level6Title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false, so layout params still come from parent when one
   * is given, and then adds the view by hand. Passing attachToParent as true requires a non-null
   * parent, because parent.addView is called directly.
   */
  @NonNull
  public static CongestionDegreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_congestion_degree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as a view passed in from outside.
    return bind(root);
  }

  /**
   * Looks up views in a fixed order, explanation text first and toolbar last. The first null
   * lookup breaks out of the labelled block with id still holding that view's resource id. For
   * example, if level3_icon is absent, id ends as R.id.level3_icon, the exception names it, and
   * the later views are never searched.
   */
  @NonNull
  public static CongestionDegreeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.explanation_text;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.level1_icon;
      ImageView level1Icon = ViewBindings.findChildViewById(rootView, id);
      if (level1Icon == null) {
        break missingId;
      }

      id = R.id.level1_layout;
      ConstraintLayout level1Layout = ViewBindings.findChildViewById(rootView, id);
      if (level1Layout == null) {
        break missingId;
      }

      id = R.id.level1_title;
      TextView level1Title = ViewBindings.findChildViewById(rootView, id);
      if (level1Title == null) {
        break missingId;
      }

      id = R.id.level2_icon;
      ImageView level2Icon = ViewBindings.findChildViewById(rootView, id);
      if (level2Icon == null) {
        break missingId;
      }

      id = R.id.level2_layout;
      ConstraintLayout level2Layout = ViewBindings.findChildViewById(rootView, id);
      if (level2Layout == null) {
        break missingId;
      }

      id = R.id.level2_title;
      TextView level2Title = ViewBindings.findChildViewById(rootView, id);
      if (level2Title == null) {
        break missingId;
      }

      id = R.id.level3_icon;
      ImageView level3Icon = ViewBindings.findChildViewById(rootView, id);
      if (level3Icon == null) {
        break missingId;
      }

      id = R.id.level3_layout;
      ConstraintLayout level3Layout = ViewBindings.findChildViewById(rootView, id);
      if (level3Layout == null) {
        break missingId;
      }

      id = R.id.level3_title;
      TextView level3Title = ViewBindings.findChildViewById(rootView, id);
      if (level3Title == null) {
        break missingId;
      }

      id = R.id.level4_icon;
      ImageView level4Icon = ViewBindings.findChildViewById(rootView, id);
      if (level4Icon == null) {
        break missingId;
      }

      id = R.id.level4_layout;
      ConstraintLayout level4Layout = ViewBindings.findChildViewById(rootView, id);
      if (level4Layout == null) {
        break missingId;
      }

      id = R.id.level4_title;
      TextView level4Title = ViewBindings.findChildViewById(rootView, id);
      if (level4Title == null) {
        break missingId;
      }

      id = R.id.level5_icon;
      ImageView level5Icon = ViewBindings.findChildViewById(rootView, id);
      if (level5Icon == null) {
        break missingId;
      }

      id = R.id.level5_layout;
      ConstraintLayout level5Layout = ViewBindings.findChildViewById(rootView, id);
      if (level5Layout == null) {
        break missingId;
      }

      id = R.id.level5_title;
      TextView level5Title = ViewBindings.findChildViewById(rootView, id);
      if (level5Title == null) {
        break missingId;
      }

      id = R.id.level6_icon;
      ImageView level6Icon = ViewBindings.findChildViewById(rootView, id);
      if (level6Icon == null) {
        break missingId;
      }

      id = R.id.level6_layout;
      ConstraintLayout level6Layout = ViewBindings.findChildViewById(rootView, id);
      if (level6Layout == null) {
        break missingId;
      }

      id = R.id.level6_title;
      TextView level6Title = ViewBindings.findChildViewById(rootView, id);
      if (level6Title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout. Any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new CongestionDegreeBinding((ConstraintLayout) rootView, explanationText, level1Icon,
          level1Layout, level1Title, level2Icon, level2Layout, level2Title, level3Icon, level3Layout,
          level3Title, level4Icon, level4Layout, level4Title, level5Icon, level5Layout, level5Title,
          level6Icon, level6Layout, level6Title, toolbar);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
