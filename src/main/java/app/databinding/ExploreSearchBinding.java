/*
 * Abstract data-binding base that holds a string label and a search-word history listener as
 * protected variables, leaving the setTitle and setFilter setters for concrete layouts to
 * implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.explore.search.SearchWordHistoryAdapter;

public abstract class ExploreSearchBinding extends ViewDataBinding {
  // variables
  protected String label;
  protected SearchWordHistoryAdapter.SearchWordHistoryListener filter;

  protected ExploreSearchBinding(Object dataBindingComponent, View root, int localFieldCount) {
    super(dataBindingComponent, root, localFieldCount);
  }

  public abstract void setTitle(String title);
  public abstract void setFilter(SearchWordHistoryAdapter.SearchWordHistoryListener filter);
}
