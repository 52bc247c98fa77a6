/*
 * Produces RxJava schedulers through two optional static hooks. initScheduler builds one from a
 * Callable, either directly or via initHandler, and wrapScheduler passes an existing one through
 * schedulerHandler when that hook is set. Anything thrown by a factory or hook is routed through
 * ExceptionUtil.wrapOrThrow.
 */
package rx.scheduler.hooks;

import exceptions.ExceptionUtil;

import handlers.ThrowingFunction;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

public final class RxSchedulerHooks {

    /** Optional hook that creates the scheduler from its factory. */
    private static volatile ThrowingFunction<Callable<Scheduler>, Scheduler> initHandler;

    /** Optional hook that may replace a scheduler. */
    private static volatile ThrowingFunction<Scheduler, Scheduler> schedulerHandler;

    public static Scheduler initScheduler(Callable<Scheduler> scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        // The volatile field is read once into a local, so the null check and the call use the
        // same handler even if the field changes concurrently.
        ThrowingFunction<Callable<Scheduler>, Scheduler> f = initHandler;
        if (f == null) {
            return callInitScheduler(scheduler);
        }
        return applyInitHandler(f, scheduler);
    }

    static Scheduler applyInitHandler(ThrowingFunction<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> scheduler) {
        Scheduler scheduler2 = applyHandler(f, scheduler);
        // A hook that returns null is rejected the same way as a Callable that does.
        if (scheduler2 == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return scheduler2;
    }

    static <T, R> R applyHandler(ThrowingFunction<T, R> f, T param) {
        try {
            return f.apply(param);
        } catch (Throwable e) {
            throw ExceptionUtil.wrapOrThrow(e);
        }
    }

    static Scheduler callInitScheduler(Callable<Scheduler> scheduler) {
        Scheduler call;
        try {
            call = scheduler.call();
            // This check sits inside the try, so its NullPointerException also passes through
            // wrapOrThrow.
            if (call == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw ExceptionUtil.wrapOrThrow(e);
        }
        return call;
    }

    public static Scheduler wrapScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        ThrowingFunction<Scheduler, Scheduler> onSchedule = schedulerHandler;
        if (onSchedule == null) {
            // With no hook set, the argument is returned unchanged.
            return scheduler;
        }
        return applyHandler(onSchedule, scheduler);
    }
}
