// Invented library name for RxJava 2's Completable: wraps a real Completable and hands each called member on.
package zl;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

public class b_2 extends Completable {

    private final CompletableSource source;

    public b_2(CompletableSource source) {
        this.source = source;
    }

    public static b_2 of(CompletableSource source) {
        return source instanceof b_2 ? (b_2) source : new b_2(source);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(observer);
    }

    public static b_2 create(CompletableOnSubscribe source) {
        return of(Completable.create(source));
    }

    public static b_2 e(CompletableOnSubscribe source) {
        return of(Completable.create(source));
    }

    public static b_2 i(Callable<?> callable) {
        return of(Completable.fromCallable(callable));
    }

    public static <T> b_2 j(SingleSource<T> single) {
        return of(Completable.fromSingle(single));
    }

    public final Disposable l() {
        return subscribe();
    }

    public final b_2 k(Scheduler scheduler) {
        return of(subscribeOn(scheduler));
    }

    public final Disposable m(Action onComplete) {
        return subscribe(onComplete);
    }

    public final Disposable n(Action onComplete, Consumer<? super Throwable> onError) {
        return subscribe(onComplete, onError);
    }

    public final b_2 p(Scheduler scheduler) {
        return of(subscribeOn(scheduler));
    }
}
