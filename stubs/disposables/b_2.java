// Invented library name for RxJava 2's CompositeDisposable (final, so wrapped): hands each called member on.
package disposables;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Every call goes to one wrapped CompositeDisposable; c removes its argument and disposes it,
 * while delete only removes it.
 */
public class b_2 implements Disposable {

    private final CompositeDisposable composite = new CompositeDisposable();

    public boolean b(Disposable disposable) {
        return composite.add(disposable);
    }

    public boolean c(Disposable disposable) {
        return composite.remove(disposable);
    }

    public void d() {
        composite.dispose();
    }

    public void f() {
        composite.clear();
    }

    public boolean add(Disposable disposable) {
        return composite.add(disposable);
    }

    public boolean delete(Disposable disposable) {
        return composite.delete(disposable);
    }

    public void clear() {
        composite.clear();
    }

    @Override
    public void dispose() {
        composite.dispose();
    }

    @Override
    public boolean isDisposed() {
        return composite.isDisposed();
    }
}
