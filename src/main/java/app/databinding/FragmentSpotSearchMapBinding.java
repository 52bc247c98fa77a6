/*
 * View binding for the spot search map screen. It inflates or takes a LinearLayout root, looks up
 * each required child by resource ID and holds the results as final fields. inflate always
 * inflates detached, attaches by hand only when asked, and then hands the root to bind. bind
 * checks the eight child IDs in turn and stops at the first one absent, throwing with that view's
 * resource name. An instance is built only when all eight lookups succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sysazo.travel.R;

public final class FragmentSpotSearchMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout listContents;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout mapContents;

  @NonNull
  public final TextView nearbySearchButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar toolbarProgress;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked are
   * non-null.
   */
  private FragmentSpotSearchMapBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout listContents, @NonNull RecyclerView listView,
      @NonNull RelativeLayout mapContents, @NonNull TextView nearbySearchButton,
      @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull Toolbar toolbar,
      @NonNull ProgressBar toolbarProgress, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.listContents = listContents;
    this.listView = listView;
    this.mapContents = mapContents;
    this.nearbySearchButton = nearbySearchButton;
    this.container = container;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.toolbarProgress = toolbarProgress;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same LinearLayout that the container field refers to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotSearchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops inflate from attaching the view and returning the parent. That way root
    // is the layout's own top view, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_spot_search_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpotSearchMapBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. Breaking out of this labelled block therefore leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.list_contents;
      FrameLayout listContents = ViewBindings.findChildViewById(rootView, id);
      if (listContents == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.map_contents;
      RelativeLayout mapContents = ViewBindings.findChildViewById(rootView, id);
      if (mapContents == null) {
        break missingId;
      }

      id = R.id.near_by_search_button;
      TextView nearbySearchButton = ViewBindings.findChildViewById(rootView, id);
      if (nearbySearchButton == null) {
        break missingId;
      }

      // The container is the root itself rather than a child, so it needs no lookup. The cast
      // throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      ProgressBar toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so all constructor arguments are
      // non-null.
      return new FragmentSpotSearchMapBinding((LinearLayout) rootView, listContents, listView,
          mapContents, nearbySearchButton, container, titleText, toolbar, toolbarProgress,
          viewPager);
    }
    // getResourceName turns the failing ID into its full resource name for the message. For
    // example, a missing toolbar gives a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
