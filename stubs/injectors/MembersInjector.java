// Invented library name for dagger.MembersInjector: extends it; the hand-shaped injectors keep only their static per-field methods, so injectMembers has a default.
package injectors;

public interface MembersInjector<T> extends dagger.MembersInjector<T> {
    @Override
    default void injectMembers(T instance) {
        throw new UnsupportedOperationException(getClass().getName() + " injects through its static methods only");
    }
}
