// Invented library name for an RxJava 2 Single written with an emitter: subscribeActual(SingleEmitter) runs as Single.create does; the short members come from zl.s_2.
package reactive;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

public abstract class Single<T> extends zl.s_2<T> {

    /** Makes a reactive.Single of any RxJava 2 SingleSource (the real operators answer io.reactivex.Single). */
    @SuppressWarnings("unchecked")
    public static <T> Single<T> of(SingleSource<? extends T> source) {
        if (source instanceof Single) {
            return (Single<T>) source;
        }
        return new Single<T>() {
            @Override
            protected void subscribeActual(SingleEmitter<? super T> emitter) {
                source.subscribe(new SingleObserver<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        emitter.setDisposable(d);
                    }

                    @Override
                    public void onSuccess(T value) {
                        emitter.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        emitter.tryOnError(e);
                    }
                });
            }
        };
    }

    protected abstract void subscribeActual(SingleEmitter<? super T> emitter);

    @Override
    protected final void subscribeActual(SingleObserver<? super T> observer) {
        io.reactivex.Single.<T>create(emitter -> subscribeActual(emitter)).subscribe(observer);
    }
}
