/*
 * Interface that HiltMapSearchDialogFragment.inject() casts its generated component to, passing a
 * MapSearchResultFragment.
 */
package app.mapsearch.result;

public interface MapSearchResultFragmentInjector {
  void injectResult(MapSearchResultFragment mapSearchResultFragment);
}
