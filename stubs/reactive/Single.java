// Invented library name for an RxJava 2 Single written with an emitter: subscribeActual(SingleEmitter) runs as Single.create does; the short members come from zl.s_2.
package reactive;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;

public abstract class Single<T> extends zl.s_2<T> {

    protected abstract void subscribeActual(SingleEmitter<? super T> emitter);

    @Override
    protected final void subscribeActual(SingleObserver<? super T> observer) {
        io.reactivex.Single.<T>create(emitter -> subscribeActual(emitter)).subscribe(observer);
    }
}
