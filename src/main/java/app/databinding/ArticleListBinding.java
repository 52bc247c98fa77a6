/*
 * Binds the views of an article list layout without any binding expressions. inflate builds the
 * layout and passes its root to bind, which looks up each required child by id in a fixed order.
 * If a child is absent, bind fails with that id's resource name; otherwise it stores the list,
 * connection-error text, container and empty view as final fields. The root serves as both
 * getRoot() and rootContainer.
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

public final class ArticleListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView articleList;

  @NonNull
  public final TextView connectionErrorText;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout rootContainer;

  private ArticleListBinding(@NonNull LinearLayout root, @NonNull RecyclerView articleList,
      @NonNull TextView connectionErrorText, @NonNull LinearLayout listContainer,
      @NonNull TextView emptyView, @NonNull LinearLayout rootContainer) {
    this.root = root;
    this.articleList = articleList;
    this.connectionErrorText = connectionErrorText;
    this.listContainer = listContainer;
    this.emptyView = emptyView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than the parent;
    // attaching is then done by hand. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the id that failed. For example,
    // if article_list is found but article_list_connection_error is not, the second check breaks
    // and the message names the connection-error id.
    missingId: {
      id = R.id.article_list;
      RecyclerView articleList = (RecyclerView) u1.b_2.a(rootView, id);
      if (articleList == null) {
        break missingId;
      }

      id = R.id.article_list_connection_error;
      TextView connectionErrorText = (TextView) u1.b_2.a(rootView, id);
      if (connectionErrorText == null) {
        break missingId;
      }

      id = R.id.article_list_container;
      LinearLayout listContainer = (LinearLayout) u1.b_2.a(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.article_list_empty_view;
      TextView emptyView = (TextView) u1.b_2.a(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so rootContainer and getRoot() are the same view.
      // A root that is not a LinearLayout fails here with ClassCastException instead of the
      // missing-view error below.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new ArticleListBinding((LinearLayout) rootView, articleList, connectionErrorText,
          listContainer, emptyView, rootContainer);
    }
    // getResourceName turns the numeric id into its resource name so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
