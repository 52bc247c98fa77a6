/*
 * Injection entry point for RouteDetailPagerFragment, called once from HiltFragmentBaseB's inject
 * method.
 */
package app.route.condition;

import com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteDetailPagerFragment;

public interface FragmentComponentB {
  void inject(RouteDetailPagerFragment moveEditTargeta);
}
