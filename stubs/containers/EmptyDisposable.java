// Stand-in for RxJava's internal EmptyDisposable, over the tree's own disposables.Disposable.
package containers;

import disposables.Disposable;

public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
