/*
 * Bridges one coroutine to an RxJava SingleEmitter: a normal result goes to onSuccess, a failure
 * or cancellation goes to tryOnError, and anything the emitter refuses or throws is passed to
 * UncaughtExceptions.
 */
package app.rx;

import io.reactivex.rxjava3.core.SingleEmitter;

import kotlin.ExceptionsKt;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;

final  class CallbackCoroutine<T> extends AbstractCoroutine<T> {
    private final SingleEmitter<T> emitter;

    public CallbackCoroutine(CoroutineContext parentContext, SingleEmitter<T> emitter) {
        // The flags skip parent-job setup and create the coroutine already active.
        super(parentContext, false, true);
        this.emitter = emitter;
    }

    @Override // kotlinx.coroutines.AbstractCoroutine
    protected void onCancelled(Throwable cause, boolean handled) {
        try {
            if (this.emitter.tryOnError(cause)) {
                return;
            }
        } catch (Throwable th) {
            ExceptionsKt.addSuppressed(cause, th);
        }
        // Reached when the emitter was already disposed or threw.
        UncaughtExceptions.handleUncaught(cause, getContext());
    }

    @Override // kotlinx.coroutines.AbstractCoroutine
    protected void onCompleted(T value) {
        try {
            this.emitter.onSuccess(value);
        } catch (Throwable cause) {
            UncaughtExceptions.handleUncaught(cause, getContext());
        }
    }
}
