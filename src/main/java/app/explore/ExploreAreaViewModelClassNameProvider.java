/*
 * Returns the ExploreAreaViewModel class name after passing it through d_2.d.
 */
package app.explore;

import vl.d_2;

import providers.ViewModelKeyProvider;

public final class ExploreAreaViewModelClassNameProvider implements ViewModelKeyProvider {
  public static String getClassName() {
    return d_2.d(ExploreAreaViewModelClassName.getClassName());
  }
}
