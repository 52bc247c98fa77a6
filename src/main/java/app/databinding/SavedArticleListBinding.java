/*
 * Binds the saved article list layout, whose root is a RelativeLayout. inflate creates the view
 * tree, and bind checks five required children: the empty-state group with its image and text, and
 * the list layout with its RecyclerView. The root is exposed twice, through getRoot and through
 * rootContainer, because both fields hold the same object. The holder is built only when every
 * child is found; otherwise bind throws with the name of the first missing id.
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

public final class SavedArticleListBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  public final RelativeLayout noSavedArticleLayout;

  @NonNull
  public final ImageView noSavedArticleImage;

  @NonNull
  public final TextView noSavedArticleText;

  @NonNull
  public final LinearLayout savedArticleListLayout;

  @NonNull
  public final RecyclerView savedArticleRecyclerView;

  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Holds the same object as rootContainer.
   */
  private final RelativeLayout rootLayout;

  private SavedArticleListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout noSavedArticleLayout, @NonNull ImageView noSavedArticleImage,
      @NonNull TextView noSavedArticleText, @NonNull LinearLayout savedArticleListLayout,
      @NonNull RecyclerView savedArticleRecyclerView, @NonNull RelativeLayout rootContainer) {
    this.rootLayout = rootLayout;
    this.noSavedArticleLayout = noSavedArticleLayout;
    this.noSavedArticleImage = noSavedArticleImage;
    this.noSavedArticleText = noSavedArticleText;
    this.savedArticleListLayout = savedArticleListLayout;
    this.savedArticleRecyclerView = savedArticleRecyclerView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SavedArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand when asked. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_saved_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedArticleListBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported
    int id;
    // Lookups run in a fixed order. For example, if both the image and the RecyclerView are
    // absent, the exception names no_saved_article_image because it is checked first.
    missingId: {
      id = R.id.no_saved_article;
      RelativeLayout noSavedArticleLayout = (RelativeLayout) u1.b_2.a(rootView, id);
      if (noSavedArticleLayout == null) {
        break missingId;
      }

      id = R.id.no_saved_article_image;
      ImageView noSavedArticleImage = (ImageView) u1.b_2.a(rootView, id);
      if (noSavedArticleImage == null) {
        break missingId;
      }

      id = R.id.no_saved_article_text;
      TextView noSavedArticleText = (TextView) u1.b_2.a(rootView, id);
      if (noSavedArticleText == null) {
        break missingId;
      }

      id = R.id.saved_article_list_layout;
      LinearLayout savedArticleListLayout = (LinearLayout) u1.b_2.a(rootView, id);
      if (savedArticleListLayout == null) {
        break missingId;
      }

      id = R.id.saved_article_recycler_view;
      RecyclerView savedArticleRecyclerView = (RecyclerView) u1.b_2.a(rootView, id);
      if (savedArticleRecyclerView == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, so it has no missing-id check. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new SavedArticleListBinding((RelativeLayout) rootView, noSavedArticleLayout,
          noSavedArticleImage, noSavedArticleText, savedArticleListLayout, savedArticleRecyclerView,
          rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
