/*
 * Wraps a LinearLayout root and its single ViewPager. bind checks that the pager id exists under
 * the root and otherwise throws, naming the missing resource.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.sysazo.travel.R;

public final class MapSpotPagerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  private MapSpotPagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSpotPagerBinding bind(@NonNull View rootView) {
    int id;
    // A missing pager breaks out to the shared exception below. The root must itself be a
    // LinearLayout or the cast at the return throws.
    missingId: {
      id = R.id.map_spot_viewpager;
      ViewPager viewPager = (ViewPager) u1.b_2.a(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MapSpotPagerBinding((LinearLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
