/*
 * Holds a set of Disposable resources so they can be released together. add, remove and clear take
 * this object's monitor and recheck the volatile disposed flag inside it, so an add racing with
 * dispose either stores the item or disposes it at once. dispose and clear detach the set under
 * the lock and release the items after leaving it, so dispose callbacks run without the monitor
 * held. dispose also marks the container finished for good, while clear leaves it usable.
 * disposeAll calls every item even when some throw, then rethrows the failures.
 */
package disposables;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.exceptions.CompositeException;
import exceptions.ErrorReporter;

import containers.DisposableContainer;

import helpers.ObjectHelper;

import util.DisposableSet;
import util.ExceptionHelper;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created lazily on the first add; null while nothing has been added, after clear and after
     * dispose.
     */
    DisposableSet<Disposable> resources;

    volatile boolean disposed;


    @Override
    public boolean remove(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposables is null");
        // Unsynchronized early exit; the flag is checked again under the lock because dispose may
        // run in between.
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            DisposableSet<Disposable> set = resources;
            if (set != null && set.remove(disposable)) {
                return true;
            }

            return false;
        }
    }

    @Override
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposable is null");

        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    DisposableSet<Disposable> set = resources;
                    if (set == null) {
                        set = new DisposableSet<>();
                        this.resources = set;
                    }

                    set.add(disposable);

                    return true;
                }
            }
        }

        // Reached only once the container is disposed: the item is released at once instead of
        // being kept, and false tells the caller it was not stored.
        disposable.dispose();

        return false;
    }

    @Override
    public boolean delete(Disposable disposable) {
        // Disposes the item only if it was actually present; remove alone takes it out but leaves
        // it live.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        DisposableSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = resources;
            resources = null;
        }

        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    public void clear(){
        if (disposed) {
            return;
        }

        DisposableSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            
            set = resources;
            resources = null;
        }

        disposeAll(set);
    }


    void disposeAll(DisposableSet<Disposable> set) {
        if (set == null) {
            return;
        }

        List<Throwable> errors = null;

        // Works on an array snapshot of the set, which is already detached from the container.
        Object[] array = set.toArray();
        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    ErrorReporter.report(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }

        if (errors != null) {
            if (errors.size() == 1) {
                // A single failure is rethrown through ExceptionHelper.wrapOrThrow; two or more,
                // say three failing items, are bundled into one CompositeException carrying all
                // three.
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
