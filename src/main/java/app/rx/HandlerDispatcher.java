/*
 * Runs coroutines on an RxJava Scheduler by handing each dispatched block, delayed resume and
 * timeout to scheduleDirect. Delayed work is tied to cancellation, so a cancelled continuation or
 * a disposed timeout handle disposes the pending scheduler task.
 */
package app.rx;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.rx3.RxAwaitKt;

import java.util.concurrent.TimeUnit;

public final class HandlerDispatcher extends CoroutineDispatcher implements Delay {
    private final Scheduler handler;

    public HandlerDispatcher(Scheduler handler) {
        super();
        this.handler = handler;
    }

    @Override // kotlinx.coroutines.CoroutineDispatcher
    public void dispatch(CoroutineContext context, final Runnable block) {
        this.handler.scheduleDirect(block);
    }

    @Override // kotlinx.coroutines.Delay
    public Object delay(long time, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // With a positive time, the default logic suspends and schedules the resume through
        // scheduleResumeAfterDelay below; zero or less returns at once.
        return Delay.DefaultImpls.delay(this, time, continuation);
    }

    @Override // kotlinx.coroutines.Delay
    public void scheduleResumeAfterDelay(long timeMillis, final CancellableContinuation<? super Unit> continuation) {
        HandlerDispatcher dispatcher = this;
        // Disposing this task on cancellation keeps a cancelled delay from resuming later on the
        // scheduler.
        Disposable it = this.handler.scheduleDirect(() -> resumeAfterDelay(continuation, dispatcher), timeMillis, TimeUnit.MILLISECONDS);
        RxAwaitKt.disposeOnCancellation(continuation, it);
    }

    // Resumes on the current thread, without dispatching again.
    private static final void resumeAfterDelay(CancellableContinuation continuation, HandlerDispatcher dispatcher) {
        continuation.resumeUndispatched(dispatcher, Unit.INSTANCE);
    }

    @Override
    public boolean equals(Object other) {
        // Two dispatchers are equal only when they wrap the very same Scheduler instance, which
        // matches the identity hash used below.
        return (other instanceof HandlerDispatcher) && ((HandlerDispatcher) other).handler == this.handler;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.handler);
    }

    @Override // java.lang.Object
    public String toString() {
        Scheduler scheduler = this.handler;
        return scheduler.toString();
    }

    @Override // kotlinx.coroutines.Delay
    public DisposableHandle invokeOnTimeout(long timeMillis, final Runnable block, CoroutineContext context) {
        final Disposable it = this.handler.scheduleDirect(block, timeMillis, TimeUnit.MILLISECONDS);
        // The returned handle cancels the timeout by disposing its scheduled task.
        return () -> disposeTimeout(it);
    }

    private static final void disposeTimeout(Disposable disposable) {
        disposable.dispose();
    }
}
