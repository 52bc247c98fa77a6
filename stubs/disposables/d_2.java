// Invented library name for RxJava 2's Disposables: hands each called member on.
package disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public final class d_2 {

    private d_2() {
    }

    public static Disposable a() {
        return Disposables.disposed();
    }
}
