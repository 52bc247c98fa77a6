// Invented library name for RxJava 2's Flowable: wraps a real Flowable and hands each called member on.
package zl;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class h_2<T> extends Flowable<T> {

    private final Publisher<T> source;

    public h_2(Publisher<T> source) {
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    public static <T> h_2<T> of(Publisher<? extends T> source) {
        return source instanceof h_2 ? (h_2<T>) source : new h_2<>((Publisher<T>) source);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }

    public final h_2<T> h(Consumer<? super Subscription> onSubscribe) {
        return of(doOnSubscribe(onSubscribe));
    }

    public final h_2<T> p(Scheduler scheduler) {
        return of(observeOn(scheduler));
    }

    public final Disposable v(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }
}
