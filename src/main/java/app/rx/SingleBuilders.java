/*
 * Builds a cold Single that runs a suspending block as a coroutine, once per subscriber.
 * createSingle checks the context, buildSingle defers all work until subscription, and
 * startCoroutine wires a CallbackCoroutine to the emitter. Through that link the result or error
 * flows to RxJava, and disposal flows back as job cancellation.
 */
package app.rx;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class SingleBuilders {
    // Bit 0 of the mask selects the empty context in place of the given one.
    public static Single createSingle$default(CoroutineContext coroutineContext, Function2 function2, int i, Object obj) {
        if ((i & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        return createSingle(coroutineContext, function2);
    }

    public static final <T> Single<T> createSingle(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        // A Job in the context is refused because disposing the Single is meant to be the only way
        // to cancel the coroutine.
        if (!(context.get(Job.Key) == null)) {
            throw new IllegalArgumentException(("Single context cannot contain job in it." + ("Its lifecycle should be managed via Disposable handle. Had " + context)).toString());
        }
        return buildSingle(GlobalScope.INSTANCE, context, block);
    }

    private static final <T> Single<T> buildSingle(CoroutineScope scope, CoroutineContext context, final Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        return Single.create(emitter -> startCoroutine(scope, context, block, emitter));
    }

    private static final void startCoroutine(CoroutineScope scope, CoroutineContext context, Function2 block, SingleEmitter emitter) {
        // Merges the caller's context onto GlobalScope's, which supplies no parent Job.
        CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(scope, context);
        CallbackCoroutine newCoroutine = new CallbackCoroutine(newContext, emitter);
        // Set before start so that a dispose arriving while the block runs cancels its job.
        emitter.setCancellable(new JobCancellable(newCoroutine));
        // The coroutine is its own receiver scope for the block.
        newCoroutine.start(CoroutineStart.DEFAULT, newCoroutine, block);
    }
}
