// Invented library name for dagger.internal.Factory: extends it; the hand-shaped key factories keep only their static provide method, so get() has a default.
package providers;

import dagger.internal.Factory;

public interface ViewModelKeyProvider<T> extends Factory<T> {
    @Override
    default T get() {
        throw new UnsupportedOperationException(getClass().getName() + " provides through its static method only");
    }
}
