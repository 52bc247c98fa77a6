// Stand-in for androidx.room.RxRoom (room-rxjava2, not served): RxJava 2 sources that run a query when subscribed.
package i1;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

/**
 * The table observer emits NOTHING once on subscribe and again after each invalidation of a named
 * table, keeping only the latest item under backpressure. For each such item the query source
 * reruns the callable on the chosen Room executor, and a null result emits nothing.
 */
public final class RxRoom {
    /** The item emitted each time an observed table changes. */
    public static final Object NOTHING = new Object();

    private RxRoom() {
    }

    /** Runs callable on subscribe; an empty result set is reported as an error. */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }

    /** Runs callable now and again after every change to one of tableNames. */
    public static <T> zl.h_2<T> createFlowable(RoomDatabase database, boolean inTransaction,
            String[] tableNames, Callable<T> callable) {
        Executor executor = inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor();
        Scheduler scheduler = Schedulers.from(executor);
        final Maybe<T> maybe = Maybe.fromCallable(callable);
        return zl.h_2.of(createFlowable(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(o -> maybe));
    }

    public static Flowable<Object> createFlowable(final RoomDatabase database, final String... tableNames) {
        return Flowable.create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(NOTHING);
                    }
                }
            };
            if (!emitter.isCancelled()) {
                database.getInvalidationTracker().addObserver(observer);
                emitter.setDisposable(Disposables.fromAction(
                        () -> database.getInvalidationTracker().removeObserver(observer)));
            }
            if (!emitter.isCancelled()) {
                emitter.onNext(NOTHING);
            }
        }, BackpressureStrategy.LATEST);
    }
}
