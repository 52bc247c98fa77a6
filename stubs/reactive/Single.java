// Invented library name for an RxJava 2 Single written with an emitter: subscribeActual(SingleEmitter) runs as Single.create does.
package reactive;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;

public abstract class Single<T> extends io.reactivex.Single<T> {

    protected abstract void subscribeActual(SingleEmitter<? super T> emitter);

    @Override
    protected final void subscribeActual(SingleObserver<? super T> observer) {
        io.reactivex.Single.<T>create(emitter -> subscribeActual(emitter)).subscribe(observer);
    }
}
