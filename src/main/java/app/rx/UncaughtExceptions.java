/*
 * Reports an error that no subscriber can receive: cancellations are dropped, and all other errors
 * go to RxJavaPlugins.onError.
 */
package app.rx;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import kotlin.ExceptionsKt;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import java.util.concurrent.CancellationException;

public final class UncaughtExceptions {
    public static final void handleUncaught(Throwable exception, CoroutineContext context) {
        if (exception instanceof CancellationException) {
            return;
        }
        try {
            RxJavaPlugins.onError(exception);
        } catch (Throwable t) {
            ExceptionsKt.addSuppressed(exception, t);
            // If the RxJava hook itself throws, that failure is attached as suppressed and the
            // coroutine context's handler gets the error.
            CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
        }
    }
}
