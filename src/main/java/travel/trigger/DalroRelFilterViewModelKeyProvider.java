/*
 * Dagger factory that returns the DalroRel filter view model's class-name key from get or getKey,
 * after a non-null check.
 */
package travel.trigger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DalroRelFilterViewModelKeyProvider implements Factory<String> {

  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(DalroRelFilterViewModelKey.getClassName());
  }
}
