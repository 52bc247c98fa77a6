/*
 * ExploreAreaFragmentBase.inject calls this at most once per fragment instance.
 */
package app.explore;

import com.sysazo.travel.ui.explore.area.ExploreAreaFragment;

public interface ExploreAreaInjector {
  void injectExploreArea(ExploreAreaFragment fragment);
}
