/*
 * Keeps a non-null value in an AtomicReference and treats null as disposed. dispose swaps in null
 * atomically, so consume runs on the old value at most once, even under concurrent calls.
 */
package disposables;

import java.util.concurrent.atomic.AtomicReference;

import helpers.ObjectHelper;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    ReferenceDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    protected abstract void consume(T value);

    @Override
    public final void dispose() {
        if (get() != null) {
            T value = getAndSet(null);
            if (value != null) {
                consume(value);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

}
