/*
 * Binds a saved plan list layout, which holds an empty-state group (layout, image and text) and a
 * list group (layout and recycler). inflate builds the layout and hands its root to bind. bind
 * looks up the five required children by id in order and throws naming the first absent one.
 * Otherwise it exposes them as final fields, with the root also serving as rootContainer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;

public final class SavedValroZoListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout noSavedPlanLayout;

  @NonNull
  public final ImageView noSavedPlanImage;

  @NonNull
  public final TextView noSavedPlanText;

  @NonNull
  public final LinearLayout savedPlanListLayout;

  @NonNull
  public final RecyclerView savedPlanRecyclerView;

  @NonNull
  public final LinearLayout rootContainer;

  private SavedValroZoListBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout noSavedPlanLayout, @NonNull ImageView noSavedPlanImage,
      @NonNull TextView noSavedPlanText, @NonNull LinearLayout savedPlanListLayout,
      @NonNull RecyclerView savedPlanRecyclerView, @NonNull LinearLayout rootContainer) {
    this.root = root;
    this.noSavedPlanLayout = noSavedPlanLayout;
    this.noSavedPlanImage = noSavedPlanImage;
    this.noSavedPlanText = noSavedPlanText;
    this.savedPlanListLayout = savedPlanListLayout;
    this.savedPlanRecyclerView = savedPlanRecyclerView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SavedValroZoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root is returned. It is then added to parent by hand,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_saved_model_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedValroZoListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break carries the id of the missing view. For
    // example, if only saved_model_plan_recycler_view is absent, the four earlier checks pass and
    // the fifth breaks with that id.
    missingId: {
      id = R.id.no_saved_model_plan;
      RelativeLayout noSavedPlanLayout = (RelativeLayout) u1.b_2.a(rootView, id);
      if (noSavedPlanLayout == null) {
        break missingId;
      }

      id = R.id.no_saved_model_plan_image;
      ImageView noSavedPlanImage = (ImageView) u1.b_2.a(rootView, id);
      if (noSavedPlanImage == null) {
        break missingId;
      }

      id = R.id.no_saved_model_plan_text;
      TextView noSavedPlanText = (TextView) u1.b_2.a(rootView, id);
      if (noSavedPlanText == null) {
        break missingId;
      }

      id = R.id.saved_model_plan_list_layout;
      LinearLayout savedPlanListLayout = (LinearLayout) u1.b_2.a(rootView, id);
      if (savedPlanListLayout == null) {
        break missingId;
      }

      id = R.id.saved_model_plan_recycler_view;
      RecyclerView savedPlanRecyclerView = (RecyclerView) u1.b_2.a(rootView, id);
      if (savedPlanRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so rootContainer and getRoot() are the same view.
      // A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new SavedValroZoListBinding((LinearLayout) rootView, noSavedPlanLayout,
          noSavedPlanImage, noSavedPlanText, savedPlanListLayout, savedPlanRecyclerView,
          rootContainer);
    }
    // Reached only through a break, and id is assigned before every break, so the name is always
    // that of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
