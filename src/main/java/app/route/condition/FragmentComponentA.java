/*
 * Injection entry point for RouteDetailFragment, called once from HiltFragmentBaseA's inject
 * method.
 */
package app.route.condition;

public interface FragmentComponentA {
  void inject(RouteDetailFragment routeDetailFragment);
}
