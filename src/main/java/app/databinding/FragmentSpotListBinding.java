/*
 * Wraps the spot list layout in typed view references. inflate builds the view tree and hands its
 * root to bind. bind looks up each child by resource id through u1.b_2.a and stops at the first
 * one it cannot find. The root LinearLayout is stored twice, as rootView for getRoot and as
 * spotListLayout, because the layout's root is itself one of the exposed views. All fields are
 * final and set once in the private constructor, so a binding exists only after every lookup has
 * succeeded.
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

public final class FragmentSpotListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sendPoiRequestButton;

  @NonNull
  public final LinearLayout sendPoiRequestButtonArea;

  @NonNull
  public final LinearLayout spotListLayout;

  @NonNull
  public final TextView spotListConnectionError;

  @NonNull
  public final LinearLayout spotListContainer;

  @NonNull
  public final TextView spotListEmptyView;

  @NonNull
  public final RecyclerView spotRecycler;

  private FragmentSpotListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sendPoiRequestButton, @NonNull LinearLayout sendPoiRequestButtonArea,
      @NonNull LinearLayout spotListLayout, @NonNull TextView spotListConnectionError,
      @NonNull LinearLayout spotListContainer, @NonNull TextView spotListEmptyView,
      @NonNull RecyclerView spotRecycler) {
    this.rootView = rootView;
    this.sendPoiRequestButton = sendPoiRequestButton;
    this.sendPoiRequestButtonArea = sendPoiRequestButtonArea;
    this.spotListLayout = spotListLayout;
    this.spotListConnectionError = spotListConnectionError;
    this.spotListContainer = spotListContainer;
    this.spotListEmptyView = spotListEmptyView;
    this.spotRecycler = spotRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is the view bind needs; attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.fragment_spot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpotListBinding bind(@NonNull View rootView) {
    // id holds the view that is looked up, so a missing one can be reported
    int id;
    // Each lookup writes id before it runs, so any break leaves id naming the view that was not
    // found. Lookups run in field order, so the first missing view is the one reported.
    missingId: {
      id = R.id.send_poi_request_button;
      TextView sendPoiRequestButton = (TextView) u1.b_2.a(rootView, id);
      if (sendPoiRequestButton == null) {
        break missingId;
      }

      id = R.id.send_poi_request_button_area;
      LinearLayout sendPoiRequestButtonArea = (LinearLayout) u1.b_2.a(rootView, id);
      if (sendPoiRequestButtonArea == null) {
        break missingId;
      }

      // No lookup is done here: the root view is itself this layout, so it is only cast.
      LinearLayout spotListLayout = (LinearLayout) rootView;

      id = R.id.spot_list_connection_error;
      TextView spotListConnectionError = (TextView) u1.b_2.a(rootView, id);
      if (spotListConnectionError == null) {
        break missingId;
      }

      id = R.id.spot_list_container;
      LinearLayout spotListContainer = (LinearLayout) u1.b_2.a(rootView, id);
      if (spotListContainer == null) {
        break missingId;
      }

      id = R.id.spot_list_empty_view;
      TextView spotListEmptyView = (TextView) u1.b_2.a(rootView, id);
      if (spotListEmptyView == null) {
        break missingId;
      }

      id = R.id.spot_recycler;
      RecyclerView spotRecycler = (RecyclerView) u1.b_2.a(rootView, id);
      if (spotRecycler == null) {
        break missingId;
      }

      return new FragmentSpotListBinding((LinearLayout) rootView, sendPoiRequestButton,
          sendPoiRequestButtonArea, spotListLayout, spotListConnectionError, spotListContainer,
          spotListEmptyView, spotRecycler);
    }
    // Reached only through a break. The resource name of the failing id goes into the exception
    // message; e.g. a layout without spot_recycler fails here after the five earlier lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
