/*
 * Supplies the detail view model's class-name key as a Dagger factory; get and the static getKey
 * both return ValroZoDetailViewModelKey.getClassName() after a non-null check.
 */
package app.valrozo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValroZoDetailViewModelKeyProvider implements Factory<String> {

    @Override
    public String get() {
        return getKey();
    }

    public static String getKey() {
        // @HiltViewModel annotation に設定されている annotation value との紐付けに使用する key
        return Preconditions.checkNotNullFromProvides(ValroZoDetailViewModelKey.getClassName());
    }
}
