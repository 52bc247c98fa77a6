/*
 * Interface that HiltMapSearchListFragment.inject() casts its generated component to, passing a
 * SpotListFragment.
 */
package app.mapsearch.result;

public interface HiltMapSearchListInjector {
  void injectList(SpotListFragment mapSearchListFragment);
}
