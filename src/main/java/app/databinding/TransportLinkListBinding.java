/*
 * Finds and holds the views of the transport link list screen: a LinearLayout root, a container,
 * an empty-state text and a recycler. inflate builds the view tree and passes it to bind, which
 * looks up each child and throws if one is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class TransportLinkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root itself into this field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout linkListContainer;

  @NonNull
  public final TextView linkListEmpty;

  @NonNull
  public final RecyclerView linkListRecycler;

  private TransportLinkListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout linkListContainer,
      @NonNull TextView linkListEmpty, @NonNull RecyclerView linkListRecycler) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.linkListContainer = linkListContainer;
    this.linkListEmpty = linkListEmpty;
    this.linkListRecycler = linkListRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportLinkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated layout rather than the parent, while
    // the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_transport_link_list, parent, false);
    if (attachToParent) {
      // parent is marked nullable but must be non-null when attachToParent is true, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportLinkListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block with id set to the missing view's id, skipping the
    // return and reaching the throw.
    missingId: {
      // The root doubles as rootLayout; a root that is not a LinearLayout fails this cast with
      // ClassCastException before any lookup.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.transport_link_list_container;
      LinearLayout linkListContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkListContainer == null) {
        break missingId;
      }

      id = R.id.transport_link_list_empty;
      TextView linkListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linkListEmpty == null) {
        break missingId;
      }

      id = R.id.transport_link_list_recycler;
      RecyclerView linkListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (linkListRecycler == null) {
        break missingId;
      }

      return new TransportLinkListBinding((LinearLayout) rootView, rootLayout, linkListContainer,
          linkListEmpty, linkListRecycler);
    }
    // The message names the view by its full resource name instead of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
