/*
 * Disposable that runs its ThrowingRunnable when first disposed, rethrowing anything it throws
 * through ExceptionHelper.wrapOrThrow.
 */
package disposables;

import functions.ThrowingRunnable;

import util.ExceptionHelper;

final class RunnableAction extends ReferenceDisposable<ThrowingRunnable> {

    RunnableAction(ThrowingRunnable value) {
        super(value);
    }

    @Override
    protected void consume(ThrowingRunnable consumable) {
        try {
            consumable.run();
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }
}
