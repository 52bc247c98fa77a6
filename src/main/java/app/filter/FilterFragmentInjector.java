/*
 * BaseFilterFragment.inject casts its generated component to this type to inject
 * FilterArticleFragment.
 */
package app.filter;

import com.sysazo.travel.ui.filter.FilterArticleFragment;

public interface FilterFragmentInjector {
    void injectFilterFragment(FilterArticleFragment filterArticleFragment);
}
