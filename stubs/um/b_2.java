// Invented library name for RxJava 2's BehaviorProcessor (final, so wrapped): hands each called member on.
package um;

import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class b_2<T> extends FlowableProcessor<T> {

    private final BehaviorProcessor<T> processor = BehaviorProcessor.create();

    public static <T> b_2<T> D() {
        return new b_2<>();
    }

    public void b(T value) {
        processor.onNext(value);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        processor.subscribe(subscriber);
    }

    @Override
    public void onSubscribe(Subscription s) {
        processor.onSubscribe(s);
    }

    @Override
    public void onNext(T t) {
        processor.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        processor.onError(t);
    }

    @Override
    public void onComplete() {
        processor.onComplete();
    }

    @Override
    public boolean hasSubscribers() {
        return processor.hasSubscribers();
    }

    @Override
    public boolean hasThrowable() {
        return processor.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return processor.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return processor.getThrowable();
    }
}
