/*
 * Exposes the name from MultipleRouteDetailViewModelName as a key, passing it through
 * requireNonNullProvision before returning it.
 */
package app.route.condition;

import inject.Preconditions;
import providers.ViewModelKeyProvider;

public final class MultipleRouteDetailViewModelProvider implements ViewModelKeyProvider {
  // null でないことを確認した ViewModel のクラス名を返す
  public static String viewModelName() {
    return Preconditions.requireNonNullProvision(MultipleRouteDetailViewModelName.viewModelName());
  }
}
