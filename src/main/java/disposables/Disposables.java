/*
 * Static factories for Disposable: the shared EmptyDisposable, a wrapper around the no-op
 * EmptyRunnable, a RunnableAction around a ThrowingRunnable and a RunnableDisposable around a
 * Runnable. The wrapping factories pass their argument through requireNonNull first.
 */
package disposables;

import functions.ThrowingRunnable;

import containers.EmptyDisposable;

import helpers.EmptyRunnable;
import helpers.ObjectHelper;

/**
 * 资源工具
 */
public final class Disposables {


    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Unlike empty, builds a new wrapper on each call.
     */
    public static Disposable emptyAction(){
        return Disposables.fromRunnable(EmptyRunnable.EMPTY);
    }

    public static Disposable fromAction(ThrowingRunnable disposeAction) {
        ObjectHelper.requireNonNull(disposeAction, "run is null");
        return new RunnableAction(disposeAction);
    }

    public static Disposable fromRunnable(Runnable runnable) {
        ObjectHelper.requireNonNull(runnable, "run is null");
        return new RunnableDisposable(runnable);
    }

}
