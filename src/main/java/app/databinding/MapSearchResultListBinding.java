/*
 * Binds the map search result list layout. inflate creates the view tree, and bind resolves three
 * required children: the two empty-state texts and the RecyclerView. The holder is built only when
 * all three are present, and the root must be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;

public final class MapSearchResultListBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  public final TextView articleListEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView spotListEmptyView;

  private final LinearLayout rootLayout;

  private MapSearchResultListBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView articleListEmptyView, @NonNull RecyclerView recyclerView,
      @NonNull TextView spotListEmptyView) {
    this.rootLayout = rootLayout;
    this.articleListEmptyView = articleListEmptyView;
    this.recyclerView = recyclerView;
    this.spotListEmptyView = spotListEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MapSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand when asked. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_map_search_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSearchResultListBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported
    int id;
    // Each null result breaks out of this labeled block and skips the constructor. The first
    // missing child, in the order checked, is the one reported.
    missingId: {
      id = R.id.article_list_empty_view;
      TextView articleListEmptyView = (TextView) u1.b_2.a(rootView, id);
      if (articleListEmptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) u1.b_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spot_list_empty_view;
      TextView spotListEmptyView = (TextView) u1.b_2.a(rootView, id);
      if (spotListEmptyView == null) {
        break missingId;
      }

      return new MapSearchResultListBinding((LinearLayout) rootView, articleListEmptyView,
          recyclerView, spotListEmptyView);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
