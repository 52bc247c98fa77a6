// Invented library name for RxJava 2's Single: wraps a real Single and hands each called member on.
package zl;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Unlike RxJava 2's Single, which has no tie to RxJava 3, this stub also implements RxJava 3's
 * SingleSource, so one instance can be handed to consumers of either version.
 */
public class s_2<T> extends Single<T> implements io.reactivex.rxjava3.core.SingleSource<T> {

    private final SingleSource<T> source;

    /** For subclasses that override subscribeActual themselves. */
    protected s_2() {
        this.source = null;
    }

    public s_2(SingleSource<T> source) {
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    public static <T> s_2<T> of(SingleSource<? extends T> source) {
        return source instanceof s_2 ? (s_2<T>) source : new s_2<>((SingleSource<T>) source);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** Lets RxJava 3 consumers (kotlinx.coroutines.rx3.await) subscribe too. */
    @Override
    public void subscribe(io.reactivex.rxjava3.core.SingleObserver<? super T> observer) {
        subscribe(new SingleObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The RxJava 2 and RxJava 3 Disposable types are separate interfaces, so the
                // RxJava 2 handle is wrapped here and dispose and isDisposed are passed through to
                // it.
                observer.onSubscribe(new io.reactivex.rxjava3.disposables.Disposable() {
                    @Override
                    public void dispose() {
                        d.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return d.isDisposed();
                    }
                });
            }

            @Override
            public void onSuccess(T value) {
                observer.onSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }
        });
    }

    public static <T> s_2<T> k(T item) {
        return of(Single.just(item));
    }

    public static <T> s_2<T> c(SingleOnSubscribe<T> source) {
        return of(Single.create(source));
    }

    public static <T> s_2<T> h(Throwable error) {
        return of(Single.<T>error(error));
    }

    public static <T, R> s_2<R> v(Iterable<? extends SingleSource<? extends T>> sources,
                                  Function<? super Object[], ? extends R> zipper) {
        return of(Single.zip(sources, zipper));
    }

    public static <T1, T2, R> s_2<R> w(SingleSource<? extends T1> source1, SingleSource<? extends T2> source2,
                                       BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return of(Single.zip(source1, source2, zipper));
    }

    public final T b() {
        return blockingGet();
    }

    public final s_2<T> d(Action onFinally) {
        return of(doFinally(onFinally));
    }

    public final s_2<T> f(Consumer<? super Disposable> onSubscribe) {
        return of(doOnSubscribe(onSubscribe));
    }

    public final s_2<T> g(Consumer<? super Throwable> onError) {
        return of(doOnError(onError));
    }

    public final <R> s_2<R> j(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return of(flatMap(mapper));
    }

    public final <R> s_2<R> l(Function<? super T, ? extends R> mapper) {
        return of(map(mapper));
    }

    public final s_2<T> m(Scheduler scheduler) {
        return of(observeOn(scheduler));
    }

    public final s_2<T> n(Function<Throwable, ? extends T> resumeFunction) {
        return of(onErrorReturn(resumeFunction));
    }

    public final Disposable p(BiConsumer<? super T, ? super Throwable> onCallback) {
        return subscribe(onCallback);
    }

    public final Disposable q(Consumer<? super T> onSuccess) {
        return subscribe(onSuccess);
    }

    public final Disposable r(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return subscribe(onSuccess, onError);
    }

    public final s_2<T> t(Scheduler scheduler) {
        return of(subscribeOn(scheduler));
    }
}
