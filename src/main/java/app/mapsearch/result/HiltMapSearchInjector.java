/*
 * Interface that HiltMapSearchFragment.inject() casts its generated component to, passing an
 * ArticleListFragment.
 */
package app.mapsearch.result;

public interface HiltMapSearchInjector {
  void inject(ArticleListFragment mapSearchFragment);
}
