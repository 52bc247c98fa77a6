/*
 * Makes a ViewModelKeyProvider compute its value once and share it with every later caller. The
 * first get locks the provider, asks the delegate, checks for a recursive call that produced a
 * different value, stores the result and drops the delegate; later calls only read the volatile
 * field.
 */
package inject;

import providers.ViewModelKeyProvider;

/**
 * Caches the first value returned by the wrapped provider.
 */
public final class SingletonProvider<T> implements ViewModelKeyProvider<T> {

    /**
     * The sentinel marks "not computed yet", so a null from the delegate is cached like any other
     * value.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile ViewModelKeyProvider<T> delegate;
    private volatile Object instance = UNINITIALIZED;

    private SingletonProvider(ViewModelKeyProvider<T> delegate) {
        this.delegate = delegate;
    }

    public static <P extends ViewModelKeyProvider<T>, T> ViewModelKeyProvider<T> wrap(P delegate) {
        Preconditions.requireNonNull(delegate);
        // An argument that is already a SingletonProvider is returned as is, avoiding one cache
        // wrapped in another.
        return delegate instanceof SingletonProvider ? delegate : new SingletonProvider<>(delegate);
    }

    private static Object reentrantCheck(Object currentInstance, Object newInstance) {
        final boolean isReentrant = currentInstance != UNINITIALIZED;
        // Java monitors are reentrant, so the delegate can call get again on the same thread; if
        // that inner call stored a different value, the outer one throws rather than silently
        // overwriting it.
        if (isReentrant && currentInstance != newInstance) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance
                    + " & "
                    + newInstance
                    + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }

    @Override()
    public T get() {
        Object value = instance;
        if (value == UNINITIALIZED) {
            synchronized (this) {
                value = instance;
                if (value == UNINITIALIZED) {
                    value = delegate.get();
                    instance = reentrantCheck(instance, value);
                    // The delegate is never called again, so dropping it frees whatever it holds.
                    delegate = null;
                }
            }
        }
        return (T)value;
    }
}
