// Stand-in for RxJava's internal DisposableContainer, over the tree's own disposables.Disposable.
package containers;

import disposables.Disposable;

public interface DisposableContainer {

    boolean add(Disposable d);

    boolean remove(Disposable d);

    boolean delete(Disposable d);
}
