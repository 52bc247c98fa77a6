/*
 * Injection entry point for SpecialPassListFragment, called once from HiltFragmentBaseE's inject
 * method.
 */
package app.route.condition;

import com.sysazo.travel.ui.plan.detail.schedule.move.edit.SpecialPassListFragment;

public interface FragmentComponentE {
  void inject(SpecialPassListFragment specialPassListFragment);
}
